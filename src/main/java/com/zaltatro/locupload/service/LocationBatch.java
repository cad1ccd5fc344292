package com.zaltatro.locupload.service;

import com.zaltatro.locupload.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixes waiting to be uploaded: a fix is kept only when it is newer than the last one kept;
 * once maxSize fixes are kept they are handed out together and the batch starts again.
 */
final class LocationBatch {

    private final List<Location> mLocations = new ArrayList<>();
    private long mLastTime = Long.MIN_VALUE;

    /**
     * @return the full batch when this fix completes it, otherwise null
     */
    synchronized List<Location> add(Location location, int maxSize) {
        if (location == null || location.getTime() <= mLastTime) {
            return null;
        }
        mLastTime = location.getTime();
        mLocations.add(location);
        if (mLocations.size() < Math.max(1, maxSize)) {
            return null;
        }
        List<Location> batch = new ArrayList<>(mLocations);
        mLocations.clear();
        return batch;
    }
}
