/*
 * String constants used as shared names and keys for user info, account, password, ids, a history
 * list and a first-time flag.
 */
package com.spring.spark.utils;

public class XMLName {
    public static final String NAME_USER_INFO = "userinfo";
    public static final String NAME_USER_ACCOUNT = "user_account";
    public static final String NAME_USER_PWD = "user_pwd";
    public static final String NAME_USER_PERSONID = "user_id";
    public static final String NAME_USER_UNIONID = "user_unionId";
    public static final String HISTORY_LIST = "history";
    public static final String ISFIRST = "isFirst";
}
