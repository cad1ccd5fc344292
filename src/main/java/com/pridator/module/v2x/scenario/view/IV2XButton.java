/*
 * Declares a button contract: show, close, voice registration and unregistration, plus one action
 * listener.
 */
package com.pridator.module.v2x.scenario.view;

public interface IV2XButton {

    void show();

    void close();

    void registerVoice();

    void unRegisterVoice();

    void setOnActionListener(IV2XButtonListener listener);

}
