/*
 * Drives the navigation search screen. On view creation it wires the history list, the result
 * list, the category panel and the clear, home and company buttons, and it registers voice
 * commands with AIAssist. While it lives, map markers are removed and the my-location marker is
 * hidden. The base-class presenter reports data through showHistory and renderSearchPoiResult,
 * which pick one of three panels and register one numbered voice command per item in cmds.
 * onCmdSelected maps those numbered keys back to the visible list. Commands are unregistered when
 * the view is destroyed or the fragment is hidden, and registered again when it is shown.
 */
package com.pridator.module.navi.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.module.navi.R;
import com.pridator.module.navi.bean.EntityConvertUtils;
import com.pridator.module.navi.bean.SearchPoi;
import com.pridator.module.navi.constants.CategoryType;
import com.pridator.module.navi.constants.CategoryTypeManager;
import com.pridator.module.navi.constants.SearchApisHolder;
import com.pridator.module.navi.ui.adapter.CategoryTypeAdapter;
import com.pridator.module.navi.ui.adapter.HistoryPoiAdapter;
import com.pridator.module.navi.ui.adapter.SearchPoiAdapter;
import com.pridator.module.navi.ui.base.UiController;
import com.pridator.module.navi.uitls.StringUtils;
import com.pridator.service.fragmentmanager.FragmentStackTransactionListener;
import com.pridator.service.map.search.inputtips.MogoTip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SearchFragment extends BaseSearchFragment implements SearchView, View.OnClickListener, IMogoVoiceCmdCallBack, FragmentStackTransactionListener {

    private ImageView ivClear;
    /**
     * This is a separate field that hides BaseSearchFragment.mSearchType; getSearchType here
     * returns this one.
     */
    public int mSearchType;
    private TextView mActionButton;
    private View mClose;
    private boolean mActionSuccess = false;

    private RecyclerView rvHistory;
    private RecyclerView mSearchResult;
    private TextView tvEmpty;
    private HistoryPoiAdapter mHistoryAdapter;
    private SearchPoiAdapter mPoiAdapter;
    private CategoryTypeAdapter mCategoryTypeAdapter;
    private View rlHistory;
    public static final String TAG = "search";
    /**
     * Keys of the numbered item commands registered so far; it prevents registering a key twice
     * and lets unRegisterVoice remove them all.
     */
    private List<String> cmds = new ArrayList<>();
    private static final String CLEAN_CMD = "clean";
    private static final String GAS_CMD = "gas";
    private static final String GO_HOME_CMD = "goHome";
    private static final String GO_COMPANY_CMD = "goCompany";
    private static final int COL_COUNT = 3;
    private static final int ROW_COUNT = 4;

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
        // Clears map markers and hides the my-location marker while search is shown; onDestroyView
        // shows my-location again.
        SearchApisHolder.getMarkerManager().removeMarkers();
        SearchApisHolder.getUiControllerApis().showMyLocation(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For one car-brand flavour from DebugConfig the root gets brand-specific padding, with
        // the same right-padding dimension used for both left and right.
        if ("changan".equals(DebugConfig.getCarBrandFlavor())) {
            int diemenId_paddingTop = (int) getResources().getDimensionPixelSize(R.dimen.module_main_card_container_paddingTop_changan);
            int diemenId_paddingBottom = (int) getResources().getDimensionPixelSize(R.dimen.module_main_card_container_paddingBottom_changan);
            int width = getResources().getDimensionPixelSize(R.dimen.module_main_card_container_paddingRight_changan);
            view.setPadding(width, diemenId_paddingTop, width, diemenId_paddingBottom);
        }
        // The back button calls pop on the fragment manager from SearchApisHolder.
        findViewById(R.id.iv_navi_back)
                .setOnClickListener(v -> {
                    SearchApisHolder.getFragmentManager().pop();
                });
        rvHistory = view.findViewById(R.id.rv_navi_history);
        LinearLayoutManager historyLayout = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvHistory.setLayoutManager(historyLayout);
        mHistoryAdapter = new HistoryPoiAdapter(getActivity(), new ArrayList<>());
        mHistoryAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchApisHolder.getAnalyticsApis().track("Navigation_History_destination", new HashMap<>());
                // The clicked SearchPoi is read from the row's tag_item tag.
                SearchPoi poi = (SearchPoi) view.getTag(R.id.tag_item);
                goHistory(poi);
            }
        });
        rvHistory.setAdapter(mHistoryAdapter);

        mSearchResult = view.findViewById(R.id.rv_navi_search);
        LinearLayoutManager mSearchResultLayout = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mSearchResult.setLayoutManager(mSearchResultLayout);
        mPoiAdapter = new SearchPoiAdapter(getActivity(), new ArrayList<>());
        mPoiAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result rows carry their MogoTip under tag_position.
                MogoTip meta = (MogoTip) view.getTag(R.id.tag_position);
                goResult(meta);

            }
        });
        mSearchResult.setAdapter(mPoiAdapter);

        mCategoryTypeAdapter = new CategoryTypeAdapter(getActivity());
        mCategoryTypeAdapter.initCategoryItems(view);
        // The Kotlin Function2 callback returns null in place of Unit, and only the CategoryType
        // argument is used.
        mCategoryTypeAdapter.setItemClicked(new Function2<Integer, CategoryType, Unit>() {
            @Override
            public Unit invoke(Integer id, CategoryType data) {
                onRightPanelClick(data);
                return null;
            }
        });

        ivClear = view.findViewById(R.id.iv_navi_clear);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also empties the result list and hides the clear button; this
                // handler does not show the history panel again.
                if (getSearchBox().getText() != null) {
                    getSearchBox().getText().clear();
                    mPoiAdapter.clear();
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        rlHistory = view.findViewById(R.id.rl_navi_history);
        findViewById(R.id.tv_navi_history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchPresenter.deleteAllCachedPoi();
            }
        });

        tvEmpty = findViewById(R.id.tv_navi_list_empty);

        findViewById(R.id.tv_navi_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchApisHolder.getSearchManager().goCompany();
            }
        });
        findViewById(R.id.tv_navi_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchApisHolder.getSearchManager().goHome();
            }
        });

        // Also called from onHiddenChanged each time the fragment is shown again.
        registerVoiceCmd();
    }

    /**
     * A tip with no point cannot be routed to, so its name is run as a category search instead; a
     * tip with a point is saved through insert before route calculation starts at that point.
     */
    private void goResult(MogoTip meta) {
        SearchPoi poi = EntityConvertUtils.tipToPoi(meta);
        if (meta.getPoint() == null) {
            goCategory(meta.getName());
        } else {
            mSearchPresenter.insert(poi);
            SearchApisHolder.getSearchManager().calculatePath(meta.getPoint());
        }
    }

    /**
     * History entries are converted back to a MogoTip only to get their point, and they are not
     * inserted again.
     */
    private void goHistory(SearchPoi poi) {
        MogoTip meta = EntityConvertUtils.poi2MogoTip(poi);
        SearchApisHolder.getSearchManager().calculatePath(meta.getPoint());
    }

    /**
     * Fixed phrases map to GO_HOME_CMD, GO_COMPANY_CMD and CLEAN_CMD, then every nav-setting
     * CategoryType registers its own cmd with its own keywords; all of them are answered by
     * onCmdSelected on this fragment.
     */
    private void registerVoiceCmd() {
        AIAssist.getInstance(getContext()).registerUnWakeupCommand(GO_HOME_CMD, new String[]{"回家"}, this);
        AIAssist.getInstance(getContext()).registerUnWakeupCommand(GO_COMPANY_CMD, new String[]{"去公司"}, this);
        AIAssist.getInstance(getContext()).registerUnWakeupCommand(CLEAN_CMD, new String[]{"清空历史目的地"}, this);
        for (CategoryType type : CategoryTypeManager.INSTANCE.getNavSettingItems()) {
            AIAssist.getInstance(getContext()).registerUnWakeupCommand(type.getCmd(), type.cmdKeyWords(), this);
        }
    }

    /**
     * Removes the same fixed and category keys that registerVoiceCmd adds, plus every numbered key
     * in cmds, then empties cmds so the next registerHistory or registerResult registers them
     * afresh.
     */
    private void unRegisterVoice() {
        AIAssist.getInstance(getContext()).unregisterUnWakeupCommand(GO_HOME_CMD);
        AIAssist.getInstance(getContext()).unregisterUnWakeupCommand(GO_COMPANY_CMD);
        AIAssist.getInstance(getContext()).unregisterUnWakeupCommand(CLEAN_CMD);
        for (CategoryType type : CategoryTypeManager.INSTANCE.getNavSettingItems()) {
            AIAssist.getInstance(getContext()).unregisterUnWakeupCommand(type.getCmd());
        }
        for (String cmd : cmds) {
            AIAssist.getInstance(getContext()).unregisterUnWakeupCommand(cmd);
        }
        cmds.clear();
    }

    @Override
    public void renderSearchPoiResult(List<MogoTip> pois, boolean onTextChanged) {
        // A null or empty list shows the empty panel with search_empty; otherwise the result panel
        // is shown and filled, and its items get numbered voice commands. onTextChanged is not
        // used.
        boolean hasItem = pois != null && !pois.isEmpty();
        if (hasItem) {
            showResult();
            mPoiAdapter.setDatas(pois);
            registerResult();
        } else {
            showEmpty(getString(R.string.search_empty));
        }
    }

    @Override
    public void showHistory(List<SearchPoi> list) {
        boolean hasItem = list != null && !list.isEmpty();
        if (hasItem) {
            // Reverses the caller's list in place, so its last entry appears first.
            Collections.reverse(list);
            showHistory();
            mHistoryAdapter.setDatas(list);
            registerHistory();
        } else {
            showEmpty(getString(R.string.history_empty));
        }
    }

    /**
     * Item i gets the key history plus i, spoken as the ordinal for i+1; for example, the third
     * row gets history2 with StringUtils.int2String(3). Keys already in cmds are skipped, so keys
     * left over from a longer earlier list stay registered, but onCmdSelected ignores positions
     * past the item count.
     */
    private void registerHistory() {
        List<SearchPoi> list = mHistoryAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            String spokenNumber = StringUtils.int2String(i + 1);
            if (!cmds.contains("history" + i)) {
                AIAssist.getInstance(getContext()).registerUnWakeupCommand("history" + i, new String[] {"第" + spokenNumber + "个", "第" + spokenNumber + "条"}, this);
                cmds.add("history" + i);
            }
        }
    }
    /**
     * Uses the same history-prefixed keys as registerHistory, so one key set serves whichever list
     * is visible; onCmdSelected uses isHistory to choose which list a key indexes.
     */
    private void registerResult() {
        List<MogoTip> list = mPoiAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            String spokenNumber = StringUtils.int2String(i + 1);
            if (!cmds.contains("history" + i)) {
                AIAssist.getInstance(getContext()).registerUnWakeupCommand("history" + i, new String[] {"第" + spokenNumber + "个", "第" + spokenNumber + "条"}, this);
                cmds.add("history" + i);
            }
        }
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

    /**
     * Each of these three methods leaves exactly one of the history panel, the result list and the
     * empty text visible, and the clear button shows only with results.
     */
    private void showResult() {
        rlHistory.setVisibility(View.GONE);
        mSearchResult.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        ivClear.setVisibility(View.VISIBLE);
    }

    private void showHistory() {
        rlHistory.setVisibility(View.VISIBLE);
        mSearchResult.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
    }

    private void showEmpty(String text) {
        rlHistory.setVisibility(View.GONE);
        tvEmpty.setText(text);
        mSearchResult.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        ivClear.setVisibility(View.GONE);
    }

    /**
     * The visible panel also sets the mode for numbered voice commands: history when the history
     * panel is visible, otherwise search results.
     */
    private boolean isHistory() {
        return rlHistory.getVisibility() == View.VISIBLE;
    }

    /**
     * Expects a TextView and runs its text as a category search.
     */
    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;
        String meta = textView.getText().toString();
        goCategory(meta);
    }

    /**
     * Quick-setting and setting entries open their screens, and the setting entry is also tracked;
     * any other type is searched by its searchWord, and an empty word does nothing.
     */
    public void onRightPanelClick(CategoryType type) {
        if (type == CategoryType.NAV_QUICK_SETTING) {
            SearchApisHolder.getSearchManager().goQuickSettings();
        } else if (type == CategoryType.NAV_SETTING) {
            SearchApisHolder.getAnalyticsApis().track("Navigation_button_setting", new HashMap<>());
            SearchApisHolder.getSearchManager().goSettings();
        } else {
            String search = type.searchWord();
            if (!search.isEmpty()) {
                goCategory(search);
            }
        }
    }

    private void goCategory(String text) {
        SearchApisHolder.getSearchManager().categorySearch(text);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Restores the my-location marker hidden in onActivityCreated and drops all voice commands.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SearchApisHolder.getUiControllerApis().showMyLocation(true);
        unRegisterVoice();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            unRegisterVoice();
        } else {
            registerVoiceCmd();
            registerHistory();
        }
    }

    @Override
    public void onCmdSelected(String cmd) {
        // For numbered keys, the text after the seven-character history prefix is the position, so
        // history2 gives 2. It indexes the history list when that panel is visible and the result
        // list otherwise, and it is ignored when past that list's item count.
        if (!TextUtils.isEmpty(cmd) && cmd.startsWith("history")) {
            Integer position = Integer.valueOf(cmd.substring(7));
            if (isHistory()) {
                if (position < mHistoryAdapter.getItemCount()) {
                    goHistory(mHistoryAdapter.getItem(position));
                }
            } else {
                if (position < mPoiAdapter.getItemCount()) {
                    goResult(mPoiAdapter.getItem(position));
                }
            }
            return;
        }
        switch (cmd) {
            case GO_HOME_CMD:
                SearchApisHolder.getSearchManager().goHome();
                break;
            case GO_COMPANY_CMD:
                SearchApisHolder.getSearchManager().goCompany();
                break;
            case CLEAN_CMD:

                // The history is deleted first, then a confirmation question is spoken with this
                // fragment as the callback for the reply.
                mSearchPresenter.deleteAllCachedPoi();

                AIAssist.getInstance(getContext()).speakQAndACmd(getString(R.string.notice_clean_history), new String[] {"确定", "立即清空"}, new String[] {"取消"}, this);
                break;
            case GAS_CMD:
                goCategory(getString(R.string.navi_gas));
                break;
            default:
                // Any other key is looked up as a CategoryType command and handled like a panel
                // click; an unknown key does nothing.
                CategoryType type = CategoryType.Companion.enumFor(cmd);
                if (type != null) {
                    onRightPanelClick(type);
                }
        }
    }

    @Override
    public void onCmdAction(String cmd) {
        mSearchPresenter.hideDialog();
        mSearchPresenter.deleteAllCachedPoiImpl();
    }

    @Override
    public void onCmdCancel(String cmd) {
        mSearchPresenter.hideDialog();
    }

    @Override
    public void onSpeakEnd(String speakInfo) {

    }

    @Override
    public void onSpeakSelectTimeOut(String speakInfo) {

    }

    @Override
    public void onTransaction(int flag) {

    }
}
