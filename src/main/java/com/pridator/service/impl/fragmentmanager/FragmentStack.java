/*
 * Keeps a last-in-first-out stack of fragment descriptors and mirrors it into one container of an
 * activity's FragmentManager: push hides the current top and adds the new one, pop removes the top
 * and shows the one beneath, and clearAll removes them all. One process-wide instance holds the
 * stack, the FragmentManager and the container id, so init must run before push, pop or clearAll
 * change anything. After each change every listener in the list hears the new stack size, while
 * the single main listener hears it only when the descriptor asks for it, or on clearAll.
 */
package com.pridator.service.impl.fragmentmanager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pridator.service.fragmentmanager.FragmentDescriptor;
import com.pridator.service.fragmentmanager.FragmentStackTransactionListener;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * <b>@des:</b>
 * Fragment栈，用于管理页面切换
 * 1.push和pop操作保证后进先出（LIFO）原则，pop到底后不能继续pop（暂不处理）
 * 2.fragment会隐藏（hide），活动到前台的话会恢复（show），pop的时候remove
 * <p>
 */

public class FragmentStack {
    private static final String TAG = "FragmentStack";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile FragmentStack sInstance;

    /**
     * Descriptors in push order; the top one is shown, those below stay added to the container but
     * hidden.
     */
    private Stack<FragmentDescriptor> mFragmentStack;

    private FragmentManager mFragmentManager;
    /**
     * Descriptor whose fragment is shown now; push hides it before adding the next one, and it is
     * null once pop or clearAll empties the stack.
     */
    private FragmentDescriptor mCurrentFragment;
    private int mContainerId;
    /**
     * Only stored and returned here; push always adds to mContainerId, never to this one.
     */
    private int mMessageHistoryContainerId;
    /**
     * Main listener, called on push and pop only when that descriptor's isNotifyMainModule is
     * true, and on every non-empty clearAll.
     */
    private FragmentStackTransactionListener mFragmentStackTransactionListener;
    /**
     * Told the size after the change on every push, pop and clearAll, including an empty pop or
     * clear that changes nothing.
     */
    private List<FragmentStackTransactionListener> mFragmentStackTransactionListeners;

    private FragmentStack() {
        mFragmentStack = new Stack<>();
        mFragmentStackTransactionListeners = new ArrayList<>();
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static FragmentStack getInstance() {
        // Unlocked check first, so the lock is taken only while no instance exists yet.
        if (sInstance == null) {
            synchronized (FragmentStack.class) {
                if (sInstance == null) {
                    sInstance = new FragmentStack();
                }
            }
        }
        return sInstance;
    }

    /**
     * 和getInstance匹配，可以在app退出的时候调用
     */
    public synchronized void release() {
        // Drops only the static reference; the next getInstance builds a fresh stack with no
        // FragmentManager, so init must be called again before anything is shown.
        sInstance = null;
    }

    public void init(AppCompatActivity appCompatActivity, @IdRes int containerId) {
        this.mFragmentManager = appCompatActivity.getSupportFragmentManager();
        this.mContainerId = containerId;
    }

    public void initMessageHistoryContainerId(@IdRes int containerId) {
        this.mMessageHistoryContainerId = containerId;
    }

    public int getMessageHistoryContainerId() {
        return this.mMessageHistoryContainerId;
    }

    /**
     * 入栈
     *
     * @param fragmentDescriptor
     */
    public void push(@NonNull FragmentDescriptor fragmentDescriptor) {
        // A null descriptor or fragment is ignored and fires no callbacks.
        if (fragmentDescriptor == null || fragmentDescriptor.getFragment() == null) {
            return;
        }
        // contains compares with FragmentDescriptor's equals; a repeat push leaves stack and
        // screen unchanged and fires no callbacks.
        if (mFragmentStack.contains(fragmentDescriptor)) {
            // 重复fragment不处理
            Logger.w(TAG, "fragment has already in stack.");
            return;
        }
        // Before init nothing happens and no listener is told.
        if (mFragmentManager == null) {
            return;
        }
        // One transaction, so hiding the old top and showing the new one take effect together.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment.getFragment());
        }
        // 默认加到content容器
        transaction.add(mContainerId, fragmentDescriptor.getFragment());
        if (fragmentDescriptor.hasTransition()) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        transaction.show(fragmentDescriptor.getFragment());

        // Committed at once, so the fragment is added before the stack and mCurrentFragment
        // change; allowing state loss lets it run even after the activity has saved its state.
        transaction.commitNowAllowingStateLoss();
        if (fragmentDescriptor.hasTransition()) {
            mFragmentManager.executePendingTransactions();
        }
        // Stack updated after the commit, so the listeners below see a size that counts the new
        // entry, e.g. 2 after pushing B over A.
        mFragmentStack.push(fragmentDescriptor);
        mCurrentFragment = fragmentDescriptor;

        if (fragmentDescriptor.isNotifyMainModule() && mFragmentStackTransactionListener != null) {
            mFragmentStackTransactionListener.onTransaction(getStackSize());
        }
        invokeCallback();
    }

    /**
     * 出栈
     */
    public void pop() {
        // Pop on an empty stack removes nothing; list listeners are still told 0, the main
        // listener is not.
        if (mFragmentStack.isEmpty()) {
            invokeCallback();
            return;
        }
        if (mFragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Popped before the commit; mCurrentFragment briefly holds the removed descriptor so that
        // its isNotifyMainModule decides the main notification below.
        mCurrentFragment = mFragmentStack.pop();
        if (mCurrentFragment != null) {
            transaction.remove(mCurrentFragment.getFragment());
        }
        // The last entry was popped, so nothing is shown; listeners get 0 and mCurrentFragment is
        // cleared only after they run.
        if (mFragmentStack.isEmpty()) {
            transaction.commitNowAllowingStateLoss();
            if (mCurrentFragment.isNotifyMainModule() && mFragmentStackTransactionListener != null) {
                mFragmentStackTransactionListener.onTransaction(getStackSize());
            }
            invokeCallback();
            mCurrentFragment = null;

            return;
        }

        // Example: stack [A, B]; pop removes B, shows A, tells listeners 1 and makes A current.
        FragmentDescriptor fragmentDescriptor = mFragmentStack.peek();
        if (fragmentDescriptor != null) {
            transaction.show(fragmentDescriptor.getFragment());
            transaction.commitNowAllowingStateLoss();
        }
        if (mCurrentFragment.isNotifyMainModule() && mFragmentStackTransactionListener != null) {
            mFragmentStackTransactionListener.onTransaction(getStackSize());
        }
        invokeCallback();
        // Set after the callbacks, so during them mCurrentFragment still names the removed
        // descriptor.
        mCurrentFragment = fragmentDescriptor;
    }

    /**
     * Each listener gets getStackSize at the moment of its call, in the order they were added.
     */
    private void invokeCallback() {
        if (mFragmentStackTransactionListeners != null) {
            for (FragmentStackTransactionListener listener : mFragmentStackTransactionListeners) {
                listener.onTransaction(getStackSize());
            }
        }
    }

    /**
     * 栈是否为空
     *
     * @return
     */
    public boolean isEmpty() {
        return mFragmentStack.isEmpty();
    }

    /**
     * 获取栈中元素个数
     *
     * @return
     */
    public int getStackSize() {
        return mFragmentStack.size();
    }

    public void addFragmentStackTransactionListener(FragmentStackTransactionListener fragmentStackTransactionListener) {
        mFragmentStackTransactionListeners.add(fragmentStackTransactionListener);
    }

    public void removeFragmentStackTransactionListener(FragmentStackTransactionListener fragmentStackTransactionListener) {
        mFragmentStackTransactionListeners.remove(fragmentStackTransactionListener);
    }

    public void setFragmentStackTransactionListener(FragmentStackTransactionListener fragmentStackTransactionListener) {
        this.mFragmentStackTransactionListener = fragmentStackTransactionListener;
    }

    /**
     * Before init this returns without callbacks, unlike the empty-stack case below.
     */
    public void clearAll() {
        if (mFragmentManager == null) {
            return;
        }
        if (mFragmentStack.isEmpty()) {
            invokeCallback();
            return;
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Iterator<FragmentDescriptor> iterator = mFragmentStack.iterator();
        // Queues the removal of every fragment, bottom to top, in one transaction.
        while (iterator.hasNext()) {
            FragmentDescriptor descriptor = iterator.next();
            transaction.remove(descriptor.getFragment());
        }
        // Emptied before the commit, as pop does, so a fragment that pops itself while it is removed finds nothing left.
        mFragmentStack.clear();
        mCurrentFragment = null;
        transaction.commitNowAllowingStateLoss();

        // The main listener is told here whatever the descriptors' isNotifyMainModule values were.
        if (mFragmentStackTransactionListener != null) {
            mFragmentStackTransactionListener.onTransaction(getStackSize());
        }
        invokeCallback();
    }
}
