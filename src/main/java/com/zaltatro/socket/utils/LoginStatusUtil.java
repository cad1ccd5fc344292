/*
 * Holds a process-wide logged-in flag; volatile reads let any thread see the latest value set.
 */
package com.zaltatro.socket.utils;

public final class LoginStatusUtil {
    private volatile static boolean loginStatus = false;

    private LoginStatusUtil(){}

    public synchronized static void setStatus(boolean status){
        loginStatus = status;
    }

    public static boolean isLogin(){
        return loginStatus;
    }
}
