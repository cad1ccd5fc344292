/*
 * ContentProvider over three tables (tickets, user info, token), each reached by a content URI
 * under one authority and routed by the UriMatcher to a DAO built in onCreate. getType reports
 * login state as "login" or "logout" instead of a MIME type. Only user-info inserts notify
 * observers, which ProviderClientUtils.addStatusListener treats as a login. Any other URI yields a
 * null cursor and no write.
 */
package com.zaltatro.accountsdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.accountsdk.provider.dao.TicketInfoDao;
import com.zaltatro.accountsdk.provider.dao.TokenDao;
import com.zaltatro.accountsdk.provider.dao.UserInfoDao;

public class AccountInfoProvider extends ContentProvider {

    private static final int TICKET_INFO = 1;
    private static final int USER_INFO = 2;
    private static final int TOKEN_INFO = 3;

    /**
     * The three public URIs and the matcher entries all derive from this authority, so their paths
     * must stay identical.
     */
    private static final String AUTOHORITY = "com.zaltatro.account.auth";

    public final static Uri ticketUri = Uri.parse("content://" + AUTOHORITY + "/ticketInfo");
    public final static Uri userInfoUri = Uri.parse("content://" + AUTOHORITY + "/userInfo");
    public final static Uri loginStatusUri = Uri.parse("content://" + AUTOHORITY + "/tokenInfo");

    /**
     * Unknown URIs match NO_MATCH, which hits no case in the switches below.
     */
    private static final UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sMatcher.addURI(AUTOHORITY, "ticketInfo", TICKET_INFO);
        sMatcher.addURI(AUTOHORITY, "userInfo", USER_INFO);
        sMatcher.addURI(AUTOHORITY, "tokenInfo", TOKEN_INFO);
    }

    TicketInfoDao mTicketInfoDao;

    UserInfoDao mUserInfoDao;

    TokenDao mTokenDao;

    @Override
    public boolean onCreate() {
        mTicketInfoDao = DbHelper.getTicketInfoDao(getContext());
        mUserInfoDao = DbHelper.getUserInfoDao(getContext());
        mTokenDao = DbHelper.getTokenDao(getContext());

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        switch (sMatcher.match(uri)) {
            case TICKET_INFO:
                // Only the ticket table gets the caller's selection; user and token queries ignore
                // selection, projection and sort order.
                cursor = mTicketInfoDao.query(selection, selectionArgs);
                break;
            case USER_INFO:
                cursor = mUserInfoDao.query(null, null);
                break;
            case TOKEN_INFO:
                cursor = mTokenDao.query(null, null);
                break;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Answers "login" only for the token URI when the DAO reports a login; every other URI
        // gets "logout", the strings ProviderUtils.isLogin compares.
        if (sMatcher.match(uri) == TOKEN_INFO && mTokenDao.isLogin()) {
            return "login";
        } else {
            return "logout";
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (sMatcher.match(uri)) {
            case TICKET_INFO:
                mTicketInfoDao.insert(values);
                break;
            case USER_INFO:
                mUserInfoDao.insert(values);
                // This notification is what fires the observers registered on userInfoUri.
                if (getContext() != null && getContext().getContentResolver() != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            case TOKEN_INFO:
                mTokenDao.insert(values);
                break;
        }
        // The input uri is returned whatever the DAO did.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Selection is ignored: each case empties its whole table, and 0 is returned, so callers
        // get no row count.
        switch (sMatcher.match(uri)) {
            case TICKET_INFO:
                mTicketInfoDao.clear();
                break;
            case USER_INFO:
                mUserInfoDao.clear();
                break;
            case TOKEN_INFO:
                mTokenDao.clear();
                break;
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // No token case: token updates do nothing, and 0 is always returned.
        switch (sMatcher.match(uri)) {
            case TICKET_INFO:
                mTicketInfoDao.update(values, selection, selectionArgs);
                break;
            case USER_INFO:
                mUserInfoDao.update(values, selection, selectionArgs);
                break;
        }
        return 0;
    }
}
