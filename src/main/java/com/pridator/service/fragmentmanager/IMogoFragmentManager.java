/*
 * Fragment stack service as an ARouter IProvider: init binds it to an activity and container id,
 * then push, pop and clearAll change the stack and getStackSize reports its depth. Main stack
 * transaction listeners are set or cleared by register and unregister, or added and removed one by
 * one.
 */
package com.pridator.service.fragmentmanager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMogoFragmentManager extends IProvider {

    void init(AppCompatActivity activity, int containerId);

    void push(FragmentDescriptor fragmentDescriptor);

    void pop();

    void clearAll();

    int getStackSize();

    void initMessageHistoryContainerId(int messageHistoryContainerId);

    int getMessageHistoryContainerId();

    void registerMainFragmentStackTransactionListener(FragmentStackTransactionListener listener);
    void addMainFragmentStackTransactionListener(FragmentStackTransactionListener listener);

    void removeMainFragmentStackTransactionListener(FragmentStackTransactionListener listener);


    void unregisterMainFragmentStackTransactionListener();
}
