package com.android.utils.log;

import android.util.Log;

/**
 * A log channel with a fixed tag, an on/off switch and the android.util.Log priority it writes
 * at (3 is Log.DEBUG). Byte arrays are written as hex, e.g. {0xF0, 0x04} gives "F0 04".
 * <p>
 * The optional stack depth adds that many of the caller's frames to each line, nearest first,
 * e.g. " <- requestBootComplete(PublicProtocalUtil.java:292)"; 0 adds none.
 */
public class JLog {

    private final String mTag;
    private final boolean mEnabled;
    private final int mPriority;
    private final int mStackDepth;

    public JLog(String tag, boolean enabled, int priority) {
        this(tag, enabled, priority, 0);
    }

    public JLog(String tag, boolean enabled, int priority, int stackDepth) {
        mTag = tag;
        mEnabled = enabled;
        mPriority = priority;
        mStackDepth = stackDepth;
    }

    public void print(String msg) {
        if (!mEnabled) {
            return;
        }
        Log.println(mPriority, mTag, mStackDepth > 0 ? msg + callers() : String.valueOf(msg));
    }

    public void print(byte[] data) {
        if (data == null) {
            print("null");
            return;
        }
        print(data, 0, data.length);
    }

    public void print(byte[] data, int offset, int length) {
        if (!mEnabled) {
            return;
        }
        if (data == null) {
            print("null");
            return;
        }
        // Clamps to the array, so a length past the end prints only what is there.
        int end = Math.min(data.length, offset + length);
        StringBuilder sb = new StringBuilder((end - offset) * 3);
        for (int i = Math.max(0, offset); i < end; i++) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(Character.forDigit((data[i] >> 4) & 0x0F, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(data[i] & 0x0F, 16)));
        }
        print(sb.toString());
    }

    private String callers() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        StringBuilder sb = new StringBuilder();
        int shown = 0;
        for (StackTraceElement element : stack) {
            if (JLog.class.getName().equals(element.getClassName())) {
                continue;
            }
            sb.append(" <- ").append(element.getMethodName())
                    .append('(').append(element.getFileName()).append(':')
                    .append(element.getLineNumber()).append(')');
            if (++shown >= mStackDepth) {
                break;
            }
        }
        return sb.toString();
    }
}
