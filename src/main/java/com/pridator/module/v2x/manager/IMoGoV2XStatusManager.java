/*
 * Holds on/off flags for V2X UI elements such as road-event markers, help cards, push windows and
 * fatigue-driving windows, and lets callers register listeners keyed by V2XStatusDescriptor. There
 * is one setter per descriptor value, matching it by name. Every setter also takes an authoredId
 * string, while getters take no arguments, so reading a flag needs no identifier.
 */
package com.pridator.module.v2x.manager;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 所有状态的属性
 */
public interface IMoGoV2XStatusManager extends IProvider {

    /**
     * 注册监听
     *
     * @param descriptor 状态描述
     * @param listener   监听
     */
    void registerStatusChangedListener(String authoredId, V2XStatusDescriptor descriptor, IMoGoV2XStatusChangedListener listener);

    /**
     * Mirrors registerStatusChangedListener's arguments; pass the same authoredId, descriptor and
     * listener that were used to register.
     */
    void unregisterStatusChangedListener(String authoredId, V2XStatusDescriptor descriptor, IMoGoV2XStatusChangedListener listener);

    /**
     * @return 路况事件POI打点
     */
    boolean isRoadEventPOIShow();

    /**
     * Setter for the RoadEventPOI_UI status; the setters below follow the same pattern, each with
     * the descriptor whose name matches it.
     */
    void setRoadEventPOIShow(String authoredId, boolean roadEventShow);

    /**
     * @return 路况事件悬浮按钮点击
     */
    boolean isRoadEventButtonShow();

    void setRoadEventButtonShow(String authoredId, boolean roadEventButtonShow);

    /**
     * @return 路况事件卡片点击出现
     */
    boolean isRoadEventWindowShow();

    void setRoadEventWindowShow(String authoredId, boolean roadEventWindowShow);

    /**
     * @return 路况直播车POI打点
     */
    boolean isRoadLiveCarWindowShow();

    void setRoadLiveCarWindowShow(String authoredId, boolean liveCarWindowShow);

    /**
     * @return 其他用户求救POI打标
     */
    boolean isOtherSeekHelpPOIShow();

    void setOtherSeekHelpPOIShow(String authoredId, boolean otherSeekHelpPOIShow);

    /**
     * @return 其他用户提供帮助卡片
     */
    boolean isOtherSeekHelpWindowShow();

    void setOtherSeekHelpWindowShow(String authoredId, boolean otherSeekHelpWindowShow);

    /**
     * @return 自己向他人寻求帮助悬浮按钮
     */
    boolean isMeSeekHelpButtonShow();

    void setMeSeekHelpButtonShow(String authoredId, boolean meSeekHelpButtonShow);

    /**
     * 是否V2XAnimation
     */
    boolean isV2XAnimationShow();

    /**
     * V2X动画
     */
    void setV2XAnimationWindowShow(String authoredId, boolean v2XAnimationShow);

    boolean isLeftLiveVideoShow();

    /**
     * V2X直播
     */
    void setLiveCarWindowShow(String authoredId, boolean liveCarWindowShow);

    /**
     * 是否Push展示
     */
    void setPushPOIShow(String authoredId, boolean pushWindowPOIShow);

    /**
     * Getter paired with setPushPOIShow, whose descriptor is PushWindowPOI_UI.
     */
    boolean isPushPOIShow();

    /**
     * push卡片切换展示
     */
    void setPushWindowShow(String authoredId, boolean pushWindowPOIShow);

    boolean isPushWindowShow();

    /**
     * 是否疲劳驾驶展示
     */
    void setFatigueDrivingWindowShow(String authoredId, boolean fatigueDrivingWindowShow);

    boolean isFatigueDrivingWindowShow();

    /**
     * 是否事件面板展示
     */
    void setEventPanelWindowShow(String authoredId, boolean eventPanelWindowShow);

    boolean isEventPanelWindowShow();
}
