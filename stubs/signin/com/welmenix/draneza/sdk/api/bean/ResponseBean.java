// Stand-in for the sign-in SDK's base class of every result bean.
package com.welmenix.draneza.sdk.api.bean;

import java.io.Serializable;

public class ResponseBean implements Serializable {
}
