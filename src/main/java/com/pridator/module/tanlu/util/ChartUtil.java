/*
 * Static chat-call helpers, plus ChartStatusListener, a callback interface whose single method
 * takes a boolean answer to whether a call can be made.
 */
package com.pridator.module.tanlu.util;

import android.content.Context;

import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;

import java.util.HashMap;

public class ChartUtil {

    private static final String TAG = "ChartUtil";


    public static void callChatting(MarkerUserInfo userInfo, MarkerLocation markerLocation) {

        try {

            HashMap<String, Object> hashMap = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void isCanCall(final Context context, final ChartStatusListener listener) {
    }


    public static void isOnLine(final String userId, final Context context, final ChartStatusListener listener) {
    }

    /**
     * Implementers receive the yes-or-no result through canCall; the interface declares no other
     * method.
     */
    public interface ChartStatusListener {

        void canCall(boolean can);

    }
}
