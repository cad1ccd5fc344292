/*
 * Shows a floating card for another driver with name, car brand, a circular avatar, a rounded
 * background built from the same avatar URL, a rating bar and a call button. The constructor keeps
 * the DriverInfo and obtains the user model and audio status provider. onCreate builds the views,
 * wires the close and call buttons, and starts up to two background queries whose results update
 * views on the main thread. Both subscriptions go into one CompositeDisposable that dismiss
 * clears, so results that arrive after closing are dropped. The call button is hidden for the
 * device's own sn or when the GME type is 1; otherwise it follows the online query.
 */
package com.pridator.module.service.onlinecar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.dialog.BaseLevelFloatDialog;
import com.pridator.module.common.glide.SkinAbleBitmapTarget;
import com.pridator.module.common.view.CustomRatingBar;
import com.pridator.module.service.R;
import com.pridator.module.service.network.UserInfoModel;
import com.pridator.module.service.network.bean.EnthusiasmIndexResponse;
import com.pridator.module.service.network.bean.OnLineStatusResponse;
import com.pridator.service.chat.AudioFocusInfo;
import com.pridator.service.chat.ChatInfo;
import com.pridator.service.chat.DriverInfo;
import com.pridator.service.chat.IAudioStatusProvider;
import com.pridator.service.chat.UserInfo;
import com.pridator.utils.CheckUtils;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.ScreenUtils;
import com.pridator.utils.TipToast;
import com.pridator.utils.chat.BTPhoneUtils;
import com.pridator.utils.glide.GlideApp;
import com.pridator.utils.glide.GlideRoundedCornersTransform;
import com.pridator.utils.network.utils.GsonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 头像弹窗
 */

public class UserDialog extends BaseLevelFloatDialog {
    /**
     * Must be non-null: the constructor calls toString on it, and onCreate reads its name, brand,
     * avatar and sn.
     */
    private DriverInfo driverInfo;
    private UserInfoModel userInfoModel;

    private ImageView moduleCallChatUserHead;
    private ImageView moduleCallChatBg;
    private ImageView moduleCallChatUserClose;
    private TextView moduleCallChatUserNickName;
    private TextView moduleCallChatUserCarBrand;
    private TextView moduleCallChatUserCaller;
    private CustomRatingBar moduleCallChatRatingBar;
    /**
     * Consulted on each call click to refuse a call while an audio focus other than the call type
     * is held.
     */
    private final IAudioStatusProvider audioStatusManager;
    /**
     * Collects the query subscriptions so that dismiss can cancel them before their callbacks
     * touch the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UserDialog(Context context, DriverInfo driverInfo) {
        super(context);
        this.driverInfo = driverInfo;
        Log.d(UserDialog.class.getSimpleName(), driverInfo.toString());
        userInfoModel = new UserInfoModel(getContext());
        audioStatusManager =
                MogoApisHandler.getInstance().getApis().getAudioStatusManager();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // These dimension-based sizes last only until onStart, which replaces width and height
        // with the full screen size.
        params.width = (int) getContext().getResources().getDimension(R.dimen.module_call_chat_user_state_x);
        params.height = (int) getContext().getResources().getDimension(R.dimen.module_call_chat_user_state_y);

        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.module_car_chatting_launcher_user_view);
        moduleCallChatBg = findViewById(R.id.moduleCallChatBg);
        moduleCallChatUserHead = findViewById(R.id.moduleCallChatUserHead);
        moduleCallChatUserNickName = findViewById(R.id.moduleCallChatUserNickName);
        // An empty user name falls back to a fixed default nickname.
        moduleCallChatUserNickName.setText(TextUtils.isEmpty(driverInfo.getUserName()) ? "蘑菇车主" : driverInfo.getUserName());
        // A failure while finding or filling the brand view is only printed, so the dialog still
        // opens without it. An empty brand hides the view.
        try {
            moduleCallChatUserCarBrand = findViewById(R.id.moduleCallChatUserCarBrand);
            moduleCallChatUserCarBrand.setText(driverInfo.getCarBrandName());
            moduleCallChatUserCarBrand.setVisibility(TextUtils.isEmpty(driverInfo.getCarBrandName()) ? View.GONE : View.VISIBLE);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


        // These options go to the skin-aware target and add the same default image for load
        // errors, which the request itself sets only as the placeholder.
        RequestOptions requestOptions =
                new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.module_carchatting_default_head_img)
                        .error(R.drawable.module_carchatting_default_head_img);
        // Loads with the application context, so the request is bound to the application lifecycle
        // rather than to this dialog.
        GlideApp.with(AbsMogoApplication.getApp().getApplicationContext())
                .asBitmap()
                .load(driverInfo.getUserHead())
                .placeholder(R.drawable.module_carchatting_default_head_img)
                .circleCrop()
                .into(new SkinAbleBitmapTarget(moduleCallChatUserHead, requestOptions));
        // A second load of the same avatar URL fills the background, with all four corners rounded
        // by the dp_31 dimension.
        GlideRoundedCornersTransform bgTransform = new GlideRoundedCornersTransform(getContext().getResources().getDimension(R.dimen.dp_31), GlideRoundedCornersTransform.CornerType.ALL);
        GlideApp.with(AbsMogoApplication.getApp().getApplicationContext())
                .load(driverInfo.getUserHead())
                .apply(RequestOptions.bitmapTransform(bgTransform))
                .into(moduleCallChatBg);

        moduleCallChatUserCaller = findViewById(R.id.moduleCallChatUserCaller);
        moduleCallChatRatingBar = findViewById(R.id.moduleCallChatRatingBar);
        moduleCallChatUserClose = findViewById(R.id.moduleCallChatUserClose);
        moduleCallChatUserClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The checks run in order, and each one shows a tip and returns: no network, an active
        // Bluetooth phone call, a blocking audio focus, then missing stored user info. A ChatInfo
        // is built and the call requested only when all four pass.
        moduleCallChatUserCaller.setOnClickListener((v -> {
            if (!CheckUtils.isNetworkConnected(ContextHolderUtil.getContext())) {
                TipToast.tip(R.string.poor_network);
                return;
            }

            if (BTPhoneUtils.isBTPhoneCalling(ContextHolderUtil.getContext())) {
                TipToast.tip("请先退出蓝牙通话！");
                return;
            }

            AudioFocusInfo audioFocusInfo = audioStatusManager.getCurrentFocus();
            // A null focus or a call-type focus lets the call proceed. Any other focus shows that
            // focus's own tip text.
            if (audioFocusInfo != null &&
                    audioFocusInfo != AudioFocusInfo.AUDIO_FOCUS_TYPE_CALL) {
                TipToast.tip(audioFocusInfo.getTips());
                return;
            }

            // 本地用户信息为空时提示并返回
            if (TextUtils.isEmpty(PreferencesUtils.instance().getUserInfo())){
                TipToast.tip("用户信息获取失败！");
                return;
            }
            // The stored JSON is parsed on every click; the emptiness check above ensures there is
            // text to parse.
            UserInfo userInfo = GsonUtil.objectFromJson(PreferencesUtils.instance().getUserInfo(), UserInfo.class);
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(0);
            // The sender is this device's sn and the receiver is the shown driver's sn.
            chatInfo.setSnSender(Utils.getSn());
            chatInfo.setSnReceiver(driverInfo.getSn());
            chatInfo.setNickName(userInfo.getNickName());
            chatInfo.setHeadImgUrl(userInfo.getHeadImgUrl());
            // Longitude and latitude each come from a separate lookup of the shared location
            // client's last known location.
            chatInfo.setLon(MogoApisHandler.getInstance().getApis().getMapServiceApi().getSingletonLocationClient(ContextHolderUtil.getContext()).getLastKnowLocation().getLongitude());
            chatInfo.setLat(MogoApisHandler.getInstance().getApis().getMapServiceApi().getSingletonLocationClient(ContextHolderUtil.getContext()).getLastKnowLocation().getLatitude());
            MogoApisHandler.getInstance().getApis().getChatApi().requestCall(chatInfo, driverInfo);
            // The dialog closes as soon as the request is handed off; the call's outcome is not
            // awaited here.
            dismiss();
        }));


        // 获取车主热心指数
        userInfoModel.queryEnthusiasmIndex(driverInfo.getSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EnthusiasmIndexResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets dismiss cancel the query.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EnthusiasmIndexResponse response) {
                        Log.d(UserDialog.class.getSimpleName(), "ueryEnthusiasmIndex:onNext" + "------");
                        // The rating bar becomes visible only for a code 0 response with a result;
                        // otherwise it keeps the visibility from the layout.
                        if (response.getCode() == 0 && response.getResult() != null) {

                            float index = response.getResult().getEnthusiasmIndex().getEnthusiasmIndex();
                            moduleCallChatRatingBar.setVisibility(View.VISIBLE);
                            // The index is passed unchanged as the rating value.
                            moduleCallChatRatingBar.setRating(index);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the rating bar is left as laid out.
                        Log.d(UserDialog.class.getSimpleName(), "ueryEnthusiasmIndex:onError" + "------" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // On the device's own card the call button is hidden, since sender and receiver sn would
        // be the same.
        if (Utils.getSn().equals(driverInfo.getSn())) {
            moduleCallChatUserCaller.setVisibility(View.GONE);
        } else {
            // GME type 1 hides the button. Returning here skips only the online query below,
            // because it is the last step of onCreate.
            if (PreferencesUtils.instance().getGMEType() == 1) {
                moduleCallChatUserCaller.setVisibility(View.GONE);
                return;
            }
            // 查询司机是否在线
            userInfoModel.isOnLine(driverInfo.getSn())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OnLineStatusResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(OnLineStatusResponse response) {
                            Log.d(UserDialog.class.getSimpleName(), "isOnLine:onNext" + "------");
                            // The button shows only when both online flags are 1. A non-zero code
                            // or a missing result hides it as well.
                            if (response.getCode() == 0 && response.getResult() != null) {
                                if (response.getResult().isOnLine()) {
                                    moduleCallChatUserCaller.setVisibility(View.VISIBLE);
                                } else {
                                    moduleCallChatUserCaller.setVisibility(View.GONE);
                                }
                            } else {
                                moduleCallChatUserCaller.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the button keeps whatever visibility it already had.
                            Log.d(UserDialog.class.getSimpleName(), "isOnLine:onError" + "------" + e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    @Override
    public void dismiss() {
        // Clearing before super.dismiss disposes any pending query. Unlike dispose, clear leaves
        // the container able to accept later subscriptions.
        disposables.clear();
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 设置窗体占满全屏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // Runs each time the dialog starts and overrides the onCreate size so the window spans the
        // screen. The transparent background set in onCreate keeps the area around the card
        // see-through.
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = ScreenUtils.getScreenHeight(getContext());
        window.setAttributes(params);
    }

    @Override
    public int getLevel() {
        // Reports a fixed level of 1 to the BaseLevelFloatDialog parent.
        return 1;
    }
}
