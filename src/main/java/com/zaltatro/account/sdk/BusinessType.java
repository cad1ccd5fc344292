/*
 * Login methods as integer codes sent to the account service; only toc_login (1) enables retries.
 */
package com.zaltatro.account.sdk;

public enum BusinessType {
    toc_login(1),
    qr_login(2),
    face_login(3),
    wechat_login(4);

    private int type;

    BusinessType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
