// Stand-in for Tencent LiteAV's com.tencent.rtmp.ui.TXCloudVideoView (LiteAVSDK_Player is not served
// here): the view a TXLivePlayer renders into. It draws nothing; it only keeps whether it was destroyed.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private boolean mDestroyed;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the view's video resources; call after TXLivePlayer.stopPlay. */
    public void onDestroy() {
        mDestroyed = true;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }
}
