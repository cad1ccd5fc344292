/*
 * Stand-in for the Tencent GME voice SDK's ITMGAudioCtrl (com.tencent.TMG, not served here): the microphone and speaker
 * switches and volumes (0..200) of the room entered. As with the real SDK they can be changed only inside a room, and
 * leaving the room turns both off. Nothing is captured or played. It locks on its context, which calls reset() under
 * that lock.
 */
package com.tencent.TMG;

public class ITMGAudioCtrl {
    private static final int MAX_VOLUME = 200;
    private static final int DEFAULT_VOLUME = 100;

    private final ITMGContext context;
    private boolean micOn;
    private boolean speakerOn;
    private int micVolume = DEFAULT_VOLUME;
    private int speakerVolume = DEFAULT_VOLUME;

    ITMGAudioCtrl(ITMGContext context) {
        this.context = context;
    }

    public int EnableMic(boolean enable) {
        synchronized (context) {
            if (!context.IsRoomEntered()) {
                return ITMGContext.AV_ERR_CONTEXT_NOT_START;
            }
            micOn = enable;
            return ITMGContext.AV_OK;
        }
    }

    /** 1 on, 0 off. */
    public int GetMicState() {
        synchronized (context) {
            return micOn ? 1 : 0;
        }
    }

    public int SetMicVolume(int volume) {
        synchronized (context) {
            if (volume < 0 || volume > MAX_VOLUME) {
                return ITMGContext.AV_ERR_INVALID_ARGUMENT;
            }
            micVolume = volume;
            return ITMGContext.AV_OK;
        }
    }

    public int GetMicVolume() {
        synchronized (context) {
            return micVolume;
        }
    }

    public int EnableSpeaker(boolean enable) {
        synchronized (context) {
            if (!context.IsRoomEntered()) {
                return ITMGContext.AV_ERR_CONTEXT_NOT_START;
            }
            speakerOn = enable;
            return ITMGContext.AV_OK;
        }
    }

    /** 1 on, 0 off. */
    public int GetSpeakerState() {
        synchronized (context) {
            return speakerOn ? 1 : 0;
        }
    }

    public int SetSpeakerVolume(int volume) {
        synchronized (context) {
            if (volume < 0 || volume > MAX_VOLUME) {
                return ITMGContext.AV_ERR_INVALID_ARGUMENT;
            }
            speakerVolume = volume;
            return ITMGContext.AV_OK;
        }
    }

    public int GetSpeakerVolume() {
        synchronized (context) {
            return speakerVolume;
        }
    }

    void reset() {
        synchronized (context) {
            micOn = false;
            speakerOn = false;
        }
    }
}
