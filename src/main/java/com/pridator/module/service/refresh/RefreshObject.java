/*
 * Immutable bundle describing one refresh request: callback, radius, center position and amount,
 * all exposed as final public fields.
 */
package com.pridator.module.service.refresh;

import com.pridator.module.service.network.RefreshCallback;
import com.pridator.service.map.model.MogoLatLng;

public class RefreshObject {

    public final RefreshCallback mCallback;
    public final int mRadius;
    public final int mAmount;
    public final MogoLatLng mLonLat;

    /**
     * Argument order (radius, position, amount) differs from the field order, so callers must pass
     * the position before the amount.
     */
    public RefreshObject(RefreshCallback callback, int radius,MogoLatLng lonLat,  int amount) {
        this.mCallback = callback;
        this.mRadius = radius;
        this.mLonLat = lonLat;
        this.mAmount = amount;
    }

}
