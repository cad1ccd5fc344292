/*
 * Module provider that shows or hides a panel and reports whether it is shown.
 */
package com.pridator.service.eventpanel;

import com.pridator.service.module.IMogoModuleProvider;

public interface IEventPanelProvider extends IMogoModuleProvider {

    void showPanel();

    void hidePanel();

    boolean isPanelShow();
}
