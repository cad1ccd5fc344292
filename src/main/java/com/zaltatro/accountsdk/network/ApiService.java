package com.zaltatro.accountsdk.network;

import com.zaltatro.accountsdk.model.BaseData;
import com.zaltatro.accountsdk.model.FaceLoginData;
import com.zaltatro.accountsdk.model.LoginStatusInfo;
import com.zaltatro.accountsdk.model.QrCodeInfo;
import com.zaltatro.accountsdk.model.TicketInfo;
import com.zaltatro.accountsdk.model.TokenUpdateInfo;
import com.zaltatro.accountsdk.model.UserInfo;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The passport API (QR login, tokens, tickets, face login) and the driver API (profile, clock-off).
 */
public interface ApiService {

    @GET("passport/qrcode")
    Observable<QrCodeInfo> getQrCode(@QueryMap Map<String, Object> params);

    @GET("passport/v1/qrcode")
    Observable<QrCodeInfo> getQrCodeV1(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("passport/qrcode/check")
    Observable<BaseData> checkQrCode(@FieldMap Map<String, Object> params);

    @GET("passport/qrcode/status")
    Observable<LoginStatusInfo> getLoginStatus(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("passport/logout")
    Observable<BaseData> requestLogout(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("passport/qrcode/login")
    Observable<BaseData> requestLogin(@FieldMap Map<String, Object> params);

    @GET("driver/info")
    Observable<UserInfo> getDriverInfo(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("passport/ticket")
    Observable<TicketInfo> getTicket(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("passport/token/update")
    Observable<TokenUpdateInfo> updateToken(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("driver/clock")
    Observable<BaseData> clockOff(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("passport/face/upload")
    Observable<BaseData> uploadFaceId(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("passport/face/login")
    Observable<FaceLoginData> faceLogin(@FieldMap Map<String, Object> params);
}
