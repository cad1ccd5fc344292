/*
 * Reads and writes a home address and a company address held by a personal-info content provider,
 * and pushes address changes to registered listeners. Writes and direct reads try the launcher
 * provider URI first and fall back to the auto provider URI. One ContentObserver is registered on
 * all four address URIs when a listener is added, and unregistered when the list empties or on
 * release. On a change, the changed URI is queried on a ThreadPoolService thread. The resulting
 * ZDPoi is then posted to the main looper, where dispatchPoiEvent notifies each listener under the
 * list lock.
 */
package com.pridator.module.navi.cp;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pridator.module.navi.bean.ZDPoi;
import com.pridator.utils.ThreadPoolService;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoManagerImpl extends PersonalInfoManager {

    /**
     * Column keys shared by the insert ContentValues and the cursor reads. They must match the
     * provider's column names, otherwise getColumnIndex returns -1.
     */
    private static final String HOME_ADDRESS = "homeAddress";
    private static final String COMPANY_ADDRESS = "companyAddress";
    private static final String HOME_ADDRESS_NAME = "homeAddressName";
    private static final String COMPANY_ADDRESS_NAME = "companyAddressName";
    private static final String HOME_ADDRESS_LATITUDE = "homeAddressLatitude";
    private static final String COMPANY_ADDRESS_LATITUDE = "companyAddressLatitude";
    private static final String HOME_ADDRESS_LONGITUDE = "homeAddressLongitude";
    private static final String COMPANY_ADDRESS_LONGITUDE = "companyAddressLongitude";

    private static final Uri personlUri = Uri.parse("content://com.zaltatro.auto.personal.provider/info");

    /**
     * Each address has two URIs, one per provider authority. Both are observed, and reads and
     * writes go to the launcher one first.
     */
    private static final Uri COMPANY_ADDRESS_URI = Uri.parse("content://com.zaltatro.auto.personal.provider/companyAddress");
    private static final Uri CONTENT_COMPANY_ADDRESS_URI = Uri.parse("content://com.zaltatro.launcher.provider.personal.info/companyAddress");
    private static final Uri HOME_ADDRESS_URI = Uri.parse("content://com.zaltatro.auto.personal.provider/homeAddress");
    private static final Uri CONTENT_HOME_ADDRESS_URI = Uri.parse("content://com.zaltatro.launcher.provider.personal.info/homeAddress");

    private final String TAG = "PersonalInfoManager";

    /**
     * Application context taken in the constructor, so the caller's own component is not held.
     */
    private Context mContext;
    /**
     * Listeners told of address changes. The list also serves as the monitor guarding itself,
     * mIsRegister and the register/unregister calls made from addListener, removeListener and
     * release.
     */
    private List<InfoListener> mListenerList = new ArrayList<>();
    /**
     * True while mContentObserver is registered on the four address URIs, so addListener does not
     * register it again.
     */
    private boolean mIsRegister = false;
    /**
     * Main-looper handler: onChange runs on it, and query results are posted back to it before any
     * listener is called.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A single observer serves all four URIs. The URI passed to onChange decides both which
     * columns are read and which listener callback fires.
     */
    private ContentObserver mContentObserver = new ContentObserver(mHandler) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            boolean isCompany; //是否公司地址

            // Any URI other than the two home URIs counts as company. For example, a change on
            // CONTENT_COMPANY_ADDRESS_URI gives isCompany true and dispatch code 1.
            if (uri.equals(HOME_ADDRESS_URI) || uri.equals(CONTENT_HOME_ADDRESS_URI)) {
                isCompany = false;
            } else {
                isCompany = true;
            }

            // The provider query runs off the main thread, and its result is posted back so
            // listeners are called on the main looper. A null result, from no row or a failed
            // query, notifies nobody.
            ThreadPoolService.execute(()->{
                ZDPoi zdPoi = queryFromDataSource(uri);
                mHandler.post(()->{
                    if (zdPoi != null) {
                        dispatchPoiEvent(isCompany?1:0, zdPoi);
                    }
                });
            });
        }
    };

    /**
     * Keeps only the application context, so the manager can outlive the component that created
     * it.
     */
    public PersonalInfoManagerImpl(Context context) {
        super();
        mContext = context.getApplicationContext();
    }

    @Override
    public void addListener(InfoListener listener) {
        // A null listener is not added, but it still triggers registration when the observer is
        // not yet registered.
        synchronized (mListenerList) {
            if (null != listener) {
                mListenerList.add(listener);
            }

            if(!mIsRegister){
                registerObserver();
            }
        }
    }

    @Override
    public void removeListener(InfoListener listener) {
        synchronized (mListenerList) {
            if (null != listener) {
                mListenerList.remove(listener);
            }

            // The observer is dropped only once the list is empty, so it stays registered while
            // any listener remains.
            if(mListenerList.isEmpty() && mIsRegister){
                unregisterObserver();
            }
        }
    }

    private void unregisterObserver() {
        ContentResolver contentResolver = mContext.getContentResolver();
        // With no resolver, mIsRegister keeps its value.
        if (contentResolver == null) return;
        if (mIsRegister) {
            contentResolver.unregisterContentObserver(mContentObserver);
            mIsRegister = false;
        }
    }

    /**
     * Called from addListener while mListenerList is locked.
     */
    private void registerObserver() {
        ContentResolver contentResolver = mContext.getContentResolver();

        if (contentResolver != null) {
            // notifyForDescendants is true, so changes to URIs below these paths also reach
            // onChange.
            contentResolver.registerContentObserver(COMPANY_ADDRESS_URI, true, mContentObserver);
            contentResolver.registerContentObserver(CONTENT_COMPANY_ADDRESS_URI, true, mContentObserver);
            contentResolver.registerContentObserver(HOME_ADDRESS_URI, true, mContentObserver);
            contentResolver.registerContentObserver(CONTENT_HOME_ADDRESS_URI, true, mContentObserver);
            // Set only after all four registrations. With no resolver the flag stays false, and
            // the next addListener tries again.
            mIsRegister = true;
        }
    }

    @Override
    public void setCompany(ZDPoi zdPoi) {
        ContentResolver contentResolver = mContext.getContentResolver();
        if (null == contentResolver) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(COMPANY_ADDRESS, zdPoi.getAddress());
        contentValues.put(COMPANY_ADDRESS_NAME, zdPoi.getName());
        contentValues.put(COMPANY_ADDRESS_LATITUDE, zdPoi.getLat());
        contentValues.put(COMPANY_ADDRESS_LONGITUDE, zdPoi.getLng());

        try {
            contentResolver.insert(CONTENT_COMPANY_ADDRESS_URI, contentValues);
        } catch (IllegalArgumentException e) {
            Log.e("PersonalInfoManager", "setCompany: new url not exits");
            try {
                contentResolver.insert(COMPANY_ADDRESS_URI, contentValues);
            } catch (IllegalArgumentException ex) {
                Log.e("PersonalInfoManager", "setCompany: ERROR");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void setHome(ZDPoi zdPoi) {
        ContentResolver contentResolver = mContext.getContentResolver();
        if (null == contentResolver) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(HOME_ADDRESS, zdPoi.getAddress());
        contentValues.put(HOME_ADDRESS_NAME, zdPoi.getName());
        contentValues.put(HOME_ADDRESS_LATITUDE, zdPoi.getLat());
        contentValues.put(HOME_ADDRESS_LONGITUDE, zdPoi.getLng());

        try {
            contentResolver.insert(CONTENT_HOME_ADDRESS_URI, contentValues);
        } catch (IllegalArgumentException e) {
            try {
                contentResolver.insert(HOME_ADDRESS_URI, contentValues);
            } catch (IllegalArgumentException ex) {
                Log.e("PersonalInfoManager", "setHome: ERROR");
            }
            e.printStackTrace();
        }
    }

    @Override
    public ZDPoi getCompany() {
        ContentResolver contentResolver = mContext.getContentResolver();

        if (null == contentResolver) {
            return null;
        }
        Cursor cursor = null;
        try {
            try {
                cursor = contentResolver.query(CONTENT_COMPANY_ADDRESS_URI,
                        null, null, null, null);
                if (cursor == null) {
                    // Only a null cursor from the launcher URI selects the auto URI. An exception
                    // from the first query returns null without trying the fallback.
                    cursor = contentResolver.query(COMPANY_ADDRESS_URI,
                            null, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            if (null == cursor) {
                return null;
            }
            ZDPoi zdPoi = new ZDPoi();
            if (cursor.moveToFirst()) {
                String address = cursor.getString(cursor.getColumnIndex(COMPANY_ADDRESS));
                String addressName = cursor.getString(cursor.getColumnIndex(COMPANY_ADDRESS_NAME));
                double latitude = cursor.getDouble(cursor.getColumnIndex(COMPANY_ADDRESS_LATITUDE));
                double longitude = cursor.getDouble(cursor.getColumnIndex(COMPANY_ADDRESS_LONGITUDE));
                zdPoi.setAddress(address);
                zdPoi.setName(addressName);
                zdPoi.setLat(latitude);
                zdPoi.setLng(longitude);
            } else {
                return null;
            }
            return zdPoi;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public ZDPoi getHome() {
        ContentResolver contentResolver = mContext.getContentResolver();

        if (null == contentResolver) {
            return null;
        }
        Cursor cursor = null;
        try {
            try {
                cursor = contentResolver.query(CONTENT_HOME_ADDRESS_URI,
                        null,
                        null,
                        null,
                        null);
                if (cursor == null) {
                    cursor = contentResolver.query(HOME_ADDRESS_URI,
                            null,
                            null,
                            null,
                            null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            if (null == cursor) {
                return null;
            }
            ZDPoi zdPoi = new ZDPoi();

            if (cursor.moveToFirst()) {
                String address = cursor.getString(cursor.getColumnIndex(HOME_ADDRESS));
                String addressName = cursor.getString(cursor.getColumnIndex(HOME_ADDRESS_NAME));
                double latitude = cursor.getDouble(cursor.getColumnIndex(HOME_ADDRESS_LATITUDE));
                double longitude = cursor.getDouble(cursor.getColumnIndex(HOME_ADDRESS_LONGITUDE));
                zdPoi.setAddress(address);
                zdPoi.setName(addressName);
                zdPoi.setLat(latitude);
                zdPoi.setLng(longitude);
            } else {
                return null;
            }
            return zdPoi;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * isCompany is 0 for home and any other value for company. Listeners are called while the list
     * lock is held, so a concurrent addListener, removeListener or release waits until every
     * callback returns.
     */
    private void dispatchPoiEvent(int isCompany, ZDPoi zdPoi){
        synchronized (mListenerList) {
            for (InfoListener listener : mListenerList) {
                if (isCompany == 0) {
                    listener.onHomeChanged(zdPoi);
                } else {
                    listener.onCompanyChanged(zdPoi);
                }
            }
        }
    }

    /**
     * Runs on a pool thread. It reads only the first row of the changed URI, picking the home or
     * company columns with the same URI test as onChange. It returns null for a null or empty
     * cursor and for any exception, which is only logged.
     */
    private ZDPoi queryFromDataSource(Uri uri){
        Cursor cursor = null;
        ZDPoi zdPoi = null;
        Log.i(TAG, "onChange: uri = " + uri.toString());
        try {
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                String address;
                String addressName;
                double latitude;
                double longitude;
                if (uri.equals(HOME_ADDRESS_URI) || uri.equals(CONTENT_HOME_ADDRESS_URI)) {
                    address = cursor.getString(cursor.getColumnIndex(HOME_ADDRESS));
                    addressName = cursor.getString(cursor.getColumnIndex(HOME_ADDRESS_NAME));
                    latitude = cursor.getDouble(cursor.getColumnIndex(HOME_ADDRESS_LATITUDE));
                    longitude = cursor.getDouble(cursor.getColumnIndex(HOME_ADDRESS_LONGITUDE));
                } else {
                    address = cursor.getString(cursor.getColumnIndex(COMPANY_ADDRESS));
                    addressName = cursor.getString(cursor.getColumnIndex(COMPANY_ADDRESS_NAME));
                    latitude = cursor.getDouble(cursor.getColumnIndex(COMPANY_ADDRESS_LATITUDE));
                    longitude = cursor.getDouble(cursor.getColumnIndex(COMPANY_ADDRESS_LONGITUDE));
                }
                Log.i(TAG, "onChange: address = " + address + "addressName = " + addressName);
                Log.i(TAG, "onChange: lat = " + latitude + "lng = " + longitude);

                zdPoi = new ZDPoi();
                zdPoi.setAddress(address);
                zdPoi.setName(addressName);
                zdPoi.setLat(latitude);
                zdPoi.setLng(longitude);
            }
        } catch (Exception e) {
            Log.e(TAG, "onChange: Exception = " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return zdPoi;
    }

    @Override
    public void release() {
        // Clears listeners and unregisters under the list lock, so a result already posted to
        // mHandler finds an empty list and notifies nobody. Then it sets INSTANCE to null while
        // holding lock.
        synchronized (mListenerList) {
            mListenerList.clear();
            unregisterObserver();
        }
        synchronized (lock){
            INSTANCE = null;
        }
    }
}
