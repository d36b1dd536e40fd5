/*
 * Converts between millisecond timestamps, formatted date strings and timestamp strings counted in
 * seconds. Most formatters take the timestamp as a decimal string, read it with Long.parseLong and
 * print it with a new SimpleDateFormat in the default locale and time zone. They return null for
 * null or empty input. Each call builds its own formatter, so calls share no formatter state.
 */
package com.telvafen.youxuntianxiaapp.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {

    static public String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Parses text in the yyyy-MM-dd HH:mm:ss pattern in the default time zone. Empty input yields
     * 0, and so does a parse failure, after the stack trace is printed.
     */
    static public Long getTimeTurnMs(String timeData) {
        long time = 0;
        if (!TextUtils.isEmpty(timeData)) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                time = format.parse(timeData.toString()).getTime();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return time;
    }

    /**
     * 将毫秒时间戳转为 yyyy-MM-dd HH:mm:ss 格式的字符串
     */
    static public String getNormalTime(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timeStamp));
    }
    /**
     * 将毫秒时间戳字符串转为 yyyy-MM-dd 格式的字符串
     */
    static public String getDate(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String temp = null;
        if (timeStamp != null && !TextUtils.isEmpty(timeStamp)) {
            // Non-numeric text throws an uncaught NumberFormatException here. For example,
            // 86400000 prints as 1970-01-02 when the default zone is UTC.
            long timeMills = Long.parseLong(timeStamp);
            temp = sdf.format(new Date(timeMills));
        }
        return temp;
    }
    /**
     * 将毫秒时间戳字符串转为 yyyy-MM-dd HH:mm 格式的字符串
     */
    static public String getMinuteTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String temp = null;
        if (timeStamp != null && !TextUtils.isEmpty(timeStamp)) {
            long timeMills = Long.parseLong(timeStamp);
            temp = sdf.format(new Date(timeMills));
        }
        return temp;
    }
    /**
     * 将毫秒时间戳字符串转为 yyyy年MM月dd日 HH:mm 格式的字符串
     */
    static public String getStringTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String temp = null;
        if (timeStamp != null && !TextUtils.isEmpty(timeStamp)) {
            long timeMills = Long.parseLong(timeStamp);
            temp = sdf.format(new Date(timeMills));
        }
        return temp;
    }
    /**
     * 将毫秒时间戳字符串转为 yyyy年MM月dd日 格式的字符串
     */
    static public String getNormalDate(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String temp = null;
        if (timeStamp != null && !TextUtils.isEmpty(timeStamp)) {
            long timeMills = Long.parseLong(timeStamp);
            temp = sdf.format(new Date(timeMills));
        }
        return temp;
    }




    /**
     * Parses English day and month names with this pattern, then reprints the date as yyyy年MM月dd日.
     * A parse failure prints the stack trace and returns null.
     */
    public static String getDateString(String dateString){
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM ddHH:mm:ss 'GMT' yyyy", Locale.US);
        Date date = null;
        SimpleDateFormat se = null;
        String str = null;
        try {
             date = sdf.parse(dateString);
             se = new SimpleDateFormat("yyyy年MM月dd日");
            str = se.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }



    /**
     * Current time in seconds as a string, cut from the leading ten digits of the millisecond
     * count; 1700000000123 gives 1700000000.
     */
    static public String java2Php(){
        return getTime().substring(0,10);
    }

    /**
     * Converts seconds to milliseconds by appending three zeros, so 1700000000 becomes
     * 1700000000000, without checking the input.
     */
    static public String pht2Java(String phpTime){
        return phpTime + "000";
    }
}
