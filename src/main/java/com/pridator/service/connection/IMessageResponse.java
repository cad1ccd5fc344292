/*
 * Lets an implementing object be given a message id as a long.
 */
package com.pridator.service.connection;

public interface IMessageResponse {

    void setMsgId(long msgId);
}
