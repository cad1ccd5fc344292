/*
 * Holds a list of coordinate strings and an int limit, and stores the list by reference without
 * copying it.
 */
package com.pridator.module.tanlu.model;

import java.util.List;

public class NaviRoadRequest {
    public List<String> coordinates;
    public int limit;

    public NaviRoadRequest(List<String> coordinates, int limit) {
        this.coordinates = coordinates;
        this.limit = limit;
    }
}
