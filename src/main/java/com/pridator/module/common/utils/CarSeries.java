/*
 * Maps the ro.fota.device system property to an integer car-series code and caches it in
 * CAR_SERIES. getSeries reads the property once through get, which calls
 * android.os.SystemProperties by reflection. It then walks a chain of exact string matches, with a
 * prefix rule for other E85 strings and F80X as the fallback. Several constants share a value, so
 * a caller comparing codes can tell series groups apart but not every variant.
 */
package com.pridator.module.common.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 车型分类
 * 根据系统属性 ro.fota.device 判断当前车机对应的车型。
 */
public class CarSeries {

    /**
     * Codes go up by ten per letter series, and a variant adds one, e.g. D82X is 22. E84X and E85X
     * both equal 50, and the three CD/JD variants all equal 51.
     */
    public final static int CAR_SERIES_C80X = 10;
    public final static int CAR_SERIES_D80X = 20;
    public final static int CAR_SERIES_D81X = 21;
    public final static int CAR_SERIES_D82X = 22;
    public final static int CAR_SERIES_D84X = 23;
    public final static int CAR_SERIES_F80X = 30;
    public final static int CAR_SERIES_G80X = 40;
    public final static int CAR_SERIES_E84X = 50;
    public final static int CAR_SERIES_E84XCD = 51;
    public final static int CAR_SERIES_E85X = 50;
    public final static int CAR_SERIES_E85XCD = 51;
    public final static int CAR_SERIES_E85XJD = 51;

    /**
     * Zero means not yet resolved. No series code is 0, so any nonzero value is a cached result
     * that getSeries returns directly.
     */
    public static int CAR_SERIES = 0;

    public static int getSeries() {
        // The first check skips the lock once a value is cached. The repeat check inside the
        // synchronized block stops a second waiting thread from resolving again.
        if (CAR_SERIES != 0)
            return CAR_SERIES;
        synchronized (CarSeries.class) {
            if (CAR_SERIES != 0)
                return CAR_SERIES;
            String series = get("ro.fota.device");

            // An empty value comes from get only when reflection throws. It returns F80X without
            // caching, so the next call reads the property again. A missing property arrives as
            // "unknown", matches nothing, and is cached as F80X by the final else.
            if (TextUtils.isEmpty(series))
                return CAR_SERIES_F80X;

            if ("FG166".equals(series)) {
                CAR_SERIES = CAR_SERIES_C80X;
            }
            // D系列
            else if ("D801-802".equals(series)) {
                CAR_SERIES = CAR_SERIES_D80X;
            } else if ("D801B-802B".equals(series)) {
                CAR_SERIES = CAR_SERIES_D80X;
            } else if ("D811-812".equals(series)) {
                CAR_SERIES = CAR_SERIES_D81X;
            } else if ("D821-822".equals(series)) {
                CAR_SERIES = CAR_SERIES_D82X;
            } else if ("D841-842".equals(series)) {
                CAR_SERIES = CAR_SERIES_D84X;
            }
            //G系列
            else if ("G801-802".equals(series)) {
                CAR_SERIES = CAR_SERIES_G80X;
            }
            //F系列
            else if ("F801-802".equals(series)) {
                CAR_SERIES = CAR_SERIES_F80X;
            }
            //E系列
            else if ("E841-842".equals(series)) {
                CAR_SERIES = CAR_SERIES_E84X;
            }
            else if ("E84XCD".equals(series)) {
                CAR_SERIES = CAR_SERIES_E84XCD;
            } else if ("E851-852".equals(series)) {
                CAR_SERIES = CAR_SERIES_E85X;
            }
            else if ("E85XCD".equals(series)) {
                CAR_SERIES = CAR_SERIES_E85XCD;
            }
            else if ("E85XJD".equals(series)) {
                CAR_SERIES = CAR_SERIES_E85XJD;
            }
            //其他以E85开头的车机
            else if (series.startsWith("E85")) {
                CAR_SERIES = CAR_SERIES_E85XCD;
            }
            // 未知车机，默认按F80X处理
            else {
                CAR_SERIES = CAR_SERIES_F80X;
            }
            return CAR_SERIES;
        }
    }


    /**
     * Looks up SystemProperties.get(key, default) by reflection and asks for "unknown" as the
     * default. invoke receives the Class object as receiver, which a static method ignores. Any
     * exception yields an empty string instead.
     */
    private static String get(String key) {
        String value = "";
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(systemProperties, key, "unknown"));
        } catch (Exception e) {
            value = "";
        }

        return value;
    }

}
