/*
 * Translates navigation icon type codes into either a text label or a drawable resource id. The
 * labels come from a fixed table filled once in a static initializer. Resource ids are looked up
 * by name at run time, and the most recent lookup is kept in two static fields shared by every
 * caller.
 */
package com.pridator.map.utils;

import android.content.Context;
import android.util.SparseArray;

public class IconTypeUtils {

  private static SparseArray<String> sIconName;

  static {
    // Every code from 0 to 54 gets a label. Several labels appear under more than one key, for
    // example 11 and 17, 12 and 18, and the roundabout pairs 21/25, 22/26, 23/27 and 24/28.
    sIconName = new SparseArray<>();
    //导航图标
    sIconName.put(15, "到达目的地");
    sIconName.put(13, "到达服务区");
    sIconName.put(14, "到达收费站");
    sIconName.put(16, "到达隧道");
    sIconName.put(10, "到达途经点");

    sIconName.put(45, "通过桥");
    sIconName.put(50, "电梯换层");
    sIconName.put(52, "扶梯换层");
    sIconName.put(51, "楼梯换层");
    sIconName.put(36, "通过索道");
    sIconName.put(38, "通过通道");
    sIconName.put(29, "通过人行横道");
    sIconName.put(40, "通过游船路线");
    sIconName.put(1, "自车");
    sIconName.put(48, "进入建筑物");
    sIconName.put(11, "进入环岛");
    sIconName.put(17, "进入环岛");
    sIconName.put(27, "绕环岛直行");
    sIconName.put(25, "绕环岛左转");
    sIconName.put(26, "绕环岛右转");
    sIconName.put(28, "绕环岛调头");
    sIconName.put(23, "绕环岛直行");
    sIconName.put(21, "绕环岛左转");
    sIconName.put(22, "绕环岛右转");
    sIconName.put(24, "绕环岛调头");
    sIconName.put(46, "通过轮渡");
    sIconName.put(43, "通过阶梯");
    sIconName.put(49, "离开建筑物");
    sIconName.put(18, "驶出环岛");
    sIconName.put(2, "左转");
    sIconName.put(6, "左后");
    sIconName.put(4, "左前方");
    sIconName.put(8, "左转掉头");
    sIconName.put(35, "通过直梯");
    sIconName.put(54, "通过普通路口");
    sIconName.put(53, "红绿灯路口");
    sIconName.put(0, "无定义");
    sIconName.put(12, "驶出环岛");
    sIconName.put(30, "通过过街天桥");
    sIconName.put(33, "通过公园");
    sIconName.put(3, "右转");
    sIconName.put(7, "右后方");
    sIconName.put(5, "右前方");
    sIconName.put(41, "通过观光车路线");
    sIconName.put(37, "通过空中通道");
    sIconName.put(42, "通过滑道");
    sIconName.put(44, "通过斜坡");
    sIconName.put(20, "顺行");
    sIconName.put(32, "通过广场");
    sIconName.put(34, "通过扶梯");
    sIconName.put(9, "直行");
    sIconName.put(47, "通过地铁通道");
    sIconName.put(19, "右转掉头");
    sIconName.put(31, "通过地下通道");
    sIconName.put(39, "通过行人道路");
  }


  /**
   * Returns null for any code outside 0–54, since SparseArray.get yields null for an absent key.
   */
  public static String getNameByIconType(int iconType) {
    return sIconName.get(iconType);
  }

  /**
   * Both fields start at 0, so a first call with iconType 0 returns the cached 0 without any
   * resource lookup.
   */
  private static int lastIconType = 0;
  private static int lastIconResId = 0;

  public static int getResIdByIconType(Context context, int iconType) {
    try {
      // The cache only hits when the same code is asked for twice in a row; alternating codes
      // always go through getIdentifier.
      if (iconType == lastIconType) {
        return lastIconResId;
      }
      // Builds the resource name from the code, e.g. 7 gives drawable "ic_7". getIdentifier
      // returns 0 when no such drawable exists, and that 0 is cached like any other result.
      int resID = context.getResources()
          .getIdentifier("ic_" + iconType, "drawable", context.getPackageName());
      lastIconType = iconType;
      lastIconResId = resID;
      return resID;
    } catch (Exception e) {
      // -1 marks an exception, distinct from 0 for not found, and the cache fields keep their
      // previous values.
      return -1;
    }
  }


}
