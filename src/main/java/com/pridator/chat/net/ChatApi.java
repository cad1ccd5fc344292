/*
 * Retrofit declaration of the chat backend's POST endpoints, each returning an RxJava Observable
 * that ChatApiModel subscribes to. Form-encoded methods send the given map as form fields.
 * updateUserInfo instead sends its map as the request body, using the converter Retrofit was built
 * with. Because the paths begin with a slash, they resolve against the root of the host that
 * ChatApiModel passes when it creates the service.
 */
package com.pridator.chat.net;

import com.pridator.chat.bean.RoominfoResponse;
import com.pridator.service.chat.BaseResponse;
import com.pridator.service.chat.UserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChatApi {

    //获取用户信息
    @FormUrlEncoded
    @POST("/pre-install/car/userInfo/no/getInfoBySn/v1")
    Observable<BaseResponse<UserInfo>> getUserInfo(@FieldMap Map<String, String> body);

    //更新用户信息
    @POST("/pre-install/car/userInfo/no/modifyUserInfo/v1")
    Observable<BaseResponse<Object>> updateUserInfo(@Body Map<String, Object> body);

    //匹配、取消匹配、拒绝匹配和邀请匹配
    @FormUrlEncoded
    @POST("/pre-install/car/voiceRoom/no/operate/v1")
    Observable<BaseResponse> updateChatStatus(@FieldMap Map<String, String> body);
    //发起匹配
    @FormUrlEncoded
    @POST("/pre-install/car/voiceRoom/no/findMatch/v1")
    Observable<BaseResponse> startMatch(@FieldMap Map<String, String> body);


    //取消匹配
    @FormUrlEncoded
    @POST("/pre-install/car/voiceRoom/no/cancleMatch/v1")
    Observable<BaseResponse> cancelMatch(@FieldMap Map<String, String> body);


    /**
     * Posts to the createRoom path and declares no result type. ChatApiModel.requestCall only logs
     * the response.
     */
    @FormUrlEncoded
    @POST("/pre-install/car/sender/no/createRoom/v1")
    Observable<BaseResponse> requestCall(@FieldMap Map<String, String> body);
    //创建房间
    @FormUrlEncoded
    @POST("/pre-install/car/sender/no/bydCreateRoom/v1")
    Observable<BaseResponse<RoominfoResponse>> createRoom(@FieldMap Map<String, String> body);
    //检查是否创建过房间
    @FormUrlEncoded
    @POST("/pre-install/car/sender/no/bydVerificationRoom/v1")
    Observable<BaseResponse<RoominfoResponse>> verificationRoom(@FieldMap Map<String, String> body);

}
