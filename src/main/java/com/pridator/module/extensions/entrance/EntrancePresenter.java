/*
 * Presenter for the entrance panel that feeds message state, user info and weather to EntranceView
 * and stores server config in SharedPrefs. The constructor builds the weather model and marks user
 * info as needed. onCreate registers itself as the weather callback and as a message-center
 * listener found through ARouter. onResume re-renders cached user info, requests fresh info if
 * still needed and fetches the common config. onDestroy undoes this and cancels pending requests.
 * isResumed blocks user info that arrives while paused.
 */
package com.pridator.module.extensions.entrance;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.pridator.commons.mvp.Presenter;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.extensions.R;
import com.pridator.module.extensions.bean.CommonConfig;
import com.pridator.module.extensions.bean.CommonConfigResponse;
import com.pridator.module.extensions.net.GetConfigApiServices;
import com.pridator.module.extensions.userinfo.UserInfoConstant;
import com.pridator.module.extensions.userinfo.UserInfoRepository;
import com.pridator.module.extensions.utils.ExtensionsConfig;
import com.pridator.module.extensions.weather.AmapWeatherModel;
import com.pridator.module.extensions.weather.WeatherCallback;
import com.pridator.module.extensions.weather.WeatherModel;
import com.pridator.service.chat.UserInfo;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.service.statusmanager.IMogoMsgCenter;
import com.pridator.service.statusmanager.IMogoMsgCenterListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.storage.SharedPrefsMgr;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 *
 * 功能入口view层大管家
 */
public class EntrancePresenter extends Presenter<EntranceView> implements WeatherCallback, IMogoMsgCenterListener {

    private final static String TAG = "EntrancePresenter";
    private UserInfoRepository userInfoRepository;
    private WeatherModel mWeatherModel;
    private IMogoNetwork mNetWork;
    private IMogoMsgCenter mMsgCenter;
    /**
     * Last user info received while resumed. It is rendered at once on later resumes, before any
     * new request returns.
     */
    private UserInfo mUserInfo;
    /**
     * True between onResume and onPause; requestUserInfo drops results that arrive outside that
     * window.
     */
    private boolean isResumed = false;
    /**
     * Holds the subscriptions from both requests. clear() in onDestroy disposes them and still
     * leaves the container usable.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public EntrancePresenter(Context context, EntranceView view) {
        super(view);
        mWeatherModel = new WeatherModel(getContext());
        mNetWork = MogoApisHandler.getInstance().getApis().getNetworkApi();
        userInfoRepository = UserInfoRepository.INSTANCE;

        // Setting this flag makes the first onResume request user info.
        ExtensionsConfig.setNeedRequestUserInfo(true);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        mWeatherModel.init(this);
        // The message center is resolved by route path; the cast throws ClassCastException if that
        // route serves another type.
        mMsgCenter = (IMogoMsgCenter) ARouter.getInstance().build("/msgcenter/api").navigation();
        mMsgCenter.registerMsgCenterListener(this);
    }

    @Override
    public void onMsgChanged(boolean isExist, int count) {
        if (mView != null) {
            mView.renderMsgInfo(isExist, count);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        Logger.e(TAG, "onResume");
        isResumed = true;
        if (mUserInfo != null) {
            mView.renderUserInfo(mUserInfo);
        }
        if (ExtensionsConfig.needRequestUserInfo()) {
            requestUserInfo();
        }

        // Runs on every resume, whatever the user-info flag says.
        getCommonConfig();

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        isResumed = false;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if (mWeatherModel != null) {
            mWeatherModel.destroy();
        }

        if (mMsgCenter != null) {
            mMsgCenter.unregisterMsgCenterListener(this);
        }

        mDisposables.clear();
    }

    public void getCommonConfig() {
        // The only request parameter is the Utils.getSn() value under the key sn.
        Map<String, Object> map = new ArrayMap<>();
        map.put("sn", Utils.getSn());
        // The network call runs on the io scheduler, and results arrive on the main thread.
        mNetWork.create(GetConfigApiServices.class, UserInfoConstant.getUserInfoBaseUrl())
                .getConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommonConfigResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so that onDestroy can cancel a request still in flight.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull CommonConfigResponse config) {
                        Logger.d(TAG, "getCommonConfig  onSuccess -----> ");
                        // A missing part is only logged, so the value stored by an earlier run
                        // stays in SharedPrefs. For example, a response with speech but no
                        // reportStrategy updates only KEY_SERVER_SHOW_DAY_COUNT.
                        if (config != null && config.result != null) {
                            CommonConfig.Speech speech = config.result.speech;
                            CommonConfig.ReportStrategy strategy = config.result.reportStrategy;
                            if (speech != null) {
                                Logger.d(TAG, "getCommonConfig  onSuccess speech.count = " + speech.count);
                                SharedPrefsMgr.getInstance(getContext()).putInt("KEY_SERVER_SHOW_DAY_COUNT", speech.count);
                            } else {
                                Logger.e(TAG, "getCommonConfig  onSuccess speech == null ");
                            }
                            if (strategy != null) {
                                Logger.d(TAG, "getCommonConfig  onSuccess strategy.open = " + strategy.open);
                                SharedPrefsMgr.getInstance(getContext())
                                        .putBoolean("KEY_SERVER_REPORTSTRATEGY_SWITCH", strategy.open);
                            } else {
                                Logger.e(TAG, "getCommonConfig  onSuccess strategy == null ");
                            }
                        } else {
                            Logger.e(TAG, "getCommonConfig onSuccess config == null");
                        }
                    }

                    // Failures are only logged, and the stored config keeps its previous values.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(TAG, "getCommonConfig onError ---> e = " + e);
                    }
                });
    }

    public void requestUserInfo() {
        // No schedulers are set here, so the callbacks run on whatever thread the Single from
        // loadUserInfo delivers on.
        userInfoRepository.loadUserInfo().subscribe(new SingleObserver<UserInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A result that arrives after onPause is dropped without caching. The next resume
                // then shows the older mUserInfo and requests again only if the flag is still set.
                if (!isResumed) {
                    return;
                }

                // A null result leaves both the cache and the view unchanged.
                if (userInfo != null) {
                    EntrancePresenter.this.mUserInfo = userInfo;
                    Logger.d(TAG, "获取个人信息成功: " + userInfo);
                    mView.renderUserInfo(userInfo);
                } else {
                    Logger.e(TAG, "获取个人信息失败");

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.e(TAG, e, "获取个人信息失败==");
            }
        });
    }


    @Override
    public void onWeatherLoaded(AmapWeatherModel model) {
        if (model == null) {
            return;
        }
        // Temperature stays empty when the model has none, and the weather text is always empty,
        // so the icon from the type's resId is the only value that is always filled.
        String temperature = "";
        int weatherImage;

        if (!TextUtils.isEmpty(model.getTemperature())) {
            // The raw temperature is formatted through a string resource.
            temperature = getContext().getResources().getString(R.string.module_ext_str_weather_temp_format, model.getTemperature());
        }
        weatherImage = model.getType().resId();
        mView.renderWeatherInfo(temperature, "", weatherImage);
    }

}
