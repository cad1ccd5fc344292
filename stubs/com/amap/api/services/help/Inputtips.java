// Stand-in for the AMap SDK's Inputtips (not served here): keyword suggestions. With no place data
// here, a keyword gets no suggestions (an empty list with AMapException.CODE_SUCCESS); an empty
// keyword is CODE_INVALID_PARAMETER (empty list). The answer comes on the main looper.
package com.amap.api.services.help;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.standin.Geo;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int errorCode);
    }

    private InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setQuery(InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public void requestInputtipsAsyn() {
        final int code = mQuery == null || TextUtils.isEmpty(mQuery.keyword)
                ? AMapException.CODE_INVALID_PARAMETER : AMapException.CODE_SUCCESS;
        Geo.main().post(() -> {
            if (mListener != null) {
                mListener.onGetInputtips(new ArrayList<>(), code);
            }
        });
    }
}
