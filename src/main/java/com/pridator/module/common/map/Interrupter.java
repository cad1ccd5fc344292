/*
 * Single yes/no check; MapCenterPointStrategy skips a delayed center update when it returns true.
 */
package com.pridator.module.common.map;

public interface Interrupter {

    boolean interrupt();
}
