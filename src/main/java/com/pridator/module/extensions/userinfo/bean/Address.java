package com.pridator.module.extensions.userinfo.bean;

/**
 * 位置信息 of a UserInfo (additionalOne), filled by Gson. Nothing reads its fields yet.
 */
public class Address {
}
