/*
 * Ties an illegal-parking message to its map markers, pop-up window and voice alert. getInstance
 * lazily builds one shared instance with double-checked locking and wires in a window and a marker
 * drawer. init stores the message and calls show, which draws markers only when the main page is
 * launched and then calls showWindow. showWindow picks one record relative to the current
 * location, shows the window or only tracks the event, speaks an alert and saves a local record of
 * type 1008.
 */
package com.pridator.module.v2x.scenario.scene.park;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.V2XStatusManager;
import com.pridator.module.v2x.alarm.V2XAlarmServer;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.TrackUtils;
import com.pridator.module.v2x.utils.V2XUtils;

import java.util.ArrayList;
import java.util.List;

public class V2XIllegalParkScenario extends AbsV2XScenario<List<MarkerExploreWay>> {

    private static final String TAG = "V2XILLegalParkScenario";
    /**
     * Declared volatile so the double-checked lock publishes the fully wired instance to other
     * threads.
     */
    private static volatile V2XIllegalParkScenario mV2XIllegalParkScenario;

    public static V2XIllegalParkScenario getInstance() {
        if (mV2XIllegalParkScenario == null) {
            synchronized (V2XIllegalParkScenario.class) {
                if (mV2XIllegalParkScenario == null) {
                    // The window and marker are attached before the field is assigned, so no
                    // caller sees an instance without them.
                    V2XIllegalParkScenario scenario = new V2XIllegalParkScenario();
                    scenario.setV2XWindow(new V2XIllegalParkWindow());
                    scenario.setV2XMarker(new V2XIllegalParkMarker());
                    mV2XIllegalParkScenario = scenario;
                }
            }
        }
        return mV2XIllegalParkScenario;
    }

    @Override
    public void init(V2XMessageEntity<List<MarkerExploreWay>> v2XMessageEntity) {
        // The message must be stored first, because drawPOI and showWindow both read it.
        setV2XMessageEntity(v2XMessageEntity);
        show();
    }

    @Override
    public void show() {
        // Markers are drawn only on the launched main page, but the window step below runs either
        // way.
        if (V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()){
            drawPOI();
        }

        showWindow();
    }

    @Override
    public void showWindow() {
        MarkerExploreWay markerExploreWay = null;

        if (getV2XMessageEntity().getContent() != null) {
            // The content is cast to ArrayList, and getIllegalParkAlarmEvent chooses a single
            // record from it using the current location.
            markerExploreWay = V2XAlarmServer.getIllegalParkAlarmEvent((ArrayList<MarkerExploreWay>) getV2XMessageEntity().getContent(),
                    V2XStatusManager.getInstance().getLocation());
        }
        if (markerExploreWay == null) {
            // Without a chosen record, tracking, the voice alert and the local record are all
            // skipped.
            return;
        }
        if (V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            ((V2XIllegalParkWindow) getV2XWindow()).show(markerExploreWay, true);
            // The last tracking argument is "1" when the window is shown and "2" when the main
            // page is not launched and the window is skipped.
            TrackUtils.trackV2xRoadShow(markerExploreWay.getInfoId(),"99992","1");
        }else{
            TrackUtils.trackV2xRoadShow(markerExploreWay.getInfoId(),"99992","2");
        }

        // The alert speaks the record's address followed by a fixed phrase, and pre-empts other
        // speech immediately.
        AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(markerExploreWay.getAddr() + "可能被罚违章停车。", VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);

        // Type 1008 matches the view type the window uses for its card.
        saveLocalStory(1008, markerExploreWay);
    }

    @Override
    public void closeWindow() {
        V2XServiceManager.getMogoTopViewManager().removeView(getV2XWindow().getView());
    }

    @Override
    public void drawPOI() {
        // Guards against a call before init has set a message. A null content list is still passed
        // on, and the marker then draws nothing.
        if (getV2XMessageEntity() != null) {
            getV2XMarker().drawPOI(getV2XMessageEntity().getContent());
        }
    }

    /**
     * Does nothing; the marker clears itself when its own 30 s timer fires.
     */
    @Override
    public void clearPOI() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void closeButton() {

    }
}
