/*
 * Singleton delegate for the Tencent GME context. It lets the base class handle each main event
 * first, then forwards the event to at most one ITMEventLister, so handling can live outside the
 * SDK callback.
 */
package com.pridator.chat.gme;

import android.content.Intent;

import com.tencent.TMG.ITMGContext;

/**
 * description: 腾讯GME回调
 */
public class ChatTMGDelegate extends ITMGContext.ITMGDelegate {
    private static volatile ChatTMGDelegate chatTMGDelegate = null;

    private ChatTMGDelegate() {
    }

    public static ChatTMGDelegate newInstance() {
        //二次校验
        if (chatTMGDelegate == null) {
            synchronized (ChatTMGDelegate.class) {
                if (chatTMGDelegate == null) {
                    chatTMGDelegate = new ChatTMGDelegate();
                }
            }
        }

        return chatTMGDelegate;
    }

    /**
     * Forwarding happens only while a listener is set, so events that arrive before
     * setmITMEventLister is called are not forwarded.
     */
    @Override
    public void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE eventType, Intent data) {
        super.OnEvent(eventType, data);

        //设置多一层转换，监听在Presenter中统一
        if (mITMEventLister != null) {
            mITMEventLister.OnEvent(eventType, data);
        }

    }

    //事件回调外露监听
    public interface ITMEventLister {
        void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE eventType, Intent data);
    }

    //回调事件
    public ITMEventLister mITMEventLister = null;

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setmITMEventLister(ITMEventLister mITMEventLister) {
        this.mITMEventLister = mITMEventLister;
    }
}
