/*
 * Callback told when the status named by descriptor is switched open or closed.
 */
package com.pridator.module.v2x.manager;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMoGoV2XStatusChangedListener extends IProvider {
    void onStatusChanged(V2XStatusDescriptor descriptor, boolean isOpen);
}
