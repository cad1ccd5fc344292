/*
 * Wraps a remote Bluetooth service behind one process-wide object, reached through Android service
 * binding and an AIDL interface. bindBTService starts an asynchronous bind. When Android reports
 * the connection, the binder becomes a BTFeature proxy held in btFeature, and every registered
 * listener is told. Each other public method forwards one call to that proxy. While the proxy is
 * null, or when the remote call throws RemoteException, the method returns a fixed fallback
 * (false, null, -1 or 0) or does nothing. Callers should register a listener and call
 * bindBTService before relying on any forwarded result, and call unBindBTService to release the
 * binding.
 */
package com.zaltatro;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bt.BTDevice;
import com.bt.BTFeature;
import com.bt.BTPIMCallback;
import com.zaltatro.listener.OnServiceConnectSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * btFeature and bound describe the binding state; bindBTService, unBindBTService and the
 * ServiceConnection callbacks are the only places that write them.
 */
public class NWDBluetoothManager {

    /**
     * Used for both bindService and unbindService; it is the context given to the first
     * getInstance call and is kept for the life of the singleton.
     */
    private Context context;
    /**
     * Created on the first add, so it stays null until a listener is registered; dispatch and
     * remove treat null as an empty list. Duplicates are kept: a listener added twice is notified
     * twice, and one remove drops only its first entry.
     */
    private List<OnServiceConnectSuccessListener> serviceConnectSuccessListeners;

    private static NWDBluetoothManager sInstance;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private NWDBluetoothManager(Context context) {
        this.context = context;
    }

    /**
     * Null before the first connection, after unBindBTService and after onServiceDisconnected.
     * Every forwarding method tests it, which is where their fallback results come from.
     */
    private BTFeature btFeature;

    /**
     * Holds what the last bindService call returned, true when Android accepted the bind request;
     * unBindBTService reads it to decide whether there is anything to unbind.
     */
    private boolean bound;

    /**
     * The context argument matters only on the first call; later calls ignore it and return the
     * existing instance.
     */
    public static synchronized NWDBluetoothManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NWDBluetoothManager(context);
        }
        return sInstance;
    }

    public void bindBTService() {
        // With a proxy already present no second bind is made; listeners are notified at once, so
        // a caller that binds again gets the same callback as on a fresh connection.
        if (btFeature != null) {
            dispatchOnServiceConnectSuccessListener();
            return ;
        }
        // Both package and class name are set, so the intent is explicit and targets that single
        // service component.
        Intent intent = new Intent();
        intent.setPackage("com.bt.bc03");
        intent.setClassName("com.bt.bc03", "com.bt.bc03.BTService");
        // BIND_AUTO_CREATE lets Android create the service if it is not running. If bindService
        // returns false, no connection callback arrives and btFeature stays null, so every
        // forwarding method keeps returning its fallback.
        bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * btFeature is cleared here. Android calls onServiceDisconnected only when the service's
     * process goes away, not on our own unbind, so a later bindBTService binds again.
     */
    public void unBindBTService() {
        // Android throws IllegalArgumentException if this connection is not currently bound, for
        // example when called twice, so the call is skipped when not bound.
        if (!bound) {
            return;
        }
        bound = false;
        // Clearing the proxy here makes every forwarding method fall back from this point on,
        // before Android finishes the unbind.
        btFeature = null;
        context.unbindService(serviceConnection);
    }

    /**
     * A registered listener is notified on every later connection and on each bindBTService call
     * made while already connected, until it is removed.
     */
    public void addOnServiceConnectSuccessListener(OnServiceConnectSuccessListener l) {
        if (serviceConnectSuccessListeners == null) {
            serviceConnectSuccessListeners = new ArrayList<>();
        }
        serviceConnectSuccessListeners.add(l);
    }

    public void removeOnServiceConnectSuccessListener(OnServiceConnectSuccessListener l) {
        if (serviceConnectSuccessListeners != null) {
            serviceConnectSuccessListeners.remove(l);
        }
    }

    /**
     * Runs on the thread that triggers it: the main thread when it comes from onServiceConnected,
     * or the caller's thread when bindBTService finds an existing proxy.
     */
    private void dispatchOnServiceConnectSuccessListener() {
        if (serviceConnectSuccessListeners != null) {
            for (OnServiceConnectSuccessListener l : serviceConnectSuccessListeners) {
                l.onServiceConnectSuccess();
            }
        }
    }


    /**
     * The same instance must be passed to bindService and unbindService, so it is held in a field
     * rather than created per call.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface turns the raw binder into a BTFeature proxy. The field is set before
            // dispatch so listeners can call forwarding methods from inside their callback.
            btFeature = BTFeature.Stub.asInterface(service);
            dispatchOnServiceConnectSuccessListener();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // This happens when the service's process goes away. bound is left true because the
            // binding stays registered: Android can call onServiceConnected again when the service
            // restarts, which re-notifies listeners.
            btFeature = null;
        }
    };

    // ------------------------  下面的方法实现自蓝牙模块_to_蓝牙apk的 aidl ---------------------------

    // 注册蓝牙回调
    public void registerPIMCallback(BTPIMCallback callback) {
        if (btFeature != null) {
            try {
                // If no connection exists yet the callback is silently not registered, so this is
                // best called from a connection-success listener.
                btFeature.registPIMCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // 注销蓝牙回调
    public void unregisterPIMCallback(BTPIMCallback callback) {
        if (btFeature != null) {
            try {
                // Skipped when the connection was lost after registering, so the remote side is
                // not told to drop the callback.
                btFeature.unregistPIMCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // 打开主机蓝牙
    public boolean startBlueTooth_BC() {
        if (btFeature != null) {
            try {
                // A false result can mean no connection, a failed remote call or a false answer
                // from the service; callers cannot tell these apart.
                return btFeature.startBlueTooth_BC();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 关闭主机蓝牙
    public boolean stopBlueTooth_BC() {
        if (btFeature != null) {
            try {
                return btFeature.stopBlueTooth_BC();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 检测主机蓝牙是否打开
    public boolean isBlueToothPowerOn() {
        if (btFeature != null) {
            try {
                return btFeature.isBlueToothPowerOn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 连接设备
    public boolean connectDevice_BC(BTDevice device) {
        if (btFeature != null) {
            try {
                return btFeature.connectDevice_BC(device);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 断开设备
    public boolean disConnectDevice_BC() {
        if (btFeature != null) {
            try {
                return btFeature.disConnectDevice_BC();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 检测主机蓝牙连接状态
    public boolean isConnectDevice() {
        if (btFeature != null) {
            try {
                return btFeature.isConnectDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 开始扫描设备
    public boolean startSearchDevice_BC() {
        if (btFeature != null) {
            try {
                return btFeature.startSearchDevice_BC();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 停止扫描设备
    public boolean stopSearchDevice_BC() {
        if (btFeature != null) {
            try {
                return btFeature.stopSearchDevice_BC();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 设置蓝牙设备名字
    public boolean setLocalDeviceName(String name) {
        if (btFeature != null) {
            try {
                return btFeature.setLocalDeviceName(name);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 获取蓝牙设备名字
    public String getLocalDeviceName() {
        // Null here means either no connection or a failed remote call.
        if (btFeature != null) {
            try {
                return btFeature.getLocalDeviceName();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 设置配对码
    public void setPinCode(String pinCode) {
        // Void forwarders like this do nothing and report nothing when there is no connection.
        if (btFeature != null) {
            try {
                btFeature.setPinCode(pinCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // 获取配对码
    public String getPinCode() {
        if (btFeature != null) {
            try {
                return btFeature.getPinCode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 拨号接口
    public boolean dial_BC(String number) {
        if (btFeature != null) {
            try {
                // The number string is passed unchanged; no checking is done on this side.
                return btFeature.dial_BC(number);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 接听电话
    public boolean answerCall() {
        if (btFeature != null) {
            try {
                return btFeature.answerCall();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 取消电话
    public boolean cancelCall() {
        if (btFeature != null) {
            try {
                return btFeature.cancelCall();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 获取远程蓝牙设备名字
    public String getRemoteDeviceName(String address) {
        if (btFeature != null) {
            try {
                return btFeature.getRemoteDeviceName(address);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 获取远程蓝牙设备的设备类型
    public int getRemoteDeviceClass(String address) {
        // -1 is returned when there is no connection or the call fails.
        if (btFeature != null) {
            try {
                return btFeature.getRemoteDeviceClass(address);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    // 获取本地蓝牙设备的地址
    public String getLocalDeviceAddress() {
        if (btFeature != null) {
            try {
                return btFeature.getLocalDeviceAddress();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 拨打电话中发送DTMF
    public boolean sendDTMF(char d) {
        if (btFeature != null) {
            try {
                // The character is forwarded as given; whether it is a valid DTMF digit is left to
                // the service.
                return btFeature.sendDTMF(d);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 音乐控制
    public boolean playControl(int command) {
        if (btFeature != null) {
            try {
                // The command value goes to the service unchanged; its meaning is defined on the
                // remote side.
                return btFeature.playControl(command);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 蓝牙音乐是否在播放
    public boolean isBTMusicPlaying() {
        if (btFeature != null) {
            try {
                return btFeature.isBTMusicPlaying();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 获取通讯录
    public boolean getContact_CB() {
        if (btFeature != null) {
            try {
                // Returns whether the service answered true; the contact data itself is not
                // returned by this method.
                return btFeature.getContact_CB();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 获取通话记录
    public boolean getCallLog_CB() {
        if (btFeature != null) {
            try {
                return btFeature.getCallLog_CB();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 通话中切换声道
    public int changeSoundChannel() {
        if (btFeature != null) {
            try {
                // Unlike the other int-returning methods, the fallback here is 0, not -1.
                return btFeature.changeSoundChannel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    // 设置自动功能
    public boolean setAutoFeature_BC(int key, boolean on) {
        if (btFeature != null) {
            try {
                // Key and flag are forwarded as given, with false as the fallback.
                return btFeature.setAutoFeature_BC(key, on);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 查询自动功能
    public int getAutoFeature() {
        if (btFeature != null) {
            try {
                // Falls back to -1, the same as getCallState and getRemoteDeviceClass.
                return btFeature.getAutoFeature();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    // 获取蓝牙配对记录
    public boolean getPairDeviceRecord_BC() {
        if (btFeature != null) {
            try {
                return btFeature.getPairDeviceRecord_BC();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 删除蓝牙配对记录
    public boolean deletePairDeviceRecord(int index) {
        if (btFeature != null) {
            try {
                // The index is not range-checked here; the service decides what an index refers
                // to.
                return btFeature.deletePairDeviceRecord(index);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 获取是否已经连接hfp
    public boolean isConnectHFP() {
        if (btFeature != null) {
            try {
                return btFeature.isConnectHFP();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 获取是否已经连接a2dp
    public boolean isConnectA2DP() {
        if (btFeature != null) {
            try {
                return btFeature.isConnectA2DP();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 获取是否已经连接avrcp
    public boolean isConnectAVRCP() {
        if (btFeature != null) {
            try {
                return btFeature.isConnectAVRCP();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 获取已连接的蓝牙设备
    public BTDevice getConnectDevice() {
        if (btFeature != null) {
            try {
                // Null when there is no connection or the remote call fails.
                return btFeature.getConnectDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 设置蓝牙音乐静音
    public void setBtMusicMute(boolean mute) {
        if (btFeature != null) {
            try {
                // Sets the music mute through the service; isBtMusicMute reads back the value the
                // service reports.
                btFeature.setBtMusicMute(mute);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // 获取通话状态
    public int getCallState() {
        if (btFeature != null) {
            try {
                // -1 is the value returned without a connection or on failure.
                return btFeature.getCallState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    // 连接a2dp协议
    public void connectA2dp(String address) {
        if (btFeature != null) {
            try {
                // The address string is forwarded unchanged; nothing confirms whether the
                // connection attempt was accepted.
                btFeature.connectA2dp(address);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // 断开a2dp协议
    public void disconnectA2dp() {
        if (btFeature != null) {
            try {
                btFeature.disconnectA2dp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // 设置是否静音
    public void setMute(boolean isMute) {
        if (btFeature != null) {
            try {
                // Forwarded to the remote setMute, which is a different remote method from
                // setBtMusicMute.
                btFeature.setMute(isMute);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    // 是否静音
    public boolean isBtMusicMute() {
        if (btFeature != null) {
            try {
                return btFeature.isBtMusicMute();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 获取歌曲信息
    public void queryA2dpId3Info() {
        if (btFeature != null) {
            try {
                // Only issues the query; this method returns no song information.
                btFeature.queryA2dpId3Info();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // 蓝牙模块重置
    public void btReset() {
        if (btFeature != null) {
            try {
                // The local proxy is kept after the reset request; btFeature is cleared only by
                // unBindBTService or onServiceDisconnected.
                btFeature.btReset();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // 从手机同步电话本
    public void loadContactFromPhone() {
        if (btFeature != null) {
            try {
                // Nothing is returned to confirm the request was accepted; when there is no
                // connection it is skipped silently.
                btFeature.loadContactFromPhone();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
