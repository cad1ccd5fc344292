/*
 * Carries one shared road report that addTrafficCheckInfo serializes with Gson into its data
 * field. The private location and address fields are still written, since Gson reads fields
 * directly.
 */
package com.pridator.module.tanlu.model;

public class UploadShareRoadInfo {

    public String poiType;//类型
    public String poiImgUrl;//照片
    public String nickname;//用户昵称
    public String headImgUrl;//头像
    private Center location;//经纬度
    private String address;//地址
    public float direction;//方向

    public UploadShareRoadInfo(String poiType, String poiImgUrl, String nickname, String headImgUrl,
                               Center center, String address, float direction) {
        this.poiType = poiType;
        this.poiImgUrl = poiImgUrl;
        this.nickname = nickname;
        this.headImgUrl = headImgUrl;
        this.location = center;
        this.address = address;
        this.direction = direction;
    }
}
