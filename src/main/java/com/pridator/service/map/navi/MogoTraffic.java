/*
 * Holds one road-facility or traffic alert as a mutable value object: its source type, a distance,
 * a speed limit, a numeric facility code and a longitude/latitude pair. The constructor sets only
 * the source type, so every other field stays at zero until its setter runs. getDesc turns the
 * facility code into a fixed Chinese label, and getSpeedLimit never reports a negative value.
 */
package com.pridator.service.map.navi;

/**
 * 路况信息
 */
public class MogoTraffic {
  // 路况信息来自导航
  public static final int TYPE_NAVI = 1;
  public static final int TYPE_AIM = 2;

  /**
   * Source of the record, taken from the constructor; the two constants above are the named
   * values, but any int is stored unchanged.
   */
  private int mFromType;
  private int mDistance;
  /**
   * May be stored negative; only the getter clamps it.
   */
  private int mSpeedLimit;
  private int mTrafficType;
  /**
   * Longitude and latitude are set separately and are not range-checked.
   */
  private double mLon;
  private double mLat;

  public MogoTraffic(int fromType) {
    mFromType = fromType;
  }


  public int getFromType() {
    return mFromType;
  }

  public void setFromType(int fromType) {
    mFromType = fromType;
  }

  public int getDistance() {
    return mDistance;
  }

  public void setDistance(int distance) {
    mDistance = distance;
  }

  public int getSpeedLimit() {
    // Negative stored values read as 0, e.g. setSpeedLimit(-5) then getSpeedLimit() gives 0, while
    // 60 stays 60.
    return mSpeedLimit >= 0 ? mSpeedLimit : 0;
  }

  public void setSpeedLimit(int speedLimit) {
    mSpeedLimit = speedLimit;
  }

  public String getDesc() {
        // Reads the code through getTrafficType rather than the field, so the label always follows
        // what that getter returns.
        switch (getTrafficType()) {
          case 4:
            return "测速摄像头、测速雷达";
            
            case 31:
            return "禁止超车";

          case 28:
            return "监控摄像头";

          case 29:
            return "专用道摄像头";

          case 5:
            return "违章摄像头";
            
          case 59:
            return "渡口";
            
          case 58:
            return  "隧道";

          case 12:
            return "铁路道口";

          case 93:
            return "应急车道";

          case 19:
            return "有人看管的铁路道口";

          case 20:
            return "无人看管的铁路道口";

          case 11:
            return "有连续拍照";

          case 94:
            return "非机动车道";

          case 21:
            return "两侧变窄";

          case 36:
            return "右侧变窄";

          case 37:
            return "左侧变窄";

          case 38:
            return "窄桥";

          case 92:
            return "闯红灯";

          case 26:
            return "左侧合流标识牌";

          case 27:
            return "右侧合流标识牌";

          case 14:
            return "事故易发地段";

          case 22:
            return "向左急弯路";
          case 23:
            return "向右急弯路";

          case 24:
            return "反向弯路";
          case 25:
            return "连续弯路";

          case 18:
            return "前方学校";

          case 15:
            return "易滑";
          case 16:
            return "村庄";
          case 13:
            return "注意落石（左侧）";

          case 42:
            return "注意落石（右侧）";

          case 39:
            return "左右绕行";

          case 40:
            return "左侧绕行";

          case 41:
            return "右侧绕行";

          case 10:
            return "请谨慎驾驶";

          case 47:
            return "上陡坡";

          case 48:
            return "下陡坡";

          case 43:
            return "傍山险路（左侧）";

          case 44:
            return "傍山险路（右侧）";

          case 49:
            return "过水路面";

          case 50:
            return "路面不平";

          case 101:
            return "车道违章";

          case 100:
            return "不绑定电子眼高发地";

          case 102:
            return "超速违章";

          case 52:
            return "慢行";

          case 53:
            return "注意危险";

          // Any code not listed above, including 0 when setTrafficType was never called, gets this
          // generic label.
          default:
            return "未知道路设施";


        }

  }

  public double getLon() {
    return mLon;
  }

  public void setLon(double lon) {
    mLon = lon;
  }

  public double getLat() {
    return mLat;
  }

  public void setLat(double lat) {
    mLat = lat;
  }

  public int getTrafficType() {
          return mTrafficType;
  }

  public void setTrafficType(int trafficType) {
          mTrafficType = trafficType;
  }
}
