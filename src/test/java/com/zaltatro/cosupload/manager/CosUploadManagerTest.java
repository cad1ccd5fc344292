package com.zaltatro.cosupload.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pridator.testing.WithStandInServer;
import com.zaltatro.cosupload.DbPriorityConfig;
import com.zaltatro.cosupload.callback.CosStatusCallback;
import com.zaltatro.cosupload.db.DbHelper;
import com.zaltatro.cosupload.model.CacheUploadIdData;
import com.zaltatro.cosupload.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A queued file goes to COS under the set directory; with the store unreachable it stays queued as failed. */
@RunWith(RobolectricTestRunner.class)
public class CosUploadManagerTest extends WithStandInServer {
    @Test
    public void failedUploadIsReportedAndStaysQueued() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("rec", ".mp3", app.getCacheDir());
        List<String> events = new CopyOnWriteArrayList<>();
        CountDownLatch failed = new CountDownLatch(1);
        CosStatusCallback callback = new CosStatusCallback() {
            @Override public void onStartUpload(String eventId, String localPath) {
                events.add("start " + localPath);
            }
            @Override public void uploadCosFailed(String cosPath, String eventId, String localPath) {
                events.add("failed " + cosPath);
                failed.countDown();
            }
            @Override public void uploadCosCompleted(String cosPath, String eventId, String url, String localPath) {
                events.add("done " + cosPath);
            }
            @Override public void onProgress(String localPath, float progress) {
            }
        };
        CosUploadManager manager = CosUploadManagerImpl.getInstance(app);
        manager.init("com.zaltatro.roadcondition", 0);
        manager.setCosDirectory("data-collect/qa/time-machine");
        manager.addUploadStatusCallback(callback);
        server.stop(); // the object store unreachable
        try {
            manager.upload(Collections.singletonList(file.getPath()), "event-1", DbPriorityConfig.PRIORITY_HIGH);
            assertTrue(failed.await(5, TimeUnit.SECONDS));
        } finally {
            manager.removeUploadStatusCallback(callback);
            manager.release();
        }
        assertEquals(List.of("start " + file.getPath(), "failed data-collect/qa/time-machine/" + file.getName()), events);
        CacheUploadIdData queued = DbHelper.getUploadListDao(app).getAllCacheItems().get(0);
        assertEquals(file.getPath(), queued.path);
        assertEquals(Constants.COS_STATUS_FAILED, queued.uploadStatus);
        assertEquals(1, queued.uploadTimes);
        assertEquals("com.zaltatro.roadcondition", queued.productLine);
    }
}
