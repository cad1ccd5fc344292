package com.pridator.commons.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类, the counterpart of MvpActivity: the layout is inflated into mRootView; once it is the
 * fragment's view (onViewCreated, so getView()/requireView() work in initViews), initViews(savedInstanceState)
 * runs, then the presenter is created and observes the fragment's lifecycle.
 */
public abstract class MvpFragment<V extends IView, P extends Presenter<V>> extends Fragment implements IView {

    /**
     * Set in onViewCreated and kept until the fragment is destroyed. A subclass may return null from
     * createPresenter.
     */
    protected P mPresenter;
    /**
     * The inflated layout; null before onCreateView and after onDestroyView.
     */
    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
        // A view made again (back stack) keeps the presenter made the first time.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                getLifecycle().addObserver(mPresenter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
        }
        mPresenter = null;
    }

    /**
     * Looks the id up in mRootView; null before the view is made.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Called with the saved state once the inflated layout is the fragment's view; by default runs initViews().
     */
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    protected abstract P createPresenter();

    /**
     * The presenter made by createPresenter when the view was created; null before and after.
     */
    public P getPresenter() {
        return mPresenter;
    }
}
