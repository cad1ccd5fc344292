// Stands in for the servers' check of the "sig" parameter that com.pridator.utils.SignUtil.createSign(map) /
// createSignObj(map) adds: the callers sign every parameter already in the map and put "sig" last, so the server
// recomputes it over all the parameters it got except "sig".
package com.pridator.stubs.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

final class RequestSignature {

    static final String SIG = "sig";

    private RequestSignature() {
    }

    /** Whether the request's "sig" is the one its other parameters give. */
    static boolean matches(Map<String, String> params) {
        String sig = params.get(SIG);
        return sig != null && sig.equalsIgnoreCase(expected(params));
    }

    /**
     * TODO(lead): com.pridator.utils.SignUtil is not in this tree yet (helper A writes it). The rule assumed here:
     * the parameters other than "sig", sorted by name, joined as name=value with "&", MD5 in lower-case hex.
     * Once SignUtil is merged, make this method body {@code return SignUtil.createSign(withoutSig)} (same map, "sig"
     * removed) so that server and client share one rule.
     */
    static String expected(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (SIG.equals(e.getKey())) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
