/*
 * Plays a looping frame animation on an upload icon while the status manager reports an upload in
 * progress, and clears that status after a fixed timeout. Both jobs run on one Handler bound to
 * the main looper, so view updates happen on the UI thread whichever thread calls in.
 * doFrameAnimOnUploadButton posts the first frame message and schedules a stop message 30 seconds
 * later. Each frame message shows one drawable and reposts itself every 80 ms, until the status
 * manager stops reporting an upload.
 */
package com.pridator.module.extensions.entrance;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.module.extensions.R;
import com.pridator.service.statusmanager.IMogoStatusManager;

public class UploadButtonAnimatorController {
    private static final String TAG = "UploadButtonAnimator";
    private ImageView mUploading;
    private TextView mUpload;
    private IMogoStatusManager mStatusManager;

    public UploadButtonAnimatorController(ImageView uploading, TextView upload, IMogoStatusManager statusManager) {
        mUploading = uploading;
        mUpload = upload;
        mStatusManager = statusManager;
    }

    /**
     * Delay between frames in milliseconds; 41 frames at 80 ms take about 3.3 s for the first full
     * pass.
     */
    public static final long TIME_FRAME_INTERVAL_TIME = 80;
    public static final int MSG_FRAME_ANIM = 307, MSG_STOP_ANIM = 308;
    /**
     * Index of the next frame to show; it is shared between handleMessage and stopAnimation, and
     * both run on the main thread.
     */
    private int mCurrentUploadFrame = 0;
    private Handler mUploadFrameAnimHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FRAME_ANIM) {
                // A null or empty frame table hides both views and ends the chain without
                // reposting.
                if (mUploadingFrameRes == null || mUploadingFrameRes.length == 0) {
                    if (mUploading != null) {
                        mUploading.setVisibility(View.GONE);
                    }
                    if (mUpload != null) {
                        mUpload.setVisibility(View.GONE);
                    }
                    return;
                }
                // Once uploading is false the chain ends with no repost, and the counter is reset
                // so the next start begins again at frame 0.
                if (!mStatusManager.isUploading()) {
                    mCurrentUploadFrame = 0;
                    return;
                }
                if (mUploading != null) {
                    // Frames 0 to 11 play once as an intro. After index 40 the counter equals 41
                    // and jumps to 12, so index 12 is shown next and the counter becomes 13.
                    if (mCurrentUploadFrame == mUploadingFrameRes.length) {
                        mCurrentUploadFrame = 12;//重复12-40
                    }
                    mUploading.setImageResource(mUploadingFrameRes[mCurrentUploadFrame++ % mUploadingFrameRes.length]);
                }
                // Self-rescheduling keeps the loop going; only the uploading check or
                // removeMessages breaks it.
                mUploadFrameAnimHandler.sendEmptyMessageDelayed(MSG_FRAME_ANIM, TIME_FRAME_INTERVAL_TIME);
            } else if (msg.what == MSG_STOP_ANIM) {
                // Clearing the status here makes the next frame message see "not uploading" and
                // end the loop.
                mStatusManager.setUploadingStatus(TAG, false);
            }
        }
    };
    private int[] mUploadingFrameRes = {
            R.drawable.module_ext_ic_uploading_00000,
            R.drawable.module_ext_ic_uploading_00001,
            R.drawable.module_ext_ic_uploading_00002,
            R.drawable.module_ext_ic_uploading_00003,
            R.drawable.module_ext_ic_uploading_00004,
            R.drawable.module_ext_ic_uploading_00005,
            R.drawable.module_ext_ic_uploading_00006,
            R.drawable.module_ext_ic_uploading_00007,
            R.drawable.module_ext_ic_uploading_00008,
            R.drawable.module_ext_ic_uploading_00009,
            R.drawable.module_ext_ic_uploading_00010,
            R.drawable.module_ext_ic_uploading_00011,
            R.drawable.module_ext_ic_uploading_00012,
            R.drawable.module_ext_ic_uploading_00013,
            R.drawable.module_ext_ic_uploading_00014,
            R.drawable.module_ext_ic_uploading_00015,
            R.drawable.module_ext_ic_uploading_00016,
            R.drawable.module_ext_ic_uploading_00017,
            R.drawable.module_ext_ic_uploading_00018,
            R.drawable.module_ext_ic_uploading_00019,
            R.drawable.module_ext_ic_uploading_00020,
            R.drawable.module_ext_ic_uploading_00021,
            R.drawable.module_ext_ic_uploading_00022,
            R.drawable.module_ext_ic_uploading_00023,
            R.drawable.module_ext_ic_uploading_00024,
            R.drawable.module_ext_ic_uploading_00025,
            R.drawable.module_ext_ic_uploading_00026,
            R.drawable.module_ext_ic_uploading_00027,
            R.drawable.module_ext_ic_uploading_00028,
            R.drawable.module_ext_ic_uploading_00029,
            R.drawable.module_ext_ic_uploading_00030,
            R.drawable.module_ext_ic_uploading_00031,
            R.drawable.module_ext_ic_uploading_00032,
            R.drawable.module_ext_ic_uploading_00033,
            R.drawable.module_ext_ic_uploading_00034,
            R.drawable.module_ext_ic_uploading_00035,
            R.drawable.module_ext_ic_uploading_00036,
            R.drawable.module_ext_ic_uploading_00037,
            R.drawable.module_ext_ic_uploading_00038,
            R.drawable.module_ext_ic_uploading_00039,
            R.drawable.module_ext_ic_uploading_00040,
    };

    public void doFrameAnimOnUploadButton() {
        // Removing both message types first means a repeated call restarts the 30-second timeout
        // and never leaves two frame chains running together.
        mUploadFrameAnimHandler.removeMessages(MSG_STOP_ANIM);
        mUploadFrameAnimHandler.removeMessages(MSG_FRAME_ANIM);
        mUploadFrameAnimHandler.sendEmptyMessage(MSG_FRAME_ANIM);
        mUploadFrameAnimHandler.sendEmptyMessageDelayed(MSG_STOP_ANIM, 30 * 1000);
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // Only frame messages are cancelled, so a pending stop message still clears the uploading
        // status when it fires.
        mCurrentUploadFrame = 0;
        mUploadFrameAnimHandler.removeMessages(MSG_FRAME_ANIM);
    }
}
