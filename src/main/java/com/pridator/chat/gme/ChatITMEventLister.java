/*
 * Routes GME main events that arrive through ChatTMGDelegate to the matching ChatPresenter method,
 * passing the event Intent unchanged. It handles the enter-room, exit-room, user-update and
 * room-quality types and ignores every other type.
 */
package com.pridator.chat.gme;

import android.content.Intent;

import com.pridator.chat.presenter.ChatPresenter;
import com.tencent.TMG.ITMGContext;

public class ChatITMEventLister implements ChatTMGDelegate.ITMEventLister {

    @Override
    public void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE eventType, Intent data) {

        // Each case calls ChatPresenter.newInstance() afresh instead of keeping a reference.
        switch (eventType) {
            case ITMG_MAIN_EVENT_TYPE_ENTER_ROOM:
                ChatPresenter.newInstance().enterRoomEvent(data);
                break;
            case ITMG_MAIN_EVENT_TYPE_EXIT_ROOM:
                ChatPresenter.newInstance().exitRoomEvent(data);
                break;
            case ITMG_MAIN_EVNET_TYPE_USER_UPDATE:
                ChatPresenter.newInstance().userUpdateEvent(data);
                break;
            case ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_QUALITY:
                ChatPresenter.newInstance().roomQualityEvent(data);
            default:
                break;
        }
    }
}
