package com.zaltatro.account.sdk.callback;

/**
 * The answer to a ticket request: the ticket, or the error code and why.
 */
public interface TicketInfoCallback {

    void onSuccess(String ticket);

    void onFailure(int errorCode, String errorMsg);
}
