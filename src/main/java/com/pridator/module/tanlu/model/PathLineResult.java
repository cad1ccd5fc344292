/*
 * Wraps one PathResult, which holds a list of Information records and a list of Center points. All
 * access goes through plain getters and setters, and nothing is set at creation, so each list
 * stays null until it is set.
 */
package com.pridator.module.tanlu.model;

import com.pridator.commons.data.BaseData;

import java.util.List;

public class PathLineResult extends BaseData {

    private PathResult result;

    public PathResult getResult() {
        return result;
    }

    public void setResult(PathResult result) {
        this.result = result;
    }

    /**
     * Declared static so it can be created without an enclosing PathLineResult instance.
     */
    public static class PathResult {
        private List<Information> informations;
        private List<Center> pointList;

        public List<Information> getInformations() {
            return informations;
        }

        public void setInformations(List<Information> informations) {
            this.informations = informations;
        }

        public List<Center> getPointList() {
            return pointList;
        }

        public void setPointList(List<Center> pointList) {
            this.pointList = pointList;
        }
    }

}
