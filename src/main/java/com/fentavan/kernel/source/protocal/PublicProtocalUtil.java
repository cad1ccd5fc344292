/*
 * Decodes public-type packets arriving from the MCU and builds the public-type packets sent back
 * to it. receive reads the packet's data type and passes the whole packet to one private parser,
 * which reads bytes starting at the data offset given by KernelProtocal and hands the decoded
 * values to one PublicProtocalCallback method. Data types without a case are dropped without a
 * callback. The request methods fill an empty packet from KernelProtocal.generateNullProtocal at
 * that same data offset and write it through ProtocalUtil.writeDataToMCU, while generateACK only
 * returns its packet for the caller to send. Only the logger is kept as a field, so each method
 * works from its arguments alone.
 */
package com.fentavan.kernel.source.protocal;

import com.android.utils.log.JLog;
import com.android.utils.uart.UartCommunication;
import com.fentavan.kernel.source.ProtocalUtil;
import com.fentavan.kernel.utils.AckHelper;
import com.fentavan.kernel.utils.KernelProtocal;

import java.io.UnsupportedEncodingException;

/**
 * 处理公共协议
 */
public class PublicProtocalUtil {
    
    private static final JLog LOG = new JLog("PublicProtocalUtil", true, 3, 3);
    
    /**
     * Receiver of decoded MCU messages: receive calls at most one of these methods per packet,
     * always on the thread that called receive, and passes raw bytes through without range checks.
     */
    public static interface PublicProtocalCallback {
        void onGetMcuVersion(String version);
        void onGetDVDVersion(String version);
        void onGetMcuState(byte mcuState, byte reason);
        void onGetBackcarState(byte state);
        void onGetHandBrakeState(byte state);
        void onGetAck(byte type, byte dataType);
        void onGetVideoSingal(byte singalType);
        void onGetMcuTime(byte year, byte month, byte day, byte hour, byte minute, byte second, boolean is24);
        void onGetDeviceState(int deviceStateValue);
        void onGetLightState(byte state);
        void onGetCurrentControl(byte control);
        void onGetOsSleepState(byte osSleepState);
        void onGetVoltageDetect(byte std);
    }
    
    /**
     * MCU时间同步
     */
    private final static byte DATATYPE_MCU_TIME = (byte)0x10;
    
    public static final byte DATATYPE_PUBLIC_BOOTCOMPLETE = (byte)0x00;
    
    public static final byte DATATYPE_PUBLIC_MCU_VERSION = (byte)0x01;
    
    public static final byte DATATYPE_PUBLIC_DVD_VERSION = (byte)0x14;
    
    public static final byte DATATYPE_PUBLIC_DEVICESTATUS = (byte)0x03;
    
    private static final byte DATATYPE_PUBLIC_HAND_BRAKE = (byte)0x04;
    
    public static final byte DATATYPE_PUBLIC_BACKCARSTATUS = (byte)0x05;
    
    private static final byte DATATYPE_PUBLIC_LIGHT = (byte)0x06;
    
    private static final byte DATATYPE_PUBLIC_VIDEO_SINGAL = (byte)7;
    
    public static final byte DATATYPE_PUBLIC_CURRENT_CONTROLLER = (byte)0x0C;
    
    /**
     * Used only as the data type of the outgoing packet in requestSetCanTranslateVideo2MCU;
     * receive has no case for it.
     */
    private final static byte MCU_VIDEO_STATE = (byte)17;
    
    private final static byte DATATYPE_PUBLIC_ACK = (byte)0x0F;
    
    /**
     * Used only when sending the system volume; receive has no case for it, so an incoming packet
     * of this type is ignored.
     */
    private static final byte OS_VOLUME_STATE = (byte)24;
    
    /**
     * Used in both directions: responseOsSleep parses it on receive and requestSendOsSleepState
     * sends it.
     */
    private static final byte OS_SLEEP_STATE = (byte)22;
    
    public static final byte VOLTAGE_DETECT = (byte)25;

    /**
     * mcu状态变化,包含当前状态和默认源
     */
    private static final void getMCUState(byte[] data, PublicProtocalCallback callback) {
        // The payload starts at this offset; the packet must hold at least offset + 2 bytes, or
        // the array reads below throw ArrayIndexOutOfBoundsException.
        byte offset = KernelProtocal.getProtocalDataStartOffset(data);
        byte state = data[offset];
        byte reason = data[offset + 1];
        LOG.print("mcu state change,now state = " + state + ",default source = " + reason);
        callback.onGetMcuState(state, reason);
    }

    /**
     * 解析mcu发来的时间并回调
     */
    private static final void responseMcuTimeProtocal(byte[] data, PublicProtocalCallback callback) {
        byte offset = KernelProtocal.getProtocalDataStartOffset(data);
        // Seven payload bytes are read in order, each passed on as a raw byte, so the year arrives
        // as one signed byte and its meaning is left to the callback.
        byte year = data[offset];
        byte month = data[offset+1];
        byte day = data[offset+2];
        byte hour = data[offset+3];
        byte minute = data[offset+4];
        byte second = data[offset+5];
        // A seventh byte of 0 means 24-hour format and any other value means 12-hour; for example
        // 0 gives is24 = true and 1 gives false.
        boolean is24 = (data[offset+6] == 0);
        LOG.print("sync time = " + year + "-" + month + "-" + day + " " 
                + hour + ":" + minute + ":" + second + ",12/24 = " + is24);
        callback.onGetMcuTime(year, month, day, hour, minute, second, is24);
    }
    
    /**
     * 对发送过来的mcu版本信息进行处理
     */
    private static final void getMCUVersion(byte[] data, PublicProtocalCallback callback) {
        byte offset = KernelProtocal.getProtocalDataStartOffset(data);
        // The payload length comes from the packet header, not from data.length; if offset +
        // length runs past the array, the String constructor throws IndexOutOfBoundsException.
        int length = KernelProtocal.getProtocalDataLength(data);
        String mcuVersion = "";
        try {
            // ISO-8859-1 maps every byte to exactly one char, so length bytes give a string of
            // length chars; Java requires this charset, so the catch keeps the empty string only
            // in theory.
            mcuVersion = new String(data, offset, length, "iso-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LOG.print("mcu version = " + mcuVersion);
        callback.onGetMcuVersion(mcuVersion);
    }
    
    /**
     * 获取dvd版本信息
     */
    private static final void getDVDVersion(byte[] data, PublicProtocalCallback callback) {
        byte offset = KernelProtocal.getProtocalDataStartOffset(data);
        int length = KernelProtocal.getProtocalDataLength(data);
        String dvdVersion = "";
        try {
            dvdVersion = new String(data, offset, length, "iso-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        callback.onGetDVDVersion(dvdVersion);
        LOG.print("dvd version = " + dvdVersion);
    }
    
    /**
     * 检查设备在位状态情况
     */
    private static void checkDeviceStatus(byte[] data, PublicProtocalCallback callback) {
        byte offset = KernelProtocal.getProtocalDataStartOffset(data);
        // Two one-byte fields are combined into one int: the first data byte becomes the low 8
        // bits and the second the high 8 bits.
        int analog = KernelProtocal.byte2int(data, offset, 1);
        int digtal = KernelProtocal.byte2int(data, offset + 1, 1);
        // For example analog = 3 and digtal = 1 give (1 << 8) | 3 = 259, so the callback must
        // split the value the same way.
        callback.onGetDeviceState((digtal << 8 | analog));
    }
    
    /**
     * 检测是否是手刹状态
     */
    private static final void getMCUBrakeState(byte[] data, PublicProtocalCallback callback) {
        // Only the first payload byte is read; any further bytes are ignored.
        byte brakeState = data[KernelProtocal.getProtocalDataStartOffset(data)];
        callback.onGetHandBrakeState(brakeState);
        LOG.print("hand break state = " + brakeState);
    }
    
    /**
     * 检测倒车状态
     */
    private static final void getMCUBackCarState(byte[] data, PublicProtocalCallback callback) {
        callback.onGetBackcarState(data[KernelProtocal.getProtocalDataStartOffset(data)]);
    }
    
    /**
     * 分离出ack
     */
    private static final void responseAck(byte[] data, PublicProtocalCallback callback) {
        // The two payload bytes name the type and data type of the packet being acknowledged, the
        // same layout that generateACK writes.
        byte offset = KernelProtocal.getProtocalDataStartOffset(data);
        byte type = data[offset];
        byte dataType = data[offset+1];
        LOG.print("responseAck,type = " + type + ",datatype = " + dataType);
        callback.onGetAck(type, dataType);
    }
    
    /**
     * 检测灯光状态
     */
    private static final void getMCULightState(byte[] data, PublicProtocalCallback callback) {
        callback.onGetLightState(data[KernelProtocal.getProtocalDataStartOffset(data)]);
    }
    
    /**
     * 检测信号
     */
    private static final void getMCUVideoSingal(byte[] data, PublicProtocalCallback callback) {
        // Unlike the other one-byte parsers, this one passes the second payload byte (offset + 1)
        // and ignores the first, so the payload must hold at least two bytes.
        callback.onGetVideoSingal(data[KernelProtocal.getProtocalDataStartOffset(data)+1]);
    }
    
    /**
     * 回复哪个主控
     */
    private static final void responseCurrentController(byte[] data, PublicProtocalCallback callback) {
        callback.onGetCurrentControl(data[KernelProtocal.getProtocalDataStartOffset(data)]);
    }
    
    /**
     * 返回电压检测
     */
    private static final void responseVoltageDetect(byte[] data, PublicProtocalCallback callback) {
        callback.onGetVoltageDetect(data[KernelProtocal.getProtocalDataStartOffset(data)]);
    }
    
    /**
     * 处理os睡眠状态
     */
    private static final void responseOsSleep(byte[] data, PublicProtocalCallback callback) {
        byte osSleepState = data[KernelProtocal.getProtocalDataStartOffset(data)];
        LOG.print("os sleep state = " + osSleepState);
        callback.onGetOsSleepState(osSleepState);
    }
    
    /**
     * 针对公共指令生成ack包
     */
    public static final byte[] generateACK(byte type, byte dataType) {
        // Builds an ACK that echoes the type and data type of the received packet in two payload
        // bytes; the one-byte requests below pass 4 as the first argument.
        byte[] packet = KernelProtocal.generateNullProtocal(5, KernelProtocal.TYPE_PUBLIC, DATATYPE_PUBLIC_ACK);
        byte offset = KernelProtocal.getProtocalDataStartOffset(packet);
        packet[offset] = type;
        packet[offset+1] = dataType;
        return packet;
    }
    
    /**
     * 进行解包
     */
    public static final void receive(byte[] data, PublicProtocalCallback callback) {
        // The switch works on the signed byte, which matches the constants because they are
        // declared as byte too.
        byte dataType = KernelProtocal.getProtocalDataType(data);
        switch (dataType) {
        case DATATYPE_PUBLIC_BOOTCOMPLETE:
            getMCUState(data, callback);
            break;
        case DATATYPE_PUBLIC_MCU_VERSION:
            getMCUVersion(data, callback);
            break;
        case DATATYPE_PUBLIC_DEVICESTATUS:
            checkDeviceStatus(data, callback);
            break;
        case DATATYPE_PUBLIC_HAND_BRAKE:
            getMCUBrakeState(data, callback);
            break;
        case DATATYPE_PUBLIC_BACKCARSTATUS:
            getMCUBackCarState(data, callback);
            break;
        case DATATYPE_PUBLIC_LIGHT://照灯信号
            getMCULightState(data, callback);
            break;
        case DATATYPE_PUBLIC_CURRENT_CONTROLLER:
            responseCurrentController(data, callback);
            break;
        case DATATYPE_PUBLIC_VIDEO_SINGAL:
            getMCUVideoSingal(data, callback);
            break;
        case DATATYPE_PUBLIC_DVD_VERSION:
            getDVDVersion(data, callback);
            break;
        case DATATYPE_PUBLIC_ACK:
            responseAck(data, callback);
            break;
        case DATATYPE_MCU_TIME:
            responseMcuTimeProtocal(data, callback);
            break;
        case VOLTAGE_DETECT:
            responseVoltageDetect(data, callback);
            break;
        case OS_SLEEP_STATE:
            responseOsSleep(data, callback);
            break;
        }
    }
    
    /**
     * 告诉MCU开机完成
     * 
     * @param uartCommunication 串口
     * @param shoudImmedDisplay 发送给MCU的数据
     */
    public static final void requestBootComplete(UartCommunication uartCommunication,
            byte shoudImmedDisplay) {
        // One payload byte carries shoudImmedDisplay unchanged; the packet is written straight
        // away with no ACK tracking.
        byte[] packet = KernelProtocal.generateNullProtocal(4, KernelProtocal.TYPE_PUBLIC,
                DATATYPE_PUBLIC_BOOTCOMPLETE);
        byte offset = KernelProtocal.getProtocalDataStartOffset(packet);
        packet[offset] = shoudImmedDisplay;
        ProtocalUtil.writeDataToMCU(uartCommunication, packet);
    }
    
    /**
     * 开关机状态同步到MCU
     * 
     * @param uartCommunication 串口
     * @param state 开关机状态 
     * @param helper 如果不为空代表需要等待MCU回复ACK
     */
    public static final void requestSendOsSleepState(UartCommunication uartCommunication, byte state,
            AckHelper helper) {
        LOG.print("send os sleep state = " + state);
        byte[] packet = KernelProtocal.generateNullProtocal(4, KernelProtocal.TYPE_PUBLIC, OS_SLEEP_STATE);
        byte offset = KernelProtocal.getProtocalDataStartOffset(packet);
        packet[offset] = state;
        // The packet is handed to the helper before the write, so the helper already holds it when
        // writeDataToMCU runs; with a null helper the packet is sent without waiting for an ACK.
        if (helper != null) {
            helper.needReceiveAck(packet);
        }
        ProtocalUtil.writeDataToMCU(uartCommunication, packet);
    }
    
    /**
     * 同步系统音量
     * 
     * @param uartCommunication 串口
     * @param volume 音量
     * @param helper 如果不为空代表需要等待MCU回复ACK
     */
    public static final void requestSendOsVolumeState(UartCommunication uartCommunication, int volume,
            AckHelper helper) {
        LOG.print("send os volume state = " + volume);
        byte[] packet = KernelProtocal.generateNullProtocal(4, KernelProtocal.TYPE_PUBLIC,
                OS_VOLUME_STATE);
        byte offset = KernelProtocal.getProtocalDataStartOffset(packet);
        // The cast keeps only the low 8 bits of volume: 300 is sent as 44, and -1 as 0xFF.
        packet[offset] = (byte)volume;
        if (helper != null) {
            helper.needReceiveAck(packet);
        }
        ProtocalUtil.writeDataToMCU(uartCommunication, packet);
    }
    
    /**
     * 向mcu发送是否能够为mcu转送视频信号
     */
    public static final void requestSetCanTranslateVideo2MCU(UartCommunication uartCommunication,
            boolean canTranslate) {
        LOG.print("requestSetCanTranslateVideo2MCU = " + canTranslate);
        byte[] packet = KernelProtocal.generateNullProtocal(4, KernelProtocal.TYPE_PUBLIC, MCU_VIDEO_STATE);
        byte offset = KernelProtocal.getProtocalDataStartOffset(packet);
        // true is sent as 1 and false as 0 in the single payload byte.
        packet[offset] = (byte)(canTranslate ? 1 : 0);
        ProtocalUtil.writeDataToMCU(uartCommunication, packet);
    }
}
