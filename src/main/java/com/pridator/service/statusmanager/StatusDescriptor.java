package com.pridator.service.statusmanager;

/**
 * The app-wide boolean states kept by IMogoStatusManager.
 */
public enum StatusDescriptor {
    VOICE_UI,
    V2X_UI,
    ACC_STATUS,
    /** Consumed by the read: isUserInteracted resets it. */
    USER_INTERACTED,
    SEARCH_UI,
    MAIN_PAGE_RESUME,
    MAP_LOADED,
    AI_ASSIST_READY,
    SEEK_HELPING,
    DISPLAY_OVERVIEW,
    UPLOADING,
    MAIN_PAGE_CREATED,
    IS_RECORDING,
    IS_PLAYING,
    SPLASH,
    GUIDE,
    IS_CLOSE_DIALOG,
    USER_CHANGED,
    QUICK_NAV_SETTING
}
