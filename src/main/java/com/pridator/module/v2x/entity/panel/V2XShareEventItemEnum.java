/*
 * Integer view-type codes 0 through 5 for rows of the share-event list. V2XShareEventsFragment
 * uses SHARE_EMPTY, LOAD_MORE_STATUS and NO_MORE for its trailing status row.
 */
package com.pridator.module.v2x.entity.panel;

public interface V2XShareEventItemEnum {
    public int ITEM_TYPE_NUM_DES = 0;
    public int ITEM_TYPE_SHARE_LIST = 1;
    public int ITEM_TYPE_SHARE_EMPTY = 2;
    public int ITEM_TYPE_LOAD_MORE_STATUS = 3;
    public int ITEM_TYPE_NO_MORE = 4;
    public int ITEM_TYPE_OTHER = 5;
}
