/*
 * Response wrapper whose result carries the CommonConfig that EntrancePresenter reads.
 */
package com.pridator.module.extensions.bean;

import com.pridator.commons.data.BaseData;

public class CommonConfigResponse extends BaseData {

    public CommonConfig result;

}
