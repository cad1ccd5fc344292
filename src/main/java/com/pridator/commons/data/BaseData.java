/*
 * Base bean with a numeric code and a message; code is -1 until it is set.
 */
package com.pridator.commons.data;

import java.io.Serializable;

/**
 * @Description: 基础数据bean
 **/
public class BaseData implements Serializable, Cloneable {
    public int code = -1;
    public String msg;
}
