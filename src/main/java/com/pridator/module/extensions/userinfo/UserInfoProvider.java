/*
 * Registers the user-info module with ARouter under /user/info. It returns a fixed module name and
 * type 0, hands out the shared UserFragment, does nothing in init and creates no standalone view.
 */
package com.pridator.module.extensions.userinfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pridator.module.extensions.userinfo.view.UserFragment;
import com.pridator.service.module.IMogoModuleProvider;

@Route(path = "/user/info")
public class UserInfoProvider implements IMogoModuleProvider {

    public static final String MODULE_NAME = "MODULE_USER_INFO";

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public View createView(Context context) {
        // This provider supplies its UI through createFragment, not as a View.
        return null;
    }

    @Override
    public Fragment createFragment(Context context, Bundle bundle) {
        // Returns the static UserFragment.INSTANCE rather than building a fragment; the context
        // and bundle arguments are not used.
        return UserFragment.INSTANCE;
    }
}
