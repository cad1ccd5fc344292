// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLiveConstants (LiteAVSDK_Player is not served
// here): the play event codes the code reads, with the SDK's values.
package com.tencent.rtmp;

public final class TXLiveConstants {

    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;

    public static final String EVT_DESCRIPTION = "EVT_MSG";

    private TXLiveConstants() {
    }
}
