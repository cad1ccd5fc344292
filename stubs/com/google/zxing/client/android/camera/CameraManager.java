// Stands in for the zxing scanner module's camera driver (com.google.zxing.client.android.camera.CameraManager, the
// Android part of zxing that no registry serves; zxing core is the real library): the camera is a device, so this opens
// none. What is in front of the lens is a still frame handed in with setPreviewFrame; an open driver hands it, one frame
// per request, to whoever asked for a preview frame, and gives the viewfinder its framing rectangle.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

public final class CameraManager {

    /** Receives one preview frame. */
    public interface PreviewCallback {
        void onPreviewFrame(Bitmap frame);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** What the camera sees; null: nothing. */
    private static Bitmap sFrame;
    /** The one open driver (there is one camera). */
    private static CameraManager sOpen;

    private final Context context;
    private PreviewCallback pending;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Puts FRAME in front of the camera: an open driver with a pending request hands it over. */
    public static void setPreviewFrame(Bitmap frame) {
        sFrame = frame;
        if (frame != null && sOpen != null) {
            sOpen.deliver();
        }
    }

    public synchronized void openDriver() {
        sOpen = this;
    }

    public synchronized void closeDriver() {
        pending = null;
        if (sOpen == this) {
            sOpen = null;
        }
    }

    public synchronized boolean isOpen() {
        return sOpen == this;
    }

    /** The next frame goes to CALLBACK on the main thread: the one in front of the camera now, else the next shown. */
    public synchronized void requestPreviewFrame(PreviewCallback callback) {
        if (!isOpen()) {
            return;
        }
        pending = callback;
        if (sFrame != null) {
            deliver();
        }
    }

    private synchronized void deliver() {
        final PreviewCallback callback = pending;
        final Bitmap frame = sFrame;
        if (callback == null || frame == null) {
            return;
        }
        pending = null;
        MAIN.post(() -> callback.onPreviewFrame(frame));
    }

    /** The square the viewfinder frames: 5/8 of the screen's shorter side, centred. */
    public Rect getFramingRect() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
        int left = (dm.widthPixels - side) / 2;
        int top = (dm.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
