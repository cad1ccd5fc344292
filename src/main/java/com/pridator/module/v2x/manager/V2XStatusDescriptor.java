/*
 * Names the thirteen V2X UI statuses that listeners can register for and that the status manager
 * toggles.
 */
package com.pridator.module.v2x.manager;

public enum V2XStatusDescriptor {
    RoadEventPOI_UI,
    RoadEventButton_UI,
    RoadEventWindow_UI,
    RoadLiveCarWindow_UI,
    OtherSeekHelpPOI_UI,
    OtherSeekHelpWindow_UI,
    MeSeekHelpButton_UI,
    V2XAnimationWindow_UI,
    LiveCarWindow_UI,
    PushWindowPOI_UI,
    PushWindow_UI,
    FatigueDrivingWindow_UI,
    EventPanelWindow_UI
}
