/*
 * Callback with a single no-argument method, stored by key in ChatExitRegisterCenter.
 */
package com.pridator.chat.listener;

public interface IChatExitListener {

    void onChatExit();
}
