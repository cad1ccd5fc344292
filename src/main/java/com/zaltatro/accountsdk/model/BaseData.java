package com.zaltatro.accountsdk.model;

import com.mitador.network.BaseResp;

/**
 * Base of the account servers' answers (code 0 = success, msg); each model adds its result.
 */
public class BaseData extends BaseResp {
}
