/*
 * Keeps process-wide state for the app: static fields for the last location and the pending
 * payment, and a login session stored in one private SharedPreferences file. onCreate stores the
 * instance that every static accessor reaches through sp(), so the accessors work only after the
 * Application has been created. Entities are saved as Gson JSON text under XMLName keys and read
 * back through getEntity, which turns a missing key into an empty UserInfoEntity. Writes use
 * apply(), so the in-memory value changes at once and reaches disk later.
 */
package com.spring.spark.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.fonts.BaseTypeface;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.utils.XMLName;

import cn.finalteam.galleryfinal.GalleryFinal;

/**
 * 应用入口：全局静态状态（定位、支付方式），以及存在 SharedPreferences 里的会话
 * （登录用户、自动登录账号、微信 unionId、搜索历史、首次启动标记），键名见 XMLName。
 */
public class BaseApplication extends Application {

    /** SharedPreferences 文件名 */
    private static final String SP_NAME = "spark";

    /**
     * Assigned in onCreate and read by sp(); until then it is null and every preference accessor
     * would fail.
     */
    private static BaseApplication instance;
    /**
     * One Gson instance serves every read and write of the stored entities.
     */
    private static Gson gson = new Gson();

    /** 最近一次定位的地址描述 */
    public static String address = "";
    /**
     * Not persisted: both coordinates are 0.0 at each launch until assigned, and 0.0 cannot be
     * told apart from a real reading.
     */
    public static double latitude;
    public static double longitude;
    /** 下单前记下的支付方式和金额，支付成功页显示 */
    public static String payMethod;
    public static String payMoney;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 字体控件在构造时读取字体，必须在任何布局加载前初始化
        BaseTypeface.initTypeface(this);
        GalleryFinal.init(this);
    }

    /**
     * Looks the file up on every call without caching it; Android returns the same
     * SharedPreferences object for a given name within a process, so edits made through one call
     * are seen by the next.
     */
    private static SharedPreferences sp() {
        return instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 读取保存的实体，没有时返回一个空实体 */
    private static UserInfoEntity getEntity(String key) {
        // getString yields null when the key is absent, and Gson.fromJson returns null for null
        // input; the next line turns that null into an empty entity.
        UserInfoEntity entity = gson.fromJson(sp().getString(key, null), UserInfoEntity.class);
        return entity == null ? new UserInfoEntity() : entity;
    }

    private static void setEntity(String key, UserInfoEntity entity) {
        // Writing a null string removes the key in SharedPreferences, so after setEntity(key,
        // null) the next getEntity(key) returns a fresh empty entity.
        sp().edit().putString(key, entity == null ? null : gson.toJson(entity)).apply();
    }

    /** 当前登录用户；未登录时 id 为空，从不返回 null */
    public static UserInfoEntity.DataBean getUserInfoEntity() {
        // Has two fallbacks: no saved JSON gives an empty UserInfoEntity, and a saved reply
        // without data gives an empty DataBean, so callers can read fields straight away.
        UserInfoEntity.DataBean data = getEntity(XMLName.NAME_USER_INFO).getData();
        return data == null ? new UserInfoEntity.DataBean() : data;
    }

    public static void setUserInfoEntity(UserInfoEntity entity) {
        setEntity(XMLName.NAME_USER_INFO, entity);
    }

    /** 自动登录用的手机号和密码 */
    public static UserInfoEntity getUserAccount() {
        return getEntity(XMLName.NAME_USER_ACCOUNT);
    }

    public static void setUserAccount(UserInfoEntity entity) {
        setEntity(XMLName.NAME_USER_ACCOUNT, entity);
    }

    /** 自动登录用的微信 unionId */
    public static UserInfoEntity getUserUnion() {
        return getEntity(XMLName.NAME_USER_UNIONID);
    }

    public static void setUserUnion(UserInfoEntity entity) {
        setEntity(XMLName.NAME_USER_UNIONID, entity);
    }

    public static boolean getIsFirst() {
        // Returns true when the key was never written, so a fresh install reads as a first launch
        // until setIsFirst(false) is stored.
        return sp().getBoolean(XMLName.ISFIRST, true);
    }

    public static void setIsFirst(boolean isFirst) {
        sp().edit().putBoolean(XMLName.ISFIRST, isFirst).apply();
    }

    /** 搜索历史，List&lt;String&gt; 的 JSON 文本；没有时为 "[]"（SearchActivity 直接遍历解析结果） */
    public static String getHistoryList() {
        return sp().getString(XMLName.HISTORY_LIST, "[]");
    }

    public static void setHistoryList(String history) {
        sp().edit().putString(XMLName.HISTORY_LIST, history).apply();
    }

    public static void clearHistory() {
        // Removes the key outright, so the next getHistoryList returns the "[]" default rather
        // than null.
        sp().edit().remove(XMLName.HISTORY_LIST).apply();
    }

    /** 未登录时跳转登录页 */
    public static void gotoLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
