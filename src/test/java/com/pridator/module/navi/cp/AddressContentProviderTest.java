package com.pridator.module.navi.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.navi.bean.EntityConvertUtils;
import com.pridator.module.navi.bean.SearchPoi;
import com.pridator.module.navi.constants.DataConstants;
import com.pridator.module.navi.manager.AddressManager;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The address provider (N10, authority com.zaltatro.auto.personal.provider): a home address inserted by another
 * app is stored and answered by a query, its observers are told; a position of 0 is refused. The navigation's
 * home and company (AddressManager) are the provider's.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressContentProviderTest extends WithStandInServer {

    /** Another app's calls reach the provider on a binder thread, not on the main thread. */
    private static <T> T onBinderThread(java.util.concurrent.Callable<T> call) throws Exception {
        java.util.concurrent.ExecutorService binder = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return binder.submit(call).get();
        } finally {
            binder.shutdown();
        }
    }

    private static int count(ContentResolver resolver, Uri uri) throws Exception {
        return onBinderThread(() -> {
            try (Cursor c = resolver.query(uri, null, null, null, null)) {
                return c.getCount();
            }
        });
    }

    @Test
    public void insertedHomeIsAnsweredAndIsTheNavigationsHomeUntilClearedAndAZeroPositionIsRefused() throws Exception {
        Robolectric.setupContentProvider(AddressContentProvider.class, DataConstants.CP_AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // the navigation module as the program fetches it; its init loads the stored addresses (none yet)
        ARouter.getInstance().build("/searchmanager/api").navigation();
        MainThreadWait.runUntil(() -> false, 100, 500);
        List<Uri> changes = new ArrayList<>();
        resolver.registerContentObserver(DataConstants.CONTENT_HOME_ADDRESS_URI, false,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        changes.add(uri);
                    }
                });

        ContentValues zero = new ContentValues();
        zero.put(DataConstants.HOME_ADDRESS_NAME, "家");
        zero.put(DataConstants.HOME_ADDRESS_LATITUDE, 0d);
        zero.put(DataConstants.HOME_ADDRESS_LONGITUDE, 116.4);
        onBinderThread(() -> resolver.insert(DataConstants.CONTENT_HOME_ADDRESS_URI, zero));
        assertEquals(0, count(resolver, DataConstants.CONTENT_HOME_ADDRESS_URI));

        ContentValues home = new ContentValues();
        home.put(DataConstants.HOME_ADDRESS_NAME, "家");
        home.put(DataConstants.HOME_ADDRESS, "北京市朝阳区");
        home.put(DataConstants.HOME_ADDRESS_LATITUDE, 39.9);
        home.put(DataConstants.HOME_ADDRESS_LONGITUDE, 116.4);
        onBinderThread(() -> resolver.insert(DataConstants.CONTENT_HOME_ADDRESS_URI, home));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DataConstants.CONTENT_HOME_ADDRESS_URI), changes);

        String row = onBinderThread(() -> {
            try (Cursor c = resolver.query(DataConstants.CONTENT_HOME_ADDRESS_URI, null, null, null, null)) {
                assertTrue(c.moveToFirst());
                return c.getString(c.getColumnIndexOrThrow(DataConstants.HOME_ADDRESS_NAME)) + " "
                        + c.getString(c.getColumnIndexOrThrow(DataConstants.HOME_ADDRESS)) + " "
                        + c.getDouble(c.getColumnIndexOrThrow(DataConstants.HOME_ADDRESS_LATITUDE));
            }
        });
        assertEquals("家 北京市朝阳区 39.9", row);
        // the company row is another type
        assertEquals(0, count(resolver, DataConstants.CONTENT_COMPANY_ADDRESS_URI));
        // the navigation's home is the one another app set
        MainThreadWait.waitFor(() -> AddressManager.INSTANCE.getHomeAddress() != null);
        assertEquals("北京市朝阳区", AddressManager.INSTANCE.getHomeAddress().getAddress());

        // the navigation settings' clear
        AddressManager.INSTANCE.deleteHome();
        MainThreadWait.waitFor(() -> {
            try {
                return count(resolver, DataConstants.CONTENT_HOME_ADDRESS_URI) == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // set as company on the map (the point the map was moved to)
        SearchPoi company = EntityConvertUtils.geoToPoi(31.23, 121.47, DataConstants.TYPE_COMPANY_ADDRESS);
        company.setName("公司");
        AddressManager.INSTANCE.insert(company);
        MainThreadWait.waitFor(() -> {
            try {
                return count(resolver, DataConstants.CONTENT_COMPANY_ADDRESS_URI) == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String companyRow = onBinderThread(() -> {
            try (Cursor c = resolver.query(DataConstants.CONTENT_COMPANY_ADDRESS_URI, null, null, null, null)) {
                assertTrue(c.moveToFirst());
                return c.getString(c.getColumnIndexOrThrow(DataConstants.COMPANY_ADDRESS_NAME)) + " "
                        + c.getDouble(c.getColumnIndexOrThrow(DataConstants.COMPANY_ADDRESS_LATITUDE));
            }
        });
        assertEquals("公司 31.23", companyRow);
        assertEquals(0, count(resolver, DataConstants.CONTENT_HOME_ADDRESS_URI));
    }
}
