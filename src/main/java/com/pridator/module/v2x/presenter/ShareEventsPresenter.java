/*
 * Fetches pages of shared events through V2XShareNetworkModel and forwards each page or error
 * message to the share-event view. A fresh load resets the view's page counter to 1 and asks
 * getShareEventData for page 1 with 10 items. Later pages go through getShareEventList with the
 * page and count the caller supplies. Both paths report to the same successShareList and failure
 * callbacks, so the view must tell a first page from an appended one by its own page state.
 */
package com.pridator.module.v2x.presenter;

import com.pridator.commons.mvp.Presenter;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.network.V2XShareNetworkModel;
import com.pridator.module.v2x.view.ShareEventView;

import java.util.ArrayList;

public class ShareEventsPresenter extends Presenter<ShareEventView> {

    V2XShareNetworkModel v2XShareNetworkModel;

    public ShareEventsPresenter(ShareEventView view) {
        super(view);
        // The network model is built from the view's context, so the view must already supply a
        // context when the presenter is constructed.
        v2XShareNetworkModel = new V2XShareNetworkModel(view.getContext());
    }

    public void loadShareEventList() {
        mView.setCurrentPage(1);
        v2XShareNetworkModel.getShareEventData(1, 10, new V2XRefreshCallback<ArrayList<Object>>() {
            @Override
            public void onSuccess(ArrayList<Object> data) {
                // The callback may arrive after the view reference is cleared, so results are
                // dropped when mView is null.
                if (mView != null) {
                    mView.successShareList(data);
                }
            }

            @Override
            public void onFail(String msg) {
                if (mView != null) {
                    mView.failure(msg);
                }
            }
        });

    }

    public void loadMoreEventList(int currentPage, int count) {
        v2XShareNetworkModel.getShareEventList(currentPage, count, new V2XRefreshCallback<ArrayList<Object>>() {
            @Override
            public void onSuccess(ArrayList<Object> data) {
                if (mView != null) {
                    mView.successShareList(data);
                }
            }

            @Override
            public void onFail(String msg) {
                if (mView != null) {
                    mView.failure(msg);
                }
            }
        });
    }



}
