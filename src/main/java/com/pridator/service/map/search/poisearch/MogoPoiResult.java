/*
 * Wraps the list of MogoPoiItem from a POI search; the list is stored and returned by reference
 * and stays null until setPois is called.
 */
package com.pridator.service.map.search.poisearch;

import com.pridator.service.map.search.geo.MogoPoiItem;

import java.util.ArrayList;

/**
 * 功能描述: POI
 */
public class MogoPoiResult {
    private ArrayList<MogoPoiItem> pois;

    public ArrayList<MogoPoiItem> getPois() {
        return pois;
    }

    public void setPois(ArrayList<MogoPoiItem> pois) {
        this.pois = pois;
    }
}
