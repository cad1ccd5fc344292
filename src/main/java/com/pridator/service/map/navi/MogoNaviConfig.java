/*
 * Fluent builder of the route preferences passed to IMogoNavi.naviTo; each setter returns this.
 * The setters enforce one rule: highSpeed excludes avoidSpeed and cost, and whichever is set true
 * last wins. For example, highSpeed(true).cost(true) ends with cost true and highSpeed false.
 */
package com.pridator.service.map.navi;

public class MogoNaviConfig {

    private boolean congestion          = false;
    private boolean avoidSpeed          = false;
    private boolean cost                = false;
    private boolean highSpeed           = false;
    /**
     * Multiple routes are on by default; every other flag starts false.
     */
    private boolean multipleRoute       = true;

    public MogoNaviConfig() {}

    public MogoNaviConfig congestion(boolean congestion) {
        this.congestion = congestion;
        return this;
    }

    public MogoNaviConfig avoidSpeed(boolean avoidSpeed) {
        this.avoidSpeed = avoidSpeed;
        // Turning avoidSpeed on clears highSpeed; turning it off leaves highSpeed as it was.
        if (avoidSpeed) {
            this.highSpeed = false;
        }
        return this;
    }

    public MogoNaviConfig cost(boolean cost) {
        this.cost = cost;
        // Same rule as avoidSpeed: cost true clears highSpeed, and cost false leaves it alone.
        if (cost) {
            this.highSpeed = false;
        }
        return this;
    }

    public MogoNaviConfig highSpeed(boolean highSpeed) {
        this.highSpeed = highSpeed;
        // highSpeed true clears both avoidSpeed and cost, but avoidSpeed and cost may both be true
        // at once.
        if (highSpeed) {
            this.avoidSpeed = false;
            this.cost = false;
        }
        return this;
    }

    public MogoNaviConfig multipleRoute(boolean multipleRoute) {
        this.multipleRoute = multipleRoute;
        return this;
    }

    public boolean isCongestion() {
        return congestion;
    }

    public boolean isAvoidSpeed() {
        return avoidSpeed;
    }

    public boolean isCost() {
        return cost;
    }

    public boolean isHighSpeed() {
        return highSpeed;
    }

    public boolean isMultipleRoute() {
        return multipleRoute;
    }
}
