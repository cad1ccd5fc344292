/*
 * Single-method callback that receives a voice command name and its Intent.
 */
package com.pridator.module.v2x.voice;

import android.content.Intent;

public interface V2XVoiceCallbackListener {
    void onCallback(String command, Intent intent);
}
