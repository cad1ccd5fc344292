/*
 * Defines string keys for card types. Each constant's value is identical to its field name, so a
 * key received from elsewhere can be matched against these constants with equals.
 */
package com.pridator.module.common;

public class ModuleNames {
    public static final String CARD_TYPE_NOVELTY = "CARD_TYPE_NOVELTY";
    public static final String CARD_TYPE_CARS_CHATTING = "CARD_TYPE_CARS_CHATTING";
    public static final String CARD_TYPE_SHARE_MUSIC = "CARD_TYPE_SHARE_MUSIC";
    public static final String CARD_TYPE_ROAD_CONDITION = "CARD_TYPE_ROAD_CONDITION";
    public static final String CARD_TYPE_USER_DATA = "CARD_TYPE_USER_DATA";
    public static final String CARD_TYPE_RECORD_DATA = "CARD_TYPE_RECORD_DATA";
    public static final String CARD_TYPE_BUSINESS_OPERATION = "CARD_TYPE_BUSINESS_OPERATION";
}
