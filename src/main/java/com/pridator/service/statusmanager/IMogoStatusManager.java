package com.pridator.service.statusmanager;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App-wide boolean states. Each setter takes the caller's name, kept as the state's last
 * modifier, and tells the listeners of that state. A state never set reads as false.
 */
public interface IMogoStatusManager extends IProvider {

    boolean isVoiceShow();

    boolean isV2XShow();

    boolean isAccOn();

    /** Reading resets the state to false. */
    boolean isUserInteracted();

    boolean isSearchUIShow();

    boolean isMainPageOnResume();

    boolean isMapLoaded();

    boolean isAIAssistReady();

    boolean isSeekHelping();

    boolean isDisplayOverview();

    boolean isUploading();

    boolean isMainPageLaunched();

    boolean isRecording();

    boolean isPlaying();

    boolean isSplashShow();

    boolean isGuideShow();

    void setGuideShow(String caller, boolean show);

    void setVoiceUIShow(String caller, boolean show);

    void setV2XUIShow(String caller, boolean show);

    void setAccStatus(String caller, boolean on);

    /** Listeners are told only when notify is true. */
    void setUserInteractionStatus(String caller, boolean interacted, boolean notify);

    void setSearchUIShow(String caller, boolean show);

    void setMainPageResumeStatus(String caller, boolean resumed);

    void setAIAssistReady(String caller, boolean ready);

    void setSeekHelping(String caller, boolean helping);

    void setDisplayOverview(String caller, boolean overview);

    void setUploadingStatus(String caller, boolean uploading);

    void setMainPageLaunchedStatus(String caller, boolean launched);

    void setMapLoadStatus(String caller, boolean loaded);

    void setIsRecording(String caller, boolean recording);

    void setIsPlaying(String caller, boolean playing);

    void setIsCloseDialog(String caller, boolean close);

    void setUserInfoChanged(String caller, boolean changed);

    void setQuickNavSettingChanged(String caller, boolean changed);

    void registerStatusChangedListener(String caller, StatusDescriptor descriptor,
            IMogoStatusChangedListener listener);

    void unregisterStatusChangedListener(String caller, StatusDescriptor descriptor,
            IMogoStatusChangedListener listener);
}
