/*
 * Level values that BaseLevelFloatDialog compares. A higher number outranks a lower one when
 * showing.
 */
package com.pridator.module.common.dialog;

public interface DialogConstant {
    int DIALOG_BEST_LEVEL_FIVE = 1000;
    int DIALOG_LEVEL_ONE_HUNDRED_ONE = 101;
    int DIALOG_LEVEL_ONE_HUNDRED_TWO = 102;
    int DIALOG_LEVEL_ONE_HUNDRED = 100;
    int DIALOG_LEVEL_ONE = 1;
}
