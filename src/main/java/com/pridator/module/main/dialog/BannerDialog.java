/*
 * Shows a floating dialog with an auto-playing image banner and a countdown view that closes it.
 * The caller must hand over the image list with setImageUrls before the dialog is created, because
 * onCreate builds both the banner adapter and the countdown length from that list. Each time the
 * dialog starts, onStart sizes the window from the screen width and orientation. The dialog closes
 * either when the countdown finishes or when the countdown view is tapped, and the banner is
 * destroyed on both paths.
 */
package com.pridator.module.main.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pridator.commons.screen.ScreenHelper;
import com.pridator.module.common.dialog.BaseLevelFloatDialog;
import com.pridator.module.common.view.CountDownView;
import com.pridator.module.main.R;
import com.pridator.module.main.adapter.BannerMaskingAdapter;
import com.pridator.module.main.banner.BannerInfo;
import com.pridator.utils.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerDialog extends BaseLevelFloatDialog {

    /**
     * Defaults to an empty list, so a dialog created without images gets an empty banner and a
     * countdown length of 0.
     */
    private List<BannerInfo> imageUrls = new ArrayList<>();

    public BannerDialog(Context context) {
        super(context);
    }

    public BannerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only takes effect if called before onCreate; initView reads the list once, so a later
     * replacement reaches neither the banner adapter nor the countdown.
     */
    public void setImageUrls(List<BannerInfo> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An outside tap does not close the dialog; closing is left to the countdown view.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is a fraction of the screen width, with a larger share in portrait than in
        // landscape.
        float screenWidth = ScreenUtils.getScreenWidth(getContext());
        if (ScreenHelper.isPortrait()) {//竖屏
            params.width = (int) (screenWidth * 0.64);
        } else {//横屏
            params.width = (int) (screenWidth * 0.44);
        }
        // Height keeps a 1.53 width-to-height ratio and truncates at each cast, e.g. a 1080 px
        // portrait width gives 691 px by 451 px, and 1920 px in landscape gives 844 px by 551 px.
        params.height = (int) (params.width / 1.53);
        window.setAttributes(params);
    }

    private void initView() {
        setContentView(R.layout.module_main_banner_dialog);
        Banner banner = findViewById(R.id.banner);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setBannerRound(getContext().getResources().getDimension(R.dimen.module_main_banner_image_radius));
        banner.setLoopTime(5000);
        banner.setAdapter(new BannerMaskingAdapter(imageUrls));
        CountDownView tvCountDown = findViewById(R.id.bannerTvCountDown);
        // The countdown gets 5 per image, so three images give 15; this matches the 5000 ms loop
        // time above when the countdown counts in seconds.
        tvCountDown.setDefaultCountDownTime(imageUrls.size() * 5);
        tvCountDown.startCountDown();
        // On natural finish the dialog is dismissed first and the banner destroyed after.
        tvCountDown.setCountDownListener(() -> {
            dismiss();
            banner.destroy();
        });
        tvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Tapping closes early; unlike the finish path, it also stops the countdown before
                // destroying the banner.
                tvCountDown.stopCountDown();
                banner.destroy();
            }
        });
    }

    @Override
    public int getLevel() {
        return 102;
    }
}
