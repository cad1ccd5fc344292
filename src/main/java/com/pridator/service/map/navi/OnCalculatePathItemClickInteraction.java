package com.pridator.service.map.navi;

/**
 * 规划路线框内容点击监听事件
 *
 */
public interface OnCalculatePathItemClickInteraction {
    /**
     * @param routerid
     *          对应路线id
     */
    public void onItemClicked(String routerid);
}
