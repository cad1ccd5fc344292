/*
 * Hands out two fixed strings through static getters: a preferences file name and the key for the
 * guide's first-time record.
 */
package com.pridator.module.common.utils;

public class SPConst {

    //注意！！！！！！！！！！！！
    //请勿随意修改SP文件名、key、取值方式 !!!
    //注意！！！！！！！！！！！！
    private static String SP_GUIDE ="SP_GUIDE_2020_09_09";
    private static String SP_GUIDE_FIRST_TIME_RECORD = "SP_GUIDE_FIRST_TIME_RECORD";

    public static String getSpGuide() {
        return SP_GUIDE;
    }

    public static String getSPGuideRecord() {
        return SP_GUIDE_FIRST_TIME_RECORD;
    }
}
