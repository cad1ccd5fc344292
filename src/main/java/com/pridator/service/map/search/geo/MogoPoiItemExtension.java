package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POI 扩展信息
 */
@SuppressWarnings("unused")
public class MogoPoiItemExtension implements Parcelable {
    /**
     * 营业时间
     */
    private String opentime;
    /**
     * 评分
     */
    private String rating;

    public MogoPoiItemExtension() {
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 字段按声明顺序写入，Parcel 构造函数按同样顺序读回
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.opentime);
        dest.writeString(this.rating);
    }

    protected MogoPoiItemExtension(Parcel in) {
        this.opentime = in.readString();
        this.rating = in.readString();
    }

    public static final Parcelable.Creator<MogoPoiItemExtension> CREATOR = new Parcelable.Creator<MogoPoiItemExtension>() {
        @Override
        public MogoPoiItemExtension createFromParcel(Parcel source) {
            return new MogoPoiItemExtension(source);
        }

        @Override
        public MogoPoiItemExtension[] newArray(int size) {
            return new MogoPoiItemExtension[size];
        }
    };
}
