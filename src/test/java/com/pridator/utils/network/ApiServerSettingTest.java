package com.pridator.utils.network;

import static org.junit.Assert.assertEquals;

import com.pridator.chat.bean.UserInfoRequest;
import com.pridator.chat.net.ChatApi;
import com.pridator.chat.net.ChatConstant;
import com.pridator.service.chat.BaseResponse;
import com.pridator.service.chat.UserInfo;
import com.pridator.testing.WithStandInServer;
import com.pridator.utils.SignUtil;
import com.pridator.utils.network.utils.GsonUtil;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The API server setting sends the program's calls to a placeholder host to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiServerSettingTest extends WithStandInServer {
    @Test
    public void userInfoModifiedThroughTheNetworkLayerIsWhatTheServerAnswersNext() {
        ChatApi api = RetrofitFactory.getInstance(ChatConstant.INSTANCE.getNetHost()).create(ChatApi.class);
        Map<String, String> get = new HashMap<>();
        get.put("data", GsonUtil.jsonFromObject(new UserInfoRequest("SN-SETTING-1")));
        get.put("sig", SignUtil.createSign(get));
        UserInfo before = api.getUserInfo(get).blockingFirst().getResult();

        Map<String, Object> modify = new HashMap<>();
        modify.put("headImgId", "-1");
        modify.put("sn", "SN-SETTING-1");
        modify.put("nickName", "night driver");
        modify.put("sig", SignUtil.createSignObj(modify));
        BaseResponse<Object> done = api.updateUserInfo(modify).blockingFirst();
        assertEquals(0, done.getCode());

        UserInfo after = api.getUserInfo(get).blockingFirst().getResult();
        assertEquals("night driver", after.getNickName());
        assertEquals(before.getHeadImgUrl(), after.getHeadImgUrl());
    }
}
