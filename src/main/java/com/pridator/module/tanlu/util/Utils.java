/*
 * Helpers that format distances, map point counts to intervals and parse voice command JSON.
 */
package com.pridator.module.tanlu.util;

import com.google.gson.Gson;
import com.pridator.module.tanlu.model.VoiceCmdData;

import java.text.DecimalFormat;

/**
 * 工具
 */
public class Utils {


    /**
     * 距离单位控制
     */
    public static String handleDistance(double distance) {
        // For example, 850.0 gives "850.0M" because the double prints with its fraction, while
        // 1234 becomes 1.234 and gives "1.2KM" with one decimal.
        if (distance < 1000) {
            return distance + "M";
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            return (df.format(distance / 1000)) + "KM";
        }
    }

    /**
     * 获取区间值(0-15 <<15 > 1 15-30 <<15*2 >2  30-45<<15*3 >3  45-60 <<15*4)
     */
    public static int getIntervalValue(int pointCount) {
        // Integer division already truncates, so 44 points give 2 and 14 give 0. The
        // format-and-parse round trip returns the same int.
        int interval = pointCount / 15;
        DecimalFormat df = new DecimalFormat("0");
        return Integer.parseInt(df.format(interval));

    }

    /**
     * 解析json 为voicecmt对象
     */
    public static VoiceCmdData parseTOVoiceCmdData(String data) {
        // A new Gson is built on every call, and malformed JSON makes fromJson throw
        // JsonSyntaxException.
        Gson gson=new Gson();
        return gson.fromJson(data,VoiceCmdData.class);
    }
}
