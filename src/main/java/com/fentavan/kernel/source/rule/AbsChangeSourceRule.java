package com.fentavan.kernel.source.rule;

import android.content.Context;

import com.fentavan.kernel.source.DeviceState;
import com.fentavan.kernel.source.data.SourceItem;

/**
 * A rule that decides, from an event's value and the source playing now, what the kernel does with
 * the sources: getAction gives the action flags (0: nothing) and getChangeSourceId the source to go
 * to.
 */
public abstract class AbsChangeSourceRule {

    protected final Context mContext;
    protected final DeviceState mDeviceStateManager;

    public AbsChangeSourceRule(Context context, DeviceState deviceState) {
        mContext = context;
        mDeviceStateManager = deviceState;
    }

    protected abstract byte doGetType();

    public abstract int getAction(Object value, SourceItem currentSource);

    public abstract SourceItem getChangeSourceId(Object value);

    /** The target source has to be started: it exists and is not the one playing. */
    protected boolean isNeedStartApp(SourceItem currentSource, SourceItem targetSource) {
        return targetSource != null && !isSameSource(currentSource, targetSource);
    }

    /** The target source is the one playing. */
    protected boolean isAtTop(SourceItem currentSource, SourceItem targetSource) {
        return targetSource != null && isSameSource(currentSource, targetSource);
    }

    private static boolean isSameSource(SourceItem a, SourceItem b) {
        return a != null && b != null && a.getSourceid() == b.getSourceid();
    }
}
