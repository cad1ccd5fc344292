package com.zaltatro.account.sdk.callback;

/**
 * Hears that the logout is done.
 */
public interface OnLogoutCallback {
    void onLogout();
}
