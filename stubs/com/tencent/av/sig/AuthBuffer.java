/*
 * Stand-in for the Tencent GME voice SDK's AuthBuffer (com.tencent.av.sig, not served here): the room ticket that
 * EnterRoom carries, computed on the device from the app id, room, user and the app's key. The real SDK encrypts it in
 * its own format for Tencent's servers; this one is an HMAC-SHA256 of the same fields (there is no server to read it).
 */
package com.tencent.av.sig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthBuffer {
    private static final AuthBuffer INSTANCE = new AuthBuffer();

    private AuthBuffer() {
    }

    public static AuthBuffer getInstance() {
        return INSTANCE;
    }

    /** Null when the key is empty, as no ticket can be made without it. */
    public byte[] genAuthBuffer(int sdkAppId, String roomId, String openId, String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String fields = sdkAppId + "\n" + roomId + "\n" + openId;
            return mac.doFinal(fields.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
