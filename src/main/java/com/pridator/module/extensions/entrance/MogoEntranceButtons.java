/*
 * Process-wide map from ButtonIndex to its TextView, filled by save and read by the button
 * controller.
 */
package com.pridator.module.extensions.entrance;

import android.widget.TextView;

import com.pridator.service.entrance.ButtonIndex;

import java.util.HashMap;
import java.util.Map;

/**
 * 娱乐功能面板里的按钮
 */
public class MogoEntranceButtons {

    /**
     * A second save for the same index replaces the first view, and entries stay until clear is
     * called.
     */
    private static Map<ButtonIndex, TextView> sButtons = new HashMap<>();

    public static void save(ButtonIndex index, TextView view) {
        sButtons.put(index, view);
    }

    public static TextView getButton(ButtonIndex index) {
        return sButtons.get(index);
    }

    public static void clear() {
        sButtons.clear();
    }
}
