/*
 * Source-retained annotation whose string constants are the socket_status values that
 * ClientChannelReader reports.
 */
package com.zaltatro.socket.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SocketStatus {

    String send_userInfo_rsp_failed = "send_userInfo_rsp_failed";

    String auth_rsp_failed = "auth_rsp_failed";

    String socket_disconnect = "socket_disconnect";

}
