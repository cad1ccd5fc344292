/*
 * Requests input suggestions (tips) from AMap's Inputtips for a typed query and delivers them to a
 * listener, converted to MogoTip. The query is converted in the constructor and again whenever
 * setQuery is called. requestInputtipsAsyn sends the current query, and the results come back in
 * onGetInputtips.
 */
package com.pridator.map.search;

import android.content.Context;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.search.inputtips.IMogoInputtipsListener;
import com.pridator.service.map.search.inputtips.IMogoInputtipsSearch;
import com.pridator.service.map.search.inputtips.MogoTip;
import com.pridator.service.map.search.inputtips.query.MogoInputtipsQuery;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class InputtipsSearch implements IMogoInputtipsSearch, Inputtips.InputtipsListener {

    private static final String TAG = "InputtipsSearch";
    /**
     * Converted form of the current query; setQuery keeps it in step with the query held by
     * mClient.
     */
    private InputtipsQuery mQuery;
    private Inputtips mClient;

    private IMogoInputtipsListener mListener;

    public InputtipsSearch(Context context, MogoInputtipsQuery query) {

        mQuery = ObjectUtils.fromMogo(query);
        mClient = new Inputtips(context, mQuery);
        mClient.setInputtipsListener(this);

    }

    @Override
    public void setQuery(MogoInputtipsQuery query) {
        mQuery = ObjectUtils.fromMogo(query);
        if (mClient != null) {
            mClient.setQuery(mQuery);
        }
    }

    @Override
    public void setInputtipsListener(IMogoInputtipsListener listener) {
        mListener = listener;
    }

    @Override
    public void requestInputtipsAsyn() {
        if (mClient != null) {
            mClient.requestInputtipsAsyn();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int errorCode) {
        // Only error code 1000 reaches the listener; any other code is logged and the listener
        // hears nothing.
        if (errorCode == 1000) {
            if (mListener != null) {
                mListener.onGetInputtips(getResult(tipList));
            }
        } else {
            Logger.e(TAG, "errorcode = " + errorCode);
        }
    }

    private List<MogoTip> getResult(List<Tip> tipList) {
        List<MogoTip> result = new ArrayList<>();
        if (tipList != null) {
            for (Tip tip : tipList) {
                MogoTip mogoTip = ObjectUtils.fromAMap(tip);
                // Tips with no point are dropped, so if two of five tips lack a location only
                // three are delivered.
                if (mogoTip != null && mogoTip.getPoint() != null) {
                    result.add(mogoTip);
                }
            }
        }
        return result;
    }

    @Override
    public void destroy() {
        // After this, setQuery still updates mQuery, but requests and forwarding stop because
        // mClient and mListener are null.
        mClient = null;
        mListener = null;
        mQuery = null;
    }
}
