/*
 * Answers status queries through a content URI: the "chat" path reports whether a chat room is
 * entered, and the "navi" path reports whether navigation is running. On its first call, query
 * fetches the navigation and chat services from MarkerServiceHandler and keeps them in fields for
 * later calls. It returns a cursor with the columns func and status, where status is 1 or 0.
 * Insert, update, delete and getType change nothing and return 0 or null.
 */
package com.pridator.module.service.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.service.chat.IChatProvider;
import com.pridator.service.map.navi.IMogoNavi;

public class StatusProvider extends ContentProvider {

    public final static String AUTOHORITY = "com.pridator.provider";
    public final static String CHAT_PATH = "chat";
    public final static String NAVI_PATH = "navi";

    public final static int CHAT_CODE = 1;
    public final static int NAVI_CODE = 2;

    /**
     * Built once for the class; a URI matching neither path gives UriMatcher.NO_MATCH.
     */
    private static final UriMatcher mMatcher;
    static {
        mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mMatcher.addURI(AUTOHORITY, CHAT_PATH, CHAT_CODE);
        mMatcher.addURI(AUTOHORITY, NAVI_PATH, NAVI_CODE);
    }

    /**
     * Both services start null and are filled on the first query, not in onCreate.
     */
    private IMogoNavi mogoNavi;
    private IChatProvider chatProvider;

    /**
     * Writes have no effect: delete and update report 0 rows, and insert returns null.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returns true without fetching any service, so a failure to get one surfaces on the first
        // query instead.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each fetch runs only while its field is null, so later queries reuse the cached service.
        if (mogoNavi == null) {
            mogoNavi = MarkerServiceHandler.getMapService().getNavi(getContext());
        }
        if (chatProvider == null) {
            chatProvider = MarkerServiceHandler.getApis().getChatApi();
        }

        MatrixCursor cursor = new MatrixCursor(new String[]{"func", "status"});
        // A URI matching neither path runs no case, and the cursor comes back with its two columns
        // and no rows.
        switch (mMatcher.match(uri)) {
            case CHAT_CODE:
                // For example, with the room entered the single row is ("chat", 1); otherwise it
                // is ("chat", 0).
                cursor.addRow(new Object[]{CHAT_PATH, chatProvider.isRoomEntered() ? 1 : 0});
                break;
            case NAVI_CODE:
                cursor.addRow(new Object[]{NAVI_PATH, mogoNavi.isNaviing() ? 1 : 0});
                break;
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
