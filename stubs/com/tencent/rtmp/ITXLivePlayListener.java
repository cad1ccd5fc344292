// Stand-in for Tencent LiteAV's com.tencent.rtmp.ITXLivePlayListener (LiteAVSDK_Player is not served
// here): the player's event callback.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
