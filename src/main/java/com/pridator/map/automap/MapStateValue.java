/*
 * EXTRA_STATE values that AutoNaviReceiver's map status switch compares against.
 */
package com.pridator.map.automap;

public interface MapStateValue {
    int APP_START = 0;
    int START_NAVI = 8;
    int STOP_NAVI = 9;
    int START_EMULATOR_NAVI = 10;
    int STOP_EMULATOR_NAVI = 12;
    int START_AIMLESS_NAVI = 24;
    int STOP_AIMLESS_NAVI = 25;
    int DESTINATION = 39;
    int EXIT_APP = 45;
}
