// Stands in for the servers' check of the "sig" parameter that com.pridator.utils.SignUtil.createSign(map) /
// createSignObj(map) adds: the callers sign every parameter already in the map and put "sig" last, so the server
// recomputes it over all the parameters it got except "sig".
package com.pridator.stubs.server;

import com.pridator.utils.SignUtil;
import java.util.Map;

final class RequestSignature {

    static final String SIG = "sig";

    private RequestSignature() {
    }

    /** Whether the request's "sig" is the one its other parameters give. */
    static boolean matches(Map<String, String> params) {
        String sig = params.get(SIG);
        return sig != null && sig.equalsIgnoreCase(expected(params));
    }

    /** The server's side of the rule: the client's own SignUtil over the parameters (it leaves "sig" out). */
    static String expected(Map<String, String> params) {
        return SignUtil.createSign(params);
    }
}
