/*
 * Wraps ChatApi calls for the chat module. Each method builds or takes a parameter map, runs the
 * request on the io scheduler and delivers the result on the Android main thread. Observers
 * created in this class add their Disposable to one CompositeDisposable, which clear disposes;
 * observers supplied by callers are subscribed as given. For signed requests, sig is computed from
 * the entries already in the map, so it must be added last.
 */
package com.pridator.chat.net;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.chat.bean.UserInfoRequest;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.network.Utils;
import com.pridator.service.chat.BaseResponse;
import com.pridator.service.chat.ChatInfo;
import com.pridator.service.chat.UserInfo;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.SignUtil;
import com.pridator.utils.network.utils.GsonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChatApiModel {

    /**
     * Created once against ChatConstant's host and reused by every request.
     */
    private final ChatApi mChatApiService;
    /**
     * Collects subscriptions from this class's own observers. clear disposes them but leaves the
     * container usable for later requests.
     */
    private final CompositeDisposable compositeDisposable;

    /**
     * Looks up the /networkservices/api service through ARouter and casts it to IMogoNetwork, so
     * construction depends on that service being registered.
     */
    public ChatApiModel() {
        mChatApiService = ((IMogoNetwork) ARouter.getInstance().build("/networkservices/api")
                .navigation(ContextHolderUtil.getContext()))
                .create(ChatApi.class, ChatConstant.INSTANCE.getNetHost());

        this.compositeDisposable = new CompositeDisposable();
    }

    //获取用户信息
    public void getUserInfo() {
        // Default handler: stores the user info as JSON in preferences only when the code is 0 and
        // a result is present. Anything else is only logged.
        getUserInfo(new Observer<BaseResponse<UserInfo>>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<UserInfo> resultBean) {
                Log.d("ChatModule", "getUserInfo:onNext------" + resultBean);
                if (resultBean.getCode() == 0 && resultBean.getResult() != null) {
                    PreferencesUtils.instance().setUserInfo(GsonUtil.jsonFromObject(resultBean.getResult()));

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("ChatModule", "getUserInfo:onError------" + e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取用户信息
    public void getUserInfo(Observer<BaseResponse<UserInfo>> callback) {
        Map<String, String> map = new HashMap<>();
        // data holds the JSON of a UserInfoRequest carrying the device serial number.
        map.put("data", GsonUtil.jsonFromObject(new UserInfoRequest(Utils.getSn())));
        // sig is computed while the map holds only data, so it covers that one entry.
        map.put("sig", SignUtil.createSign(map));

        // The disposable reaches compositeDisposable only if the given callback adds it, as the
        // no-argument overload does.
        mChatApiService.getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //更新用户信息

    public void updateUserInfo(int headImgId, String nickname, Observer<BaseResponse<Object>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("headImgId", String.valueOf(headImgId)); //头像
        map.put("sn", Utils.getSn());
        map.put("nickName", nickname);//昵称
        // sig covers headImgId (sent as a string), sn and nickName, the three entries present at
        // this point.
        map.put("sig", SignUtil.createSignObj(map));
        // Unlike the other calls, the map is sent as the request body, and the caller's callback
        // is subscribed without tracking its disposable here.
        mChatApiService.updateUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //发起匹配
    public void startMatch(Map<String, String> body) {
        // The body is sent as given, with no sn or sig added here, so the caller must build the
        // complete map. The response is only logged.
        mChatApiService.startMatch(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse resultBean) {
                        Log.d("ChatModule", "startMatch:onNext------" + resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ChatModule", "startMatch:onError------" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //取消匹配
    public void cancelMatch(Map<String, String> body) {
        // Same pattern as startMatch: a map built by the caller, a logged result, and a
        // subscription tracked for clear.
        mChatApiService.cancelMatch(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse resultBean) {
                        Log.d("ChatModule", "cancelMatch:onNext------" + resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ChatModule", "cancelMatch:onError------" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //匹配、取消匹配、拒绝匹配和邀请匹配
    public void updateChatStatus(ChatInfo chatInfo) {

        Map<String, String> map = new HashMap<>();
        // data is the JSON of chatInfo. sn is added beside it, and the sig computed next covers
        // both.
        map.put("data", GsonUtil.jsonFromObject(chatInfo));
        map.put("sn", Utils.getSn());
        map.put("sig", SignUtil.createSign(map));

        mChatApiService.updateChatStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse resultBean) {
                        Log.d("ChatModule", "updateChatStatus:onNext------" + resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ChatModule", "updateChatStatus:onError------" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //开始通话
    public void requestCall(Map<String, String> body) {
        // Same pattern as startMatch, posting through ChatApi.requestCall.
        mChatApiService. requestCall(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse resultBean) {
                        Log.d("ChatModule", "requestCall:onNext------" + resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ChatModule", "requestCall:onError------" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Disposes the subscriptions added by this class's own observers, so their callbacks stop.
     * Requests subscribed with a caller's observer are unaffected unless that observer added
     * itself.
     */
    public void clear() {
        Log.d("ChatModule", "clear------");
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

}
