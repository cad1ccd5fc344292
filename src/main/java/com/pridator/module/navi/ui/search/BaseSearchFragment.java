/*
 * Shared base for search screens: it inflates fragment_search, finds the search box and ties a
 * SearchPresenter to the fragment's lifecycle. The presenter is built in onActivityCreated, after
 * onViewCreated has already set mSearchBox, and is torn down in onDestroyView, so its lifetime
 * follows the view rather than the fragment. Subclasses read the box and the type through the
 * SearchView getters.
 */
package com.pridator.module.navi.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridator.module.navi.R;
import com.pridator.module.navi.bean.SearchPoi;
import com.pridator.module.navi.ui.base.BaseFragment;
import com.pridator.module.navi.ui.base.UiController;

public abstract class BaseSearchFragment extends BaseFragment implements SearchView {
    public int mSearchType;
    protected EditText mSearchBox;
    private View mClose;
    private boolean mActionSuccess = false;
    private TextView mActionButton;
    protected SearchPresenter mSearchPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UiController) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSearchPresenter = new SearchPresenter(this);
        // The observer is added after the fragment has passed CREATED, so the lifecycle registry
        // replays the earlier events to bring the presenter up to the current state.
        getLifecycle().addObserver(mSearchPresenter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSearchBox = view.findViewById(R.id.et_navi_search);
    }

    @Override
    public EditText getSearchBox() {
        return mSearchBox;
    }

    @Override
    public int getSearchType() {
        return mSearchType;
    }

    private void exitSearch() {
        switch (mSearchType) {
            case SearchConstants.SEARCH_TYPE_MULTI_HOME:
                break;
            case SearchConstants.SEARCH_TYPE_MULTI_COMPANY:
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // onDestroy is called directly with the view's lifecycle owner, then the observer is
        // removed so the fragment's own ON_DESTROY does not reach it a second time.
        if(mSearchPresenter != null) {
            mSearchPresenter.onDestroy(getViewLifecycleOwner());
            getLifecycle().removeObserver(mSearchPresenter);
            mSearchPresenter = null;
        }

        mSearchBox.setTag(null);
    }

    private void navi2Location(SearchPoi item) {
    }
}
