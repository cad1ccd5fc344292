package com.zaltatro.mogo.module.timemachine.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.pridator.module.common.database.MyDataBase;
import com.pridator.module.common.database.bean.FileInfoBean;
import com.pridator.service.bean.TimeMachineBean;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.mogo.module.timemachine.view.HistoryRecordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Playing a history record takes its file from the Room file table, or fetches it from COS (the stand-in's object
 * store) when none is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordPresenterTest extends WithStandInServer {
    private final List<String> shown = new CopyOnWriteArrayList<>();

    private final HistoryRecordView view = new HistoryRecordView() {
        @Override public void deleteTimeMachine() {
        }
        @Override public void uploadView(TimeMachineBean bean) {
            shown.add(bean.getState() + " " + bean.getLocalFilePath());
        }
        @Override public void loadSuccess(List<? extends TimeMachineBean> list) {
        }
        @Override public void loadFail() {
        }
        @Override public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    };

    private static TimeMachineBean record(String sourceSrc) {
        return new Gson().fromJson("{\"id\":\"7\",\"sourceType\":1,\"sourceSrc\":\"" + sourceSrc + "\"}", TimeMachineBean.class);
    }

    private void waitFor(int count) {
        MainThreadWait.runUntil(() -> shown.size() >= count, 0, 5_000);
    }

    @Test
    public void keptFilePlaysAtOnce() throws Exception {
        File kept = File.createTempFile("rec_kept", ".mp3", RuntimeEnvironment.getApplication().getCacheDir());
        FileInfoBean row = new FileInfoBean();
        row.setFileName(kept.getName());
        row.setFilePath(kept.getPath());
        row.setFileType(1);
        Thread insert = new Thread(() -> MyDataBase.getInstance().getFileInfoDao().insert(row)); // Room keeps off the main thread
        insert.start();
        insert.join();

        new HistoryRecordPresenter(view).getFilePath(record("data-collect/prod/sn/" + kept.getName()));
        waitFor(1);
        assertEquals(List.of("2 " + kept.getPath()), shown);
    }

    @Test
    public void recordWithoutFileIsFetchedFromTheStore() throws Exception {
        // The record's object, as the car that posted it stored it.
        String object = "data-collect/prod/sn/rec_remote.mp3";
        HttpURLConnection put = (HttpURLConnection) new URL(server.baseUrl() + "/cos/YOUR_BUCKET_NAME/" + object).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[]{'I', 'D', '3', 4});
        assertEquals(200, put.getResponseCode());

        new HistoryRecordPresenter(view).getFilePath(record(object));
        waitFor(2);
        assertEquals("3 null", shown.get(0));
        String fetched = shown.get(1).substring(2);
        assertTrue(shown.get(1), shown.get(1).startsWith("2 ") && fetched.endsWith("/rec_remote.mp3"));
        assertArrayEquals(new byte[]{'I', 'D', '3', 4}, Files.readAllBytes(Paths.get(fetched)));
    }

    @Test
    public void recordWithoutFileIsFetchedAndStopsWhenTheStoreFails() throws Exception {
        // The store holds no such object (404).
        new HistoryRecordPresenter(view).getFilePath(record("data-collect/prod/sn/rec_missing.mp3"));
        waitFor(2);
        assertEquals(List.of("3 null", "4 null"), shown);
    }
}
