package com.zaltatro.cosupload.callback;

import com.zaltatro.cosupload.model.CallbackData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Upload progress as one CallbackData (product line, event, COS and local path) for each registered listener.
 */
public class CosStatusCallbackManagerNew {
    private static final CosStatusCallbackManagerNew INSTANCE = new CosStatusCallbackManagerNew();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onProgress(CallbackData data);
    }

    public static CosStatusCallbackManagerNew getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void onProgress(CallbackData data) {
        for (Listener l : listeners) {
            l.onProgress(data);
        }
    }
}
