/*
 * Declares an input-tips searcher that is given a listener and a MogoInputtipsQuery, is started by
 * requestInputtipsAsyn, and is torn down through IDestroyable.
 */
package com.pridator.service.map.search.inputtips;

import com.pridator.service.map.IDestroyable;
import com.pridator.service.map.search.inputtips.query.MogoInputtipsQuery;

public interface IMogoInputtipsSearch extends IDestroyable {

    void setInputtipsListener(IMogoInputtipsListener listener);

    /**
     * 异步请求
     */
    void requestInputtipsAsyn();

    void setQuery(MogoInputtipsQuery query);
}
