/*
 * Selects one of two buttons for IMogoEntranceButtonController.getButton.
 */
package com.pridator.service.entrance;

public enum  ButtonIndex {
    BUTTON1,
    BUTTON2
}
