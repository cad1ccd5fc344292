/*
 * Exposes the stored home and company addresses to other apps through two content URIs backed by
 * the app database. query maps the URI to code 1 or 2, reads the first stored row of that type
 * with a blocking DAO call, and returns a MatrixCursor with that type's four columns and at most
 * one row. insert reads the same four keys from ContentValues, drops rows with a zero coordinate,
 * saves a SearchPoi with a fixed id, and then tells observers of that URI through AddressHelper.
 * delete and update change nothing and report 0 rows.
 */
package com.pridator.module.navi.cp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridator.module.navi.bean.SearchPoi;
import com.pridator.module.navi.constants.DataConstants;
import com.pridator.module.navi.database.AppDataBase;
import com.pridator.utils.logger.Logger;

import java.util.List;

/**
 * 地址内容提供者
 * <p>
 * 提供家庭地址、公司地址信息的数据访问
 */
public class AddressContentProvider extends ContentProvider {

    private static final String TAG = "data.AddressCP";

    /**
     * Match codes are the poi type values, so a matched code can be used directly as the SearchPoi
     * type; an unknown URI matches as NO_MATCH (-1).
     */
    private static final UriMatcher mMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        mMatcher.addURI(DataConstants.CP_AUTHORITY, DataConstants.HOME_ADDRESS_PATH, DataConstants.TYPE_HOME_ADDRESS);
        mMatcher.addURI(DataConstants.CP_AUTHORITY, DataConstants.COMPANY_ADDRESS_PATH, DataConstants.TYPE_COMPANY_ADDRESS);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int code = mMatcher.match(uri);
        // For NO_MATCH getPoi returns null, so an unknown URI yields an empty cursor instead of an
        // error.
        SearchPoi poi = getPoi(code);

        Logger.d(TAG, "query : %s", poi);

        // Default column set, kept only for URIs that match neither code.
        MatrixCursor cursor = new MatrixCursor(new String[]{
                DataConstants.HOME_ADDRESS_NAME,
                DataConstants.HOME_ADDRESS,
                DataConstants.HOME_ADDRESS_LATITUDE,
                DataConstants.HOME_ADDRESS_LONGITUDE
        });
        if (code == DataConstants.HOME_ADDRESS_CODE) {
            cursor = new MatrixCursor(new String[]{
                    DataConstants.HOME_ADDRESS_NAME,
                    DataConstants.HOME_ADDRESS,
                    DataConstants.HOME_ADDRESS_LATITUDE,
                    DataConstants.HOME_ADDRESS_LONGITUDE
            });
        } else if (code == DataConstants.COMPANY_ADDRESS_CODE) {
            cursor = new MatrixCursor(new String[]{
                    DataConstants.COMPANY_ADDRESS_NAME,
                    DataConstants.COMPANY_ADDRESS,
                    DataConstants.COMPANY_ADDRESS_LATITUDE,
                    DataConstants.COMPANY_ADDRESS_LONGITUDE
            });
        }

        // With no stored address the cursor is returned empty rather than null, so callers should
        // check getCount or moveToFirst.
        if (poi != null) {
            // Values must follow the column order declared above: name, address, latitude,
            // longitude.
            cursor.addRow(new Object[]{
                    poi.getName(),
                    poi.getAddress(),
                    poi.getLat(),
                    poi.getLng()
            });
        }

        return cursor;
    }

    private SearchPoi getPoi(int code) {
        if (code == DataConstants.HOME_ADDRESS_CODE) {
            // blockingGet waits on the calling thread until the database query finishes; only the
            // first row is used when several are stored.
            List<SearchPoi> pois = AppDataBase.getDatabase(getContext()).poiDao().getHomeAddress().blockingGet();
            if (pois != null && pois.size() > 0) {
                return pois.get(0);
            }
        } else if (code == DataConstants.COMPANY_ADDRESS_CODE) {
            List<SearchPoi> pois = AppDataBase.getDatabase(getContext()).poiDao().getCompanyAddress().blockingGet();
            if (pois != null && pois.size() > 0) {
                return pois.get(0);
            }
        }

        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        int type = mMatcher.match(uri);
        Logger.d(TAG, "insert code: " + type);

        // An empty ContentValues returns the URI without writing or notifying anything.
        if (contentValues.size() == 0) {
            return uri;
        }

        SearchPoi result = null;

        if (type == DataConstants.HOME_ADDRESS_CODE) {
            String name = contentValues.getAsString(DataConstants.HOME_ADDRESS_NAME);
            String address = contentValues.getAsString(DataConstants.HOME_ADDRESS);
            // A missing latitude or longitude defaults to 0, which validateLocation then rejects,
            // so a row without coordinates is dropped.
            Double lat = contentValues.getAsDouble(DataConstants.HOME_ADDRESS_LATITUDE);
            if (lat == null) {
                lat = 0D;
            }
            Double lng = contentValues.getAsDouble(DataConstants.HOME_ADDRESS_LONGITUDE);
            if (lng == null) {
                lng = 0D;
            }

            if (validateLocation(lat, lng)) {
                // Every home insert uses the same fixed id, and the empty strings fill the
                // district, ad code and type code fields.
                result = new SearchPoi(DataConstants.POI_ID_HOME, name, address, lat, lng, "", "", "");
                // type is the match code, here 1, which later selects the home URI for the change
                // notification.
                result.setType(type);
            }
        } else if (type == DataConstants.COMPANY_ADDRESS_CODE) {
            String name = contentValues.getAsString(DataConstants.COMPANY_ADDRESS_NAME);
            String address = contentValues.getAsString(DataConstants.COMPANY_ADDRESS);
            Double lat = contentValues.getAsDouble(DataConstants.COMPANY_ADDRESS_LATITUDE);
            if (lat == null) {
                lat = 0D;
            }
            Double lng = contentValues.getAsDouble(DataConstants.COMPANY_ADDRESS_LONGITUDE);
            if (lng == null) {
                lng = 0D;
            }

            if (validateLocation(lat, lng)) {
                result = new SearchPoi(DataConstants.POI_ID_COMPANY, name, address, lat, lng, "", "", "");
                result.setType(type);
            }
        }

        // result stays null for an unknown URI or a rejected location, and insertPoi then does
        // nothing; a database error is printed and null is returned.
        try {
            insertPoi(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The request URI itself is returned, also when nothing was stored because the location
        // was rejected.
        return uri;
    }

    /**
     * 校验位置是否正确
     */
    private boolean validateLocation(double lat, double lon) {
        boolean result = true;
        // Either axis at exactly 0 fails, for example lat 31.2 with lon 0 is rejected, and 0, 0
        // from a missing value is rejected too.
        if (lat == 0 || lon == 0) {
            result = false;
            Logger.e(TAG, "error location");
        }

        return result;
    }

    private void insertPoi(SearchPoi poi) {
        if (poi == null) {
            return;
        }

        Logger.d(TAG, "insert entity: %s", poi);

        // The row is written before the notification, so an observer that queries on change
        // already reads the new address.
        AppDataBase.getDatabase(getContext()).poiDao().insert(poi);

        AddressHelper.notifyAddressChanged(poi.getType());
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Always 0: nothing can be removed or edited through this provider.
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
