/*
 * Serializable profile of a user attached to map content. Raw stored values are turned into
 * display forms: a generation label derived from the age and current year, a gender code or label,
 * a fallback nickname, and a short serial prefix. Unset values are modeled as null or empty and
 * mapped to fixed fallbacks in the getters. Setters store values unchanged, apart from the int
 * gender overload, which maps a code to a label.
 */
package com.pridator.module.common.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;

public class MarkerUserInfo implements Serializable {

    private String sn;
    private long userId;
    private String userName;
    private String userHead;
    private String gender;
    /**
     * Boxed so that "not provided" (null) is distinct from age zero; getAgeNumber maps null to -1.
     */
    private Integer age;
    private String lastActiveweekAvgscore;
    private String safeLabel;
    private int safeLabelType;

    public MarkerUserInfo() {
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public int getAgeNumber() {
        return this.age != null ? this.age : -1;
    }

    /**
     * Returns "" when age is unset or an exception is caught and logged. Example: birth year 1987
     * becomes "1987.0", chars[2] is '8', giving "80后". A birth year below 100, such as 99 ->
     * "99.0", puts '.' at index 2 and falls to the default "未设置".
     */
    public String getAge() {
        String ageLabel = "";
        try {
            int age = getAgeNumber();
            if (age < 0) {
                return ageLabel;
            }
            // 出生年份（按 double 转字符串），取其十位数字
            String birthYear = (double) (Calendar.getInstance().get(Calendar.YEAR) - age) + "";
            char[] chars = birthYear.toCharArray();
            char yearUnit = chars[2];
            switch (yearUnit) {
                case '0':
                    ageLabel = "00后";
                    break;
                case '1':
                    ageLabel = "10后";
                    break;
                case '2':
                    ageLabel = "20后";
                    break;
                case '3':
                    ageLabel = "30后";
                    break;
                case '4':
                    ageLabel = "40后";
                    break;
                case '5':
                    ageLabel = "50后";
                    break;
                case '6':
                    ageLabel = "60后";
                    break;
                case '7':
                    ageLabel = "70后";
                    break;
                case '8':
                    ageLabel = "80后";
                    break;
                case '9':
                    ageLabel = "90后";
                    break;
                default:
                    ageLabel = "未设置";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ageLabel;
    }

    public int getGenderValue() {
        // Any non-empty value other than "男" maps to 1; unset also maps to 0, so it is
        // indistinguishable from "男" here.
        if (!TextUtils.isEmpty(gender)) {
            if ("男".equals(gender)) {
                return 0;
            } else {
                return 1;
            }
        }
        return 0;
    }

    public String getGender() {
        return TextUtils.isEmpty(gender) ? "未设置" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Any code other than 0 stores "女", so 1, 2 or -1 all round-trip through getGenderValue as 1.
     */
    public void setGender(int gender) {
        if (gender == 0) {
            this.gender = "男";
        } else {
            this.gender = "女";
        }
    }

    public String getSn() {
        return TextUtils.isEmpty(this.sn) ? "" : this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSnPrefix() {
        // Keeps at most the first three characters, e.g. "ABCDE" -> "ABC", "AB" -> "AB", and null
        // or "" -> "".
        return TextUtils.isEmpty(this.sn) ? "" :
                this.sn.length() <= 3 ? this.sn : this.sn.substring(0, 3);
    }

    public String getUserHead() {
        return TextUtils.isEmpty(this.userHead) ? "" : this.userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * userId is a primitive long, so this boxed overload requires a non-null argument; null throws
     * NullPointerException on unboxing.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // Falls back to a fixed placeholder nickname when the name is null or empty.
        return TextUtils.isEmpty(this.userName) ? "用户未设置昵称" : this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLastActiveweekAvgscore() {
        return lastActiveweekAvgscore;
    }

    public void setLastActiveweekAvgscore(String lastActiveweekAvgscore) {
        this.lastActiveweekAvgscore = lastActiveweekAvgscore;
    }

    public String getSafeLabel() {
        return safeLabel;
    }

    public void setSafeLabel(String safeLabel) {
        this.safeLabel = safeLabel;
    }

    public int getSafeLabelType() {
        return safeLabelType;
    }

    public void setSafeLabelType(int safeLabelType) {
        this.safeLabelType = safeLabelType;
    }

    @Override
    public String toString() {
        return "MarkerUserInfo{" +
                "sn='" + sn + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userHead='" + userHead + '\'' +
                ", gender='" + gender + '\'' +
                ", age=" + age +
                ", lastActiveweekAvgscore='" + lastActiveweekAvgscore + '\'' +
                ", safeLabel='" + safeLabel + '\'' +
                ", safeLabelType=" + safeLabelType +
                '}';
    }
}
