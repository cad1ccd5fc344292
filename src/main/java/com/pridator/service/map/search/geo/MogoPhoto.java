package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POI 图片
 */
@SuppressWarnings("unused")
public class MogoPhoto implements Parcelable {
    /**
     * 图片标题
     */
    private String title;
    /**
     * 图片地址
     */
    private String url;

    public MogoPhoto() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    protected MogoPhoto(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<MogoPhoto> CREATOR = new Parcelable.Creator<MogoPhoto>() {
        @Override
        public MogoPhoto createFromParcel(Parcel source) {
            return new MogoPhoto(source);
        }

        @Override
        public MogoPhoto[] newArray(int size) {
            return new MogoPhoto[size];
        }
    };
}
