// Stands in for the zxing scanner module's capture screen (com.google.zxing.client.android.BaseCaptureActivity, the
// Android part of zxing that no registry serves): it opens no camera (see camera.CameraManager); while resumed with
// the camera permission it takes preview frames from the stand-in camera, decodes each with zxing core (the real
// library: QR and the other formats MultiFormatReader reads) and hands the first result to dealDecode; then it waits
// for reScan, as the module does. Only the members the program calls.
package com.google.zxing.client.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public abstract class BaseCaptureActivity extends Activity {

    protected CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean decoding;

    /** The preview surface of the layout. */
    public abstract SurfaceView getSurfaceView();

    /** A code was read from BARCODE (the frame); scaleFactor: frame to preview scale. */
    public abstract void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraManager = new CameraManager(getApplication());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCameraPreview();
    }

    @Override
    protected void onPause() {
        decoding = false;
        cameraManager.closeDriver();
        super.onPause();
    }

    /** Opens the camera (once permitted) and starts decoding its frames. */
    public void refreshCameraPreview() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (!cameraManager.isOpen()) {
            cameraManager.openDriver();
        }
        startDecoding();
    }

    /** Decodes again after a result was handed over. */
    public void reScan() {
        if (cameraManager.isOpen()) {
            startDecoding();
        }
    }

    private void startDecoding() {
        decoding = true;
        cameraManager.requestPreviewFrame(this::decodeFrame);
    }

    private void decodeFrame(Bitmap frame) {
        if (!decoding || isFinishing()) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            // No code in this frame: the next frame shown is tried.
            cameraManager.requestPreviewFrame(this::decodeFrame);
            return;
        } finally {
            reader.reset();
        }
        decoding = false;
        dealDecode(result, frame, 1f);
    }

    public void playBeepSoundAndVibrate(boolean playBeep, boolean vibrate) {
        if (playBeep) {
            new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200L);
            }
        }
    }
}
