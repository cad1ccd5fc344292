/*
 * Tracks device and controller state as bitmasks and bytes. It mirrors each change into a settings
 * table through SettingTableKey, and sends broadcasts when the back-car state or the no-source
 * devices change. mDeviceState holds the device bits, mArmDeviceState holds the ARM-side bits
 * (iPod, SD), and mArmMountList holds the mounted storage paths. The storage bit is derived from
 * that list: addMountPath and removeMountPath edit the list, then checkSdcard sets or clears
 * ARM_DEVICE_TYPE_SD. As a Parcelable it carries only the two device masks, the MCU state and the
 * video signal.
 */
package com.fentavan.kernel.source;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.utils.log.JLog;
import com.android.utils.utils.MountCheckUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceState implements Parcelable {
    /**
     * Starts false. setCurrentController stores it inverted in the table: 0 when the ARM side
     * controls, 1 otherwise.
     */
    private boolean mCurrentControllerAtArm;
    /**
     * The device constants are single-bit masks. The DEVICE_TYPE ones are tested against
     * mDeviceState, and the ARM_DEVICE_TYPE ones (bits 25 to 28) against mArmDeviceState.
     * DEVICE_TYPE_TPMS_ALARM is bit 29 and this one is bit 30.
     */
    public static final int DEVICE_TYPE_BT_CALL = 0x40000000;
    public static final byte APP_STATE_BOOT_COMPLETE = 1;
    public static final byte APP_STATE_SAVE_COMPLETE = 2;
    public static final byte BOOT_STATE_DELAY_SHUTDOWN = 3;
    public static final byte BOOT_STATE_FALSE_SHUTDOWN = 2;
    public static final byte BOOT_STATE_SHUTDOWN = 0;
    public static final byte BOOT_STATE_START = 1;
    private static final JLog LOG = new JLog("DeviceState", true, 3);
    /**
     * The initial mMcuState in both constructors, until setMcuState stores a real value.
     */
    public static final byte BOOT_STATE_UNKNOWN = -16;
    /**
     * Built once and reused. saveBackCarState overwrites the extra on the same Intent before each
     * broadcast.
     */
    private final Intent BACK_CAR_STATE_CHANGE_INTENT;
    private byte mBackcarState;
    private byte mBtCallState;
    private byte mDefaultSourceId;
    private byte mDiskInsertState;
    private byte mMcuState;
    private int mNoSourceDeviceState;
    private byte mRdsShowState;
    private byte mVideoSignal;
    /**
     * Mount URIs; addMountPath keeps duplicates out. A non-empty list is what sets the ARM SD bit.
     */
    private List<String> mArmMountList;
    private Context mContext;
    private int mDeviceState;
    private final Intent NO_SOURCE_DEVICE_CHANGE_INTENT;
    public static final byte DISK_STATE_AUTO_INSERT = 1;
    public static final byte DISK_STATE_USER_PUT = 2;
    public static final byte VOLTAGE_TYPE_LOW = 0;
    public static final int NO_SOURCE_DEVICE_TYPE_HAND_BRAKE = 1;
    public static final int NO_SOURCE_DEVICE_TYPE_LIGHT = 2;
    public static final int DEVICE_TYPE_DVD = 1;
    public static final int DEVICE_TYPE_TV = 2;
    public static final int DEVICE_TYPE_CDC = 8;
    public static final int DEVICE_TYPE_TPMS = 4;
    public static final int DEVICE_TYPE_IPOD = 16;
    public static final int DEVICE_TYPE_USB = 32;
    public static final int DEVICE_TYPE_SD = 64;
    public static final int DEVICE_TYPE_DISK = 128;
    public static final int DEVICE_TYPE_DVR = 256;
    public static final int DEVICE_TYPE_MP5 = 1024;
    public static final int DEVICE_TYPE_AUX = 4096;
    public static final int DEVICE_TYPE_MHL = 2048;
    /**
     * All bits are set, so a mask test would match any state; isDeviceReady therefore handles this
     * value before testing any mask.
     */
    public static final int DEVICE_TYPE_NONE = -1;
    public static final int DEVICE_TYPE_TPMS_ALARM = 536870912;
    public static final int ARM_DEVICE_TYPE_CAMERA = 268435456;
    public static final int ARM_DEVICE_TYPE_SD = 134217728;
    public static final int ARM_DEVICE_TYPE_USB = 67108864;
    public static final int ARM_DEVICE_TYPE_USB_IPOD = 33554432;
    private int mArmDeviceState;
    public static final Creator<DeviceState> CREATOR = new Creator<DeviceState>() {
        public DeviceState[] newArray(int size) {
            return new DeviceState[size];
        }

        public DeviceState createFromParcel(Parcel source) {
            return new DeviceState(source);
        }
    };

    public DeviceState(Context context) {
        this.mMcuState = BOOT_STATE_UNKNOWN;
        this.mCurrentControllerAtArm = false;
        this.NO_SOURCE_DEVICE_CHANGE_INTENT = new Intent("com.fentavan.action.ACTION_NO_SOURCE_DEVICE_CHANGE");
        this.BACK_CAR_STATE_CHANGE_INTENT = new Intent("com.android.action.ACTION_BACKCAR_STATE_CHANGE");
        this.mBackcarState = -1;
        this.mArmMountList = new ArrayList<>();
        this.mContext = context;
        // mArmDeviceState starts at 0, so after construction only the iPod bit can be set, taken
        // from the setting equal to 1. This call also writes the whole ARM mask to the table right
        // away.
        this.setArmDeviceState(this.mContext.getContentResolver(), ARM_DEVICE_TYPE_USB_IPOD, SettingTableKey.getIntValue(this.mContext.getContentResolver(), "nwd_have_ipod") == 1);
    }

    /**
     * Reads the four fields in the same order writeToParcel writes them. The context and the mount
     * list are not restored, so only methods that use the four read fields apply to a copy built
     * from a Parcel.
     */
    private DeviceState(Parcel parcel) {
        this.mMcuState = BOOT_STATE_UNKNOWN;
        this.mCurrentControllerAtArm = false;
        this.NO_SOURCE_DEVICE_CHANGE_INTENT = new Intent("com.fentavan.action.ACTION_NO_SOURCE_DEVICE_CHANGE");
        this.BACK_CAR_STATE_CHANGE_INTENT = new Intent("com.android.action.ACTION_BACKCAR_STATE_CHANGE");
        this.mBackcarState = -1;
        this.mDeviceState = parcel.readInt();
        this.mNoSourceDeviceState = parcel.readInt();
        this.mMcuState = parcel.readByte();
        this.mVideoSignal = parcel.readByte();
    }

    /**
     * Sets the SD bit for any entry in the list, including USB paths, then persists the whole ARM
     * mask.
     */
    private void checkSdcard(ContentResolver contentResolver) {
        this.setArmDeviceState(contentResolver, ARM_DEVICE_TYPE_SD, this.mArmMountList.size() > 0);
        LOG.print("mount list size = " + this.mArmMountList.size() + ",mDeviceState = " + this.mArmDeviceState);
    }

    protected void addMountPath(String mountPath, ContentResolver contentResolver) {
        // Duplicates and the two fixed paths (compared ignoring case) are not added. checkSdcard
        // still runs, so the table is rewritten even when nothing changed.
        if (!this.mArmMountList.contains(mountPath) && !mountPath.equalsIgnoreCase("file:///mnt/sdcard") && !mountPath.equalsIgnoreCase("file:///mnt/mapcard")) {
            this.mArmMountList.add(mountPath);
        }

        this.checkSdcard(contentResolver);
    }

    public int describeContents() {
        return 0;
    }

    protected int getAllDeviceState() {
        return this.mDeviceState;
    }

    public byte getBtCallState() {
        return this.mBtCallState;
    }

    /**
     * Only the low 16 bits of the stored mask take part in the comparison, and mDeviceState itself
     * is not updated here. Example: stored 0x40000021 gives lastState 0x0021; new state 0x0001
     * gives 0x0020, the bit that changed (USB).
     */
    protected int getChangeState(int deviceState) {
        int lastState = this.mDeviceState & '\uffff';
        LOG.print("lastState = " + lastState + ",CurrentState = " + deviceState);
        return lastState ^ deviceState;
    }

    public byte getDefaultSourceId() {
        return this.mDefaultSourceId;
    }

    public byte getDiskInsertState() {
        return this.mDiskInsertState;
    }

    /**
     * True if any bit of the mask is set, so a multi-bit mask is true when only one of its devices
     * is present.
     */
    public boolean getMcuDeviceState(int deviceState) {
        LOG.print("device state = " + Integer.toBinaryString(this.mDeviceState));
        return (this.mDeviceState & deviceState) != 0;
    }

    public byte getMcuState() {
        return this.mMcuState;
    }

    public boolean getNoSourceDeviceState(int deviceState) {
        return (this.mNoSourceDeviceState & deviceState) != 0;
    }

    public byte getRdsShowState() {
        return this.mRdsShowState;
    }

    public byte getVideoSignal() {
        return this.mVideoSignal;
    }

    /**
     * Replaces the whole mask, with no merge, and persists it.
     */
    protected void iniDeviceState(ContentResolver contentResolver, int deviceState) {
        this.mDeviceState = deviceState;
        LOG.print("iniDeviceState = " + this.mDeviceState);
        SettingTableKey.writeDataToTable(contentResolver, "mcu_device_state", this.mDeviceState);
    }

    protected void initNoSourceDeviceState(int deviceState) {
        this.mNoSourceDeviceState = deviceState;
    }


    public void initSdcardFromEnv(ContentResolver contentResolver) {
        int state = MountCheckUtil.getMountState();
        LOG.print("initSdcardFromEnv,mount state = " + state);
        if ((state & MountCheckUtil.MOUNT_SD) == MountCheckUtil.MOUNT_SD) {
            this.addMountPath("file://" + MountCheckUtil.getSDPath(), contentResolver);
        }

        if ((state & MountCheckUtil.MOUNT_USB) == MountCheckUtil.MOUNT_USB) {
            this.addMountPath("file://" + MountCheckUtil.getUSBPath(), contentResolver);
        }

        if ((state & MountCheckUtil.MOUNT_USB2) == MountCheckUtil.MOUNT_USB2) {
            this.addMountPath("file://" + MountCheckUtil.getUSB2(), contentResolver);
        }

        if ((state & MountCheckUtil.MOUNT_USB3) == MountCheckUtil.MOUNT_USB3) {
            this.addMountPath("file://" + MountCheckUtil.getUSB3(), contentResolver);
        }

        this.checkSdcard(contentResolver);
    }

    /**
     * The iPod needs its ARM bit. USB and SD are both answered by whether any path is mounted.
     * Everything else uses the any-bit test on mDeviceState.
     */
    public boolean isDeviceReady(int deviceType) {
        if (deviceType == DEVICE_TYPE_NONE) {
            return true;
        } else {
            switch (deviceType) {
                case ARM_DEVICE_TYPE_USB_IPOD:
                    return this.isHaveArmDevice(deviceType) == 1;
                case ARM_DEVICE_TYPE_USB:
                case ARM_DEVICE_TYPE_SD:
                    return this.isHasSdcard();
                default:
                    return this.getMcuDeviceState(deviceType);
            }

        }
    }

    protected boolean isHasSdcard() {
        LOG.print("mArmMountList size = " + this.mArmMountList.size());
        return this.mArmMountList.size() > 0;
    }

    /**
     * Unlike getMcuDeviceState, this needs every bit of the mask to be set, and it returns 1 or 0
     * rather than a boolean.
     */
    public int isHaveArmDevice(int deviceType) {
        return (this.mArmDeviceState & deviceType) == deviceType ? 1 : 0;
    }

    /**
     * Removal uses exact, case-sensitive equality, and the SD bit is recomputed afterwards.
     */
    protected void removeMountPath(String mountPath, ContentResolver contentResolver) {
        this.mArmMountList.remove(mountPath);
        this.checkSdcard(contentResolver);
    }

    /**
     * The table is written only when the value changes; the initial -1 makes the first real state
     * always count as a change. The broadcast goes out on every call, except while the MCU is
     * shutting down or in delayed shutdown with a nonzero state. State 0 is always broadcast.
     */
    protected void saveBackCarState(Context context, byte state) {
        LOG.print("origin backcar = " + this.mBackcarState + ",new backcar = " + state);
        if (this.mBackcarState != state) {
            this.mBackcarState = state;
            SettingTableKey.writeDataToTable(context.getContentResolver(), "mcu_backcar_state", this.mBackcarState);
        }

        if ((this.mMcuState == BOOT_STATE_DELAY_SHUTDOWN || this.mMcuState == BOOT_STATE_SHUTDOWN) && this.mBackcarState != 0) {
            return;
        }

        this.BACK_CAR_STATE_CHANGE_INTENT.putExtra("extra_back_state", this.mBackcarState);
        context.sendBroadcast(this.BACK_CAR_STATE_CHANGE_INTENT);
    }

    /**
     * Sets or clears the given bits, then persists the whole mask rather than only the change.
     */
    protected void setArmDeviceState(ContentResolver contentResolver, int deviceState, boolean isReady) {
        if (isReady) {
            this.mArmDeviceState |= deviceState;
        } else {
            this.mArmDeviceState &= ~deviceState;
        }

        SettingTableKey.writeDataToTable(contentResolver, "arm_device_state", this.mArmDeviceState);
    }

    public void setBtCallState(Context context, byte state) {
        this.mBtCallState = state;
        SettingTableKey.writeDataToTable(context.getContentResolver(), "bt_phone_status", this.mBtCallState);
    }

    /**
     * Writes only on a change and reports whether one happened. Since the field starts false, a
     * first call with false writes nothing and returns false.
     */
    public boolean setCurrentController(ContentResolver contentResolver, boolean isCurrentArmControl) {
        if (mCurrentControllerAtArm != isCurrentArmControl) {
            SettingTableKey.writeDataToTable(contentResolver, "mcu_current_controller", isCurrentArmControl ? 0 : 1);
            mCurrentControllerAtArm = isCurrentArmControl;
            return true;
        }
        return false;
    }

    protected void setDefaultSourceId(byte defaultSourceId) {
        this.mDefaultSourceId = defaultSourceId;
    }

    /**
     * Same pattern as setArmDeviceState, applied to mDeviceState under the "mcu_device_state" key.
     */
    protected void setDeviceState(Context context, int deviceType, boolean isReady) {
        if (isReady) {
            this.mDeviceState |= deviceType;
        } else {
            this.mDeviceState &= ~deviceType;
        }

        SettingTableKey.writeDataToTable(context.getContentResolver(), "mcu_device_state", this.mDeviceState);
    }

    public void setDiskInsertState(byte state) {
        this.mDiskInsertState = state;
    }

    protected void setMcuState(byte state, Context context) {
        this.mMcuState = state;
        SettingTableKey.writeDataToTable(context.getContentResolver(), "mcu_state", state);
    }

    /**
     * Broadcasts on every call, even when the mask is unchanged; receivers must read the table to
     * learn the new value.
     */
    protected void setNoSourceDeviceState(Context context, int deviceType, boolean isReady) {
        if (isReady) {
            this.mNoSourceDeviceState |= deviceType;
        } else {
            this.mNoSourceDeviceState &= ~deviceType;
        }

        SettingTableKey.writeDataToTable(context.getContentResolver(), "mcu_no_source_device_state", this.mNoSourceDeviceState);
        context.sendBroadcast(this.NO_SOURCE_DEVICE_CHANGE_INTENT);
    }

    protected void setRdsShowState(byte state) {
        this.mRdsShowState = state;
    }

    protected void setVideoSignal(ContentResolver contentResolver, byte state) {
        this.mVideoSignal = state;
        SettingTableKey.writeDataToTable(contentResolver, "mcu_video_signal", this.mVideoSignal);
    }

    /**
     * The write order here is the read order the Parcel constructor depends on.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mDeviceState);
        dest.writeInt(this.mNoSourceDeviceState);
        dest.writeByte(this.mMcuState);
        dest.writeByte(this.mVideoSignal);
    }
}
