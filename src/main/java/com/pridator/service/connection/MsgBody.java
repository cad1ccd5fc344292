/*
 * Fluent message holder whose msgType, ack and content setters each return this so calls chain,
 * while the id is fixed once at construction and never changes.
 */
package com.pridator.service.connection;

public class MsgBody {

    private int mMsgType;

    private boolean mAck = false;

    private final long mMsgId;

    private Object mContent;

    public MsgBody msgType(int msgType) {
        this.mMsgType = msgType;
        return this;
    }

    public MsgBody ack(boolean ack) {
        this.mAck = ack;
        return this;
    }

    public MsgBody content(Object content) {
        this.mContent = content;
        return this;
    }

    public MsgBody() {
        // The id is the creation time in milliseconds, so two bodies built in the same millisecond
        // share an id.
        this.mMsgId = System.currentTimeMillis();
    }

    public int getMsgType() {
        return mMsgType;
    }

    public boolean isAck() {
        return mAck;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public Object getContent() {
        return mContent;
    }
}
