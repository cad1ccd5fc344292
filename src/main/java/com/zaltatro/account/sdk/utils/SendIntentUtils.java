package com.zaltatro.account.sdk.utils;

import android.content.Intent;

/**
 * Intents for the account service app (com.zaltatro.accountservice): explicit by its package, as
 * services must be started.
 */
public final class SendIntentUtils {

    public static final String ACCOUNT_SERVICE_PACKAGE = "com.zaltatro.accountservice";

    private SendIntentUtils() {
    }

    public static Intent getIntent(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(ACCOUNT_SERVICE_PACKAGE);
        return intent;
    }
}
