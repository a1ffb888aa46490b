// Stand-in for the sign-in SDK's result listener, with the four callbacks the app implements.
package com.welmenix.draneza.sdk.api.event;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;

public interface ResponseListener {

	void onException(Exception exception);

	void onError(Error error);

	void onComplete(ResponseBean response);

	void onCancel();
}
