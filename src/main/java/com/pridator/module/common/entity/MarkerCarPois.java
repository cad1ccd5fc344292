package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One point of a car's recent track; coordinates are [lon, lat].
 */
public class MarkerCarPois implements Serializable {

    private List<Double> coordinates;

    public List<Double> getCoordinates() {
        return coordinates;
    }
}
