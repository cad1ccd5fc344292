/*
 * Registers a module provider named MODULE_NAME under the same path as
 * RoomNumInputConst.PATH_NAME. Its createFragment ignores its arguments and returns
 * RoomNumInputFragment.roomNumInputFragment, and the provider reports type 0, supplies no view and
 * has an empty init.
 */
package com.zaltatro.mogo.module.left.panel.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.pridator.service.module.IMogoModuleProvider
import com.zaltatro.mogo.module.left.panel.fragment.RoomNumInputFragment

@Route(path = "/roomnum/input")
class RoomNumInputProvider: IMogoModuleProvider {
    override fun createFragment(context: Context?, data: Bundle?): Fragment? {
        return RoomNumInputFragment.roomNumInputFragment
    }

    override fun getType(): Int {
        return 0
    }

    override fun getModuleName(): String? {
        return RoomNumInputConst.MODULE_NAME
    }

    override fun createView(context: Context?): View? {
        return null
    }

    override fun init(context: Context?) {
    }
}
