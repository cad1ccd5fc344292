/*
 * Turns voice commands and system intents into map actions for the map fragment. onCreate fetches
 * the shared service APIs and sets the padding used when a calculated route is shown in overview.
 * It then registers a group of intents and wake-free voice commands that stay active for the
 * presenter's whole life, and last creates the MapControlCommandHandler. A second group,
 * sVoiceCmds and sCmds, is registered on resume and dropped on pause, so those commands only act
 * while the view is in the foreground. Intents and voice commands both end in onCmdSelected, which
 * hands the command string to the handler.
 */
package com.pridator.map;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.pridator.commons.mvp.IView;
import com.pridator.commons.mvp.Presenter;
import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.map.voice.MapControlCommandHandler;
import com.pridator.map.voice.VoiceConstants;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.map.R;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.intent.IMogoIntentListener;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.map.IMapProvider;
import com.pridator.utils.ResourcesHelper;
import com.pridator.utils.logger.Logger;

import java.util.Map;

public class MapPresenter extends Presenter<IView> implements IMogoIntentListener, IMogoVoiceCmdCallBack {

    private static final String TAG = "MapPresenter";

    /**
     * Every command that reaches onCmdSelected, whether it came from an intent or from speech, is
     * passed to this handler.
     */
    private MapControlCommandHandler mCustomVoiceCommandHandler;
    private IMogoServiceApis mApis;
    private IMapProvider mMogoMapService;
    private IMogoIntentManager mMogoIntentManager;

    public MapPresenter(IView view) {
        super(view);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        mApis = MogoApisHandler.getInstance().getApis();
        mMogoMapService = mApis.getMapServiceApi();
        mMogoIntentManager = mApis.getIntentManagerApi();
        // The four dimension resources become the left, top, right and bottom of the Rect that
        // bounds the route while it is shown in overview.
        mMogoMapService.getNavi(getContext())
                .setCalculatePathDisplayBounds(new Rect(
                        ResourcesHelper.getDimensionPixelSize(getContext(),
                                R.dimen.module_map_calculate_path_display_overview_left_margin),
                        ResourcesHelper.getDimensionPixelSize(getContext(),
                                R.dimen.module_map_calculate_path_display_overview_top_margin),
                        ResourcesHelper.getDimensionPixelSize(getContext(),
                                R.dimen.module_map_calculate_path_display_overview_right_margin),
                        ResourcesHelper.getDimensionPixelSize(getContext(),
                                R.dimen.module_map_calculate_path_display_overview_bottom_margin)));

        // These lifelong registrations are undone only in onDestroy. The sVoiceCmds and sCmds
        // registrations follow resume and pause instead.
        for (String cmd : VoiceConstants.sUnUnRegisterCmds) {
            mMogoIntentManager.registerIntentListener(cmd, this);
        }

        for (Map.Entry<String, String[]> cmdSet : VoiceConstants.sUnRegisterVoiceCmds.entrySet()) {
            AIAssist.getInstance(getContext()).registerUnWakeupCommand(cmdSet.getKey(), cmdSet.getValue(), this);
        }

        mCustomVoiceCommandHandler = new MapControlCommandHandler();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // Registered on every resume and removed on every pause, so each resume and pause pair
        // leaves the foreground-only registrations as they were before.
        registerVoiceCmd();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        unregisterVoiceCmd();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        for (String cmd : VoiceConstants.sUnUnRegisterCmds) {
            mMogoIntentManager.unregisterIntentListener(cmd, this);
        }
        for (Map.Entry<String, String[]> cmdSet : VoiceConstants.sUnRegisterVoiceCmds.entrySet()) {
            AIAssist.getInstance(getContext()).unregisterUnWakeupCommand(cmdSet.getKey(), this);
        }
    }

    private void registerVoiceCmd() {
        for (Map.Entry<String, String[]> cmdSet : VoiceConstants.sVoiceCmds.entrySet()) {
            AIAssist.getInstance(getContext()).registerUnWakeupCommand(cmdSet.getKey(), cmdSet.getValue(), this);
        }
        for (String cmd : VoiceConstants.sCmds) {
            mMogoIntentManager.registerIntentListener(cmd, this);
        }
    }

    private void unregisterVoiceCmd() {
        for (Map.Entry<String, String[]> cmdSet : VoiceConstants.sVoiceCmds.entrySet()) {
            AIAssist.getInstance(getContext()).unregisterUnWakeupCommand(cmdSet.getKey(), this);
        }

        for (String cmd : VoiceConstants.sCmds) {
            mMogoIntentManager.unregisterIntentListener(cmd, this);
        }
    }

    @Override
    public void onIntentReceived(String intent, Intent data) {
        // A null or empty intent name is dropped. Any other name is treated as a command string,
        // the same as a recognised voice command.
        if (TextUtils.isEmpty(intent)) {
            return;
        }

        onCmdSelected(intent);
    }

    @Override
    public void onCmdSelected(String cmd) {
        Logger.d(TAG, cmd);
        mCustomVoiceCommandHandler.handleVoiceCommand(cmd);
    }
}
