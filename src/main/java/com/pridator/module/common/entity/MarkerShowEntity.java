/*
 * Display state for one map marker: icon URL, text, type, an arbitrary bound object and a
 * location, plus checked and highlighted flags and a handle to the drawn marker. Identity is
 * defined only by the five content fields in equals and hashCode. Because of that, toggling the
 * flags or attaching a marker handle never changes which entry it matches in a hash-based
 * collection. The class is not Serializable, unlike the data objects it may carry.
 */
package com.pridator.module.common.entity;

import android.text.TextUtils;

import com.pridator.service.map.marker.IMogoMarker;

import java.util.Objects;

public class MarkerShowEntity {

    private boolean isChecked;
    private boolean isHighlighted;
    private String iconUrl;
    private String textContent;
    private String markerType;
    /**
     * Takes part in equals and hashCode, so matching two entities relies on the bound object's own
     * equals and hashCode.
     */
    private Object bindObj;

    // Marker 位置信息
    private MarkerLocation markerLocation;
    /**
     * Excluded from equals, hashCode and toString, so entities with different drawn markers but
     * equal content still compare equal.
     */
    private IMogoMarker mMarker;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTextContent() {
        return TextUtils.isEmpty(textContent) ? "" : textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getMarkerType() {
        return markerType;
    }

    public void setMarkerType(String markerType) {
        this.markerType = markerType;
    }

    public Object getBindObj() {
        return bindObj;
    }

    public void setBindObj(Object bindObj) {
        this.bindObj = bindObj;
    }

    public MarkerLocation getMarkerLocation() {
        return markerLocation;
    }

    public void setMarkerLocation(MarkerLocation markerLocation) {
        this.markerLocation = markerLocation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MarkerShowEntity that = (MarkerShowEntity) o;
        // Compares the raw textContent field rather than getTextContent, so one entity with null
        // text and one with "" are unequal even though both getters return "".
        return Objects.equals(iconUrl, that.iconUrl)
                && Objects.equals(textContent, that.textContent)
                && Objects.equals(markerType, that.markerType)
                && Objects.equals(bindObj, that.bindObj)
                && Objects.equals(markerLocation, that.markerLocation);
    }

    public void setMarker(IMogoMarker iMogoMarker) {
        this.mMarker = iMogoMarker;
    }

    public IMogoMarker getMarker() {
        return mMarker;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps equal entities in the same hash
        // bucket.
        return Objects.hash(iconUrl, textContent, markerType, bindObj, markerLocation);
    }

    @Override
    public String toString() {
        return "MarkerShowEntity{" +
                "isChecked=" + isChecked +
                ", isHighlighted=" + isHighlighted +
                ", iconUrl='" + iconUrl + '\'' +
                ", textContent='" + textContent + '\'' +
                ", markerType='" + markerType + '\'' +
                ", bindObj=" + bindObj +
                ", markerLocation=" + markerLocation +
                '}';
    }
}
