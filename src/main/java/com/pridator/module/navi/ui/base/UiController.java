/*
 * Host-screen contract for finishing, back-stack popping, fragment-manager access and switching
 * among settings, calculate, navi, map and search modes.
 */
package com.pridator.module.navi.ui.base;

import androidx.fragment.app.FragmentManager;

public interface UiController {
    void finishDirectly();

    void popBackStackImmediate();

    FragmentManager _getSupportFragmentManager();

    void onSettingsMode();

    void onCalculateMode();

    void onNaviMode();

    void onMapMode();

    void onSearchMode(int mode);
}
