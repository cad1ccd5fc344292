/*
 * One congested stretch of road: its coordinate polyline and a congestion index. In a Parcel it is
 * stored as a typed list of MogoLatLng followed by the index. It travels nested inside
 * MogoCongestionInfo's link list and is rebuilt through this class's CREATOR.
 */
package com.pridator.service.map.navi;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

import java.util.ArrayList;
import java.util.List;

public class MogoCongestionLink implements Parcelable {
    /**
     * 拥堵路段坐标
     */
    private ArrayList<MogoLatLng> mCoords;
    /**
     * 拥堵指数
     */
    private int mCongestionStatus;

    public MogoCongestionLink() {
    }

    /**
     * The stored ArrayList is exposed only as a List, while the setter still requires an
     * ArrayList.
     */
    public List<MogoLatLng> getCoords() {
        return mCoords;
    }

    public void setCoords(ArrayList<MogoLatLng> mCoords) {
        this.mCoords = mCoords;
    }

    public int getCongestionStatus() {
        return mCongestionStatus;
    }

    public void setCongestionStatus(int mCongestionStatus) {
        this.mCongestionStatus = mCongestionStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mCoords);
        dest.writeInt(this.mCongestionStatus);
    }

    protected MogoCongestionLink(Parcel in) {
        // Reads the coordinates first, matching writeToParcel; MogoLatLng.CREATOR rebuilds each
        // point, and a list written as null comes back null.
        this.mCoords = in.createTypedArrayList(MogoLatLng.CREATOR);
        this.mCongestionStatus = in.readInt();
    }

    public static final Parcelable.Creator<MogoCongestionLink> CREATOR = new Parcelable.Creator<MogoCongestionLink>() {
        @Override
        public MogoCongestionLink createFromParcel(Parcel source) {
            return new MogoCongestionLink(source);
        }

        @Override
        public MogoCongestionLink[] newArray(int size) {
            return new MogoCongestionLink[size];
        }
    };
}
