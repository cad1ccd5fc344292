package com.pridator.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按 key 升序排列，拼成 "k1=v1&k2=v2"（值为 null 的参数和 "sig" 本身不参与），
 * 取 UTF-8 字节的 MD5，32 位小写十六进制。服务端用同一规则校验 "sig"。
 */
public final class SignUtil {
    public static final String SIGN_KEY = "sig";

    private SignUtil() {
    }

    public static String createSign(Map<String, ?> params) {
        return createSign(params, "");
    }

    /**
     * The same rule with prefix put in front of the parameter string before hashing.
     */
    public static String createSign(Map<String, ?> params, String prefix) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !SIGN_KEY.equals(e.getKey())) {
                    sorted.put(e.getKey(), e.getValue());
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        if (prefix != null) {
            sb.append(prefix);
            start = sb.length();
        }
        for (Map.Entry<String, Object> e : sorted.entrySet()) {
            if (sb.length() > start) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5Hex(sb.toString());
    }

    /**
     * Same rule as {@link #createSign(Map)}, for maps whose values are Objects.
     */
    public static String createSignObj(Map<String, Object> params) {
        return createSign(params);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
