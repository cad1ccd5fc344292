package com.draderix.systemsdk.controller;

/**
 * A controller of the dash-cam SDK, as CarcorderManager hands it out: created once on its first
 * request ({@link #onCreate()}) and released when the manager or its owner drops it
 * ({@link #onDestroy()}).
 */
public interface Controller {

    void onCreate();

    void onDestroy();
}
