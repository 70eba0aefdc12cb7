/*
 * Formats and parses one fixed date-time pattern in the Chinese locale. Each call builds its own
 * SimpleDateFormat, so threads share no formatter state.
 */
package com.spring.spark.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析，格式 yyyy-MM-dd HH:mm:ss。
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** 下拉刷新头部显示的时间 */
    public static String getDateTimeString(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    /** 解析物流轨迹时间 */
    public static Date getDate(String str) throws ParseException {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(str);
    }
}
