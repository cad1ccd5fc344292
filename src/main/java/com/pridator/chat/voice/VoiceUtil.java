/*
 * A lazily created singleton that connects chat listeners to the voice assistant (AIAssist) and to
 * the intent manager. The view methods register wake-free matching and cancel phrases plus two
 * intent actions. The window methods speak the incoming-call prompt with yes and no answers, and
 * they listen for accept and reject intents. Each register method has an unregister counterpart
 * that takes the same listener.
 */
package com.pridator.chat.voice;

import android.util.Log;

import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.intent.IMogoIntentManager;

public class VoiceUtil {

    /**
     * Keys under which the matching and cancel phrase lists are registered and later unregistered.
     */
    public static final String VOICE_REGISTER_MATCH = "CMD_CAR_CHAT_MATCH";
    public static final String VOICE_REGISTER_CANCEL_CALL = "CMD_CAR_CHAT_CANCEL_CALL";
    /**
     * Intent actions delivered to view listeners.
     */
    public static final String VOICE_INTENT_CHAT_COMMAND = "com.zaltatro.imdemo.chat";
    public static final String VOICE_INTENT_CANCEL_CALL_COMMAND = "com.zaltatro.commin.cancel";
    /**
     * Text spoken by registerWindowCall; it is also the key passed to unregisterUnWakeupCommand in
     * unregisterWindowCall.
     */
    public static final String REQUEST_VOICE_CALL = "主人，有新的小伙伴找你聊天啦，你要接听吗?你可以说“接听”开启通话。或者说“挂断”结束通话";
    public static final String VOICE_INTENT_ANSWER_CALL = "com.ileja.phone.incoming.accept"; //接受呼叫
    public static final String VOICE_INTENT_REFUSE_CALL = "com.ileja.phone.incoming.reject"; //拒接

    /**
     * volatile so that a thread passing the unsynchronized null check in newInstance sees a fully
     * constructed object.
     */
    private static volatile VoiceUtil voiceUtil;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and every call
     * returns the same shared instance.
     */
    public static VoiceUtil newInstance(){
        if(voiceUtil == null){
            synchronized (VoiceUtil.class){
                if(voiceUtil == null){
                    voiceUtil = new VoiceUtil();
                }
            }
        }
        return voiceUtil;
    }

    /**
     * Phrases for the matching command; the next array holds the cancel command phrases.
     */
    private String[] customMatchArray = {"匹配车友","开始匹配","匹配好友","匹配聊天","我要聊天"};
    private String[] customCancelCallArray = {"取消匹配","取消通话","取消呼叫","挂断"};
    /**
     * Yes and no answers accepted after the incoming-call prompt.
     */
    private String[] requestCallYArray = {"接听"};
    private String[] requestCallNArray = {"挂断"};

    private IMogoIntentManager mogoIntentManager;

    private VoiceUtil(){
        // Fetched once, so all registrations go to the same intent manager.
        mogoIntentManager = MogoApisHandler.getInstance().getApis().getIntentManagerApi();
    }

    /**
     * Registers two phrase commands and two intent actions against one listener;
     * unregisterViewVoice removes the same four.
     */
    public void registerViewVoice(ChatViewVoiceListener listener){
        //自定义匹配词
        AIAssist.getInstance(ContextHolderUtil.getContext())
                .registerUnWakeupCommand(VOICE_REGISTER_MATCH,customMatchArray,listener);
        //自定义取消匹配词
        AIAssist.getInstance(ContextHolderUtil.getContext())
                .registerUnWakeupCommand(VOICE_REGISTER_CANCEL_CALL,customCancelCallArray,listener);
        mogoIntentManager.registerIntentListener(VOICE_INTENT_CHAT_COMMAND,listener);
        mogoIntentManager.registerIntentListener(VOICE_INTENT_CANCEL_CALL_COMMAND,listener);
    }

    public void unregisterViewVoice(ChatViewVoiceListener listener){
        //自定义匹配词
        AIAssist.getInstance(ContextHolderUtil.getContext())
                .unregisterUnWakeupCommand(VOICE_REGISTER_MATCH,listener);
        //自定义取消匹配词
        AIAssist.getInstance(ContextHolderUtil.getContext())
                .unregisterUnWakeupCommand(VOICE_REGISTER_CANCEL_CALL,listener);
        mogoIntentManager.unregisterIntentListener(VOICE_INTENT_CHAT_COMMAND,listener);
        mogoIntentManager.unregisterIntentListener(VOICE_INTENT_CANCEL_CALL_COMMAND,listener);
    }

    public void registerWindowCall(ChatWindowVoiceListener listener){
        // Any exception is logged and swallowed; if speakQAndACmd throws, the accept intent
        // listener is never registered.
        try{
            AIAssist.getInstance(ContextHolderUtil.getContext())
                    .speakQAndACmd(REQUEST_VOICE_CALL, requestCallYArray, requestCallNArray, listener);
            mogoIntentManager.registerIntentListener(VOICE_INTENT_ANSWER_CALL, listener);
        } catch (Exception e) {
            Log.d("ChatModule","registerWindowCall:"+e);
        }

    }

    public void unregisterWindowCall(ChatWindowVoiceListener listener){
        // Removes the prompt's command by the prompt text and the accept intent; the reject intent
        // is removed separately.
        AIAssist.getInstance(ContextHolderUtil.getContext()).unregisterUnWakeupCommand(REQUEST_VOICE_CALL, listener);
        mogoIntentManager.unregisterIntentListener(VOICE_INTENT_ANSWER_CALL,listener);
    }

    public void registerWindowCancelCall(ChatWindowVoiceListener listener){
        // Kept outside the try block in registerWindowCall, so the reject intent is registered
        // even when the spoken prompt fails.
        mogoIntentManager.registerIntentListener(VOICE_INTENT_REFUSE_CALL, listener);
    }

    public void unregisterWindowCancelCall(ChatWindowVoiceListener listener){
        mogoIntentManager.unregisterIntentListener(VOICE_INTENT_REFUSE_CALL,listener);
    }
}
