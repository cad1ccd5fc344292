package com.pridator.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class SignUtilTest {

    @Test
    public void signIsMd5OfSortedPairs() {
        // As TimeMachineModel signs its search: keys sorted, "k=v" joined by '&'.
        Map<String, String> params = new HashMap<>();
        params.put("sn", "abc");
        params.put("page", "1");
        assertEquals("e0431271437efd0b6c9c0f5bcaa6647f", SignUtil.createSign(params));
    }

    @Test
    public void orderOfPuttingSigAndNullsDoNotChangeTheSign() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("sn", "abc");
        a.put("page", "1");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("page", "1");
        b.put("nickName", null);
        b.put("sn", "abc");
        b.put("sig", "stale");
        assertEquals(SignUtil.createSign(a), SignUtil.createSignObj(b));
    }

    @Test
    public void prefixGoesInFrontAndEmptyMapSignsEmptyString() {
        Map<String, String> params = new HashMap<>();
        params.put("sn", "abc");
        assertEquals("15c23701055155c85eb11d98cd8ee52c", SignUtil.createSign(params, "Pprefix"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", SignUtil.createSign(new HashMap<String, String>()));
    }
}
