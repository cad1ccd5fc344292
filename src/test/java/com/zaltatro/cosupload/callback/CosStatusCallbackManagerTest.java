package com.zaltatro.cosupload.callback;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Upload events reach each registered listener once, and none after it unregisters. */
public class CosStatusCallbackManagerTest {

    private static final class Recorder implements CosStatusCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStartUpload(String eventId, String localPath) {
            events.add("start " + localPath);
        }

        @Override
        public void onProgress(String localPath, float progress) {
            events.add("progress " + localPath + " " + progress);
        }

        @Override
        public void uploadCosFailed(String cosPath, String eventId, String localPath) {
            events.add("failed " + localPath);
        }

        @Override
        public void uploadCosCompleted(String cosPath, String eventId, String downloadUrl, String localPath) {
            events.add("done " + localPath + " " + downloadUrl);
        }
    }

    @Test
    public void eachListenerHearsAnEventOnceUntilItUnregisters() {
        CosStatusCallbackManager manager = CosStatusCallbackManager.getInstance();
        Recorder recorder = new Recorder();
        manager.register(recorder);
        manager.register(recorder);
        manager.onProgress("/v.mp4", 50f);
        manager.uploadCosCompleted("road/v.mp4", "e1", "http://cos.example/v.mp4", "/v.mp4");
        manager.unregister(recorder);
        manager.uploadCosFailed("road/t.jpg", "e1", "/t.jpg");
        assertEquals(List.of("progress /v.mp4 50.0", "done /v.mp4 http://cos.example/v.mp4"), recorder.events);
    }
}
