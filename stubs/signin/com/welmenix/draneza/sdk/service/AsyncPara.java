// Stand-in for the sign-in SDK's request parameter type (only named by RequestAsyncTask).
package com.welmenix.draneza.sdk.service;

public class AsyncPara {
}
