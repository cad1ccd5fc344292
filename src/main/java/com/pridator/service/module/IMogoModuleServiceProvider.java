/*
 * Module provider that can also show a window for a given driver.
 */
package com.pridator.service.module;

import com.pridator.service.chat.DriverInfo;

public interface IMogoModuleServiceProvider extends IMogoModuleProvider {

    void showUserWindow(DriverInfo driverInfo);

}
