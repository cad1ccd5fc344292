package com.pridator.module.navi.uitls;

/**
 * Number words for the voice commands "第N个" / "第N条".
 */
public class StringUtils {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * The Chinese number word of 0..99 as it is spoken: 1 → 一, 10 → 十, 12 → 十二, 20 → 二十,
     * 35 → 三十五. Other values are given as digits.
     */
    public static String int2String(int n) {
        if (n < 0 || n > 99) {
            return String.valueOf(n);
        }
        if (n < 10) {
            return DIGITS[n];
        }
        int tens = n / 10;
        int ones = n % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}
