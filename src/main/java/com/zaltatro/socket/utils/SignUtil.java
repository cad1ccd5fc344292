/*
 * Builds a signature as the lowercase hex MD5 of a fixed prefix followed by the body.
 */
package com.zaltatro.socket.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 签名工具类
 *
 */
public class SignUtil {
    private static final String MD5_PREFIX = "zhidaoautosocket";

    public synchronized static String createSign(String body) {
        return DigestUtils.md5Hex(MD5_PREFIX + body);
    }
}
