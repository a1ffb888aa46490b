/*
 * Turns each business call into a parameter map and hands it to OkVolleyManager. Most methods put
 * their arguments under fixed keys and pass a method name to sendRequest, which picks the boolean
 * flag for sendPollingRequest from that name. The SAP and app-update methods instead call
 * sendSAPRequest with a full URL built from AppConfig.serverUrl, or supplied by the caller, plus
 * an extra error filter. Nothing is returned: results arrive only through the listeners passed in,
 * and the class keeps no state between calls. download is the only path that goes to
 * OkHttpClientManager.
 */
package com.draneza.fpsd.lib.http;

import android.content.Context;
import android.util.Log;

import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.lib.http.callback.ResponseErrorFilter;
import com.draneza.fpsd.lib.http.callback.ResponseErrorListener;
import com.draneza.fpsd.lib.http.callback.ResponseListener;
import com.draneza.fpsd.lib.http.methods.OkHttpClientManager;
import com.draneza.fpsd.lib.http.methods.OkHttpClientManager.ResultCallback;
import com.draneza.fpsd.lib.http.methods.OkVolleyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Just 请求
 */
public class Just {

    /**
     * 获取Token
     *
     * @param onResponseListener
     * @param onErrorListener
     */
    public static void sendGetTokenRequest(Context context,
                                           ResponseListener onResponseListener,
                                           ResponseErrorListener onErrorListener) {

        // An empty map is sent, so GetToken carries only its method name; the name is not in
        // sendRequest's list, so the flag is false.
        Map map = new HashMap();
        sendRequest(context, map, "GetToken", onResponseListener, onErrorListener);

    }

    /**
     * 查询APSGetAppUpdate接口
     *
     * @param onResponseListener
     * @param onErrorListener
     * @param filterListener
     */
    public static void sendAPSGetAppUpdateRequest(Context context,
                                                  ResponseListener onResponseListener,
                                                  ResponseErrorListener onErrorListener,
                                                  ResponseErrorFilter filterListener) {

        Map map = new HashMap();
        // The endpoint is a fixed .php path under serverUrl, and the only parameter is the app id
        // under "clientid", spelled differently from the "clentid" key used by
        // sendLoginResultRequest.
        map.put("clientid", AppConfig.appId);
        OkVolleyManager.sendSAPRequest(context, map, AppConfig.serverUrl + "interFace/getAppUpdate.php", "getAppUpdate", onResponseListener, onErrorListener, filterListener);

    }

    /**
     * 查询APSGetAppUpdateUrl接口
     *
     * @param onResponseListener
     * @param onErrorListener
     * @param filterListener
     */
    public static void sendAPSGetAppUpdateUrlRequest(Context context, String downloadUrl,
                                                     ResponseListener onResponseListener,
                                                     ResponseErrorListener onErrorListener,
                                                     ResponseErrorFilter filterListener) {

        Map map = new HashMap();
        // The caller supplies the complete URL in downloadUrl; nothing is added to it and the map
        // stays empty.
        OkVolleyManager.sendSAPRequest(context, map, downloadUrl, "AppUpdateUrl", onResponseListener, onErrorListener, filterListener);

    }

    /**
     * 绑定确认请求
     */
    public static void sendBindConfirmRequest(Context context, String customerCode, String feeUnitId, String name, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        Map map = new HashMap();
        // The three arguments go out under matching keys with no checks, so null values are put
        // into the map as they are.
        map.put("customerCode", customerCode);
        map.put("feeUnitId", feeUnitId);
        map.put("name", name);
        sendRequest(context, map, "BindConfirm", ResponseListener, ResponseErrorListener);

    }

    /**
     * 绑定查询结果
     */
    public static void sendBindResultRequest(Context context, Map map, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        // The caller's map is forwarded as the whole parameter set, with no keys added, so the
        // caller decides its content.
        sendRequest(context, map, "BindResult", ResponseListener, ResponseErrorListener);

    }

    /**
     * 查询用户绑定单位缴费项目请求
     */
    public static void sendQueryFeeUnitBindFeeUserRequest(Context context, String feeUnitId, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        Map map = new HashMap();
        map.put("feeUnitId", feeUnitId);
        sendRequest(context, map, "QueryFeeUnitBindFeeUser", ResponseListener, ResponseErrorListener);

    }

    /**
     * 按父ID查询单位自定义字段子项请求
     */
    public static void sendQueryFeeUnitCustomFieldChildsByPidRequest(Context context, String id, String feeUnitId, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        Map map = new HashMap();
        // The parent id travels under the plain key "id", paired with the unit id.
        map.put("id", id);
        map.put("feeUnitId", feeUnitId);
        sendRequest(context, map, "QueryFeeUnitCustomFieldChildsByPid", ResponseListener, ResponseErrorListener);

    }

    /**
     * 查询单位自定义字段请求
     */
    public static void sendQueryFeeUnitCustomFieldRequest(Context context, String feeUnitId, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        Map map = new HashMap();
        map.put("feeUnitId", feeUnitId);
        sendRequest(context, map, "QueryFeeUnitCustomField", ResponseListener, ResponseErrorListener);

    }

    /**
     * 查询单位缴费项目
     */
    public static void sendQueryFeeProjectByFeeUnitRequest(Context context, String feeUnitId, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        Map map = new HashMap();
        // Sends the same single feeUnitId parameter as QueryFeeUnitCustomField and
        // QueryFeeUnitBindFeeUser; only the method name differs.
        map.put("feeUnitId", feeUnitId);
        sendRequest(context, map, "QueryFeeProjectByFeeUnit", ResponseListener, ResponseErrorListener);

    }

    /**
     * 取消应缴提醒
     */
    public static void sendCancleRemindPableRequest(Context context, String feeUserProjectId, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        Map map = new HashMap();
        map.put("feeUserProjectId", feeUserProjectId);
        sendRequest(context, map, "CancleRemindPable", ResponseListener, ResponseErrorListener);

    }

    /**
     * 查询用户绑定缴费单位请求
     */
    public static void sendQueryBindFeeUnitRequest(Context context, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        // A fresh empty map is passed straight to sendRequest, so only the method name identifies
        // the call; sendQueryCityRequest does the same.
        sendRequest(context, new HashMap(), "QueryBindFeeUnit", ResponseListener, ResponseErrorListener);

    }

    /**
     * 查询城市请求
     */
    public static void sendQueryCityRequest(Context context, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        sendRequest(context, new HashMap(), "QueryCity", ResponseListener, ResponseErrorListener);

    }

    /**
     * 查询城市商户信息接口
     */
    public static void sendQueryFeeUnitByCityRequest(Context context, String city, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        Map map = new HashMap();
        map.put("city", city);
        sendRequest(context, map, "QueryFeeUnitByCity", ResponseListener, ResponseErrorListener);

    }

    /**
     * 查询用户绑定商户缴费项目请求
     */
    public static void sendQueryPayableRequest(Context context, String type, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        // type is passed through as a string without checks; QueryPayable is not in sendRequest's
        // list, so the flag is false.
        map.put("type", type);
        sendRequest(context, map, "QueryPayable", ResponseListener, ResponseErrorListener);
    }

    /**
     * 推送-查询消息列表请求
     */
    public static void sendQueryNotifyRequest(Context context, String type, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        // QueryNotify is reached three ways: here with only type, from sendQueryNotifyPageRequest
        // with type and pageNo, and from sendPollingQueryNotifyRequest, which sends the same map
        // with flag true instead of the false that sendRequest picks for this name.
        map.put("type", type);
        sendRequest(context, map, "QueryNotify", ResponseListener, ResponseErrorListener);

    }

    /**
     * 推送-分页查询消息列表请求
     */
    public static void sendQueryNotifyPageRequest(Context context, String type,String pageNo, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        map.put("type", type);
        // Adding pageNo is the only difference from sendQueryNotifyRequest; both use the method
        // name QueryNotify.
        map.put("pageNo", pageNo);
        sendRequest(context, map, "QueryNotify", ResponseListener, ResponseErrorListener);

    }

    /**
     * 查询缴费历史记录
     */
    public static void sendQueryPaymentHistoryRequest(Context context, String keyWord, String startDate, String endDate, String pageNo, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        // The keys differ from the parameter names: keyWord goes under "keyword" and pageNo under
        // "start", with a fixed "offset" of "10". For example, pageNo "2" sends keyword,
        // startDate, endDate, start "2" and offset "10".
        map.put("keyword", keyWord);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("start", pageNo);
        map.put("offset", "10");
        sendRequest(context, map, "QueryPaymentHistory", ResponseListener, ResponseErrorListener);

    }

    /**
     * 推送-查询已读消息列表请求
     */
    public static void sendQueryReadedNotifyActionRequest(Context context, String type, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        map.put("type", type);
        // Mirrors sendQueryNotifyRequest with the same "type" key, but the method name is
        // QueryReadedNotify.
        sendRequest(context, map, "QueryReadedNotify", ResponseListener, ResponseErrorListener);

    }

    /**
     * 推送-分页查询已读消息列表请求
     */
    public static void sendQueryReadedNotifyActionPageRequest(Context context, String type,String pageNo, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        map.put("type", type);
        // Paged form of the call above, adding "pageNo" exactly as sendQueryNotifyPageRequest
        // does.
        map.put("pageNo", pageNo);
        sendRequest(context, map, "QueryReadedNotify", ResponseListener, ResponseErrorListener);

    }

    /**
     * 推荐单位
     */
    public static void sendQueryRecommendFeeUnitRequest(Context context, String city, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        // Uses the same single "city" key as sendQueryFeeUnitByCityRequest.
        map.put("city", city);
        sendRequest(context, map, "QueryRecommendFeeUnit", ResponseListener, ResponseErrorListener);
    }

    /**
     * 注销用户
     */
    public static void sendRescindFeeUserRequest(Context context, String feeUserId, String feeUnitId, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        map.put("feeUserId", feeUserId);
        map.put("feeUnitId", feeUnitId);
        sendRequest(context, map, "RescindFeeUser", ResponseListener, ResponseErrorListener);
    }

    /**
     * 推送-阅读消息请求
     */
    public static void sendReadNotifyRequest(Context context, String notifyId, String feeUserId, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        map.put("notifyId", notifyId);
        map.put("feeUserId", feeUserId);
        sendRequest(context, map, "ReadNotify", ResponseListener, ResponseErrorListener);
    }

    /**
     * 申请用户
     */
    public static void sendFeeUserApplyRequest(Context context, Map map, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        // As with BindResult, the caller's map is the whole parameter set.
        sendRequest(context, map, "FeeUserApply", ResponseListener, ResponseErrorListener);
    }

    /**
     * 支付验证
     */
    public static void sendPayVerifyRequest(Context context, String customerCode, String feeUnitId, String feeProjectId, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        Map map = new HashMap();
        // Carries the same customerCode and feeUnitId keys as BindConfirm, plus the project id.
        map.put("customerCode", customerCode);
        map.put("feeUnitId", feeUnitId);
        map.put("feeProjectId", feeProjectId);
        sendRequest(context, map, "PayVerify", ResponseListener, ResponseErrorListener);

    }

    /**
     * 支付
     */
    public static void sendPaymentRequest(Context context, String acctNo, String feeUserId, String feeUserProjectId, String feeUnitId, String token, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        // The account number key is spelled "acctNO" and the token goes under "__Token". The
        // payload carries these exact strings, so renaming a key changes what is sent.
        map.put("acctNO", acctNo);
        map.put("feeUserId", feeUserId);
        map.put("feeUserProjectId", feeUserProjectId);
        map.put("feeUnitId", feeUnitId);
        map.put("__Token", token);
        sendRequest(context, map, "Payment", ResponseListener, ResponseErrorListener);
    }


    /**
     * 缴费结果回传接口
     *
     * @param packet
     * @param token
     * @param ResponseListener
     * @param ResponseErrorListener
     */
    public static void sendPayResultRequest(Context context, String packet, String token, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        // packet is sent as given, together with the same "__Token" key that sendPaymentRequest
        // uses.
        map.put("packet", packet);
        map.put("__Token", token);
        sendRequest(context, map, "PayResult", ResponseListener, ResponseErrorListener);

    }

    /**
     * 登录请求
     */
    public static void sendLoginResultRequest(Context context, String openAccount, String openTicket,ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {

        Map map = new HashMap();
        map.put("openAccount", openAccount);
        map.put("openTicket", openTicket);
        // Adds the same fixed "1" under "chnflg" and AppConfig.appId under "clentid" that
        // JsonPostRequest puts in SAP headers; LoginResult is one of the two names that
        // sendRequest sends with flag true.
        map.put("chnflg", "1");
        map.put("clentid", AppConfig.appId);
        sendRequest(context, map, "LoginResult", ResponseListener, ResponseErrorListener);
    }

    /**
     *  上传或更新头像
     */
    public static void sendAddOrUpdateHeadImageRequest(Context context,String userId,String content, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        map.put("userId", userId);
        map.put("content", content);
        sendRequest(context, map, "AddOrUpdateHeadImage", ResponseListener, ResponseErrorListener);
    }


    /**
     * 轮询
     *
     * @param context
     * @param type
     * @param ResponseListener
     * @param ResponseErrorListener
     */
    public static void sendPollingQueryNotifyRequest(Context context, String type, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        // This calls the polling manager directly with true, skipping sendRequest.
        map.put("type", type);
        OkVolleyManager.sendPollingRequest(context, true, map, "QueryNotify", ResponseListener, ResponseErrorListener);

    }

    /**
     * 查询APP栏位列表请求
     */
    public static void sendQueryADByPCRequest(Context context, String positionCode, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        map.put("positionCode", positionCode);
        // Logs the calling thread's name at error level before sending; QueryADByPC is the other
        // name that sendRequest sends with flag true.
        Log.e("dbgJustJustJust", Thread.currentThread().getName());
        sendRequest(context, map, "QueryADByPC", ResponseListener, ResponseErrorListener);

    }

    /**
     * APP栏位查询请求
     */
    public static void sendQueryADResourceRequest(Context context, String resourceId, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        map.put("resourceId", resourceId);
        sendRequest(context, map, "QueryADResource", ResponseListener, ResponseErrorListener);
    }

    /**
     * 栏位标题请求
     */
    public static void sendQueryADTitleByPCRequest(Context context, String positionCode, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        Map map = new HashMap();
        // Same positionCode key as sendQueryADByPCRequest, but QueryADTitleByPC is not in
        // sendRequest's list, so this call goes with flag false.
        map.put("positionCode", positionCode);
        sendRequest(context, map, "QueryADTitleByPC", ResponseListener, ResponseErrorListener);
    }

    /**
     * 请求发送
     *
     * @param context               context
     * @param paramsMap             参数
     * @param method                请求方法
     * @param ResponseListener      正确的监听响应请求
     * @param ResponseErrorListener 错误响应
     */
    public static void sendRequest(Context context, Map paramsMap, String method, ResponseListener ResponseListener, ResponseErrorListener ResponseErrorListener) {
        // method must not be null. Only "QueryADByPC" and
        // "LoginResult" pass true here; every other name passes false. Adding a name to this check
        // changes the flag its request carries.
        if (method.equals("QueryADByPC") || method.equals("LoginResult")) {
            // Example: "QueryADByPC" passes the first test and lands here, while
            // "QueryADTitleByPC" does not, since equals needs an exact, case-sensitive match.
            OkVolleyManager.sendPollingRequest(context, true, paramsMap, method, ResponseListener, ResponseErrorListener);
        } else {
            OkVolleyManager.sendPollingRequest(context, false, paramsMap, method, ResponseListener, ResponseErrorListener);
        }

    }

//--------------------------------------------------------------- SAP -------------------------------------------------------------//

    /**
     * 用户ID查询
     */
    public static void sendSAPUseridqueryRequest(Context context,
                                                 ResponseListener ResponseListener,
                                                 ResponseErrorListener ResponseErrorListener,
                                                 ResponseErrorFilter resErrFilterListener) {

        // The URL is serverUrl + a path segment + the endpoint name, giving serverUrl +
        // "app/useridquery" here, and the same name is passed as the method argument.
        String url = AppConfig.serverUrl + "app/" + "useridquery";
        // Passes null rather than an empty map as the parameters, unlike the other SAP calls.
        OkVolleyManager.sendSAPRequest(context, null, url, "useridquery", ResponseListener, ResponseErrorListener, resErrFilterListener);

    }


    /**
     * 获取预支付信息
     */
    public static void sendSAPPaysendchitRequest(Context context,
                                                 String userid,
                                                 ResponseListener ResponseListener,
                                                 ResponseErrorListener ResponseErrorListener,
                                                 ResponseErrorFilter resErrFilterListener) {

        Map map = new HashMap();
        map.put("userid", userid);
        // Uses the "banking/" segment; the user id is sent under the lower-case key "userid".
        String url = AppConfig.serverUrl + "banking/" + "paysendchit";
        OkVolleyManager.sendSAPRequest(context, map, url, "paysendchit", ResponseListener, ResponseErrorListener, resErrFilterListener);

    }

    /**
     * 分页查询用户信息
     */
    public static void sendSAPAppfindusrinfoRequest(Context context,
                                                    String pageno,
                                                    ResponseListener ResponseListener,
                                                    ResponseErrorListener ResponseErrorListener,
                                                    ResponseErrorFilter resErrFilterListener) {

        Map map = new HashMap();
        map.put("pageno", pageno);
        // pageno is passed as a string; the URL uses the "platform/" segment.
        String url = AppConfig.serverUrl + "platform/" + "appfindusrinfo";
        OkVolleyManager.sendSAPRequest(context, map, url, "appfindusrinfo", ResponseListener, ResponseErrorListener, resErrFilterListener);

    }

    /**
     * 查询账卡单证
     */
    public static void sendSAPGetcardnoRequest(Context context,
                                               String accRem,
                                               ResponseListener ResponseListener,
                                               ResponseErrorListener ResponseErrorListener,
                                               ResponseErrorFilter resErrFilterListener) {

        Map map = new HashMap();
        // The argument accRem is sent under the lower-case key "accrem".
        map.put("accrem", accRem);
        String url = AppConfig.serverUrl + "app/" + "getcardno";
        OkVolleyManager.sendSAPRequest(context, map, url, "getcardno", ResponseListener, ResponseErrorListener, resErrFilterListener);

    }

    /**
     * 校验验证码
     */
    public static void sendSAPCheckinfocodeRequest(Context context,
                                                   String chkCode,
                                                   String userId,
                                                   ResponseListener ResponseListener,
                                                   ResponseErrorListener ResponseErrorListener,
                                                   ResponseErrorFilter resErrFilterListener) {

        Map map = new HashMap();
        // Both keys are lower-case, "chkcode" and "userid", even though the parameters are
        // camel-case.
        map.put("chkcode", chkCode);
        map.put("userid", userId);
        String url = AppConfig.serverUrl + "app/" + "checkinfocode";
        OkVolleyManager.sendSAPRequest(context, map, url, "checkinfocode", ResponseListener, ResponseErrorListener, resErrFilterListener);

    }

    public static void download(String url, ResultCallback callback) {

        // Needs no Context and no listeners: the OkHttpClientManager singleton fetches url and
        // reports only through callback.
        OkHttpClientManager.getInstance().download(url, callback);
    }

}
