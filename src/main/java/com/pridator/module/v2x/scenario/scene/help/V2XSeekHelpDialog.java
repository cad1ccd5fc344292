/*
 * Shows a floating prompt asking whether to end the help-seeking state, and it can be answered by
 * tapping a button or by voice. show() attaches the view through a lazily built WindowManagerView,
 * speaks the question and registers the voice commands. Taps and voice results both go to
 * handleLeft or handleRight. Each of those tells the caller's listener and drops the voice
 * commands, but neither removes the window; only dismiss() does that, and it also clears the
 * window manager.
 */
package com.pridator.module.v2x.scenario.scene.help;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.wm.WindowManagerView;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.entrance.ButtonIndex;
import com.pridator.utils.logger.Logger;

/**
 * V2X 求助提示弹条
 */
public class V2XSeekHelpDialog extends ConstraintLayout implements View.OnClickListener {

    public static final String TAG = "V2XDialog";

    //region UI相关属性
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    //endregion

    //region 数据
    //上下文
    private Context mContext;
    //Window窗口管理器
    private WindowManagerView windowManager;
    //endregion

    private OnClickListener mListener;
    /**
     * The cancel commands go to handleRight, the right-hand "取消" button; voiceLeftCb below serves
     * the confirm commands.
     */
    private V2XVoiceCallbackListener voiceRightCb = (name, intent) -> handleRight();
    private V2XVoiceCallbackListener voiceLeftCb = (name, intent) -> handleLeft();

    public V2XSeekHelpDialog(Context context) {
        this(context, null);
    }

    public V2XSeekHelpDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XSeekHelpDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.dialog_v2x_seek_help, this);

        tvContent = findViewById(R.id.tvDialogContent);
        tvLeft = findViewById(R.id.tvDialogLeft);
        tvRight = findViewById(R.id.tvDialogRight);

        tvContent.setText("确定解除求助状态？");
        tvLeft.setText("确定");
        tvRight.setText("取消");

        // Both buttons go to onClick, which picks the handler by view id.
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * Inside this class the nested OnClickListener interface hides View.OnClickListener, so this
     * overload stores the left/right callback rather than setting a standard view click listener.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        void onClickLeft();

        void onClickRight();
    }

    public void show() {
        try {
            Logger.d(TAG, "使用windowManager实现");
            if (windowManager == null) {
                // The window manager is built only once, from the context of the entrance button
                // BUTTON2's view, and is reused on later show() calls until dismiss() clears it.
                Context context = V2XServiceManager.getMogoEntranceButtonController().getButton(ButtonIndex.BUTTON2)
                        .getContext();
                windowManager = new WindowManagerView.Builder(context)
                        .contentView(this)
                        .build();
            }

            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("确定要解除求助状态吗");
            // Unregistering first means repeated show() calls do not stack duplicate registrations
            // under the same command names.
            unRegisterVoiceCmd();
            registerVoiceCmd();

            windowManager.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (windowManager != null) {
            windowManager.dismiss();
        }
        // Clearing the reference makes the next show() build a new window manager.
        windowManager = null;
        unRegisterVoiceCmd();
    }

    /**
     * The left button is the "确定" confirm choice; the listener is told first, then voice commands
     * stop, and the window stays on screen.
     */
    private void handleLeft() {
        if (mListener != null) {
            mListener.onClickLeft();
        }
        unRegisterVoiceCmd();
    }

    private void handleRight() {
        if (mListener != null) {
            mListener.onClickRight();
        }
        unRegisterVoiceCmd();
    }

    /**
     * The confirm wake and non-wake commands both call the left handler, and the cancel commands
     * both call the right handler.
     */
    private void registerVoiceCmd() {
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zaltatro.commin.confirm", voiceLeftCb);
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zaltatro.commin.cancel", voiceRightCb);

        V2XVoiceManager.INSTANCE.registerUnWakeVoice("COMMAND_V2X_TO_CONFIRM_UN_WAKEUP", voiceLeftCb);
        V2XVoiceManager.INSTANCE.registerUnWakeVoice("COMMAND_V2X_TO_CANCEL_UN_WAKEUP", voiceRightCb);
    }

    private void unRegisterVoiceCmd() {
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.commin.confirm");
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.commin.cancel");

        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_V2X_TO_CONFIRM_UN_WAKEUP");
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_V2X_TO_CANCEL_UN_WAKEUP");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from views with any other id are ignored.
        if (id == R.id.tvDialogLeft) {
            handleLeft();
        } else if (id == R.id.tvDialogRight) {
            handleRight();
        }
    }
}
