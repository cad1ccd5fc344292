package com.pridator.service.v2x;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The V2X event panel.
 */
public interface IMogoV2xManager extends IProvider {

    void showPanelDialog();

    void hidePanelDialog();
}
