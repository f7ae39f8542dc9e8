/*
 * Holds Weibo OAuth settings. Most fields are query parameter names such as client_id or scope,
 * while APP_KEY, REDIRECT_URL and SCOPE hold actual values to send with them.
 */
package com.example.xinlang.util;

public interface ConstantS {
    // APP_KEY 安全码，创建应用的时候由应用平台分配的。
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    // 填写code，表示返回Authorization Code。如果需要服务端进行OAuth 2.0的认证,请填写此参数。
    public static final String RESPONSE_TYPE = "response_type";

    // 申请应用时分配的AppKey，调用接口时候代表应用的唯一身份。
    public static final String CLIENT_ID = "client_id";

    // 用户授权完成后的重定向链接地址，将CODE/TOKEN和state 传回。
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/authorize";

    // 用户授权完成后的重定向链接地址，将CODE/TOKEN和state 传回。
    public static final String USER_REDIRECT_URL = "redirect_uri";

    // 授权页面终端类型
    public static final String DISPLAY = "display";

    /**
     * Parameter name under which the app's package name is sent.
     */
    public static final String PACKAGE_NAME = "packagename";

    /**
     * Parameter name under which the app's signing key hash is sent.
     */
    public static final String KEY_HASH = "key_hash";

    // 申请scope权限所需参数
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    // 申请scope权限所需参数
    public static final String USER_SCOPE = "scope";

}
