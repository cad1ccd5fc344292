/*
 * Holds one item to display for a V2X event. It carries an int view type plus several optional
 * payloads: a road event, a single live car, a list of live cars, a push message and an
 * illegal-park marker. The getters and setters pass values through with no checks, so any payload
 * that is never set stays null. Equality and hashing cover every field, so two items match only
 * when the view type and all payloads are equal.
 */
package com.pridator.module.v2x.entity;

import com.pridator.module.common.entity.MarkerExploreWay;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;
import java.util.Objects;

public class V2XEventShowEntity implements Serializable {

    /**
     * Marker annotation with source retention. It is dropped at compile time, holds no values and
     * places no runtime check on the ints it marks.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }

    /**
     * Plain int with no range check; setViewType stores any value despite the annotation on its
     * parameter.
     */
    private int viewType;
    private V2XRoadEventEntity v2XRoadEventEntity;
    private V2XLiveCarInfoEntity v2XLiveCarInfoRes;

    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * up here and in equals and hashCode.
     */
    private List<V2XLiveCarInfoEntity> v2XLiveCarList;

    private V2XPushMessageEntity v2XPushMessageEntity;

    private MarkerExploreWay v2XIllegalPark;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(@ViewType int viewType) {
        this.viewType = viewType;
    }

    public V2XRoadEventEntity getV2XRoadEventEntity() {
        return v2XRoadEventEntity;
    }

    public void setV2XRoadEventEntity(V2XRoadEventEntity v2XRoadEventEntity) {
        this.v2XRoadEventEntity = v2XRoadEventEntity;
    }

    public V2XLiveCarInfoEntity getV2XLiveCarInfoRes() {
        return v2XLiveCarInfoRes;
    }

    public void setV2XLiveCarInfoRes(V2XLiveCarInfoEntity v2XLiveCarInfoRes) {
        this.v2XLiveCarInfoRes = v2XLiveCarInfoRes;
    }

    public List<V2XLiveCarInfoEntity> getV2XLiveCarList() {
        return v2XLiveCarList;
    }

    public void setV2XLiveCarList(List<V2XLiveCarInfoEntity> v2XLiveCarList) {
        this.v2XLiveCarList = v2XLiveCarList;
    }

    public V2XPushMessageEntity getV2XPushMessageEntity() {
        return v2XPushMessageEntity;
    }

    public void setV2XPushMessageEntity(V2XPushMessageEntity v2XPushMessageEntity) {
        this.v2XPushMessageEntity = v2XPushMessageEntity;
    }

    public MarkerExploreWay getV2XIllegalPark() {
        return v2XIllegalPark;
    }

    public void setV2XIllegalPark(MarkerExploreWay v2XIllegalPark) {
        this.v2XIllegalPark = v2XIllegalPark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        V2XEventShowEntity that = (V2XEventShowEntity) o;
        return viewType == that.viewType &&
                Objects.equals(v2XRoadEventEntity, that.v2XRoadEventEntity) &&
                Objects.equals(v2XLiveCarInfoRes, that.v2XLiveCarInfoRes) &&
                Objects.equals(v2XLiveCarList, that.v2XLiveCarList) &&
                Objects.equals(v2XPushMessageEntity, that.v2XPushMessageEntity) &&
                Objects.equals(v2XIllegalPark, that.v2XIllegalPark);
    }

    @Override
    public int hashCode() {
        return Objects.hash(viewType, v2XRoadEventEntity, v2XLiveCarInfoRes,
                v2XLiveCarList, v2XPushMessageEntity, v2XIllegalPark);
    }
}
