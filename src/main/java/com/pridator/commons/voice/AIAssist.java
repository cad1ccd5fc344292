package com.pridator.commons.voice;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.tts.TTSPlayer;
import com.pridator.utils.tts.TTSPlayerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's client of the car's voice assistant (a separate app). They talk by broadcasts:
 * <ul>
 * <li>to the assistant: {@link #ACTION_REGISTER_COMMAND} (extras {@link #EXTRA_CMD},
 * {@link #EXTRA_WORDS}) asks it to listen, without its wake word, for the phrases of a command;
 * {@link #ACTION_UNREGISTER_COMMAND} ({@link #EXTRA_CMD}) stops that; {@link #ACTION_SPEAK}
 * ({@link #EXTRA_SPEAK_ID}, {@link #EXTRA_TEXT}, {@link #EXTRA_PREEMPT}, {@link #EXTRA_NAVI})
 * asks it to speak; {@link #ACTION_STOP_SPEAK} stops its speech.</li>
 * <li>from the assistant: {@link #ACTION_COMMAND} ({@link #EXTRA_TEXT}: the phrase it heard)
 * and {@link #ACTION_SPEAK_END} ({@link #EXTRA_SPEAK_ID}). Its ready broadcast
 * (com.zaltatro.auto.AIAssist.ready) reaches {@link #flush()} through the app's intent
 * handlers.</li>
 * </ul>
 * A heard phrase goes to every registered listener whose phrases contain it (compared without
 * surrounding blanks and punctuation). Until the assistant has said it is ready, speech goes to
 * the app's own TTS player instead, which reports no end of speech.
 */
public class AIAssist {

    private static final String TAG = "AIAssist";

    public static final String ACTION_REGISTER_COMMAND = "com.zaltatro.speech.unwakeup.register";
    public static final String ACTION_UNREGISTER_COMMAND = "com.zaltatro.speech.unwakeup.unregister";
    public static final String ACTION_SPEAK = "com.zaltatro.speech.tts.speak";
    public static final String ACTION_STOP_SPEAK = "com.zaltatro.speech.tts.stop";
    public static final String ACTION_COMMAND = "com.zaltatro.speech.unwakeup.notify";
    public static final String ACTION_SPEAK_END = "com.zaltatro.speech.tts.end";

    public static final String EXTRA_CMD = "cmd";
    public static final String EXTRA_WORDS = "words";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_SPEAK_ID = "speak_id";
    public static final String EXTRA_PREEMPT = "preempt";
    public static final String EXTRA_NAVI = "navi";

    /**
     * How long a question of speakQAndACmd waits for its answer.
     */
    public static final long SELECT_TIMEOUT_MS = 15 * 1000L;

    private static final String PUNCTUATION = " \t\n\r,.!?;:'\"，。！？；：、…“”‘’";

    @SuppressLint("StaticFieldLeak")
    private static volatile AIAssist sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Object mLock = new Object();
    /**
     * Registrations by command key, in order of registration; a question of speakQAndACmd is
     * kept under its text.
     */
    private final Map<String, List<Registration>> mRegistrations = new LinkedHashMap<>();
    private final Map<Integer, SpeakRequest> mPendingSpeaks = new LinkedHashMap<>();
    private int mNextSpeakId = 1;
    private volatile boolean mFlushed;
    private TTSPlayer mLocalPlayer;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_COMMAND.equals(intent.getAction())) {
                onPhrase(intent.getStringExtra(EXTRA_TEXT));
            } else if (ACTION_SPEAK_END.equals(intent.getAction())) {
                onSpeakEnd(intent.getIntExtra(EXTRA_SPEAK_ID, 0));
            }
        }
    };

    /**
     * Keeps the application context. A null context falls back to the one ContextHolderUtil
     * holds.
     */
    public static AIAssist getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AIAssist.class) {
                if (sInstance == null) {
                    Context c = context != null ? context : ContextHolderUtil.getContext();
                    if (c == null) {
                        throw new IllegalStateException("AIAssist needs a context");
                    }
                    sInstance = new AIAssist(c.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private AIAssist(Context context) {
        mContext = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_COMMAND);
        filter.addAction(ACTION_SPEAK_END);
        // The assistant is another app, so its broadcasts must be let in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Called when the assistant says it is ready (it may have restarted and forgotten the app's
     * commands): every command registered so far is sent to it again, and speech goes to it from
     * now on.
     */
    public void flush() {
        List<Intent> intents = new ArrayList<>();
        synchronized (mLock) {
            mFlushed = true;
            for (String cmd : mRegistrations.keySet()) {
                intents.add(registerIntent(cmd));
            }
        }
        for (Intent intent : intents) {
            mContext.sendBroadcast(intent);
        }
        Logger.i(TAG, "assistant ready, %s commands sent again", intents.size());
    }

    public boolean hasFlush() {
        return mFlushed;
    }

    public void speakTTSVoice(String text) {
        speakTTSVoice(text, VoicePreemptType.PREEMPT_TYPE_NEXT, null);
    }

    public void speakTTSVoice(String text, IMogoVoiceCmdCallBack callBack) {
        speakTTSVoice(text, VoicePreemptType.PREEMPT_TYPE_NEXT, callBack);
    }

    /**
     * callBack, if any, hears onSpeakEnd(text) when the assistant reports the end of this text.
     */
    public void speakTTSVoice(String text, VoicePreemptType type, IMogoVoiceCmdCallBack callBack) {
        speak(text, type == null ? VoicePreemptType.PREEMPT_TYPE_NEXT : type, false, callBack);
    }

    /**
     * A navigation prompt: it replaces whatever is being said, since an old prompt is of no use.
     */
    public void speakNaviTTSVoice(String text) {
        speak(text, VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, true, null);
    }

    /**
     * Stops the speech now playing and forgets the texts still waiting for their end.
     */
    public void breakOffSpeak() {
        synchronized (mLock) {
            mPendingSpeaks.clear();
        }
        if (mFlushed) {
            mContext.sendBroadcast(new Intent(ACTION_STOP_SPEAK));
        }
        TTSPlayer player = mLocalPlayer;
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Registers the phrases of a command; hearing one of them calls callBack.onCmdSelected(cmd).
     * Registering the same command and listener again replaces its phrases.
     */
    public void registerUnWakeupCommand(String cmd, String[] words, IMogoVoiceCmdCallBack callBack) {
        if (TextUtils.isEmpty(cmd) || callBack == null) {
            Logger.w(TAG, "registerUnWakeupCommand without command or listener: %s", cmd);
            return;
        }
        add(new Registration(cmd, words, null, callBack));
    }

    /**
     * Asks a question and waits SELECT_TIMEOUT_MS for the answer: a phrase of yesWords calls
     * callBack.onCmdAction(text), one of noWords onCmdCancel(text), no answer
     * onSpeakSelectTimeOut(text). The question is registered under its text, so
     * unregisterUnWakeupCommand(text, callBack) withdraws it.
     */
    public void speakQAndACmd(final String text, String[] yesWords, String[] noWords, IMogoVoiceCmdCallBack callBack) {
        if (TextUtils.isEmpty(text) || callBack == null) {
            Logger.w(TAG, "speakQAndACmd without question or listener: %s", text);
            return;
        }
        final Registration question = new Registration(text, yesWords, noWords, callBack);
        add(question);
        question.timeout = () -> {
            if (remove(question)) {
                callBack.onSpeakSelectTimeOut(text);
            }
        };
        mMainHandler.postDelayed(question.timeout, SELECT_TIMEOUT_MS);
        speak(text, VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, false, callBack);
    }

    /**
     * Removes every listener of the command.
     */
    public void unregisterUnWakeupCommand(String cmd) {
        unregister(cmd, null);
    }

    public void unregisterUnWakeupCommand(String cmd, IMogoVoiceCmdCallBack callBack) {
        if (callBack != null) {
            unregister(cmd, callBack);
        }
    }

    /**
     * Drops every registration and pending callback and stops listening; the next getInstance
     * makes a new client.
     */
    public void release() {
        synchronized (AIAssist.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        List<String> cmds;
        synchronized (mLock) {
            cmds = new ArrayList<>(mRegistrations.keySet());
            mRegistrations.clear();
            mPendingSpeaks.clear();
        }
        mMainHandler.removeCallbacksAndMessages(null);
        if (mFlushed) {
            for (String cmd : cmds) {
                mContext.sendBroadcast(new Intent(ACTION_UNREGISTER_COMMAND).putExtra(EXTRA_CMD, cmd));
            }
        }
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "receiver was not registered");
        }
        if (mLocalPlayer != null) {
            mLocalPlayer.stop();
        }
    }

    private void speak(String text, VoicePreemptType type, boolean navi, IMogoVoiceCmdCallBack callBack) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!mFlushed) {
            TTSPlayer player = localPlayer();
            if (type == VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY) {
                player.stop();
            }
            player.speakTTS(text);
            return;
        }
        int id;
        synchronized (mLock) {
            id = mNextSpeakId++;
            if (callBack != null) {
                mPendingSpeaks.put(id, new SpeakRequest(text, callBack));
            }
        }
        mContext.sendBroadcast(new Intent(ACTION_SPEAK)
                .putExtra(EXTRA_SPEAK_ID, id)
                .putExtra(EXTRA_TEXT, text)
                .putExtra(EXTRA_PREEMPT, type.name())
                .putExtra(EXTRA_NAVI, navi));
    }

    private synchronized TTSPlayer localPlayer() {
        if (mLocalPlayer == null) {
            mLocalPlayer = TTSPlayerFactory.getPlayer(mContext);
        }
        return mLocalPlayer;
    }

    private void add(Registration registration) {
        Intent intent;
        synchronized (mLock) {
            List<Registration> list = mRegistrations.get(registration.cmd);
            if (list == null) {
                list = new ArrayList<>();
                mRegistrations.put(registration.cmd, list);
            }
            for (Iterator<Registration> it = list.iterator(); it.hasNext(); ) {
                Registration old = it.next();
                if (old.callBack == registration.callBack && old.isQuestion() == registration.isQuestion()) {
                    it.remove();
                    cancelTimeout(old);
                }
            }
            list.add(registration);
            intent = mFlushed ? registerIntent(registration.cmd) : null;
        }
        if (intent != null) {
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * callBack null removes all listeners of cmd.
     */
    private void unregister(String cmd, IMogoVoiceCmdCallBack callBack) {
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        boolean gone;
        synchronized (mLock) {
            List<Registration> list = mRegistrations.get(cmd);
            if (list == null) {
                return;
            }
            for (Iterator<Registration> it = list.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if (callBack == null || r.callBack == callBack) {
                    it.remove();
                    cancelTimeout(r);
                }
            }
            gone = list.isEmpty();
            if (gone) {
                mRegistrations.remove(cmd);
            }
        }
        sendAfterChange(cmd, gone);
    }

    /**
     * Removes one registration; false if it was already gone.
     */
    private boolean remove(Registration registration) {
        boolean gone;
        synchronized (mLock) {
            List<Registration> list = mRegistrations.get(registration.cmd);
            if (list == null || !list.remove(registration)) {
                return false;
            }
            cancelTimeout(registration);
            gone = list.isEmpty();
            if (gone) {
                mRegistrations.remove(registration.cmd);
            }
        }
        sendAfterChange(registration.cmd, gone);
        return true;
    }

    private void sendAfterChange(String cmd, boolean gone) {
        if (!mFlushed) {
            return;
        }
        Intent intent;
        synchronized (mLock) {
            intent = gone ? new Intent(ACTION_UNREGISTER_COMMAND).putExtra(EXTRA_CMD, cmd) : registerIntent(cmd);
        }
        mContext.sendBroadcast(intent);
    }

    private void cancelTimeout(Registration registration) {
        if (registration.timeout != null) {
            mMainHandler.removeCallbacks(registration.timeout);
        }
    }

    /**
     * The phrases of all listeners of cmd; called holding mLock.
     */
    private Intent registerIntent(String cmd) {
        Set<String> words = new LinkedHashSet<>();
        List<Registration> list = mRegistrations.get(cmd);
        if (list != null) {
            for (Registration r : list) {
                words.addAll(Arrays.asList(r.yesWords));
                if (r.noWords != null) {
                    words.addAll(Arrays.asList(r.noWords));
                }
            }
        }
        return new Intent(ACTION_REGISTER_COMMAND)
                .putExtra(EXTRA_CMD, cmd)
                .putExtra(EXTRA_WORDS, words.toArray(new String[0]));
    }

    /**
     * Every listener whose phrases hold the phrase hears it; a question is answered once and then
     * withdrawn. Listeners are called after the lookup, so they may register or unregister.
     */
    private void onPhrase(String phrase) {
        String heard = normalize(phrase);
        if (heard.isEmpty()) {
            return;
        }
        List<Registration> commands = new ArrayList<>();
        List<Registration> answeredYes = new ArrayList<>();
        List<Registration> answeredNo = new ArrayList<>();
        synchronized (mLock) {
            for (List<Registration> list : mRegistrations.values()) {
                for (Registration r : list) {
                    if (r.matchesYes(heard)) {
                        (r.isQuestion() ? answeredYes : commands).add(r);
                    } else if (r.matchesNo(heard)) {
                        answeredNo.add(r);
                    }
                }
            }
        }
        Logger.d(TAG, "heard \"%s\": %s commands, %s answers", phrase, commands.size(),
                answeredYes.size() + answeredNo.size());
        for (Registration r : commands) {
            r.callBack.onCmdSelected(r.cmd);
        }
        for (Registration r : answeredYes) {
            if (remove(r)) {
                r.callBack.onCmdAction(r.cmd);
            }
        }
        for (Registration r : answeredNo) {
            if (remove(r)) {
                r.callBack.onCmdCancel(r.cmd);
            }
        }
    }

    private void onSpeakEnd(int id) {
        SpeakRequest request;
        synchronized (mLock) {
            request = mPendingSpeaks.remove(id);
        }
        if (request != null) {
            request.callBack.onSpeakEnd(request.text);
            request.callBack.onTTSEnd(String.valueOf(id), request.text);
        }
    }

    static String normalize(String phrase) {
        if (phrase == null) {
            return "";
        }
        int start = 0;
        int end = phrase.length();
        while (start < end && PUNCTUATION.indexOf(phrase.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && PUNCTUATION.indexOf(phrase.charAt(end - 1)) >= 0) {
            end--;
        }
        return phrase.substring(start, end);
    }

    private static final class Registration {
        final String cmd;
        final String[] yesWords;
        /**
         * Null for a command; the refusing answers for a question.
         */
        final String[] noWords;
        final IMogoVoiceCmdCallBack callBack;
        Runnable timeout;

        Registration(String cmd, String[] yesWords, String[] noWords, IMogoVoiceCmdCallBack callBack) {
            this.cmd = cmd;
            this.yesWords = clean(yesWords);
            this.noWords = noWords == null ? null : clean(noWords);
            this.callBack = callBack;
        }

        boolean isQuestion() {
            return noWords != null;
        }

        boolean matchesYes(String heard) {
            return Arrays.asList(yesWords).contains(heard);
        }

        boolean matchesNo(String heard) {
            return noWords != null && Arrays.asList(noWords).contains(heard);
        }

        private static String[] clean(String[] words) {
            List<String> out = new ArrayList<>();
            if (words != null) {
                for (String w : words) {
                    String n = normalize(w);
                    if (!n.isEmpty()) {
                        out.add(n);
                    }
                }
            }
            return out.toArray(new String[0]);
        }
    }

    private static final class SpeakRequest {
        final String text;
        final IMogoVoiceCmdCallBack callBack;

        SpeakRequest(String text, IMogoVoiceCmdCallBack callBack) {
            this.text = text;
            this.callBack = callBack;
        }
    }
}
