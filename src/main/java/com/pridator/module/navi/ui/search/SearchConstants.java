/*
 * Integer codes for search UI modes and search types; the SEARCH_TYPE values are the cases the
 * search fragments switch on, and KEY_SEARCH_TYPE is their string key.
 */
package com.pridator.module.navi.ui.search;

public class SearchConstants {
    public static final int UI_MODE_COMMON = 1;
    public static final int UI_MODE_MULTI = 2;
    public static final int UI_MODE_MULTI_MY_LOCATION = 3;
    public static final int UI_MODE_MULTI_CHOICE_POINT = 4;
    public static final int UI_MODE_MULTI_SEARCH = 5;


    public static final String KEY_SEARCH_TYPE = "type";
    public static final int SEARCH_TYPE_COMMON = 0;
    public static final int SEARCH_TYPE_MULTI_HOME = 1;
    public static final int SEARCH_TYPE_MULTI_COMPANY = 2;
}
