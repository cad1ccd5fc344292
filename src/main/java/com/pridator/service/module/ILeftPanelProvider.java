/*
 * Left-panel module provider whose one extra call builds and returns a Dialog from a
 * TimeMachineBean.
 */
package com.pridator.service.module;

import android.app.Dialog;

import com.pridator.service.bean.TimeMachineBean;

public interface ILeftPanelProvider extends IMogoModuleProvider {
    /**
     * @param bean 行程数据
     * @return 录屏窗口
     */
    Dialog showRecordDialog(TimeMachineBean bean);
}
