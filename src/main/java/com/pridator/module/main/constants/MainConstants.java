/*
 * Holds three distinct integer message codes in the 5000 range as shared static constants.
 */
package com.pridator.module.main.constants;

public class MainConstants {

    public static final int MSG_LOAD_CARD_MODULES = 5000;

    public static final int MSG_LOAD_MODULES = 5005;

    public static final int MSG_HIDE_MAP_COVER_FRAME = 5004;
}
