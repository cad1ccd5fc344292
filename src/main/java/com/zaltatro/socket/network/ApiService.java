package com.zaltatro.socket.network;

import com.mitador.network.BaseResp;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 业务服务API
 */
public interface ApiService {

    /**
     * Reports the ids of the pushes received (a {@code MessageCallbackData} as JSON).
     */
    @POST("/socket/message/callback")
    Observable<BaseResp> socketMessageCallback(@Body RequestBody body);
}
