// Stand-in for the AMap SDK's NaviInfo (not served here): guidance at one moment of navigation: step
// index, distances (metres) and times (seconds) left in the step and the route, speed (km/h) and the
// turn icon type AMapNavi computed. Road names are empty: there is no road data here.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int mCurStep;
    private final int mCurStepRetainDistance;
    private final int mCurStepRetainTime;
    private final int mPathRetainDistance;
    private final int mPathRetainTime;
    private final int mCurrentSpeed;
    private final int mIconType;

    public NaviInfo(int curStep, int curStepRetainDistance, int curStepRetainTime, int pathRetainDistance,
                    int pathRetainTime, int currentSpeed, int iconType) {
        mCurStep = curStep;
        mCurStepRetainDistance = curStepRetainDistance;
        mCurStepRetainTime = curStepRetainTime;
        mPathRetainDistance = pathRetainDistance;
        mPathRetainTime = pathRetainTime;
        mCurrentSpeed = currentSpeed;
        mIconType = iconType;
    }

    public int getCurStep() {
        return mCurStep;
    }

    public int getCurStepRetainDistance() {
        return mCurStepRetainDistance;
    }

    public int getCurStepRetainTime() {
        return mCurStepRetainTime;
    }

    public int getPathRetainDistance() {
        return mPathRetainDistance;
    }

    public int getPathRetainTime() {
        return mPathRetainTime;
    }

    public int getCurrentSpeed() {
        return mCurrentSpeed;
    }

    public int getIconType() {
        return mIconType;
    }

    public String getCurrentRoadName() {
        return "";
    }

    public String getNextRoadName() {
        return "";
    }
}
