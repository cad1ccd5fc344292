package com.pridator.module.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pridator.module.common.R;
import com.pridator.module.common.widget.LoadingView;

/**
 * Loading dialog: a spinning LoadingView with an optional message. One instance is shown and
 * dismissed again and again by GlobalDialogManager.
 */
public class AndroidLoadingDialog extends DialogFragment {

    private String mMessage;

    public AndroidLoadingDialog() {
        setStyle(STYLE_NO_FRAME, R.style.module_common_float_dialog);
    }

    /**
     * Like show, but commits even after the host saved its state, as a loading dialog may be
     * asked for while the page is going away. A null or empty message shows the spinner alone.
     */
    public void showAllowingStateLoss(FragmentManager fm, String tag, String message) {
        mMessage = message;
        fm.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new LoadingView(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((LoadingView) view).start(mMessage);
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view instanceof LoadingView) {
            ((LoadingView) view).stop();
        }
        super.onDestroyView();
    }
}
