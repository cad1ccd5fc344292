package com.pridator.service.main;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The main module's entry points for other modules.
 */
public interface IMainProvider extends IProvider {

    void stopMogoMainService();
}
