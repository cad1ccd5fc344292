/*
 * View side of CategoryPresenter, receiving the POI list from each finished search.
 */
package com.pridator.module.navi.ui.search;

import com.pridator.commons.mvp.IView;
import com.pridator.service.map.search.geo.MogoPoiItem;

import java.util.List;

public interface CategoryView extends IView {

    void renderSearchPoiResult(List<MogoPoiItem> pois);
}
