package com.zaltatro.accountsdk.model;

/**
 * The login token a face login gives.
 */
public class FaceLoginData extends BaseData {
    public String result;
}
