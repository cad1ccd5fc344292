/*
 * Contract for one V2X alert scenario: show or close it whole or by part (window, button, map
 * POI), match incoming messages and speak TTS.
 */
package com.pridator.module.v2x.scenario;

import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.module.v2x.entity.V2XMessageEntity;

public interface IV2XScenario {

    void show();

    void close();

    boolean isSameScenario(V2XMessageEntity msgEntity);

    void showWindow();

    void closeWindow();

    void showButton();

    void closeButton();

    void drawPOI();

    void clearPOI();

    void speakTTSVoice(String tts, IMogoVoiceCmdCallBack callBack);

}
