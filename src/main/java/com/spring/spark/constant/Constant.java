/*
 * Shared constants: toast kinds, the reply state that marks success, and server and WeChat
 * settings. The address and app fields are non-final statics, so they can be reassigned at run
 * time.
 */
package com.spring.spark.constant;

/**
 * 全局常量：提示类型、接口成功状态、服务地址和微信参数。
 */
public class Constant {

    /** displayToast 的提示类型 */
    public static final int SUCCESS_CODE = 0;
    public static final int WARNING_CODE = 1;
    public static final int FAIL_CODE = 2;

    /** 接口返回成功的 state */
    public static final int VICTORY = 1;

    /** 后台接口地址（以 / 结尾），图片相对路径也拼在它后面 */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /** 微信 OAuth 网页接口地址（以 / 结尾） */
    public static String WX_API_URL = "http://127.0.0.1:8080/";
    public static String WX_APP_ID = "wx_app_id";
    public static String WX_APP_SECRET = "wx_app_secret";
}
