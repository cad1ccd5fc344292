package com.pridator.service.map.mapview;

import android.graphics.Bitmap;

/**
 * 自车图标选项：非导航时的车标位图和导航时的车标资源。用 {@link Builder} 创建。
 */
public class CarCursorOption implements Cloneable {
    /**
     * 车标位图
     */
    private Bitmap carCursorBmp;
    /**
     * 导航车标资源 id，0 表示未设置
     */
    private int naviCursorRes;

    private CarCursorOption(Builder builder) {
        this.carCursorBmp = builder.carCursorBmp;
        this.naviCursorRes = builder.naviCursorRes;
    }

    public Bitmap getCarCursorBmp() {
        return carCursorBmp;
    }

    public int getNaviCursorRes() {
        return naviCursorRes;
    }

    /**
     * 浅拷贝：副本与原对象共用同一个位图
     */
    @Override
    public CarCursorOption clone() throws CloneNotSupportedException {
        return (CarCursorOption) super.clone();
    }

    public static class Builder {
        private Bitmap carCursorBmp;
        private int naviCursorRes;

        public Builder carCursorBmp(Bitmap bitmap) {
            this.carCursorBmp = bitmap;
            return this;
        }

        public Builder naviCursorRes(int resId) {
            this.naviCursorRes = resId;
            return this;
        }

        public CarCursorOption build() {
            return new CarCursorOption(this);
        }
    }
}
