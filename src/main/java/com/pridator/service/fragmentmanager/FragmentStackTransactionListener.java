/*
 * Callback that receives an int fragment id through onTransaction.
 */
package com.pridator.service.fragmentmanager;

public interface FragmentStackTransactionListener {

    void onTransaction(int generateFragmentId);
}
