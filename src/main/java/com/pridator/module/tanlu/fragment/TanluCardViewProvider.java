/*
 * Implements the road-condition UI provider, registered with ARouter under the path below. init
 * sets up the shared service holder, hooks the data manager to the adapter singleton and builds
 * the list window, and the other two methods rely on that setup. searchRoadCondition packs its
 * arguments into an Intent off the main thread and hands it to the window on the main thread.
 * shareSuccess broadcasts a marker over EventBus.
 */
package com.pridator.module.tanlu.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;

import com.pridator.module.tanlu.callback.DataSetChangedAdapter;
import com.pridator.module.tanlu.model.event.MarkerInfo;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.share.IMogoTanluUiProvider;
import com.pridator.utils.logger.Logger;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/tanlu/ui")
public class TanluCardViewProvider implements IMogoTanluUiProvider {
    private static final String TAG = "TanluCardViewProvider";
    /**
     * Created in init and dereferenced by searchRoadCondition, so init must run first.
     */
    private TanluListWindow tanluListWindow;

    @Override
    public void init(Context context) {
        Logger.d(TAG, "init --------------> 1");
        // Must run before the data manager lookup on the next line, which reads a static field
        // this call fills; without it getDataManager returns null.
        TanluServiceManager.init(context);
        TanluServiceManager.getDataManager().registerDataListener(
                "CARD_TYPE_ROAD_CONDITION",
                DataSetChangedAdapter.getInstance());
        tanluListWindow = new TanluListWindow(context);
        tanluListWindow.initWindow();
    }

    @Override
    public void searchRoadCondition(String intentAction, String data, String city, String keywords) {
        // The Intent is built on an io thread and the subscriber runs on the main thread, where
        // the window is touched.
        Single.create((SingleOnSubscribe<Intent>) e -> {
            Logger.d(TAG, "searchRoadCondition---> "
                    + "intentStr: " + intentAction
                    + "  data: " + data
                    + " city: " + city
                    + "  keywords: " + keywords
            );
            Intent intent = new Intent(intentAction);
            intent.putExtra("data", data);
            intent.putExtra("city", city);
            intent.putExtra("keywords", keywords);
            // Holds the io thread for 3000 ms, so realShare runs about three seconds after the
            // call.
            Thread.sleep(3000);
            e.onSuccess(intent);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    Logger.d(TAG, "searchRoadCondition---go real share");
                    tanluListWindow.realShare(intentAction, intent);
                });
    }

    @Override
    public void shareSuccess(String desc, MogoLatLng latLng) {
        // Longitude is passed before latitude in this constructor call.
        MarkerInfo markerInfo = new MarkerInfo(desc,"",
                latLng.lon,
                latLng.lat,
                true,
                "1");
        EventBus.getDefault().post(markerInfo);
    }
}
