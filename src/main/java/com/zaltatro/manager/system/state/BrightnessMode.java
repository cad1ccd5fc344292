package com.zaltatro.manager.system.state;

/**
 * Which of the two screen brightness levels applies: the day or the night one.
 */
public enum BrightnessMode {
    DAYTIME,
    NIHGT
}
