/*
 * Base activity for the MVP pattern. onCreate runs a pre-layout hook, makes the window full screen
 * with no title, inflates the layout, lets the subclass set up its views, then creates the
 * presenter and registers it as a lifecycle observer. Touch dispatch hides the soft keyboard on
 * each press. getResources adjusts the long-screen layout flag and the density on every call.
 */
package com.pridator.commons.mvp;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pridator.utils.ScreenUtils;
import com.pridator.utils.SoftKeyBoardJobber;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Activity 基类
 */
public abstract class MvpActivity<V extends IView, P extends Presenter<V>> extends AppCompatActivity implements IView {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before requestWindowFeature, because window features must be requested before
        // content is set.
        beforeSetContentView(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(getLayoutId());
        initViews();

        // The presenter is created after initViews, so its views already exist; addObserver then
        // replays lifecycle events up to the current state.
        mPresenter = createPresenter();
        getLifecycle().addObserver(mPresenter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked here; other events, and subclasses that turn the feature
        // off, take the plain window dispatch path.
        if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                enableDispatchTouchEventToDismissSoftKeyBoard()) {
            SoftKeyBoardJobber.hideIfNecessary(this, ev);
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (ScreenUtils.getIsLong(this)) {
            // Clears only the long-layout bits and keeps the rest of screenLayout, so size bits
            // survive while the long bits become YES or UNDEFINED.
            int otherBits = config.screenLayout & ~Configuration.SCREENLAYOUT_LONG_MASK;
            config.screenLayout = otherBits | Configuration.SCREENLAYOUT_LONG_YES;
        } else {
            int otherBits = config.screenLayout & ~Configuration.SCREENLAYOUT_LONG_MASK;
            config.screenLayout = otherBits | Configuration.SCREENLAYOUT_LONG_UNDEFINED;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        AutoSizeCompat.autoConvertDensityOfGlobal(res);//如果没有自定义需求用这个方法
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(mPresenter);

        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
        }
        mPresenter = null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected boolean enableDispatchTouchEventToDismissSoftKeyBoard() {
        return true;
    }

    protected void beforeSetContentView(Bundle savedInstanceState) {

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract P createPresenter();
}
