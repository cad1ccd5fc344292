package com.fentavan.kernel.source;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fentavan.kernel.source.data.SourceItem;
import com.fentavan.kernel.source.rule.DeviceStateChangeSourceRule;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A device that comes in starts its source from the source table unless that source plays
 * already; when it goes out while its source plays, the source's exit mode decides.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStateChangeSourceRuleTest extends WithStandInServer {

    @Test
    public void insertedDeviceStartsItsSourceAndRemovedOneExitsByItsMode() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DBUtils.SourceOpenHelper(context).getWritableDatabase();
        db.insert(DBUtils.TABLE_SOURCE, null, row(5, 5, DeviceState.DEVICE_TYPE_USB, 1));
        db.insert(DBUtils.TABLE_SOURCE, null, row(9, 4, DeviceState.DEVICE_TYPE_NONE, 0));
        DeviceStateChangeSourceRule rule = new DeviceStateChangeSourceRule(context, new DeviceState(context));
        SourceItem radio = DBUtils.getInitSourceByAppid(context, 4);

        assertEquals(32, rule.getAction(new DeviceStateChangeSourceRule.Value(DeviceState.DEVICE_TYPE_USB, true), radio));
        SourceItem usb = rule.getChangeSourceId(null);
        assertEquals(5, usb.getSourceid());
        assertEquals(16, rule.getAction(new DeviceStateChangeSourceRule.Value(DeviceState.DEVICE_TYPE_USB, true), usb));
        assertEquals(8512, rule.getAction(new DeviceStateChangeSourceRule.Value(DeviceState.DEVICE_TYPE_USB, false), usb));
        assertEquals(72, rule.getAction(new DeviceStateChangeSourceRule.Value(DeviceState.DEVICE_TYPE_USB, false), radio));
        assertEquals(16, rule.getAction(new DeviceStateChangeSourceRule.Value(DeviceState.DEVICE_TYPE_DVD, true), radio));
    }

    private static ContentValues row(int sourceId, int appId, int deviceType, int exitMode) {
        ContentValues values = new ContentValues();
        values.put(DBUtils.COLUMN_SOURCE_ID, sourceId);
        values.put(DBUtils.COLUMN_APP_ID, appId);
        values.put(DBUtils.COLUMN_DEVICE_TYPE, deviceType);
        values.put(DBUtils.COLUMN_EXIT_MODE, exitMode);
        return values;
    }
}
