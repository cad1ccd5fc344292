package com.pridator.commons.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pridator.testing.WithStandInServer;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Phrases handed in by the voice assistant's broadcast reach the listeners registered for them.
 */
@RunWith(RobolectricTestRunner.class)
public class AIAssistTest extends WithStandInServer {

    private Application app;
    private AIAssist assist;

    /** Records every callback as "method:argument". */
    private static class Recorder implements IMogoVoiceCmdCallBack {
        final List<String> calls = new ArrayList<>();

        @Override public void onCmdSelected(String cmd) { calls.add("selected:" + cmd); }
        @Override public void onCmdAction(String s) { calls.add("action:" + s); }
        @Override public void onCmdCancel(String s) { calls.add("cancel:" + s); }
        @Override public void onSpeakEnd(String s) { calls.add("end:" + s); }
        @Override public void onSpeakSelectTimeOut(String s) { calls.add("timeout:" + s); }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        assist = AIAssist.getInstance(app);
    }

    @After
    public void tearDown() {
        assist.release();
    }

    private void hear(String phrase) {
        app.sendBroadcast(new Intent(AIAssist.ACTION_COMMAND).putExtra(AIAssist.EXTRA_TEXT, phrase));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aHeardPhraseReachesEveryListenerRegisteredForIt() {
        Recorder search = new Recorder();
        Recorder chat = new Recorder();
        assist.registerUnWakeupCommand("history0", new String[]{"第一个", "第一条"}, search);
        assist.registerUnWakeupCommand("history10", new String[]{"第十一个"}, search);
        assist.registerUnWakeupCommand("cancel_call", new String[]{"挂断", "第一条"}, chat);

        hear(" 第一条。");
        hear("第十个");
        assertEquals(List.of("selected:history0"), search.calls);
        assertEquals(List.of("selected:cancel_call"), chat.calls);

        // Only the given listener goes; the command of another stays.
        assist.unregisterUnWakeupCommand("history0", search);
        assist.unregisterUnWakeupCommand("cancel_call", search);
        hear("第一条");
        assertEquals(List.of("selected:history0"), search.calls);
        assertEquals(List.of("selected:cancel_call", "selected:cancel_call"), chat.calls);

        assist.unregisterUnWakeupCommand("cancel_call");
        hear("挂断");
        assertEquals(2, chat.calls.size());
    }

    @Test
    public void aQuestionIsAnsweredOnceOrTimesOut() {
        Recorder listener = new Recorder();
        assist.speakQAndACmd("清空历史吗", new String[]{"确定", "立即清空"}, new String[]{"取消"}, listener);
        hear("立即清空");
        hear("取消");
        assertEquals(List.of("action:清空历史吗"), listener.calls);

        Recorder late = new Recorder();
        assist.speakQAndACmd("是否查看", new String[]{"查看"}, new String[]{"不查看"}, late);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AIAssist.SELECT_TIMEOUT_MS));
        hear("查看");
        assertEquals(List.of("timeout:是否查看"), late.calls);
    }

    @Test
    public void onceTheAssistantIsReadyItSpeaksAndReportsTheEnd() {
        Recorder listener = new Recorder();
        assist.registerUnWakeupCommand("back", new String[]{"返回"}, listener);
        assist.flush();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent register = sent.get(sent.size() - 1);
        assertEquals(AIAssist.ACTION_REGISTER_COMMAND, register.getAction());
        assertEquals("back", register.getStringExtra(AIAssist.EXTRA_CMD));
        assertEquals(List.of("返回"), List.of(register.getStringArrayExtra(AIAssist.EXTRA_WORDS)));

        assist.speakTTSVoice("将发布故障求助", listener);
        Intent speak = sent.get(sent.size() - 1);
        assertEquals(AIAssist.ACTION_SPEAK, speak.getAction());
        assertEquals(VoicePreemptType.PREEMPT_TYPE_NEXT.name(), speak.getStringExtra(AIAssist.EXTRA_PREEMPT));

        app.sendBroadcast(new Intent(AIAssist.ACTION_SPEAK_END)
                .putExtra(AIAssist.EXTRA_SPEAK_ID, speak.getIntExtra(AIAssist.EXTRA_SPEAK_ID, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("end:将发布故障求助"), listener.calls);
    }
}
