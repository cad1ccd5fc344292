/*
 * Implements IMogoFragmentManager by forwarding each call to the process-wide FragmentStack
 * instance; it keeps no state of its own, so every instance drives the same stack, and the
 * activity init must run before push, pop or clearAll take effect. The register and unregister
 * pair sets or clears the one main listener, which hears only descriptors that ask to notify the
 * main module, while add and remove edit the list of listeners told the size on every change.
 */
package com.pridator.service.impl.fragmentmanager;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.pridator.service.fragmentmanager.FragmentDescriptor;
import com.pridator.service.fragmentmanager.FragmentStackTransactionListener;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;

/**
 * <b>@des:</b>
 * 管理页面跳转
 * <p>
 */

public class MogoFragmentManager implements IMogoFragmentManager {

    @Override
    public void push(FragmentDescriptor fragmentDescriptor) {
        FragmentStack.getInstance().push(fragmentDescriptor);
    }

    @Override
    public void pop() {
        FragmentStack.getInstance().pop();
    }

    @Override
    public int getStackSize() {
        return FragmentStack.getInstance().getStackSize();
    }

    @Override
    public void clearAll() {
        FragmentStack.getInstance().clearAll();
    }

    @Override
    public void registerMainFragmentStackTransactionListener(FragmentStackTransactionListener fragmentStackTransactionListener) {
        FragmentStack.getInstance().setFragmentStackTransactionListener(fragmentStackTransactionListener);
    }

    @Override
    public void unregisterMainFragmentStackTransactionListener() {
        // Setting null makes push, pop and clearAll skip the main listener from now on.
        FragmentStack.getInstance().setFragmentStackTransactionListener(null);
    }

    @Override
    public void addMainFragmentStackTransactionListener(FragmentStackTransactionListener fragmentStackTransactionListener) {
        FragmentStack.getInstance().addFragmentStackTransactionListener(fragmentStackTransactionListener);
    }

    @Override
    public void removeMainFragmentStackTransactionListener(FragmentStackTransactionListener fragmentStackTransactionListener) {
        FragmentStack.getInstance().removeFragmentStackTransactionListener(fragmentStackTransactionListener);
    }

    /**
     * Does nothing; the stack is set up only by the overload that takes an activity and container
     * id.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void init(AppCompatActivity appCompatActivity, @IdRes int containerId) {
        FragmentStack.getInstance().init(appCompatActivity, containerId);
    }

    @Override
    public void initMessageHistoryContainerId(@IdRes int containerId) {
        FragmentStack.getInstance().initMessageHistoryContainerId(containerId);
    }

    @Override
    public int getMessageHistoryContainerId() {
        return FragmentStack.getInstance().getMessageHistoryContainerId();
    }
}
