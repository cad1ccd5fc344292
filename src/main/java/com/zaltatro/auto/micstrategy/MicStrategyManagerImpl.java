/*
 * Arbitrates microphone focus through a shared content provider whose current row holds the
 * package, pid and priority of the mic holder. Requesting inserts this process's values and
 * abandoning updates them. findMicFocus and getCurrentPriority read the first row. Each call tries
 * the newer provider authority first and falls back to the older one when the first throws
 * IllegalArgumentException or its query returns null. While listeners exist, one ContentObserver
 * watches both URIs and compares the holder's priority with mPriority, the priority this process
 * last requested, to report GAIN, TEMP_LOSS or LOSS.
 */
package com.zaltatro.auto.micstrategy;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MicStrategyManagerImpl extends MicStrategyManager {


    /**
     * Older provider authority, used only when the newer one fails.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://com.zaltatro.auto.mic.provider/mic");
    private static final Uri NEW_CONTENT_URI = Uri.parse("content://com.zaltatro.car.mic.provider/mic");
    private static final String TAG = "MicStrategyManagerImpl";
    private static final String PACKAGENAME = "packageName";
    private static final String PRIORITY = "priority";
    private static final String PID = "pid";
    private Context mContext;
    /**
     * The priority this process last requested; it is 0 (VOICE_PRIORITY) until requestMicFocus
     * runs, and it is what both the observer and abandonMicFocus compare with or send.
     */
    private int mPriority;
    /**
     * Records whether mContentObserver is currently registered, so it is not registered twice or
     * unregistered when absent.
     */
    private boolean registed = false;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the object must be
     * created on a thread that has one, and observer callbacks run on that thread.
     */
    private Handler handler = new Handler();
    private List<MicFocusListener> listenerList = new ArrayList<>();

    public MicStrategyManagerImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Request the permission to use audio device mic.
     *
     * @param listener listener to listen Mic Focus's changes
     */
    @Override
    public void requestMicFocus(int priority, MicFocusListener listener) {
        Log.i(TAG, "requestMicFocus: priority = " + priority);
        // The priority is stored before the insert, so observer events compare against the new
        // value even if both inserts fail.
        mPriority = priority;
        // Registers the listener and the observer before the insert, so the watch on the provider
        // is already in place when the insert happens.
        addMicFocusListener(listener);
        ContentValues values = new ContentValues();
        values.put(PACKAGENAME, getPackageName());
        values.put(PID, getPid());
        values.put(PRIORITY, priority);

        try {
            mContext.getContentResolver().insert(NEW_CONTENT_URI, values);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "requestMicFocus: Exception e = " + e.toString());
            try {
                mContext.getContentResolver().insert(CONTENT_URI, values);
            } catch (IllegalArgumentException ex) {

            }
        }
    }

    @Override
    public void requestMicFocus(MicFocusListener listener) {
        // The default priority is MEDIA_PRIORITY (10).
        requestMicFocus(MEDIA_PRIORITY, listener);
    }

    @Override
    public void addMicFocusListener(MicFocusListener listener) {
        synchronized (listenerList) {
            if (listener != null && !listenerList.contains(listener)) {
                listenerList.add(listener);
            }
            // Even a null listener triggers observer registration when none is active.
            if (!registed) {
                registerObserver();
            }
        }
    }

    /**
     * Remove Listener Mic Focus changed.
     *
     * @param listener mic focus change listener
     */
    @Override
    public void removeMicFocusListener(MicFocusListener listener) {
        synchronized (listenerList) {
            if (listener != null) {
                listenerList.remove(listener);
            }
            // The observer is dropped only when the last listener is removed.
            if (listenerList.isEmpty() && registed) {
                unregisterObserver();
            }
        }
    }

    /**
     * Remove the permission to use audio device mic.
     */
    @Override
    public void abandonMicFocus() {
        Log.i(TAG, "abandonMicFocus");
        ContentValues values = new ContentValues();
        values.put(PACKAGENAME, getPackageName());
        values.put(PID, getPid());
        // Sends the last requested priority; if nothing was ever requested this is VOICE_PRIORITY.
        values.put(PRIORITY, mPriority);
        try {
            mContext.getContentResolver().update(NEW_CONTENT_URI, values, null, null);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "requestMicFocus: Exception e = " + e.toString());
            try {
                mContext.getContentResolver().update(CONTENT_URI, values, null, null);
            } catch (IllegalArgumentException ex) {

            }
        }
        // After abandoning, no events arrive and every listener is forgotten, so the next request
        // must pass its listener again.
        if (registed) {
            unregisterObserver();
        }
        synchronized (listenerList) {
            listenerList.clear();
        }
    }

    @Override
    public boolean findMicFocus(int priority) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(NEW_CONTENT_URI, null, null, null, null);
            if (cursor == null) {
                cursor = mContext.getContentResolver().query(CONTENT_URI, null, null, null, null);
            }
            // Only the first row is read, as the current holder.
            if (cursor != null && cursor.moveToNext()) {
                int curPriority = cursor.getInt(cursor.getColumnIndex(PRIORITY));
                String curPName = cursor.getString(cursor.getColumnIndex(PACKAGENAME));
                int curPid = cursor.getInt(cursor.getColumnIndex(PID));
                // When the holder has VOICE_PRIORITY, the result depends only on the asked
                // priority, not the package; for example, asking with 0 gives true and asking with
                // 10 gives false.
                if (curPriority == VOICE_PRIORITY) {
                    if (curPriority == priority) {
                        return true;
                    }
                    return false;
                }
                Log.i(TAG, "findMicFocus: curPriority = " + curPriority + "curPName = " + curPName
                        + "pid == " + curPid);
                // Otherwise the priority must match and the holder's package must equal this
                // app's; the pid is read but only logged.
                if (curPriority == priority && curPName != null) {
                    if (curPName.equals(getPackageName())) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            // An empty or missing result counts as focus held only for VOICE_PRIORITY requests.
            if (priority == VOICE_PRIORITY) {
                return true;
            }
        } catch (Exception e) {
            // Errors follow the same rule: VOICE_PRIORITY gets true and anything else gets false.
            if (priority == VOICE_PRIORITY) {
                return true;
            }
            return false;
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public int getCurrentPriority() {
        Cursor cursor = null;
        // When there is no row or the query fails, the value returned is VOICE_PRIORITY.
        int priority = VOICE_PRIORITY;
        try {
            cursor = mContext.getContentResolver().query(NEW_CONTENT_URI, null, null, null, null);
            if (cursor == null) {
                cursor = mContext.getContentResolver().query(CONTENT_URI, null, null, null, null);
            }
            if (cursor != null && cursor.moveToNext()){
                priority = cursor.getInt(cursor.getColumnIndex(PRIORITY));
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentPriority: Exception = " + e.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return priority;
    }

    private String getPackageName() {
        return mContext.getPackageName();
    }

    private int getPid() {
        return android.os.Process.myPid();
    }

    private void registerObserver() {
        ContentResolver contentResolver = mContext.getContentResolver();
        if (contentResolver != null) {
            // Both URIs are watched along with their descendants; registed becomes true only when
            // a resolver is available.
            contentResolver.registerContentObserver(CONTENT_URI, true, mContentObserver);
            contentResolver.registerContentObserver(NEW_CONTENT_URI, true, mContentObserver);
            registed = true;
        }
    }

    private void unregisterObserver() {
        ContentResolver contentResolver = mContext.getContentResolver();
        if (contentResolver != null) {
            // One unregister call removes this observer from both URIs.
            contentResolver.unregisterContentObserver(mContentObserver);
            registed = false;
        }
    }

    private void dispatchFocusEvent(int event) {

        // Listeners are called while holding the list's monitor, so adding or removing from
        // another thread waits until dispatch ends.
        synchronized (listenerList) {
            for (MicFocusListener listener : listenerList) {
                listener.onMicFocuschanged(event);
            }
        }
    }

    private ContentObserver mContentObserver = new ContentObserver(handler){

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            Log.i(TAG, "onChange: uri = " + uri.toString());
            Cursor cursor = null;

            try {
                // Queries the URI that actually changed, which may be either authority or a
                // descendant path.
                cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    int curPriority = cursor.getInt(cursor.getColumnIndex(PRIORITY));
                    String curPName = cursor.getString(cursor.getColumnIndex(PACKAGENAME));
                    Log.i(TAG, "onChange: curPriority = " + curPriority + "curPName = " +curPName);
                    // With mPriority 10, for example, a holder at 30 gives TEMP_LOSS, a holder at
                    // 0 gives LOSS, and a holder at 10 gives GAIN only if its package is this
                    // app's and LOSS otherwise.
                    if(curPriority > mPriority){
                        dispatchFocusEvent(TEMP_LOSS);
                    }else if (curPriority < mPriority){
                        dispatchFocusEvent(LOSS);
                    } else {
                        if(curPName != null && curPName.equals(getPackageName())){
                            dispatchFocusEvent(GAIN);
                        }else {
                            dispatchFocusEvent(LOSS);
                        }
                    }
                } else {
                    Log.e(TAG, "onChange: cursor == null or cursor moveToNext false");
                    // When no holder row exists, only a VOICE_PRIORITY requester is told GAIN; any
                    // other requester gets no event.
                    if (mPriority == VOICE_PRIORITY) {
                        dispatchFocusEvent(GAIN);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "mic onChange: Exception = " + e.getMessage());
                if (mPriority == VOICE_PRIORITY) {
                    dispatchFocusEvent(GAIN);
                }
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    };

}
