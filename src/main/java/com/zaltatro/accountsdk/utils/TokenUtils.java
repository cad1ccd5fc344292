package com.zaltatro.accountsdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Reads the claims of a token or ticket (a JWT: header.payload.signature, base64url).
 */
public final class TokenUtils {

    private TokenUtils() {
    }

    /**
     * The claim's value as text ("uid", "expire", ...), or null when the token is not a JWT or
     * lacks the claim.
     */
    public static String parseUserId(String token, String claim) {
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject json = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            return json.has(claim) && !json.isNull(claim) ? json.get(claim).toString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
