package com.zaltatro.accountsdk.model;

/**
 * A ticket for an app (a JWT whose "expire" claim is its deadline).
 */
public class TicketInfo extends BaseData {
    public String result;
}
