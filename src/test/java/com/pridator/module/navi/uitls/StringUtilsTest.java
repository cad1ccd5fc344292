package com.pridator.module.navi.uitls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {
    @Test
    public void int2StringSpeaksTheNumber() {
        assertEquals("一", StringUtils.int2String(1));
        assertEquals("十", StringUtils.int2String(10));
        assertEquals("十二", StringUtils.int2String(12));
        assertEquals("二十", StringUtils.int2String(20));
        assertEquals("三十五", StringUtils.int2String(35));
        assertEquals("100", StringUtils.int2String(100));
    }
}
