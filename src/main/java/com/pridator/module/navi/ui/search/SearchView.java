/*
 * Contract the search presenter uses to show history and tip results, and to read the search box
 * and the search type.
 */
package com.pridator.module.navi.ui.search;

import android.widget.EditText;

import com.pridator.commons.mvp.IView;
import com.pridator.module.navi.bean.SearchPoi;
import com.pridator.service.map.search.inputtips.MogoTip;

import java.util.List;

public interface SearchView extends IView {

    void showHistory(List<SearchPoi> pois);

    void renderSearchPoiResult(List<MogoTip> tips, boolean isSingleItem);

    EditText getSearchBox();

    int getSearchType();

}
