/*
 * Relays SDK authorization results over the default EventBus for the flow that also handles the
 * dialog's register and forgot-password taps. Login and registration results become LoginEvent and
 * RegisterEvent posts, and a cancel posts CancleLoginEvent. A forgot-password result is only
 * logged, and errors and exceptions produce no event.
 */
package com.draneza.fpsd.utils;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;
import com.welmenix.draneza.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.welmenix.draneza.sdk.api.bean.oauth.ForgetPwdResponse;
import com.welmenix.draneza.sdk.api.bean.oauth.RegisterResponse;
import com.welmenix.draneza.sdk.api.event.ResponseListener;
import com.welmenix.draneza.sdk.api.exception.ResponseError;
import com.welmenix.draneza.sdk.util.Logger;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;

/**
 * 登录等All-in-One界面相关的回调事件处理类
 *
 */
final class LoginResponseListener implements ResponseListener {
    @Override
    public void onException(Exception exception) {

    }
    @Override
    public void onError(Error error) {
        if(error instanceof ResponseError){
            ResponseError responseError = (ResponseError) error;
        }
    }

    @Override
    public void onComplete(ResponseBean response) {
        if(response instanceof BOCOPOAuthInfo){
            BOCOPOAuthInfo info = (BOCOPOAuthInfo) response;
            if(info != null) {
                EventBus.getDefault().post(new CustemEvent.LoginEvent(info));
            }
        }else if(response instanceof RegisterResponse) {
            RegisterResponse info = (RegisterResponse) response;
            if(info != null){
                EventBus.getDefault().post(new CustemEvent.RegisterEvent(info));
            }
        }else if(response instanceof ForgetPwdResponse) {
            // Nothing is posted for a forgot-password result, so no subscriber learns of it; only
            // its success value reaches the debug log.
            Logger.d("ForgetPwdResponse","ForgetPwdResponse ***" + ((ForgetPwdResponse)response).getForgetPwd_success());
        }
    }

    @Override
    public void onCancel() {
        // Posted on every cancel, with the flag always true.
        EventBus.getDefault().post(new CustemEvent.CancleLoginEvent(true));
    }

}
