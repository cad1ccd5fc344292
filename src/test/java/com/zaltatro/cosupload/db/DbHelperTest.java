package com.zaltatro.cosupload.db;

import static org.junit.Assert.assertEquals;

import com.pridator.testing.WithStandInServer;
import com.zaltatro.cosupload.db.dao.UploadListDao;
import com.zaltatro.cosupload.model.CacheUploadIdData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upload queue keeps one row per local path: a file queued again replaces its row and its resume id. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest extends WithStandInServer {

    @Test
    public void queuedFileKeepsOneRowWithItsLatestUploadId() {
        UploadListDao dao = DbHelper.getUploadListDao(RuntimeEnvironment.getApplication());
        dao.insertOrUpdateByTransaction(Collections.singletonList(item("/Movies/v.mp4", "u-1")));
        dao.insertOrUpdateByTransaction(Collections.singletonList(item("/Movies/v.mp4", "u-2")));
        assertEquals("u-2", dao.getUploadIdByPath("/Movies/v.mp4"));
        assertEquals(1, dao.getAllCacheItems().size());
    }

    private static CacheUploadIdData item(String path, String uploadId) {
        CacheUploadIdData data = new CacheUploadIdData();
        data.path = path;
        data.uploadId = uploadId;
        data.productLine = "com.zaltatro.roadcondition";
        return data;
    }
}
