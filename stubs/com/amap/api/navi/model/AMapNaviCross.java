// Stand-in for the AMap SDK's AMapNaviCross (not served here): the tree only names this type in listener
// signatures; it carries AMap road data that is not to be had here, so the stand-in never makes one.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
