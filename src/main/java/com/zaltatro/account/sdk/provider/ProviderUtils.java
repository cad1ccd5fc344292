package com.zaltatro.account.sdk.provider;

/**
 * The account client's access to the account store (login state, clearing it): the account SDK's.
 */
public class ProviderUtils extends com.zaltatro.accountsdk.provider.ProviderServerUtils {
}
