/*
 * Base fragment that inflates the layout id supplied by the subclass and keeps that root view for
 * view lookups. It caches the attached Context for network checks and toasts. Both toast helpers
 * do nothing while that context or the message is null.
 */
package com.pridator.module.navi.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pridator.utils.NetworkUtils;

public abstract class BaseFragment extends Fragment {

    private View mRootView;

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    protected abstract int getLayoutId();

    /**
     * Unchecked cast: the caller's target type decides T, so a wrong type fails with
     * ClassCastException at the assignment; returns null before any view exists.
     */
    protected <T extends View> T findViewById(int id) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(id);
        } else {
            if (getView() != null) {
                return (T) getView().findViewById(id);
            }
            return null;
        }
    }

    protected void overridePendingTransition(int enterAnim, int exitAnim) {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Reads mContext, so it needs onAttach to have run first.
     */
    protected boolean checkNetwork() {
        return NetworkUtils.isConnected(mContext);
    }

    protected void shortToast(CharSequence message) {
        if (mContext != null && message != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    protected void longToast(CharSequence message) {
        if (mContext != null && message != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_LONG)
                    .show();
        }
    }
}
