package com.fentavan.kernel.source.data;

/**
 * One source of the head unit (radio, disc, USB, ...): the MCU's source id, the app that plays it,
 * the device whose insertion brings it up (a DeviceState.DEVICE_TYPE_* bit, -1 for none) and what
 * to do when that device goes away while the source plays (exit mode 0: back to the source of app
 * 4, 1 and 2: the rule's other two exits, anything else: stay).
 */
public class SourceItem {

    private final byte mSourceid;
    private final int mAppid;
    private final int mDeviceType;
    private final byte mExitMode;

    public SourceItem(byte sourceid, int appid, int deviceType, byte exitMode) {
        mSourceid = sourceid;
        mAppid = appid;
        mDeviceType = deviceType;
        mExitMode = exitMode;
    }

    public byte getSourceid() {
        return mSourceid;
    }

    public byte getExitMode() {
        return mExitMode;
    }

    @Override
    public String toString() {
        return "SourceItem,sourceid = " + mSourceid + ",appid = " + mAppid + ",deviceType = " + mDeviceType
                + ",exitMode = " + mExitMode;
    }
}
