/*
 * Holds constants shared by the address provider, the local database and route choice. The content
 * URIs and column keys here are the contract between AddressContentProvider and its callers: the
 * same authority and paths are registered in its UriMatcher, and the same keys name its cursor
 * columns and ContentValues entries. The poi type numbers double as URI match codes, so one number
 * flows from the URI through the stored SearchPoi to the change notification. The strategy section
 * pairs each route-choice key with the phrases that select it.
 */
package com.pridator.module.navi.constants;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class DataConstants {

    /**
     * poi id
     */
    public static final String POI_ID_HOME = "common_address_home";
    public static final String POI_ID_COMPANY = "common_address_company";

    /**
     * Content provider 部分
     */
    public static final String CP_AUTHORITY = "com.zaltatro.auto.personal.provider";
    public static final String HOME_ADDRESS_PATH = "homeAddress";
    public static final String COMPANY_ADDRESS_PATH = "companyAddress";

    public static final Uri CONTENT_HOME_ADDRESS_URI = Uri.parse("content://" + CP_AUTHORITY + "/" + HOME_ADDRESS_PATH);
    public static final Uri CONTENT_COMPANY_ADDRESS_URI = Uri.parse("content://" + CP_AUTHORITY + "/" + COMPANY_ADDRESS_PATH);
    /**
     * Home and company use separate key sets; a caller must use the set that matches the URI,
     * because insert only reads the keys for the matched type.
     */
    public static final String HOME_ADDRESS = "homeAddress";
    public static final String HOME_ADDRESS_NAME = "homeAddressName";
    public static final String HOME_ADDRESS_LATITUDE = "homeAddressLatitude";
    public static final String HOME_ADDRESS_LONGITUDE = "homeAddressLongitude";
    public static final String COMPANY_ADDRESS = "companyAddress";
    public static final String COMPANY_ADDRESS_NAME = "companyAddressName";
    public static final String COMPANY_ADDRESS_LATITUDE = "companyAddressLatitude";
    public static final String COMPANY_ADDRESS_LONGITUDE = "companyAddressLongitude";

    /**
     * 数据库相关
     */
    public static final String DB_NAME = "zhidao.amap.db";

    // 搜索 db
    public static final String T_SEARCH_POI = "t_search_poi";
    public static final int DB_VERSION = 1;

    /**
     *  poi type
     *  1- 家庭地址 2- 公司地址 0 - 其它类型
     */
    public static final int TYPE_HOME_ADDRESS = 1;
    /**
     * The code aliases equal the type values (home 1, company 2), so a URI match code can be
     * stored as a SearchPoi type and passed on to AddressHelper.notifyAddressChanged without
     * translation.
     */
    public static final int HOME_ADDRESS_CODE = TYPE_HOME_ADDRESS;
    public static final int TYPE_COMPANY_ADDRESS = 2;
    public static final int COMPANY_ADDRESS_CODE = TYPE_COMPANY_ADDRESS;
    /**
     * Ordinary search results use 0, which no URI code uses, so they never trigger an address
     * change notification.
     */
    public static final int TYPE_POI = 0;

    /**
     * 路径选择策略
     */
    public static final String STRATEGY_THE_TIME_SHORTEST_PATH = "STRATEGY_THE_TIME_SHORTEST_PATH";
    public static final String STRATEGY_THE_DISTANCE_SHORTEST_PATH = "STRATEGY_THE_DISTANCE_SHORTEST_PATH";
    public static final String STRATEGY_THE_FIRST_PATH = "STRATEGY_THE_FIRST_PATH";
    public static final String STRATEGY_THE_SECOND_PATH = "STRATEGY_THE_SECOND_PATH";
    public static final String STRATEGY_THE_THIRD_PATH = "STRATEGY_THE_THIRD_PATH";
    public static final String STRATEGY_START_NAVI = "STRATEGY_START_NAVI";

    /**
     * Each array holds the phrases that select one strategy; only the start command has two
     * alternatives.
     */
    public static final String[] WORDS_STRATEGY_THE_TIME_SHORTEST_PATH = new String[]{"最快路线"};
    public static final String[] WORDS_STRATEGY_THE_DISTANCE_SHORTED_PATH = new String[]{"最短路线"};
    public static final String[] WORDS_STRATEGY_THE_FIRST_PATH = new String[]{"第一个"};
    public static final String[] WORDS_STRATEGY_THE_SECOND_PATH = new String[]{"第二个"};
    public static final String[] WORDS_STRATEGY_THE_THIRD_PATH = new String[]{"第三个"};
    public static final String[] WORDS_STRATEGY_START_NAVI = new String[]{"开始导航", "开始"};

    /**
     * Filled once in the static block below with all six strategy keys, each mapped to its phrase
     * array.
     */
    public static final Map<String, String[]> sCmds = new HashMap<>();

    static {
        sCmds.put(STRATEGY_THE_TIME_SHORTEST_PATH, WORDS_STRATEGY_THE_TIME_SHORTEST_PATH);
        sCmds.put(STRATEGY_THE_DISTANCE_SHORTEST_PATH, WORDS_STRATEGY_THE_DISTANCE_SHORTED_PATH);
        sCmds.put(STRATEGY_THE_FIRST_PATH, WORDS_STRATEGY_THE_FIRST_PATH);
        sCmds.put(STRATEGY_THE_SECOND_PATH, WORDS_STRATEGY_THE_SECOND_PATH);
        sCmds.put(STRATEGY_THE_THIRD_PATH, WORDS_STRATEGY_THE_THIRD_PATH);
        sCmds.put(STRATEGY_START_NAVI, WORDS_STRATEGY_START_NAVI);
    }

}
