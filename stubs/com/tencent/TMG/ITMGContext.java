/*
 * Stand-in for the Tencent GME voice SDK's ITMGContext (com.tencent.TMG, not served here). It keeps the state the real
 * engine keeps on the device: initialised or not (app id, open id), the delegate, the room entered and the audio
 * controls, and it reports enter and exit of a room to the delegate through Poll(), as the real SDK does. It sends and
 * plays no audio and has no room server, so no other member ever joins. Return codes are the SDK's (AV_OK = 0).
 */
package com.tencent.TMG;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.Queue;

public class ITMGContext {

    public enum ITMG_MAIN_EVENT_TYPE {
        ITMG_MAIN_EVENT_TYPE_ENTER_ROOM,
        ITMG_MAIN_EVENT_TYPE_EXIT_ROOM,
        ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT,
        ITMG_MAIN_EVNET_TYPE_USER_UPDATE,
        ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_QUALITY
    }

    /** Receives the engine's events, one Intent of extras each, from Poll(). */
    public static abstract class ITMGDelegate {
        public void OnEvent(ITMG_MAIN_EVENT_TYPE type, Intent data) {
        }
    }

    public static final int ITMG_ROOM_TYPE_FLUENCY = 1;
    public static final int ITMG_ROOM_TYPE_STANDARD = 2;
    public static final int ITMG_ROOM_TYPE_HIGHQUALITY = 3;

    static final int AV_OK = 0;
    static final int AV_ERR_HAS_IN_THE_STATE = 1003;
    static final int AV_ERR_INVALID_ARGUMENT = 1004;
    static final int AV_ERR_CONTEXT_NOT_START = 1101;

    private static ITMGContext sInstance;

    private final ITMGAudioCtrl audioCtrl = new ITMGAudioCtrl(this);
    private final Queue<Runnable> events = new ArrayDeque<>();
    private ITMGDelegate delegate;
    private String openId;
    /** The room asked for by EnterRoom until it is left; entered once its enter event has been delivered. */
    private String roomId;
    private boolean roomEntered;

    ITMGContext() {
    }

    public static synchronized ITMGContext GetInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ITMGContext();
        }
        return sInstance;
    }

    public synchronized int Init(String sdkAppId, String openId) {
        if (sdkAppId == null || sdkAppId.isEmpty() || openId == null || openId.isEmpty()) {
            return AV_ERR_INVALID_ARGUMENT;
        }
        if (this.openId != null) {
            return this.openId.equals(openId) ? AV_OK : AV_ERR_HAS_IN_THE_STATE;
        }
        this.openId = openId;
        return AV_OK;
    }

    /** Leaves the room without an exit event and drops the events not yet polled; the delegate stays set. */
    public synchronized int Uninit() {
        openId = null;
        roomId = null;
        roomEntered = false;
        audioCtrl.reset();
        events.clear();
        return AV_OK;
    }

    public synchronized int SetTMGDelegate(ITMGDelegate delegate) {
        this.delegate = delegate;
        return AV_OK;
    }

    /** Delivers the events queued since the last call to the delegate, in order, on the calling thread. */
    public int Poll() {
        while (true) {
            Runnable event;
            synchronized (this) {
                event = events.poll();
            }
            if (event == null) {
                return AV_OK;
            }
            event.run();
        }
    }

    public synchronized int EnterRoom(String roomId, int roomType, byte[] authBuffer) {
        if (openId == null) {
            return AV_ERR_CONTEXT_NOT_START;
        }
        if (roomId == null || roomId.isEmpty() || authBuffer == null || authBuffer.length == 0
                || roomType < ITMG_ROOM_TYPE_FLUENCY || roomType > ITMG_ROOM_TYPE_HIGHQUALITY) {
            return AV_ERR_INVALID_ARGUMENT;
        }
        if (this.roomId != null) {
            return AV_ERR_HAS_IN_THE_STATE;
        }
        this.roomId = roomId;
        events.add(() -> {
            synchronized (this) {
                // Left (or left and entered again) before this event was polled: it is stale.
                if (roomEntered || !roomId.equals(this.roomId)) {
                    return;
                }
                roomEntered = true;
            }
            dispatch(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM, result(AV_OK));
        });
        return AV_OK;
    }

    /** The room is left at once (IsRoomEntered turns false); the exit event follows at the next Poll. */
    public synchronized int ExitRoom() {
        if (roomId == null) {
            return AV_ERR_CONTEXT_NOT_START;
        }
        roomId = null;
        roomEntered = false;
        audioCtrl.reset();
        events.add(() -> dispatch(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM, result(AV_OK)));
        return AV_OK;
    }

    public synchronized boolean IsRoomEntered() {
        return roomEntered;
    }

    public ITMGAudioCtrl GetAudioCtrl() {
        return audioCtrl;
    }

    private static Intent result(int code) {
        return new Intent().putExtra("result", code).putExtra("error_info", "");
    }

    private void dispatch(ITMG_MAIN_EVENT_TYPE type, Intent data) {
        ITMGDelegate current;
        synchronized (this) {
            current = delegate;
        }
        if (current != null) {
            current.OnEvent(type, data);
        }
    }
}
