package com.pridator.module.extensions.userinfo.bean;

/**
 * The reply of carlife/carMachine/getAccountInfo (UserInfoNetApiServices), filled by Gson: the error number and
 * message of NetworkResponse and the account as result. Nothing reads it yet.
 */
public class UserInfoResponse {
    private int errno;
    private String errmsg;
    private UserInfo result;
}
