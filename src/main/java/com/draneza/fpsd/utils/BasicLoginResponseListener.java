/*
 * Relays results of the SDK authorization flow to the rest of the app through the default
 * EventBus. A completed login posts a LoginEvent, a completed registration posts a RegisterEvent,
 * and a cancel posts a CancleLoginEvent. Exceptions and errors post nothing, so subscribers
 * receive no event for a failed attempt.
 */
package com.draneza.fpsd.utils;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;
import com.welmenix.draneza.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.welmenix.draneza.sdk.api.bean.oauth.RegisterResponse;
import com.welmenix.draneza.sdk.api.event.ResponseListener;
import com.welmenix.draneza.sdk.api.exception.ResponseError;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;

/**
 * 登录等All-in-One界面相关的回调事件处理类
 *
 */
final class BasicLoginResponseListener implements ResponseListener {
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
        // A null response fails both instanceof tests and posts nothing, and responses of any
        // other type are ignored.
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
        }
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new CustemEvent.CancleLoginEvent(true));
    }

}
