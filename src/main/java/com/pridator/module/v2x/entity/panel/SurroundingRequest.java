/*
 * Bundles a Center, an array of POI type strings, a radius and a limit. All four are set only
 * through the constructor, and the class exposes no getters.
 */
package com.pridator.module.v2x.entity.panel;

public class SurroundingRequest {
    private Center center;
    private String[] poiTypes;
    private int radius;
    private int limit;

    public SurroundingRequest(Center center, String[] poiTypes, int radius, int limit) {
        this.center = center;
        this.poiTypes = poiTypes;
        this.radius = radius;
        this.limit = limit;
    }
}
