/*
 * Tracks outgoing frames that need an acknowledgement from the MCU, resends them on a timer until
 * acknowledged, and replies with an ACK to incoming frames of certain types. needReceiveAck adds a
 * sent frame to the shared pending list and arms a 3-second timer. checkHaveReceiveAck removes
 * frames once a matching ACK arrives. The handler rewrites every frame still pending on each tick
 * and keeps re-arming while any remain.
 */
package com.fentavan.kernel.utils;

import android.os.Handler;
import android.os.Message;

import com.android.utils.log.JLog;
import com.android.utils.uart.ICommunicator;
import com.fentavan.kernel.source.ProtocalUtil;
import com.fentavan.kernel.source.protocal.PublicProtocalUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AckHelper
{
    public static final JLog LOG = new JLog("AckHelper", true, 3);
    /**
     * Maps a protocol type to the data types whose incoming frames must be answered with an ACK;
     * filled by initACK.
     */
    private static final Map<Byte, byte[]> RESPONSE_ACK_TYPE = new HashMap<Byte, byte[]>();
    /**
     * Frames sent but not yet acknowledged; shared by needReceiveAck, checkHaveReceiveAck and the
     * handler's resend loop.
     */
    private static final List<byte[]> SEND_ACK_PROTOCAL = new Vector<>();
    private static final int MSG_SEND_PROTOCAL = 0;
    /**
     * Resend interval in milliseconds.
     */
    private static final int DEFAULT_CHECK_TIME = 3000;
    private ICommunicator mUartCommunication;
    private static AckHelper instance;

    private AckHelper(ICommunicator communication)
    {
        this.mUartCommunication = communication;
        initACK();
    }

    /**
     * Only the first call's communicator is used; later arguments are ignored once the instance
     * exists.
     */
    public static final AckHelper getInstance(ICommunicator communication)
    {
        if (instance == null)
        {
            instance = new AckHelper(communication);
        }
        return instance;
    }

    private void initACK()
    {
        RESPONSE_ACK_TYPE.clear();
        RESPONSE_ACK_TYPE.put(KernelProtocal.TYPE_PUBLIC, new byte[]{0x03, 0x0c, 0x00, 0x05, 0x01, 0x19});
        RESPONSE_ACK_TYPE.put(KernelProtocal.TYPE_FACTORY, new byte[]{21});
    }

    /**
     * A pending frame matches when both its type and data type equal the acknowledged pair;
     * matched frames stop being resent.
     */
    public void checkHaveReceiveAck(byte type, byte dataType)
    {
        LOG.print("checkHaveReceiveAck,type = " + type + ",datatype = " + dataType);
        try
        {
            for (int i = 0; i < SEND_ACK_PROTOCAL.size(); i++)
            {
                byte pendingType = KernelProtocal.getProtocalType(SEND_ACK_PROTOCAL.get(i));
                byte pendingDataType = KernelProtocal.getProtocalDataType(SEND_ACK_PROTOCAL.get(i));
                if (type == pendingType && dataType == pendingDataType)
                {
                    SEND_ACK_PROTOCAL.remove(i);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * For example, a public-type frame whose data type appears in that type's byte array produces
     * one generated ACK written back over the same communicator.
     */
    public void checkNeedResponseAck(byte type, byte dataType)
    {
        if (RESPONSE_ACK_TYPE.containsKey(type))
        {
            byte[] values = RESPONSE_ACK_TYPE.get(type);
            for (int i = 0; i < values.length; i++)
            {
                if (values[i] == dataType)
                {
                    byte[] data = PublicProtocalUtil.generateACK(type, dataType);
                    ProtocalUtil.writeDataToMCU(mUartCommunication, data);
                }
            }
        }
    }

    public void needReceiveAck(byte[] protocal)
    {
        try
        {
            byte type = KernelProtocal.getProtocalType(protocal);
            byte dataType = KernelProtocal.getProtocalDataType(protocal);
            // Keeps at most one pending frame per type/data-type pair, so a newer frame replaces
            // an older unacknowledged one.
            for (int i = 0; i < SEND_ACK_PROTOCAL.size(); i++)
            {
                byte pendingType = KernelProtocal.getProtocalType(SEND_ACK_PROTOCAL.get(i));
                byte pendingDataType = KernelProtocal.getProtocalDataType(SEND_ACK_PROTOCAL.get(i));
                if (type == pendingType && dataType == pendingDataType)
                {
                    SEND_ACK_PROTOCAL.remove(i);
                    break;
                }
            }
            SEND_ACK_PROTOCAL.add(protocal);
            // Restarting the timer means the first resend comes a full interval after the latest
            // send.
            mHandler.removeMessages(MSG_SEND_PROTOCAL);
            mHandler.sendEmptyMessageDelayed(MSG_SEND_PROTOCAL, DEFAULT_CHECK_TIME);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Created without a looper argument, so messages run on the looper of the thread that first
     * builds the instance.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            if (msg.what == MSG_SEND_PROTOCAL)
            {
                // Size is read once, so each frame pending at tick time is written once per tick;
                // a failed write is swallowed and does not stop the others.
                int protocalCount = SEND_ACK_PROTOCAL.size();
                for (int i = 0; i < protocalCount; i++)
                {
                    LOG.print("resend protocal because not receive ack");
                    try
                    {
                        ProtocalUtil.writeDataToMCU(mUartCommunication, SEND_ACK_PROTOCAL.get(i));
                    }
                    catch (Exception e)
                    {

                    }
                }
                // When nothing was pending the timer is not re-armed; the next needReceiveAck
                // starts it again.
                if (protocalCount > 0)
                {
                    mHandler.removeMessages(MSG_SEND_PROTOCAL);
                    mHandler.sendEmptyMessageDelayed(MSG_SEND_PROTOCAL, DEFAULT_CHECK_TIME);
                }
            }
        }
    };
}
