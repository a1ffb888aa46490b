/*
 * Holds static endpoints and client credentials. Every URL is built from serverUrl once, when the
 * class is initialized, so changing serverUrl later at runtime leaves the other URLs unchanged.
 */
package com.draneza.fpsd.config;

public class AppConfig {
    //服务器地址：所有接口、图片和网页都从这一个地址拼出；默认是本机的替代服务器，可用 -Dfpsd.server=... 修改
    public static String serverUrl = System.getProperty("fpsd.server", "http://127.0.0.1:8765/");
    public static String platformUrl = serverUrl + "cpfp-fps/";
    public static String clientId = "YOUR_CLIENT_ID";
    //添加银行卡
    public static final String addCardUrl = serverUrl + "wap/cardmange.php?act=viewAddCard&";
    public static final String addCardPageUrl = addCardUrl;
    public static String appId = "YOUR_CLIENT_ID";
    public static String appSecret = "YOUR_APP_SECRET";
    /**
     * clientId is read at initialization, so the register URL keeps the value clientId had then.
     */
    public static String registerUrl = serverUrl + "wap/register.php?act=perregister&themeid=1&devicetype=1&clientid="+clientId;

    public static String registerPageUrl = registerUrl;

    public static String pwdEditUrl = serverUrl + "wap/pwdedit.php?";
    public static String pwdEditPageUrl = pwdEditUrl;

    public static int httpsPort = 443;

    public static boolean debugEnabled = true;

}
