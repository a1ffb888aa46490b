package com.draneza.fpsd.config;

public class AppConfig {
    public static String clientId = "YOUR_CLIENT_ID";
    //添加银行卡
    public static final String addCardUrl = "http://open.boc.cn//wap/cardmange.php?act=viewAddCard&clientid="+clientId;
    public static final String addCardPageUrl = addCardUrl;
    public static String appId = "YOUR_CLIENT_ID";
    public static String appSecret = "YOUR_APP_SECRET";
    public static String registerUrl = "http://open.boc.cn/wap/register.php?act=perregister&themeid=1&devicetype=1&clientid="+clientId;

    public static String registerPageUrl = registerUrl;

    public static String pwdEditUrl = "http://open.boc.cn//wap/pwdedit.php?";
    public static String pwdEditPageUrl = pwdEditUrl;

    public static int httpsPort = 443;

    public static boolean debugEnabled = true;

}
