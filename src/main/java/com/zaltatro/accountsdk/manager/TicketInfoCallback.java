package com.zaltatro.accountsdk.manager;

/**
 * The answer to a ticket request: the ticket, or the error code.
 */
public interface TicketInfoCallback {

    void onSuccess(String ticket);

    void onFailure(int code);
}
