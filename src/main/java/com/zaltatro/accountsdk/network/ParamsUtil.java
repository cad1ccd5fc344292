package com.zaltatro.accountsdk.network;

/**
 * The account SDK's name for the program's {@link com.pridator.commons.network.ParamsUtil}
 * (e.g. getUrlParamsValue, reading a parameter out of a QR login text or a login URL).
 */
public class ParamsUtil extends com.pridator.commons.network.ParamsUtil {
}
