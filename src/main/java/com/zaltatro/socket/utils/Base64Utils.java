package com.zaltatro.socket.utils;

import android.util.Base64;

/**
 * Base64 of the RSA keys and cipher texts (standard alphabet, no line breaks on output).
 */
final class Base64Utils {

    private Base64Utils() {
    }

    static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
