/*
 * Routed at "/main/api", lets other modules stop `MogoMainService`; `init` must be called first,
 * because `stopMogoMainService` builds its intent from the stored context.
 */
package com.pridator.module.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;

import com.pridator.module.main.service.MogoMainService;
import com.pridator.service.main.IMainProvider;

@Route(path = "/main/api")
public class MainApiProvider implements IMainProvider {

    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void stopMogoMainService() {
        Intent intent = new Intent(mContext, MogoMainService.class);
        mContext.stopService(intent);
    }
}
