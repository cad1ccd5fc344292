/*
 * Lists the kinds of audio focus: calls, team and public chat, matching, and time machine
 * recording and playback. Each kind carries a fixed Chinese prompt string that getTips returns.
 */
package com.pridator.service.chat;

public enum AudioFocusInfo {
    // 1v1通话
    AUDIO_FOCUS_TYPE_CALL("请先退出当前通话！(语音电话)"),
    // 组队
    AUDIO_FOCUS_TYPE_TEAM("请先退出当前通话！(蘑菇小队)"),
    // 公共聊天
    AUDIO_FOCUS_TYPE_TEAM_PUBLIC("请先退出当前通话！(公共聊天)"),
    // 车聊聊匹配
    AUDIO_FOCUS_TYPE_MATCH("请先退出当前通话！(车聊聊)"),
    // 时光机录音
    AUDIO_FOCUS_TYPE_TIME_MACHINE_RECORD("请先退出当前录音！"),
    // 时光机播放
    AUDIO_FOCUS_TYPE_TIME_MACHINE_PLAY("正在播放时光机录音~");

    private final String tips;

    AudioFocusInfo(String tips) {
        this.tips = tips;
    }

    public String getTips(){
        return tips;
    }
}
