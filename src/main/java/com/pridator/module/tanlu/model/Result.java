package com.pridator.module.tanlu.model;

import java.util.List;

/**
 * The road-condition informations of one query; null until set.
 */
public class Result {
    private List<Information> informations;

    public List<Information> getInformations() {
        return informations;
    }

    public void setInformations(List<Information> informations) {
        this.informations = informations;
    }
}
