package com.pridator.service.map.mapview;

import android.graphics.Point;
import android.graphics.Rect;

import com.pridator.service.map.model.MogoLatLng;

import java.util.List;

/**
 * 地图视图控制：显示模式、视角、缩放、中心点、车标等
 */
public interface IMapNaviViewController {
    /**
     * 设置导航界面显示模式（锁车、全览、普通）
     */
    void setShowMode(int mode);

    /**
     * 设置地图朝向模式（车头朝上、正北朝上）
     */
    void setNaviMode(int mode);

    /**
     * 设置倾斜角度
     */
    void setTilt(int tilt);

    /**
     * 设置地图样式
     *
     * @param mapStyle      样式类型
     * @param styleDataPath 自定义样式文件路径
     */
    void setMapStyle(int mapStyle, String styleDataPath);

    /**
     * 当前地图中心点坐标
     */
    MogoLatLng getCameraPosition();

    /**
     * 坐标在屏幕上的位置
     */
    Point getScreenLocation(MogoLatLng location);

    /**
     * 打开或关闭路况
     */
    void setTrafficEnabled(boolean isEnabled);

    /**
     * 放大或缩小一档
     *
     * @return 已到极限时返回 {@link MapControlResult#TARGET}
     */
    MapControlResult changeZoom(boolean isZoomIn);

    /**
     * 缩放到指定级别
     */
    MapControlResult changeZoom(float zoomLevel);

    /**
     * 把地图中心移到指定位置
     */
    void moveToCenter(MogoLatLng location, boolean isAnimation);

    /**
     * 把地图中心移到指定位置，不带动画
     */
    default void moveToCenter(MogoLatLng location) {
        moveToCenter(location, false);
    }

    /**
     * 显示或隐藏自车图标
     */
    void showMyLocation(boolean isShow);

    /**
     * 设置锁车状态下的缩放级别
     */
    void setLockZoom(int zoomLevel);

    /**
     * 导航中显示全览
     *
     * @param paddings 全览区域四周留白
     */
    void displayOverview(Rect paddings);

    /**
     * 当前缩放级别
     */
    float getZoomLevel();

    /**
     * 可见区域东北角坐标
     */
    MogoLatLng getCameraNorthEastPosition();

    /**
     * 可见区域西南角坐标
     */
    MogoLatLng getCameraSouthWestPosition();

    /**
     * 窗口中心点坐标
     */
    MogoLatLng getWindowCenterLocation();

    /**
     * 设置自车在屏幕上的位置（按屏幕宽高的比例）
     */
    void setPointToCenter(double x, double y);

    /**
     * 让地图显示指定的点集合
     *
     * @param type              调用方标识
     * @param current           自车位置
     * @param points            要显示的点
     * @param paddings          四周留白
     * @param isCurrentPosBound 是否以自车位置为中心
     */
    void showBounds(String type, MogoLatLng current, List<MogoLatLng> points, Rect paddings, boolean isCurrentPosBound);

    /**
     * 立即绘制一帧
     */
    void forceRender();

    /**
     * 设置自车图标，传 null 恢复默认
     */
    void setCarCursorOption(CarCursorOption option);

    /**
     * 设置地图旋转角度
     */
    void changeBearing(float bearing);
}
