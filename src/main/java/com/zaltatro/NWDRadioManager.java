/*
 * Wraps a bound remote radio service behind a process-wide singleton so callers can tune, seek,
 * search, store presets and read RDS data. bindRadioService starts an explicit bind, and when the
 * platform reports the connection, the binder becomes a RadioFeature proxy and every registered
 * connect listener is told. Each radio method forwards to that proxy only while it is non-null. It
 * logs any RemoteException and returns a fixed default instead. Add listeners and call
 * bindRadioService before using the radio methods, because calls made earlier do nothing.
 */
package com.zaltatro;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.fentavan.radio.service.RadioCallback;
import com.fentavan.radio.service.RadioFeature;
import com.fentavan.radio.service.data.Frequency;
import com.fentavan.radio.service.data.RadioPoint;
import com.zaltatro.listener.OnServiceConnectSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class NWDRadioManager {

    /**
     * Created once by getInstance and never reset, so after unBindRadioService the same instance
     * can be bound again.
     */
    private static NWDRadioManager sInstance;

    /**
     * Context from the first getInstance call. Both bindService and unbindService go through this
     * one object.
     */
    private Context context;
    /**
     * Proxy to the remote service. It is null until onServiceConnected, and null again after an
     * unbind or a service disconnect. Every radio method checks it before calling.
     */
    private RadioFeature radioFeature;
    /**
     * Created lazily on the first add, so dispatch and remove treat null as an empty list.
     * Duplicates are kept, so a listener added twice is notified twice.
     */
    private List<OnServiceConnectSuccessListener> serviceConnectSuccessListeners;
    /**
     * Holds the result of bindService and is what unBindRadioService checks, so a bind that
     * returned false is never unbound.
     */
    private boolean bound;

    private NWDRadioManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized NWDRadioManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NWDRadioManager(context);
        }
        return sInstance;
    }

    public void bindRadioService() {
        // Already connected: notify the listeners again right away instead of binding a second
        // time, so a repeated call still produces a success callback.
        if (radioFeature != null) {
            dispatchOnServiceConnectSuccessListener();
            return;
        }
        Intent intent = new Intent();
        // Package and class name are both set so the intent is explicit, which the platform
        // requires for bindService.
        intent.setPackage("com.fentavan.radio.service");
        intent.setClassName("com.fentavan.radio.service", "com.fentavan.radio.service.RadioService");
        // BIND_AUTO_CREATE starts the service if it is not running. A true result only means the
        // bind was accepted; the proxy arrives later in onServiceConnected.
        bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unBindRadioService() {
        if (!bound) {
            return;
        }
        // Cleared before unbinding so that a second call returns early instead of unbinding twice.
        bound = false;
        context.unbindService(serviceConnection);
        // Nulled here because a deliberate unbind does not trigger onServiceDisconnected, and the
        // radio methods would otherwise keep calling the old proxy.
        radioFeature = null;
    }

    public void addOnServiceConnectSuccessListener(OnServiceConnectSuccessListener listener) {
        if (serviceConnectSuccessListeners == null) {
            serviceConnectSuccessListeners = new ArrayList<>();
        }
        serviceConnectSuccessListeners.add(listener);
    }

    public void removeOnServiceConnectSuccessListener(OnServiceConnectSuccessListener listener) {
        if (serviceConnectSuccessListeners != null) {
            serviceConnectSuccessListeners.remove(listener);
        }
    }

    private void dispatchOnServiceConnectSuccessListener() {
        if (serviceConnectSuccessListeners != null) {
            for (OnServiceConnectSuccessListener listener : serviceConnectSuccessListeners) {
                listener.onServiceConnectSuccess();
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns a local object when the binder lives in this process, otherwise
            // an IPC proxy.
            radioFeature = RadioFeature.Stub.asInterface(service);
            // Listeners are told only on connect; nothing notifies them on disconnect.
            dispatchOnServiceConnectSuccessListener();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // bound stays true here, so unBindRadioService still releases the binding. If the
            // platform reconnects later, onServiceConnected runs again and notifies the listeners
            // again.
            radioFeature = null;
        }
    };

    /**
     * 设置当前接受频率
     *
     * @param frequency 频率
     */
    public void setCurrentFrequency(int frequency, byte value, int type) {
        // Same pattern in every radio method below: the call is skipped when not connected, and a
        // RemoteException is printed rather than rethrown, so the caller gets no signal that it
        // failed.
        if (radioFeature != null) {
            try {
                radioFeature.setCurrentFrequency(frequency, value, type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取当前频率
     *
     * @return 频率
     */
    public Frequency getCurrentFrequency() {
        if (radioFeature != null) {
            try {
                return radioFeature.getCurrentFrequency();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Null means either not connected or the remote call failed, so callers must check for it.
        return null;
    }

    /**
     * 前进或后退搜索电台
     */
    public void seek(boolean seek) {
        if (radioFeature != null) {
            try {
                radioFeature.seek(seek);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 全盘搜索收音机台
     *
     * @param searchAll 是否全盘搜索
     */
    public void search(boolean searchAll) {
        if (radioFeature != null) {
            try {
                radioFeature.search(searchAll);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 改变收音频段
     */
    public void changeBand() {
        if (radioFeature != null) {
            try {
                radioFeature.changeBand();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 搜索电台并保存
     */
    public void AMS() {
        if (radioFeature != null) {
            try {
                radioFeature.AMS();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 电台巡航
     */
    public void INTRO() {
        if (radioFeature != null) {
            try {
                radioFeature.INTRO();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置微弱地区接受模式
     */
    public void setNearOn(boolean isNearOn) {
        if (radioFeature != null) {
            try {
                radioFeature.setNearOn(isNearOn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否是对应微弱地区接受
     */
    public boolean isNearOn() {
        if (radioFeature != null) {
            try {
                return radioFeature.isNearOn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // false is returned both when not connected and when the call fails, which callers cannot
        // tell apart from the service reporting off.
        return false;
    }

    /**
     * 是否支持立体声接受
     */
    public boolean isHasStrero() {
        if (radioFeature != null) {
            try {
                return radioFeature.isHasStrero();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Same false fallback as isNearOn.
        return false;
    }

    /**
     * 设置立体声接受模式是否开启
     */
    public void setStreroOn(boolean streroOn) {
        if (radioFeature != null) {
            try {
                radioFeature.setStreroOn(streroOn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 是否是立体声接受模式
     */
    public boolean isStreroOn() {
        if (radioFeature != null) {
            try {
                return radioFeature.isStreroOn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 保存当前播放频率到收藏
     */
    public void saveCurrentFrequency(byte value) {
        if (radioFeature != null) {
            try {
                radioFeature.saveCurrentFrequency(value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取电台收藏列表
     */
    public Frequency[] getPrefabFrequency() {
        if (radioFeature != null) {
            try {
                return radioFeature.getPrefabFrequency();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Returns null, not an empty array, when no preset list could be read.
        return null;
    }

    /**
     * 获取RDS电台名称信息
     */
    public RadioPoint[] getRadioPoint() {
        if (radioFeature != null) {
            try {
                return radioFeature.getRadioPoint();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取收音机状态
     */
    public byte getRadioState() {
        if (radioFeature != null) {
            try {
                return radioFeature.getRadioState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // 0x00 is the fallback when disconnected or on failure, and callers cannot tell it apart
        // from a state of 0x00 sent by the service.
        return 0x00;
    }

    /**
     * 注册回调
     */
    public void registCallback(RadioCallback callback) {
        // A registration is silently dropped when not connected, so register from
        // onServiceConnectSuccess rather than before binding.
        if (radioFeature != null) {
            try {
                radioFeature.registCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注销回调
     */
    public void unRegistCallback(RadioCallback callback) {
        if (radioFeature != null) {
            try {
                // Also skipped when not connected, for example after unBindRadioService has nulled
                // the proxy.
                radioFeature.unRegistCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void prefeb(boolean flag) {
        if (radioFeature != null) {
            try {
                radioFeature.prefeb(flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendRadioCommand(byte type, byte value) {
        if (radioFeature != null) {
            try {
                radioFeature.sendRadioCommand(type, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setRDSState(byte type, boolean flag) {
        if (radioFeature != null) {
            try {
                radioFeature.setRDSState(type, flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean getRDSState(int type) {
        if (radioFeature != null) {
            try {
                return radioFeature.getRDSState(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void setPTYType(byte type) {
        if (radioFeature != null) {
            try {
                radioFeature.setPTYType(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public byte getPTYType() {
        if (radioFeature != null) {
            try {
                return radioFeature.getPTYType();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Same 0x00 fallback as getRadioState.
        return 0x00;
    }

    public byte getPrefabPTYType() {
        if (radioFeature != null) {
            try {
                return radioFeature.getPrefabPTYType();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0x00;
    }

    public String getRtMessage() {
        if (radioFeature != null) {
            try {
                return radioFeature.getRtMessage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Null when disconnected or on failure.
        return null;
    }
}
