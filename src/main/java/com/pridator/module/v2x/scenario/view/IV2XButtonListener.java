/*
 * Single-method callback interface that is attached to an IV2XButton through setOnActionListener.
 */
package com.pridator.module.v2x.scenario.view;

public interface IV2XButtonListener {

    void onAction();

}
