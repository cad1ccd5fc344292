/*
 * Response model for a socket address lookup: the base response fields plus a result holding ip,
 * port and address.
 */
package com.zaltatro.socket.network.model;

import com.mitador.network.BaseResp;

import java.io.Serializable;

public class SocketAddressData extends BaseResp {

    public Address result;

    public static class Address implements Serializable {

        public String ip;
        public int port;
        public String address;
    }
}
