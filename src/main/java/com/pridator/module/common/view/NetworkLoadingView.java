/*
 * A loading panel with an animated progress image, a status text and a refresh button, driven by
 * start, stop and stopWithError. Only the two-argument constructor inflates the layout, finds the
 * children and builds the AnimationManager. A view made with the other constructors has no
 * children or manager, so start, stop and stopWithError do nothing on it.
 */
package com.pridator.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridator.module.common.R;
import com.pridator.module.common.animation.AnimationManager;
import com.pridator.module.common.animation.AnimationResources;

public class NetworkLoadingView extends RelativeLayout {
    private ProgressBar loadView;
    private TextView textView;
    private  AnimationManager mAnimationManager;
    private String loadingText = "正在获取信息…";
    public Button refresButton;
    public NetworkLoadingView(Context context ){
        super(context);
    }

    public NetworkLoadingView(Context context, AttributeSet attrs){
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.network_loading_item, this);
        initView();
        // Binds the default frame array to the progress view. This must come after initView, which
        // creates the manager it uses.
        setLoadingImage(AnimationResources.loadingRes);
    }

    public NetworkLoadingView(Context context,  AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run after inflation because it looks up the inflated children. Calling it again
     * replaces the manager with a new one.
     */
    public void initView(){
        mAnimationManager = new AnimationManager();
        loadView = findViewById(R.id.loading_imageview);
        textView = findViewById(R.id.loading_text);
        refresButton = findViewById(R.id.refresh_button);
    }

    /**
     * Text set here is overwritten by the next start, which always writes loadingText.
     */
    public void setLoadingText(String text){
        if (textView != null){
            this.textView.setText(text);
        }
    }
    public void setLoadingImage(int[] loadingRes){
        mAnimationManager.animationWithTarget(loadView, loadingRes ,100);
    }

    /**
     * Shows the panel only when a manager exists. It hides the refresh button and restores the
     * default loading text that stopWithError or setLoadingText may have replaced.
     */
    public void start(){
        if (mAnimationManager != null){
            mAnimationManager.start();
            this.setVisibility(VISIBLE);
        }
        if (refresButton != null){
            refresButton.setVisibility(GONE);
        }

        if (textView != null){
            textView.setText(loadingText);
        }
    }

    /**
     * Hides the whole panel; the text and button keep their state until the next start.
     */
    public void stop(){
        if (mAnimationManager != null){
            mAnimationManager.stop();
            this.setVisibility(GONE);
        }

    }
    /**
     * Unlike stop, this leaves the panel visible so the error text shows. Pass View.VISIBLE to
     * show the refresh button, or GONE or INVISIBLE to hide it.
     */
    public void stopWithError(String errorMsg , int errorViewVisibility){
        if (mAnimationManager != null){
            mAnimationManager.soptWithError();
        }
        if (textView != null){
            textView.setText(errorMsg);
        }
        if (refresButton != null){
            refresButton.setVisibility(errorViewVisibility);
        }
    }

}
