package com.zaltatro.accountsdk.model;

/**
 * The refreshed login token.
 */
public class TokenUpdateInfo extends BaseData {
    public String result;
}
