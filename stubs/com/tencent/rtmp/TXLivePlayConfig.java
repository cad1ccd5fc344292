// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePlayConfig (LiteAVSDK_Player is not served
// here): the player settings the code sets.
package com.tencent.rtmp;

public class TXLivePlayConfig {

    private int mConnectRetryCount = 3;

    public void setConnectRetryCount(int count) {
        mConnectRetryCount = count;
    }
}
