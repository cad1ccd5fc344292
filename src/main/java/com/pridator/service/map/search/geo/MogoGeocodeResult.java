/*
 * Wraps the address list returned by a forward geocoding search; unlike the other result type, it
 * is not Parcelable.
 */
package com.pridator.service.map.search.geo;

import java.util.ArrayList;
import java.util.List;

/**
 * geo编码检索结果类
 */
@SuppressWarnings("unused")
public class MogoGeocodeResult {
    /**
     * Starts empty, so getAddresses returns a non-null list unless setAddresses is given null.
     */
    private List<MogoGeocodeAddress> addresses = new ArrayList<>();

    public List<MogoGeocodeAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<MogoGeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    @Override
    public String toString() {
        return "MogoGeocodeResult{" +
                "addresses=" + addresses +
                '}';
    }
}
