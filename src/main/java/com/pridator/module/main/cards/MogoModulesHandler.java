/*
 * Contract for building the main screen from modules. One group of methods loads and collects
 * module providers. The methods taking a container id each place one module's UI in the view with
 * that id, and onDestroy tears the loaded modules down.
 */
package com.pridator.module.main.cards;

import com.pridator.service.module.IMogoModuleProvider;

import java.util.List;

public interface MogoModulesHandler {
    void loadModules();

    void loadBaseModule();

    List<IMogoModuleProvider> loadCardsModule();

    void loadMapModule(int containerId);

    void loadAppsListModule(int containerId);

    void loadEntrancesModule(int containerId);

    void loadEventPanelModule(int containerId);

    void loadLeftPanelModule(int containerId);

    void loadRoomNumInPutModule(int containerId);

    void loadHistoryRecordModule(int containerId);

    void loadUserInfoModule(int containerId);

    void loadSplashModule(int containerId);

    void onDestroy();
}
