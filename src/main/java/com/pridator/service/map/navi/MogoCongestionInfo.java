/*
 * Describes one congestion event in free-navigation mode: its duration, length, road, level, event
 * type and position, plus the congested stretches as a list of MogoCongestionLink. Instances reach
 * the host through IMogoAimlessModeListener.onUpdateCongestion, which MogoNaviListenerHandler
 * forwards. Being Parcelable, writeToParcel and the Parcel constructor must handle the fields in
 * the same order. The link list is nested through MogoCongestionLink.CREATOR.
 */
package com.pridator.service.map.navi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MogoCongestionInfo implements Parcelable {
    /**
     * 拥堵时长
     */
    private int mTime;
    /**
     * 拥堵长度
     */
    private int mLength;
    /**
     * 道路名称
     */
    private String mRoadName;
    /**
     * 拥堵级别
     */
    private int mCongestionStatus;
    /**
     * 事件类型
     */
    private int mEventType;
    /**
     * 事件经度
     */
    private double mEventLon;
    /**
     * 事件纬度
     */
    private double mEventLat;

    /**
     * 拥堵链路
     */
    private List<MogoCongestionLink> mCongestionLinks;

    /**
     * Used when an instance is assembled through the setters; the protected Parcel constructor is
     * the one CREATOR calls.
     */
    public MogoCongestionInfo() {
    }

    public int getTime() {
        return mTime;
    }

    public void setTime(int mTime) {
        this.mTime = mTime;
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int mLength) {
        this.mLength = mLength;
    }

    public String getRoadName() {
        return mRoadName;
    }

    public void setRoadName(String mRoadName) {
        this.mRoadName = mRoadName;
    }

    public int getCongestionStatus() {
        return mCongestionStatus;
    }

    public void setCongestionStatus(int mCongestionStatus) {
        this.mCongestionStatus = mCongestionStatus;
    }

    public int getEventType() {
        return mEventType;
    }

    public void setEventType(int mEventType) {
        this.mEventType = mEventType;
    }

    public double getEventLon() {
        return mEventLon;
    }

    public void setEventLon(double mEventLon) {
        this.mEventLon = mEventLon;
    }

    public double getEventLat() {
        return mEventLat;
    }

    public void setEventLat(double mEventLat) {
        this.mEventLat = mEventLat;
    }

    public List<MogoCongestionLink> getCongestionLinks() {
        return mCongestionLinks;
    }

    public void setCongestionLinks(List<MogoCongestionLink> mCongestionLinks) {
        this.mCongestionLinks = mCongestionLinks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is a wire format that the Parcel constructor repeats exactly;
        // inserting or reordering a write on one side only shifts every later read.
        dest.writeInt(this.mTime);
        dest.writeInt(this.mLength);
        dest.writeString(this.mRoadName);
        dest.writeInt(this.mCongestionStatus);
        dest.writeInt(this.mEventType);
        // Longitude is written before latitude; the reader must keep that order or the two values
        // swap without any error.
        dest.writeDouble(this.mEventLon);
        dest.writeDouble(this.mEventLat);
        // writeTypedList writes a length and then each element, and a null list is written as a
        // marker so that it reads back as null.
        dest.writeTypedList(this.mCongestionLinks);
    }

    protected MogoCongestionInfo(Parcel in) {
        this.mTime = in.readInt();
        this.mLength = in.readInt();
        this.mRoadName = in.readString();
        this.mCongestionStatus = in.readInt();
        this.mEventType = in.readInt();
        this.mEventLon = in.readDouble();
        this.mEventLat = in.readDouble();
        // createTypedArrayList rebuilds each link with MogoCongestionLink.CREATOR and returns an
        // ArrayList, or null if a null list was written.
        this.mCongestionLinks = in.createTypedArrayList(MogoCongestionLink.CREATOR);
    }

    /**
     * The framework calls this to recreate instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<MogoCongestionInfo> CREATOR = new Parcelable.Creator<MogoCongestionInfo>() {
        @Override
        public MogoCongestionInfo createFromParcel(Parcel source) {
            return new MogoCongestionInfo(source);
        }

        @Override
        public MogoCongestionInfo[] newArray(int size) {
            return new MogoCongestionInfo[size];
        }
    };
}
