// Stand-in for the AMap SDK's Inputtips (not served here): keyword suggestions from the stand-in's place data
// (com.amap.api.standin.Places): at most 10 places whose name or type holds the keyword, of the query's type, in
// its city when it is limited to it, nearest first to the query's location when it has one
// (AMapException.CODE_SUCCESS, an empty list when none matches); an empty keyword is CODE_INVALID_PARAMETER
// (empty list). The answer comes on the main looper.
package com.amap.api.services.help;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.Geo;
import com.amap.api.standin.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final int MAX_TIPS = 10;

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
        final InputtipsQuery query = mQuery;
        final int code = query == null || TextUtils.isEmpty(query.keyword)
                ? AMapException.CODE_INVALID_PARAMETER : AMapException.CODE_SUCCESS;
        final List<Tip> tips = new ArrayList<>();
        if (code == AMapException.CODE_SUCCESS) {
            LatLonPoint at = query.location;
            for (Places.Place p : Places.find(query.keyword, query.type, query.cityLimit ? query.city : null, place -> true,
                    at != null, at == null ? 0 : at.getLatitude(), at == null ? 0 : at.getLongitude())) {
                if (tips.size() < MAX_TIPS) {
                    tips.add(new Tip(p.id, p.name, p.address, p.province + p.district, p.adcode, p.typecode,
                            new LatLonPoint(p.lat, p.lon)));
                }
            }
        }
        Geo.main().post(() -> {
            if (mListener != null) {
                mListener.onGetInputtips(tips, code);
            }
        });
    }
}
