// Stand-in for the AMap SDK's BitmapDescriptor (not served here): keeps the Bitmap of a marker icon.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /** The kept bitmap (null after recycle); the stand-in's AMapNaviView draws it. */
    public Bitmap getBitmap() {
        return mBitmap == null || mBitmap.isRecycled() ? null : mBitmap;
    }

    public void recycle() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }
}
