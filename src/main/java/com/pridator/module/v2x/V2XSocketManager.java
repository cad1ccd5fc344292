/*
 * Wires a fixed set of V2X message listeners into the socket manager from
 * V2XServiceManager.getMoGoSocketManager(), each keyed by a numeric message code.
 * registerSocketMessage creates a fresh listener for each code it covers, registers it, and keeps
 * the instance in a field. unregisterSocketMessage later hands those same stored instances back
 * for removal. Because the constructor is private and getInstance is the only creator, the fields
 * are state shared between these two calls. registerSocketMessage must run before
 * unregisterSocketMessage has anything to remove, and getters such as the one for 401011 return
 * null until then.
 */
package com.pridator.module.v2x;

import com.pridator.module.v2x.listener.V2XMessageListener_401003;
import com.pridator.module.v2x.listener.V2XMessageListener_401005;
import com.pridator.module.v2x.listener.V2XMessageListener_401007;
import com.pridator.module.v2x.listener.V2XMessageListener_401009;
import com.pridator.module.v2x.listener.V2XMessageListener_401011;
import com.pridator.module.v2x.listener.V2XMessageListener_401012;
import com.pridator.module.v2x.listener.V2XMessageListener_401018;
import com.pridator.module.v2x.listener.V2XMessageListener_402000;
import com.pridator.module.v2x.listener.V2XMessageListener_404000;
import com.pridator.module.v2x.listener.V2XMessageListener_503000;
import com.pridator.module.v2x.listener.V2XMessageListener_503002;
import com.pridator.module.v2x.listener.V2XMessageListener_503003;
import com.pridator.utils.logger.Logger;

public class V2XSocketManager {
    /**
     * Lazily created single instance, assigned only inside getInstance while the class monitor is
     * held.
     */
    private static V2XSocketManager mV2XSocketManager;

    private V2XSocketManager() {
    }

    public static V2XSocketManager getInstance() {
        // Checking and creating under the class monitor means two threads making the first call at
        // the same moment still end up with the same instance.
        synchronized (V2XSocketManager.class) {
            synchronized (V2XSocketManager.class) {
                if (mV2XSocketManager == null) {
                    mV2XSocketManager = new V2XSocketManager();
                }
            }
        }
        return mV2XSocketManager;
    }

    //数据监听的整体入口
    public void registerSocketMessage() {
        Logger.d("V2X_UI", "开始注册Socket通道....");
        // Each call below overwrites the stored listener for its code. If this method runs twice
        // without an unregister in between, the earlier instances can no longer be reached from
        // here to be unregistered.
        register401011();
        register401012();
        register401018();
        register402000();
        register404000();
        register401005();
        register401007();
        register401009();
        register503000();
        register503002();
        register503003();
    }


    //解绑监听
    public void unregisterSocketMessage() {
        // Each null check skips a code whose register method has not run, so calling this before
        // registerSocketMessage makes no socket calls for those codes.
        if (v2XMessageListener_401011 != null) {
            // Passes the same code and the same listener instance that the matching register
            // method used.
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401011, v2XMessageListener_401011);
        }
        if (v2XMessageListener_401012 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401012, v2XMessageListener_401012);
        }
        if (v2XMessageListener_401018 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401018, v2XMessageListener_401018);
        }
        if (v2XMessageListener_402000 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(402000, v2XMessageListener_402000);
        }
        if (v2XMessageListener_404000 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(404000, v2XMessageListener_404000);
        }
        if (v2XMessageListener_503000 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(503000, v2XMessageListener_503000);
        }
        if (v2XMessageListener_503002 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(503002, v2XMessageListener_503002);
        }
        if (v2XMessageListener_503003 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(503003, v2XMessageListener_503003);
        }
        if (v2XMessageListener_401003 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401003, v2XMessageListener_401003);
        }
        if (v2XMessageListener_401005 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401005, v2XMessageListener_401005);
        }
        if (v2XMessageListener_401007 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401007, v2XMessageListener_401007);
        }
        if (v2XMessageListener_401009 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401009, v2XMessageListener_401009);
        }
    }

    /********************************* 注册方法 ************************************/
    private V2XMessageListener_401011 v2XMessageListener_401011;

    /**
     * Builds a new listener on every call and registers it under code 401011; every registerNNNNNN
     * method below follows the same pattern with its own code.
     */
    private void register401011() {
        v2XMessageListener_401011 = new V2XMessageListener_401011();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401011, v2XMessageListener_401011);
    }

    /**
     * Gives other code the registered 401011 listener instance; it returns null until
     * registerSocketMessage has run.
     */
    public V2XMessageListener_401011 getV2XMessageListener_401011() {
        return v2XMessageListener_401011;
    }

    private V2XMessageListener_401012 v2XMessageListener_401012;

    private void register401012() {
        v2XMessageListener_401012 = new V2XMessageListener_401012();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401012, v2XMessageListener_401012);
    }

    /**
     * This field is package-private, unlike most listener fields, so classes in
     * com.pridator.module.v2x can read it directly; the same holds for the 402000 and 404000
     * fields.
     */
    V2XMessageListener_401018 v2XMessageListener_401018;

    private void register401018() {
        v2XMessageListener_401018 = new V2XMessageListener_401018();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401018, v2XMessageListener_401018);
    }

    V2XMessageListener_402000 v2XMessageListener_402000;

    private void register402000() {
        v2XMessageListener_402000 = new V2XMessageListener_402000();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(402000, v2XMessageListener_402000);
    }

    V2XMessageListener_404000 v2XMessageListener_404000;

    private void register404000() {
        v2XMessageListener_404000 = new V2XMessageListener_404000();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(404000, v2XMessageListener_404000);
    }

    private V2XMessageListener_401003 v2XMessageListener_401003;

    private void register401003() {
        v2XMessageListener_401003 = new V2XMessageListener_401003();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401003, v2XMessageListener_401003);
    }

    private V2XMessageListener_401005 v2XMessageListener_401005;

    private void register401005() {
        v2XMessageListener_401005 = new V2XMessageListener_401005();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401005, v2XMessageListener_401005);
    }

    private V2XMessageListener_401007 v2XMessageListener_401007;

    private void register401007() {
        v2XMessageListener_401007 = new V2XMessageListener_401007();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401007, v2XMessageListener_401007);
    }

    private V2XMessageListener_401009 v2XMessageListener_401009;

    /**
     * This method is public, unlike the other register methods, so outside code can register the
     * 401009 listener on its own. Doing so after registerSocketMessage replaces the stored
     * instance.
     */
    public void register401009() {
        v2XMessageListener_401009 = new V2XMessageListener_401009();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401009, v2XMessageListener_401009);
    }

    private V2XMessageListener_503000 v2XMessageListener_503000;

    private void register503000() {
        v2XMessageListener_503000 = new V2XMessageListener_503000();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(503000, v2XMessageListener_503000);
    }

    private V2XMessageListener_503002 v2XMessageListener_503002;

    private void register503002() {
        v2XMessageListener_503002 = new V2XMessageListener_503002();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(503002, v2XMessageListener_503002);
    }

    private V2XMessageListener_503003 v2XMessageListener_503003;

    private void register503003() {
        v2XMessageListener_503003 = new V2XMessageListener_503003();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(503003, v2XMessageListener_503003);
    }
}
