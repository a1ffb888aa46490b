// Stand-in for the sign-in SDK's error type handed to ResponseListener.onError.
package com.welmenix.draneza.sdk.api.exception;

public class ResponseError extends Error {
}
