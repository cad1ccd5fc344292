/*
 * ARouter IProvider that builds a Fragment for a given activity, container view id and argument
 * Bundle, with onDestroy for teardown.
 */
package com.pridator.service.fragmentmanager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IFragmentProvider extends IProvider  {

    Fragment  createFragment(FragmentActivity activity, int containerId, Bundle args);

    void onDestroy();
}
