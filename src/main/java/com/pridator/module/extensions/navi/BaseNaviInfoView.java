/*
 * Formats navigation figures (metres, seconds and arrival time) into display text for subclasses
 * that fill their views in notifyChanged. Two helpers return a number and store its unit in a
 * field as a side effect. So getFormatSurplusDistance must run before
 * getFormatSurplusDistanceUnit, and getFormatSurplusTime before getFormatSurplusTimeUnit. The
 * arrival helpers add the remaining time to the device clock and switch to a day label when the
 * result falls on a later day. Decimal output uses String.format with the default locale, so the
 * separator follows that locale.
 */
package com.pridator.module.extensions.navi;

import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.service.map.navi.MogoNaviInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class BaseNaviInfoView {

    /**
     * Filled by getFormatSurplusDistance and read by getFormatSurplusDistanceUnit; it stays empty
     * until the first call.
     */
    private String mFormatSurplusDistanceUnit = "";
    private String mFormatSurplusTimeUnit = "";

    //填充路口类型图标
    protected void fillNextCrossIconType(ImageView imageView, int iconResId) {
        // A resource id of zero or below leaves the image already shown unchanged.
        if (iconResId > 0) {
            imageView.setImageResource(iconResId);
        }
    }

    //填充路口距离信息
    protected void fillNextCrossDistance(TextView tvDistance, TextView tvUnit,
                                         int distance) {
        // Example: 1500 gives "1.5" and "km", and 999 gives "999" and "m".
        if (distance >= 1000) {
            tvDistance.setText(String.format("%.1f", distance / 1000f));
            tvUnit.setText("km");
        } else {
            tvDistance.setText(distance + "");
            tvUnit.setText("m");
        }
    }

    /**
     * 填充格式化好的剩余距离
     * 单位1：地图计算出来的是m为单位，大于1000直接变成公里
     */
    protected void fillFormatSurplusDistance(int distance, StringBuilder sb) {
        if (distance >= 1000) {
            sb.append(String.format("%.1fkm", distance / 1000f));
        } else {
            sb.append(distance);
            sb.append("m");
        }
    }

    /**
     * 填充格式化好的剩余距离
     * 单位2：地图计算出来的是m为单位，大于1000直接变成公里(单位设为mFormatSurplusDistanceUnit)
     */
    protected String getFormatSurplusDistance(int distance) {
        // Example: 2345 returns "2.3" and stores "km"; 800 returns "800" and stores "m".
        if (distance >= 1000) {
            mFormatSurplusDistanceUnit = "km";
            return String.format("%.1f", distance / 1000f);
        } else {
            mFormatSurplusDistanceUnit = "m";
            return String.format("%d", distance);
        }
    }

    protected String getFormatSurplusDistanceUnit() {
        return mFormatSurplusDistanceUnit;
    }

    /**
     * 格式化剩余时间 单位1
     * 单位1：地图计算出来的是s为单位，大于3600直接变成小时，大于60直接转分钟
     */
    protected String getFormatSurplusTime(int time) {
        // Both bounds are strict. 5400 gives "1.5" h, exactly 3600 gives "60.0" min, and exactly
        // 60 gives "60" s.
        if (time > 3600) {// > 1小时
            mFormatSurplusTimeUnit = "h";
            return String.format("%.1f", time / 3600f);
        } else if (time > 60) {// >1分钟
            mFormatSurplusTimeUnit = "min";
            return String.format("%.1f", time / 60f);
        } else {
            mFormatSurplusTimeUnit = "s";
            return String.format("%d", time);
        }
    }

    protected String getFormatSurplusTimeUnit() {
        return mFormatSurplusTimeUnit;
    }

    /**
     * 填充格式化好的剩余时间
     * 单位2：xx天xx小时xx分钟
     */
    protected void fillFormatTime(int pathRetainTime, StringBuilder stringBuilder) {
        // Days are dropped when zero, and the minute part is always written with a floor of 1.
        // Example: 90061 s gives day 1, hour 1, min 1, so "1天1小时1分钟"; 3600 gives "1小时1分钟".
        int day = pathRetainTime / 24 / 60 / 60;
        if (day > 0) {
            stringBuilder.append(day);
            stringBuilder.append("天");
        }
        // This is the hour remainder within the last day, so it stays between 0 and 23.
        int hour = (pathRetainTime - (day * 24 * 60 * 60)) / 60 / 60;
        if (hour > 0) {
            stringBuilder.append(hour);
            stringBuilder.append("小时");
        }
        int min = (pathRetainTime - (day * 24 * 60 * 60) - (hour * 60 * 60)) / 60;
        // Both zero and one minute print as 1.
        if (min > 1) {
            stringBuilder.append(min);
        } else {
            stringBuilder.append(1);
        }
        stringBuilder.append("分钟");
    }

    /**
     * 获取格式化好的到达时间的单独时间
     */
    protected String getArriveTime(int pathRetainTime) {
        // Example: at 22:50 with 4800 s left, sumHour = 22 + 1 + (50 + 20) / 60 = 24. That is
        // >= 24, so the result is "一天后". Any sum of 24 or more yields "一天后".
        int day = pathRetainTime / 24 / 60 / 60;
        // Any remaining time of 86400 s or more skips the clock and returns "N天后".
        if (day > 0) {
            return String.format("%d天后", day);
        } else {// 直接显示时间
            // The day term is zero on this branch, and seconds below a whole minute are dropped.
            int hour = (pathRetainTime - (day * 24 * 60 * 60)) / 60 / 60;
            int min = (pathRetainTime - (day * 24 * 60 * 60) - (hour * 60 * 60)) / 60;
            Calendar calendar = Calendar.getInstance();
            int sumHour = calendar.get(Calendar.HOUR_OF_DAY) + hour +
                    (calendar.get(Calendar.MINUTE) + min) / 60;
            if (sumHour >= 24) {
                return "一天后";
            } else {
                // Example: at 10:15 with 5400 s left, hour is 1 and min is 30, so sumHour is 11
                // and the result is "11:45".
                calendar.add(Calendar.HOUR_OF_DAY, hour);
                calendar.add(Calendar.MINUTE, min);
                DateFormat dateFormat = new SimpleDateFormat("HH:mm");
                return dateFormat.format(calendar.getTime());
            }
        }
    }

    /**
     * 格式化好的到达时间
     */
    protected void fillArriveTime(int pathRetainTime, StringBuilder stringBuilder) {
        // This follows the same steps as getArriveTime but appends to the builder instead of
        // returning.
        int day = pathRetainTime / 24 / 60 / 60;
        if (day > 0) {
            stringBuilder.append(day);
            stringBuilder.append("天后");
        } else {// 直接显示时间
            int hour = (pathRetainTime - (day * 24 * 60 * 60)) / 60 / 60;
            int min = (pathRetainTime - (day * 24 * 60 * 60) - (hour * 60 * 60)) / 60;
            Calendar calendar = Calendar.getInstance();
            int sumHour = calendar.get(Calendar.HOUR_OF_DAY) + hour +
                    (calendar.get(Calendar.MINUTE) + min) / 60;
            if (sumHour >= 24) {
                stringBuilder.append("一天后");
            } else {
                calendar.add(Calendar.HOUR_OF_DAY, hour);
                calendar.add(Calendar.MINUTE, min);
                DateFormat dateFormat = new SimpleDateFormat("HH:mm");
                stringBuilder.append(dateFormat.format(calendar.getTime()));
            }
        }
        // "到达" is appended on every branch, including after "N天后" and "一天后".
        stringBuilder.append("到达");
    }

    /**
     * Does nothing by default; subclasses override it to push new navigation data into their
     * views.
     */
    public void notifyChanged(MogoNaviInfo extInfo) {

    }
}
