/*
 * Holds one shared constant whose value equals its own name.
 */
package com.pridator.service.chat;

public interface ChatConst {

    String CAST_USER_INFO_CHANGED = "CAST_USER_INFO_CHANGED";

}
