// Stand-in for the AMap SDK's DrivePath (not served here): a drive route as its steps.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> mSteps;

    DrivePath(List<DriveStep> steps) {
        mSteps = new ArrayList<>(steps);
    }

    public List<DriveStep> getSteps() {
        return mSteps;
    }
}
