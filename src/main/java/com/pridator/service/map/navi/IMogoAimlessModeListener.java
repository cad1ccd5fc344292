/*
 * Traffic and congestion callbacks for free-navigation mode; both default to doing nothing.
 */
package com.pridator.service.map.navi;

public interface IMogoAimlessModeListener {
    default void onUpdateTraffic2(MogoTraffic traffic) {}
    default void onUpdateCongestion(MogoCongestionInfo congestionInfo) {}
}
