/*
 * Decides what source-switch action to take when a device is plugged in or removed. The caller
 * wraps the device type and whether it is present in a Value and passes it to getAction with the
 * current source; getAction looks up the device's initial source in DBUtils, stores it in
 * reqSource and returns an int action code. getChangeSourceId then returns whatever the most
 * recent getAction call stored, so it must be called after getAction and reflects that call only.
 * On removal the current source's exit mode picks the code and, for mode 0, replaces the stored
 * source.
 */
package com.fentavan.kernel.source.rule;

import android.content.Context;

import com.android.utils.log.JLog;
import com.fentavan.kernel.source.DBUtils;
import com.fentavan.kernel.source.DeviceState;
import com.fentavan.kernel.source.data.SourceItem;

/**
 * 根据设备的插拔状态进行切换源
 */
public class DeviceStateChangeSourceRule extends AbsChangeSourceRule {
    
    private final static JLog LOG = new JLog("DeviceStateChangeSourceRule", true, 3);

    /**
     * 检测是否需要切换源所需要的参数值:设备类型及设备状态
     */
    public static class Value {
        /**
         * getAction reads these fields directly rather than through the getters, which the
         * enclosing class can do with a nested class.
         */
        private int mDeviceType;
        private boolean mDeviceState;

        public Value(int deviceType, boolean deviceState) {
            super();
            mDeviceType = deviceType;
            mDeviceState = deviceState;
        }

        public int getDeivceType() {
            return mDeviceType;
        }

        public boolean getDeviceState() {
            return mDeviceState;
        }

        @Override
        public String toString() {
            return "DeviceStateChangeSourceValue,deviceType = " + mDeviceType
                    + ",deviceState = " + mDeviceState;
        }
    }

    public DeviceStateChangeSourceRule(Context context, DeviceState deviceState) {
        super(context, deviceState);
    }
    
    /**
     * Written by each getAction call and read by getChangeSourceId; it stays null until getAction
     * runs.
     */
    private SourceItem reqSource;
    
    
    private SourceItem getReqSource(Value value) {
        return DBUtils.getInitSourceByDeviceType(mContext, value.mDeviceType);
    }

    @Override
    protected byte doGetType() {
        return 1;
    }

    @Override
    public int getAction(Object value, SourceItem currentSource) {
        Value deviceStatusValue = (Value)value;
        // The field holds the device's initial source. The `currentSource` parameter is the one passed
        // in by the caller, and it is also what isNeedStartApp and isAtTop receive.
        this.reqSource = getReqSource(deviceStatusValue);
        // Inserted device: 32 when isNeedStartApp is true, unless the device's source id is 1 and
        // the disk insert state is 1, which gives 0; otherwise 16.
        if (deviceStatusValue.mDeviceState) {
            if (isNeedStartApp(currentSource, this.reqSource)) {
                if (this.reqSource.getSourceid() == 1) {
                    if (mDeviceStateManager.getDiskInsertState() == 1) {
                        LOG.print("because is auto insert disk state,so don't change source");
                        return 0;
                    }
                }
                return 32;
            } else {
                return 16;
            }
        } else {
            // Removed device: if the device's source is at the top, the current source's exit mode
            // picks 8288, 8512 or 8384, and any other mode returns 0; if it is not at the top, 72.
            if (isAtTop(currentSource, this.reqSource)) {
                byte exitMode = currentSource.getExitMode();
                switch (exitMode) {
                case 0:
                    // Only exit mode 0 replaces the stored source, with the initial source for app
                    // id 4, which getChangeSourceId then returns.
                    this.reqSource = DBUtils.getInitSourceByAppid(mContext, 4);
                    return 8288;
                case 1:
                    return 8512;
                case 2:
                    return 8384;
                default:
                    // 什么都不做
                    return 0;
                }
            } else {
                // Repeats the initial-source lookup for the device, so reqSource again holds the
                // removed device's own source.
                this.reqSource = getReqSource(deviceStatusValue);
                return 72;
            }
        }
    }

    @Override
    public SourceItem getChangeSourceId(Object value) {
        return reqSource;
    }
    
}
