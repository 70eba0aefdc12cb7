/*
 * Writes either a map or a plain string to the Android log at info, warn, error, debug or verbose
 * level. Each map is turned into a JSONObject so all its entries print as one JSON text after a
 * prefix that repeats the level letter.
 */
package com.spring.spark.utils;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class LogUtils {

    public static void info(String tagName,HashMap<String, String> params){
        JSONObject object = new JSONObject(params);
        Log.i(tagName, "iiiiiiiiiiiiiiiiiii>>>" + object);
    }

    /**
     * Only the info level also accepts a plain string, which is appended unchanged after the same
     * prefix.
     */
    public static void info(String tagName,String strName){
        Log.i(tagName, "iiiiiiiiiiiiiiiiiii>>>" + strName);
    }


    public static void warn(String tagName,HashMap<String, String> params){
        JSONObject object = new JSONObject(params);
        Log.w(tagName, "wwwwwwwwwwwwwwwwwww>>>" + object);
    }


    public static void error(String tagName,HashMap<String, String> params){
        JSONObject object = new JSONObject(params);
        Log.e(tagName, "eeeeeeeeeeeeeeeeeee>>>" + object);
    }


    public static void debug(String tagName,HashMap<String, String> params){
        JSONObject object = new JSONObject(params);
        Log.d(tagName, "ddddddddddddddddddd>>>" + object);
    }


    public static void verbose(String tagName,HashMap<String, String> params){
        JSONObject object = new JSONObject(params);
        Log.v(tagName, "vvvvvvvvvvvvvvvvvvv>>>" + object);
    }
}
