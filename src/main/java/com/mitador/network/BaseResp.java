package com.mitador.network;

import java.io.Serializable;

/**
 * Common envelope of the SDK servers' answers; code 0 is success, msg says why otherwise.
 * Subclasses add the result field.
 */
public class BaseResp implements Serializable {
    public static final int CODE_SUCCESS = 0;

    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
