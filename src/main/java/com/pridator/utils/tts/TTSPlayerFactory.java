/*
 * Builds a new AndroidTTSPlayer on every call, each starting its own engine initialization.
 */
package com.pridator.utils.tts;

import android.content.Context;

public class TTSPlayerFactory {

    public static TTSPlayer getPlayer(Context context) {
        return new AndroidTTSPlayer(context);
    }

}
