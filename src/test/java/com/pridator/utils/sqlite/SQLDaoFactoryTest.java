package com.pridator.utils.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pridator.module.v2x.entity.V2XHistoryScenarioData;
import com.pridator.testing.WithStandInServer;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mini-ORM as V2XSQLiteUtils drives it for the V2X scenario history.
 */
@RunWith(RobolectricTestRunner.class)
public class SQLDaoFactoryTest extends WithStandInServer {

    private static V2XHistoryScenarioData row(int type, long time, boolean disposed) {
        V2XHistoryScenarioData d = new V2XHistoryScenarioData();
        d.setScenarioType(type);
        d.setEventJsonData("{\"type\":" + type + "}");
        d.setTriggerTime(time);
        d.setDispose(disposed);
        return d;
    }

    private SQLIDao<V2XHistoryScenarioData> dao() {
        SQLIDao<V2XHistoryScenarioData> dao = SQLDaoFactory.Companion.getInstance()
                .getBaseDao(RuntimeEnvironment.getApplication(), V2XHistoryScenarioData.class);
        assertNotNull(dao);
        return dao;
    }

    @After
    public void close() {
        SQLDaoFactory.Companion.getInstance().closeDatabase();
    }

    @Test
    public void insertQueryUpdateDeleteThroughTheLoggingProxy() {
        SQLIDao<V2XHistoryScenarioData> dao = dao();
        assertTrue(dao.insert(row(1, 100L, false)) > 0);
        assertTrue(dao.insert(row(2, 300L, true)) > 0);
        assertTrue(dao.insert(row(3, 200L, false)) > 0);

        // getScenarioHistoryData: all rows, newest trigger time first.
        List<V2XHistoryScenarioData> all = dao.query(new V2XHistoryScenarioData(), "triggerTime", true);
        assertEquals(3, all.size());
        assertEquals(Long.valueOf(300L), all.get(0).getTriggerTime());
        assertEquals(Long.valueOf(100L), all.get(2).getTriggerTime());

        // getScenarioHistoryUnDisposeData: only isDispose = false.
        V2XHistoryScenarioData undisposed = new V2XHistoryScenarioData();
        undisposed.isDispose = false;
        List<V2XHistoryScenarioData> open = dao.query(undisposed, "triggerTime", true);
        assertEquals(2, open.size());
        assertEquals(Integer.valueOf(3), open.get(0).getScenarioType());

        // updateScenarioHistoryData: mark row 1 disposed.
        assertEquals(1, dao.update(row(1, 100L, false), row(1, 100L, true)));
        assertEquals(1, dao.query(undisposed).size());

        // delete one row, then clearScenarioHistoryData's empty condition deletes the rest.
        assertEquals(1, dao.delete(row(2, 300L, true)));
        assertEquals(2, dao.delete(new V2XHistoryScenarioData()));
        assertEquals(0, dao.query(new V2XHistoryScenarioData()).size());
    }

    @Test
    public void databaseFileIsNamedByDbDatabase() {
        dao();
        File db = new File(RuntimeEnvironment.getApplication().getDir("database", 0), "MoGoScenario.db");
        assertTrue(db.exists());
    }
}
