package com.pridator.module.extensions.entrance;

import com.pridator.module.extensions.ExtensionsView;

/**
 *
 * 功能入口面板主view层
 */
public interface EntranceView extends ExtensionsView {

}
