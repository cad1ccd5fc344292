/*
 * Package-private contract for supplying an array of Netty channel handlers.
 */
package com.zaltatro.socket.client;

import io.netty.channel.ChannelHandler;

interface ChannelHandlerHolder {
    ChannelHandler[] handlers();
}
