/*
 * Holds one shared VoiceClient for the app and forwards speech, wake-up command and callback calls
 * to it.
 */
package com.zaltatro.roadcondition.service

import com.pridator.commons.AbsMogoApplication
import com.zaltatro.auto.platform.voice.VoiceClient

object VoiceController {

    /**
     * Set only by initVoice; every other method throws if it runs before initVoice.
     */
    private lateinit var voiceClient: VoiceClient

    fun initVoice(){
        voiceClient = VoiceClient(AbsMogoApplication.getApp().applicationContext)
    }

    fun setCallBack(callBack: VoiceClient.VoiceCmdCallBack){
        voiceClient.setCallBack(callBack)
    }

    fun speakVoice( speakText: String) {
        voiceClient.speakDefault(speakText)
    }

    fun registerCustomWakeupCmd(customType: String, customWakeupCmd: Array<String>){
        voiceClient.registerCustomWakeupCmd(customType,customWakeupCmd)
    }

    fun unRegisterCustomWakeupCmd(customType: String){
        voiceClient.unRegisterCustomWakeupCmd(customType)
    }

    fun release(){
        voiceClient.release()
    }

}
