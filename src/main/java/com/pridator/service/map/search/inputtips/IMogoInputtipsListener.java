package com.pridator.service.map.search.inputtips;

import java.util.List;

/**
 * 功能描述: 提示的回调方法
 */

public interface IMogoInputtipsListener {

    /**
     * 返回输入提示的结果
     * @param tips 丰富的提示列表{@link MogoTip}
     */
    void onGetInputtips(List<MogoTip> tips);
}
