package com.pridator.module.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pridator.module.common.database.bean.FileInfoBean;
import com.pridator.module.common.database.dao.FileInfoDao;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Room file database, off the main thread as Room requires: a record is stored, found by its
 * file name, replaced on a clashing name and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataBaseTest extends WithStandInServer {

    @Test
    public void fileRecordsAreStoredFoundReplacedAndDeleted() throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.submit(() -> {
            FileInfoDao dao = MyDataBase.getInstance().getFileInfoDao();
            dao.insert(record("a.amr", 1, "/records/a.amr"));
            dao.insert(record("b.amr", 1, "/records/b.amr"));
            // The file name is unique: a second insert under it replaces the first row.
            dao.insert(record("a.amr", 2, "/records/a2.amr"));

            FileInfoBean a = dao.findByFileName("a.amr");
            assertEquals("/records/a2.amr", a.getFilePath());
            assertEquals(2, dao.loadAllFileInfo().size());

            dao.delete(a);
            assertNull(dao.findByFileName("a.amr"));
            dao.deleteAll(dao.loadAllFileInfo());
            assertEquals(0, dao.loadAllFileInfo().size());
            return null;
        }).get();
        io.shutdown();
    }

    private static FileInfoBean record(String name, int type, String path) {
        FileInfoBean bean = new FileInfoBean();
        bean.setFileName(name);
        bean.setFileType(type);
        bean.setFilePath(path);
        return bean;
    }
}
