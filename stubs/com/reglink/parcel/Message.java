/*
 * Stand-in for the Reglink service library (com.reglink.*, not served here): the message that
 * Reglink's message service carries, a message id and a string parameter (e.g. the name of the
 * setting that changed).
 */
package com.reglink.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {

    private final int mWhat;
    private final String mParamString;

    private Message(int what, String paramString) {
        mWhat = what;
        mParamString = paramString;
    }

    public static Message obtain(int what) {
        return new Message(what, null);
    }

    public static Message obtain(int what, String paramString) {
        return new Message(what, paramString);
    }

    public int what() {
        return mWhat;
    }

    public String paramString() {
        return mParamString;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWhat);
        dest.writeString(mParamString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source.readInt(), source.readString());
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
