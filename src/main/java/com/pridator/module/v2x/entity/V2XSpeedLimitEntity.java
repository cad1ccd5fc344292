/*
 * Carries one speed-limit record: an identifier, a limit value, display content and the list of
 * points where the limit applies.
 */
package com.pridator.module.v2x.entity;

import com.pridator.service.map.model.MogoLatLng;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class V2XSpeedLimitEntity implements Serializable {
    public String uid;

    /**
     * 限速数值
     */
    public int limitSpeed;

    public String content;
    /**
     * 生效范围
     */
    public List<MogoLatLng> influenceScope;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        V2XSpeedLimitEntity that = (V2XSpeedLimitEntity) o;
        // Identity rests on uid alone: two records with the same uid are equal even if limitSpeed,
        // content or influenceScope differ, and two null uids also match.
        return Objects.equals(uid, that.uid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }

    @Override
    public String toString() {
        return "V2XSpeedLimitEntity{" +
                "carId='" + uid + '\'' +
                "content" + content + '\'' +
                "limitSpeed" + limitSpeed + '\'' +
                '}';
    }
}
