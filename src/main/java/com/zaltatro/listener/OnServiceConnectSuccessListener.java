/*
 * Callback interface whose single method is called once a service connection has succeeded.
 */
package com.zaltatro.listener;

public interface OnServiceConnectSuccessListener {
    public void onServiceConnectSuccess();
}
