/*
 * Starts face login actions in the account service app by sending service intents that carry the
 * needed ids. No result is returned here.
 */
package com.zaltatro.account.sdk;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.account.sdk.utils.SendIntentUtils;

/**
 * 人脸登录相关
 */

public class FaceManager {

    private static FaceManager sInstance;

    private FaceManager() {
    }

    /**
     * Lazily created with double-checked locking; the instance holds no state.
     */
    public static FaceManager getInstance() {
        if (sInstance == null) {
            synchronized (FaceManager.class) {
                if (sInstance == null) {
                    sInstance = new FaceManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 启动人脸登录插入
     */
    public void startFaceInsert(Context context, String cardId) {
        Intent intent = SendIntentUtils.getIntent("com.zaltatro.accountservice.ACTION_FACE_LOGIN_INSERT");
        intent.putExtra("cardId", cardId);
        // Fire and forget: startService only queues the request. The context is passed on each
        // call because none is stored.
        context.startService(intent);
    }

    /**
     * 启动人脸登录巡回识别
     */
    public void startFaceLoopRecog(Context context, String orgId, String userId, String cardId) {
        Intent intent = SendIntentUtils.getIntent("com.zaltatro.accountservice.ACTION_FACE_LOOP_RECOG");
        intent.putExtra("orgId", orgId);
        intent.putExtra("userId", userId);
        intent.putExtra("cardId", cardId);
        // Every id is sent as given; null values are passed through unchanged.
        context.startService(intent);
    }
}
