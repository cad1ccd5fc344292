/*
 * Declares the screen states the presenter can drive: the car list with its destination, the empty
 * result for a search radius, the error and no-navigation screens, loading, and self-removal.
 */
package com.pridator.module.service.onlinecar.panel;

import com.pridator.commons.mvp.IView;
import com.pridator.module.common.entity.MarkerOnlineCar;

import java.util.List;

interface IOnlineCarPanelView extends IView {
    void renderOnlineCarList(List<MarkerOnlineCar> carList, double toLon, double toLat);
    void renderEmptyUi(OnlineCarStrategy mStrategy);
    void renderErrorUi();
    void removeSelf();
    void showLoading(boolean isShow);
    void renderNoNavigationInfoUi();
}
