/*
 * Manages a stack of caller-supplied views in a top container above a navigation info panel,
 * animating the container in and out and reshaping the panel to fit. The singleton must receive
 * init with the layout before use: init looks up the panel widgets and the TopView container, and
 * clear drops them again. startTopInAnim either slides the whole container in with a 200 ms
 * constraint transition or swaps the current content for a new view that translates in over 500
 * ms. addSubView and removeSubView stack and unstack further views, while startTopOutAnim, or a
 * slide reported by the container, hides it. The isTopViewOut flag, the viewCaches list and the
 * statusListenerMap are shared by all these paths, and the full-container slide in and out,
 * removeAllView, and showing or hiding the panel each pass a Scene to MapCenterPointStrategy with
 * the map controller.
 */
package com.pridator.module.extensions.utils;

import android.animation.Animator;
import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.pridator.module.common.map.MapCenterPointStrategy;
import com.pridator.module.common.map.Scene;
import com.pridator.module.extensions.R;
import com.pridator.module.extensions.navi.TopView;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One shared instance holds every layout reference, so after clear it needs init again with a live
 * layout before any method does work. As with any Android view code, its methods are expected to
 * run on the UI thread.
 */
public class TopViewAnimHelper {

    private static final String TAG = "TopViewAnimHelper";

    /**
     * Root layout that every constraint edit is cloned from and applied to. It is null before init
     * and after clear, and the early-return guards test exactly this.
     */
    private ConstraintLayout topMotionLayout;
    /**
     * Shared AutoTransition used for both the full-container slide in and the slide out. Its end
     * callback finishes whichever one ran, using isTopViewOut to tell them apart.
     */
    private Transition transition;
    private float topHeight = 0;
    /**
     * Reused scratch set: each edit starts with clone(topMotionLayout), so it reflects the current
     * layout before it is changed and applied.
     */
    private ConstraintSet constraintSet;
    private Group remainTimeGroup, remainDistanceGroup, arriveTimeGroup;
    private View naviBg;
    private ImageView ivTurnIcon;
    private TextView tvNextDistance, tvNextRoad, tvNextDistanceUnit, tvTurnInfo, cameraMode;
    /**
     * Holds the shown views. Its child order is the stack order, with the last child being the
     * most recently added, which is what startLatestTopOutAnim relies on.
     */
    private TopView topContainer;
    /**
     * Set separately from init and handed unchanged to MapCenterPointStrategy whenever a scene is
     * applied.
     */
    private IMapNaviViewController mogoMapUIController;

    private Handler handler = new Handler();

    // 顶部view是否已退出
    private volatile boolean isTopViewOut = true;

    /**
     * Views currently managed here. It rejects a view that is already shown, answers isViewAdded,
     * and lets startTopOutAnim ignore views it does not own. A view enters this list before its
     * entry animation finishes.
     */
    private List<View> viewCaches = new ArrayList<>();

    /**
     * Per-view status listener, keyed by the view object. A null listener can be stored, which is
     * why every lookup is null-checked; entries leave the map when their view is removed.
     */
    private Map<View, IMogoTopViewStatusListener> statusListenerMap = new ArrayMap<>();

    /**
     * The view whose full-container slide-in is running; onTransitionEnd reports onViewAdded for
     * it. Only the empty-container branch of startTopInAnim sets it.
     */
    private View currentAnimatingView = null;

    private volatile static TopViewAnimHelper instance;

    private TopViewAnimHelper() {
    }


    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock is taken only while the instance is still null.
     */
    public static TopViewAnimHelper getInstance() {
        if (instance == null) {
            synchronized (TopViewAnimHelper.class) {
                if (instance == null) {
                    instance = new TopViewAnimHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Can be called before or after init; the value is only read when a scene is applied.
     */
    public void setIMogoMapUIController(IMapNaviViewController mogoMapUIController) {
        this.mogoMapUIController = mogoMapUIController;
    }

    /**
     * Same as the two-argument init, but with no start or end callback for the transition.
     */
    public void init(ConstraintLayout topContainer) {
        init(topContainer, null);
    }


    /**
     * have a listener
     */
    public void init(ConstraintLayout layoutTopMotion, OnTopViewAnimSimpleListener listener) {
        // Every call rebuilds the constraint set and the transition and re-resolves each view from
        // the given layout, so init can be repeated after clear. The transition listener captures
        // this call's listener argument.
        constraintSet = new ConstraintSet();
        transition = new AutoTransition();
        topMotionLayout = layoutTopMotion;
        naviBg = topMotionLayout.findViewById(R.id.module_map_id_navi_bg);
        remainTimeGroup = topMotionLayout.findViewById(R.id.remainTimeGroup);
        remainDistanceGroup = topMotionLayout.findViewById(R.id.remainDistanceGroup);
        arriveTimeGroup = topMotionLayout.findViewById(R.id.arriveTimeGroup);
        topContainer = topMotionLayout.findViewById(R.id.module_entrance_id_top_container);
        tvNextDistanceUnit = topMotionLayout.findViewById(R.id.module_map_id_navi_next_info_distance_unit);
        tvTurnInfo = topMotionLayout.findViewById(R.id.module_map_id_navi_next_info_turn_info);
        // When the container reports a slide, startLatestTopOutAnim pops the topmost view or hides
        // the whole container.
        topContainer.setSlideListener(this::startLatestTopOutAnim);

        ivTurnIcon = topMotionLayout.findViewById(R.id.module_map_id_navi_next_info_road_turn_icon);
        tvNextDistance = topMotionLayout.findViewById(R.id.module_map_id_navi_next_info_distance);
        tvNextRoad = topMotionLayout.findViewById(R.id.module_map_id_navi_next_info_road);
        // The 200 ms applies only to constraint transitions; the per-view translations in
        // addSubView, removeSubView and startTopInAnim use 500 ms.
        transition.setDuration(200);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition animTransition) {
                if (listener != null) {
                    listener.onAnimStart();
                }
            }

            // Finishes whichever slide just ended. After a slide-out, every child is dropped from
            // the cache and the listener map and told onViewRemoved, then the container is
            // emptied. After a slide-in, only currentAnimatingView gets onViewAdded.
            @Override
            public void onTransitionEnd(Transition animTransition) {

                if (listener != null) {
                    listener.onAnimEnd();
                }
                Logger.d(TAG, "onTransitionEnd: " + currentAnimatingView);
                if (isTopViewOut) {
                    // The child count is read once and children are fetched by index before
                    // removeAllViews, so the loop walks an unchanged child list.
                    int childCount = topContainer.getChildCount();
                    for(int i = 0 ; i < childCount ; i++) {
                        View childAt = topContainer.getChildAt(i);
                        viewCaches.remove(childAt);
                        IMogoTopViewStatusListener iMogoTopViewStatusListener = statusListenerMap.remove(childAt);
                        if (iMogoTopViewStatusListener != null) {
                            iMogoTopViewStatusListener.onViewRemoved(childAt);
                        }
                    }

                    topContainer.removeAllViews();
                } else {
                    IMogoTopViewStatusListener iMogoTopViewStatusListener = statusListenerMap.get(currentAnimatingView);
                    if (iMogoTopViewStatusListener != null) {
                        iMogoTopViewStatusListener.onViewAdded(currentAnimatingView);
                    }
                }
            }

            // A cancelled transition runs none of the end bookkeeping above.
            @Override
            public void onTransitionCancel(Transition animTransition) {

            }

            @Override
            public void onTransitionPause(Transition animTransition) {

            }

            @Override
            public void onTransitionResume(Transition animTransition) {

            }

        });
        cameraMode = topMotionLayout.findViewById(R.id.module_ext_id_north);




        // 默认隐藏导航面板
        hideNaviView();
    }

    /**
     * Stacks another view on an already-shown container. It throws IllegalStateException unless
     * isTopViewOut is false and at least one child exists, and it throws IllegalArgumentException
     * for a null view or null params.
     */
    public void addSubView(View view, ViewGroup.LayoutParams params, IMogoTopViewStatusListener listener) {

        if (isTopViewOut || topContainer.getChildCount() == 0) {
            throw new IllegalStateException("no base view in top view");
        }

        if (view == null) {
            throw new IllegalArgumentException("method addTopView params view is null");
        }

        if (params == null){
            throw new IllegalArgumentException("method addTopView params LayoutParams is null");
        }

        // The duplicate check comes before any state change, so a repeated call keeps the first
        // registration and listener untouched.
        if (viewCaches.contains(view))
            return;

        viewCaches.add(view);
        statusListenerMap.put(view, listener);
        // The view starts one requested height above its slot and moves to 0 over 500 ms. For
        // example, params.height 120 starts it at -120.
        view.setTranslationY(0);
        view.setTranslationY(-params.height);

        topContainer.addView(view, params);
        Logger.d(TAG, "添加subView: "+view.getTranslationY() + "  height: " + view.getHeight() + "  paramsHeight: " + params.height);
        // beforeViewAddAnim runs after the view is attached but before it moves.
        if (statusListenerMap.get(view) != null) {
            statusListenerMap.get(view).beforeViewAddAnim(view);
        }
        // If starting the animation throws, the failure is only logged; the view stays attached at
        // its offset and gets no onViewAdded.
        try {
            view.animate().translationY(0)
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            IMogoTopViewStatusListener iMogoTopViewStatusListener = statusListenerMap.get(view);
                            if (iMogoTopViewStatusListener != null) {
                                iMogoTopViewStatusListener.onViewAdded(view);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
        }catch (Exception e) {
            Log.d(TAG, "addSubView" + "动画异常------>" + e);
        }

    }

    /**
     * Pops one stacked view by sliding it up by its own laid-out height over 500 ms. It throws
     * IllegalStateException when fewer than two children exist, leaving a lone base view to
     * startTopOutAnim.
     */
    public void removeSubView(View view) {
        if (topContainer.getChildCount() < 2) {
            throw new IllegalStateException("view count not enough");
        }
        Logger.d(TAG, "小view退出: "+view.getTranslationY() + "  height: " + view.getHeight());

        if (statusListenerMap.get(view) != null) {
            statusListenerMap.get(view).beforeViewRemoveAnim(view);
        }
        try {
            // The target is minus the measured height, so a 120 px tall view ends at -120, fully
            // above its slot.
            view.animate().translationY(-view.getHeight())
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Bookkeeping waits until the view has left the screen. The view is dropped from
                // the cache and the container, then its listener is removed from the map before it
                // is told onViewRemoved.
                Logger.d(TAG, "onAnimationEnd: " + view);
                viewCaches.remove(view);
                topContainer.removeView(view);
                IMogoTopViewStatusListener iMogoTopViewStatusListener = statusListenerMap.remove(view);
                if (iMogoTopViewStatusListener != null) {
                    iMogoTopViewStatusListener.onViewRemoved(view);
                }else {
                    Logger.d(TAG,"listener is null");
                }
            }

            // On cancel, the view is still dropped from the cache and the container, but its
            // listener stays in the map and receives no onViewRemoved.
            @Override
            public void onAnimationCancel(Animator animation) {
                viewCaches.remove(view);
                topContainer.removeView(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }catch (Exception e) {
            Log.d(TAG,  "removeSubView" +"动画异常------>"+e);
        }
    }

    /**
     * Makes a view the new sole content of the container. If children already exist, they are
     * discarded at once and the new view translates in; if the container is empty, the view is
     * added and the whole container slides in once TopView reports the child. It returns silently
     * before init and for a view already cached, and it throws on a null view or null params.
     */
    public void startTopInAnim(View view, ViewGroup.LayoutParams params, IMogoTopViewStatusListener listener) {
        if (topMotionLayout == null) return;

        Logger.d(TAG, "startTopInAnim====="+isTopViewOut);
        if (view == null) {
            throw new IllegalArgumentException("method addTopView params view is null");
        }
        if (params == null){
            throw new IllegalArgumentException("method addTopView params LayoutParams is null");
        }
        // This duplicate check comes before listener registration, so calling again with the same
        // view cannot replace its listener.
        if (viewCaches.contains(view)) return;

        // A view reused after removeSubView can still carry that exit's negative translation.
        // Resetting it here lets the empty-container branch show the view in place.
        view.setTranslationY(0);

        statusListenerMap.put(view, listener);
        Logger.d(TAG, "开始执行");
        // Set before either branch, so the coming transition end is treated as an entry,
        // addSubView is allowed, and startTopOutAnim can run afterwards.
        isTopViewOut = false;



        // 加入，先退出再加入
        if (topContainer.getChildCount() > 0) {
            // 这里肯定是要有动画的
            viewCaches.add(view);

            // 直接移除容器中已有的全部view
            int lastCount = topContainer.getChildCount();
            Logger.d(TAG, "进入动画，lastCount: " + lastCount);
            // Old children are released without animation: each hears beforeViewRemoveAnim and
            // onViewRemoved back to back and is dropped from the cache and the map. The new view
            // was added to both beforehand, which cannot clash with this loop because the
            // duplicate check proved it is not one of the old children.
            for(int i = 0 ; i < lastCount ; i++) {
                View oldChild = topContainer.getChildAt(i);
                if (statusListenerMap.get(oldChild) != null) {
                    statusListenerMap.get(oldChild).beforeViewRemoveAnim(oldChild);
                }
                viewCaches.remove(oldChild);
                if (statusListenerMap.get(oldChild) != null) {
                    IMogoTopViewStatusListener iMogoTopViewStatusListener = statusListenerMap.remove(oldChild);
                    iMogoTopViewStatusListener.onViewRemoved(oldChild);
                }
            }

            Logger.d(TAG, "生硬的删掉了之前的view: " + viewCaches.size());
            topContainer.removeAllViews();

                Logger.d(TAG, "container.height: " + topContainer.getHeight());
                // The container is resized only when its current height differs from the new
                // view's requested height. The panel top then follows through
                // computeNaviMarginTop; when the heights match, the constraints stay as they are.
                if (topContainer.getHeight() != params.height) {
                    // update constraints
                    constraintSet.clone(topMotionLayout);
                    ViewGroup.LayoutParams containerParams = topContainer.getLayoutParams();
                    containerParams.height = params.height;

                    topContainer.setLayoutParams(containerParams);
                    constraintSet.connect(naviBg.getId(),
                            ConstraintSet.TOP,
                            R.id.module_entrance_id_top_motion_layout,
                            ConstraintSet.TOP,
                            computeNaviMarginTop(params.height));
                    constraintSet.applyTo(topMotionLayout);

                    Logger.d(TAG, "改变container的高度===");
                }
                // 从上面移入
                view.setTranslationY(-params.height);
                topContainer.addView(view, params);

                Logger.d(TAG, "顶部view已经有布局了，增加新增view滑入动画: " +  view.getTranslationY() + "  height: " + view.getHeight()+"  paramsHeight: " + params.height);


                if (statusListenerMap.get(view) != null) {
                    statusListenerMap.get(view).beforeViewAddAnim(view);
                }
                try {
                    view.animate().translationY(0)
                            .setDuration(500)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    IMogoTopViewStatusListener listener = statusListenerMap.get(view);
                                    if (listener != null) {
                                        listener.onViewAdded(view);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            }).start();
                    // Returning inside the try ends the method once the animation has started;
                    // reaching the catch only logs.
                    return;
                }catch (Exception e) {
                    Log.d(TAG, "addView" +"动画异常------>"+e);
                }

        } else {
            // The container is empty, so this view is remembered for the transition end to report
            // onViewAdded.
            currentAnimatingView = view;
            viewCaches.add(view);


            topContainer.addView(view, params);

            Logger.d(TAG, "整体进入==== view.visibility: " + view.getVisibility() +
                    "  view.position: (" + view.getX() + ", " + view.getY() + ")" +
                    " params.width: " + params.width + "  params.height: "+ params.height);

            if (statusListenerMap.get(view) != null) {
                statusListenerMap.get(view).beforeViewAddAnim(view);
            }
            // Layout work waits until TopView reports a child added. The callback unregisters
            // itself first, so it runs once per entry.
            topContainer.setChildAddedListener(child -> {
                topContainer.setChildAddedListener(null);
                // With the panel visible, the remaining-time, remaining-distance and arrival
                // groups are hidden for the compact panel.
                if (naviBg.getVisibility() == android.view.View.VISIBLE) {
                    remainDistanceGroup.setVisibility(View.GONE);
                    remainTimeGroup.setVisibility(View.GONE);
                    arriveTimeGroup.setVisibility(View.GONE);
                }


                // The container moves from hanging above the root (its bottom tied to the root
                // top) to sitting at the root top. That constraint change is what slides it into
                // view.
                constraintSet.clone(topMotionLayout);

                constraintSet.clear(R.id.module_entrance_id_top_container, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.module_entrance_id_top_container,
                        ConstraintSet.TOP,
                        R.id.module_entrance_id_top_motion_layout,
                        ConstraintSet.TOP);

                try {
                    // beginDelayedTransition must run before applyTo so the constraint change is
                    // captured and animated by the shared transition. If it throws, the failure is
                    // logged and the layout jumps without animating.
                    TransitionManager.beginDelayedTransition(topMotionLayout, transition);
                }catch (Exception e){
                    Log.d(TAG,"beginDelayedTransition1------"+e);
                }

                // Compact panel: the turn icon gets a smaller left margin and is anchored to the
                // panel bottom, the road name moves to the right of the turn info, and the panel
                // top is pushed below the container using the new view's requested height.
                if (naviBg.getVisibility() == android.view.View.VISIBLE) {
                    constraintSet.connect(tvNextDistance.getId(), ConstraintSet.BOTTOM, ivTurnIcon.getId(), ConstraintSet.BOTTOM);
                    constraintSet.connect(ivTurnIcon.getId(), ConstraintSet.LEFT, naviBg.getId(), ConstraintSet.LEFT, (int) getDimen(R.dimen.module_ext_navi_info_panel_turn_icon_small_marginLeft));

                    //  方向信息，就近显示
                    constraintSet.connect(tvNextRoad.getId(),
                            ConstraintSet.BOTTOM,
                            tvNextDistance.getId(),
                            ConstraintSet.BOTTOM, (int) getDimen(R.dimen.module_map_id_navi_next_info_road_marginBottom_small));

                    constraintSet.connect(tvNextRoad.getId(), ConstraintSet.LEFT,
                            R.id.module_map_id_navi_next_info_turn_info,
                            ConstraintSet.RIGHT, (int) (topMotionLayout.getContext().getResources().getDimension(R.dimen.module_ext_navi_info_turn_info_margin_right)));


                    constraintSet.clear(ivTurnIcon.getId(), ConstraintSet.TOP);
                    constraintSet.connect(ivTurnIcon.getId(), ConstraintSet.BOTTOM, naviBg.getId(), ConstraintSet.BOTTOM, (int) getDimen(R.dimen.module_ext_navi_info_turn_icon_margin_bottom));

                    constraintSet.connect(naviBg.getId(),
                            ConstraintSet.TOP,
                            R.id.module_entrance_id_top_motion_layout,
                            ConstraintSet.TOP,
                            computeNaviMarginTop(params.height));


                    // Text sizes are given in raw pixels, since getDimen already converted the
                    // dimension.
                    tvNextDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.module_ext_navi_info_panel_next_info_distance_textSize_small));
                    tvNextDistanceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.module_ext_navi_info_panel_next_info_distance_unit_textSize_small));
                }
                constraintSet.applyTo(topMotionLayout);

                // These layout params are written directly after applyTo. startTopOutAnim sets the
                // same three values back to the full sizes.
                ivTurnIcon.getLayoutParams().height = (int) getDimen(R.dimen.module_ext_navi_info_panel_turn_icon_small_height);
                ivTurnIcon.getLayoutParams().width = (int) getDimen(R.dimen.module_ext_navi_info_panel_turn_icon_small_width);
                naviBg.getLayoutParams().height = (int) (topMotionLayout.getContext().getResources().getDimension(R.dimen.module_ext_navi_info_panel_small_height));

                final int scene;
                // The scene records whether navigation is shown alongside the top content.
                scene = naviBg.getVisibility() == View.VISIBLE ? Scene.NAVI_WITH_ROAD_EVENT : Scene.AIMLESS_WITH_ROAD_EVENT;
                Logger.d(TAG, "show top setMapCenterPointByScene: " + scene);
                MapCenterPointStrategy.setMapCenterPointByScene(mogoMapUIController, scene);
            });
        }
    }

    /**
     * Pops from the end of the child list. With two or more children the last one is removed by
     * removeSubView; with exactly one, the whole container leaves through startTopOutAnim; with
     * none, nothing happens.
     */
    private void startLatestTopOutAnim(){
        if (topContainer.getChildCount() > 1) {
            // remove latest
            View currentView = topContainer.getChildAt(topContainer.getChildCount() - 1);

            removeSubView(currentView);
        } else if (topContainer.getChildCount() > 0) {
            View currentView = topContainer.getChildAt(topContainer.getChildCount() - 1);
            startTopOutAnim(currentView);
        }
    }


    /**
     * 退出动画
     */
    public void startTopOutAnim(View view) {
        // This is a no-op before init. The later check also ignores a call when the container is
        // already out or the view was never shown here, so a repeated call does not restart the
        // transition.
        if (topMotionLayout == null) return;

        Logger.d(TAG, "startTopOutAnim=====");

        if (isTopViewOut || !viewCaches.contains(view)) return;

        // Only the given view gets beforeViewRemoveAnim, but onTransitionEnd later removes and
        // notifies every child, including stacked ones.
        if (statusListenerMap.get(view) != null) {
            statusListenerMap.get(view).beforeViewRemoveAnim(view);
        }
        // The flag flips before the transition starts, so its end callback takes the removal path,
        // and addSubView throws from here on.
        isTopViewOut = true;

        // With the panel visible, the full panel's groups and text sizes are restored ahead of the
        // move.
        if (naviBg.getVisibility() == View.VISIBLE) {
            remainDistanceGroup.setVisibility(View.VISIBLE);
            remainTimeGroup.setVisibility(View.VISIBLE);
            arriveTimeGroup.setVisibility(View.VISIBLE);
            tvNextDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.module_ext_navi_info_panel_next_info_distance_textSize));
            tvNextDistanceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.module_ext_navi_info_panel_next_info_distance_unit_textSize));
        }

        constraintSet.clone(topMotionLayout);

        // This reverses the slide-in: the container's bottom is tied to the root's top, placing it
        // just above the visible area.
        constraintSet.clear(R.id.module_entrance_id_top_container, ConstraintSet.TOP);
        constraintSet.connect(R.id.module_entrance_id_top_container, ConstraintSet.BOTTOM, R.id.module_entrance_id_top_motion_layout, ConstraintSet.TOP);

        try {
            TransitionManager.beginDelayedTransition(topMotionLayout, transition);
        }catch (Exception e){
            Log.d(TAG,"beginDelayedTransition2------"+e);
        }

        // Full panel layout: the panel top sits at the shadow offset from the root top, and the
        // turn icon is tied to both the top and bottom of the panel with its normal left margin.
        if (naviBg.getVisibility() == View.VISIBLE) {
            constraintSet.clear(tvNextDistance.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(ivTurnIcon.getId(), ConstraintSet.LEFT, naviBg.getId(), ConstraintSet.LEFT, (int) getDimen(R.dimen.module_ext_navi_info_panel_turn_icon_marginLeft));

            //  方向信息，就近显示
            constraintSet.connect(tvNextRoad.getId(),
                    ConstraintSet.BOTTOM,
                    ivTurnIcon.getId(),
                    ConstraintSet.BOTTOM, (int) getDimen(R.dimen.module_map_id_navi_next_info_road_marginBottom));

            constraintSet.connect(tvNextRoad.getId(), ConstraintSet.LEFT,
                    tvNextDistance.getId(),
                    ConstraintSet.LEFT, 0);

            constraintSet.connect(naviBg.getId(), ConstraintSet.TOP, R.id.module_entrance_id_top_motion_layout, ConstraintSet.TOP, (int) getDimen(R.dimen.module_common_shadow_width_pos));
            constraintSet.connect(ivTurnIcon.getId(), ConstraintSet.TOP, naviBg.getId(), ConstraintSet.TOP, 0);
            constraintSet.connect(ivTurnIcon.getId(), ConstraintSet.BOTTOM, naviBg.getId(), ConstraintSet.BOTTOM, 0);

        }
        constraintSet.applyTo(topMotionLayout);

        // Full icon and panel sizes are restored, the counterpart of the compact sizes set on
        // entry.
        ivTurnIcon.getLayoutParams().height = (int) getDimen(R.dimen.module_ext_navi_info_panel_turn_icon_height);
        ivTurnIcon.getLayoutParams().width = (int) getDimen(R.dimen.module_ext_navi_info_panel_turn_icon_width);
        naviBg.getLayoutParams().height = (int) (topMotionLayout.getContext().getResources().getDimension(R.dimen.module_ext_navi_info_panel_height));

        final int scene;
        scene = naviBg.getVisibility() == View.VISIBLE ? Scene.NAVI : Scene.AIMLESS;
        Logger.d(TAG, "hide top setMapCenterPointByScene: " + scene);
        MapCenterPointStrategy.setMapCenterPointByScene(mogoMapUIController, scene);
    }

    /**
     * Shows the navigation panel and lays it out for the current container state with no
     * transition. It uses the full form while the container is out and the compact form below the
     * container otherwise, then applies a scene.
     */
    public void showNaviView() {
        if (topMotionLayout == null) return;

        Logger.d(TAG, "showNaviView=====");
        setNaviVisibility(View.VISIBLE);


        final int scene;
        // With the container out, these are the same full-form groups, text sizes and anchors that
        // startTopOutAnim sets.
        if (isTopViewOut) {
            remainDistanceGroup.setVisibility(View.VISIBLE);
            remainTimeGroup.setVisibility(View.VISIBLE);
            arriveTimeGroup.setVisibility(View.VISIBLE);
            tvNextDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.module_ext_navi_info_panel_next_info_distance_textSize));
            tvNextDistanceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.module_ext_navi_info_panel_next_info_distance_unit_textSize));
            constraintSet.clone(topMotionLayout);
            constraintSet.clear(tvNextDistance.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(ivTurnIcon.getId(), ConstraintSet.LEFT, naviBg.getId(), ConstraintSet.LEFT, (int) getDimen(R.dimen.module_ext_navi_info_panel_turn_icon_marginLeft));
            constraintSet.connect(tvNextRoad.getId(), ConstraintSet.BOTTOM, ivTurnIcon.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(tvNextRoad.getId(), ConstraintSet.LEFT, tvNextDistance.getId(), ConstraintSet.LEFT, 0);
            constraintSet.connect(naviBg.getId(), ConstraintSet.TOP, R.id.module_entrance_id_top_motion_layout, ConstraintSet.TOP, (int) getDimen(R.dimen.module_common_shadow_width_pos));
            constraintSet.connect(ivTurnIcon.getId(), ConstraintSet.TOP, naviBg.getId(), ConstraintSet.TOP, 0);
            constraintSet.connect(ivTurnIcon.getId(), ConstraintSet.BOTTOM, naviBg.getId(), ConstraintSet.BOTTOM, 0);

            constraintSet.applyTo(topMotionLayout);

            scene = Scene.NAVI_WITH_ROAD_EVENT;
        } else {
            // With the container shown, the compact form is used. The panel top comes from the
            // container's current measured height, not from a requested height.
            remainDistanceGroup.setVisibility(View.GONE);
            remainTimeGroup.setVisibility(View.GONE);
            arriveTimeGroup.setVisibility(View.GONE);
            tvNextDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.module_ext_navi_info_panel_next_info_distance_textSize_small));
            tvNextDistanceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.module_ext_navi_info_panel_next_info_distance_unit_textSize_small));
            constraintSet.clone(topMotionLayout);


            constraintSet.connect(tvNextDistance.getId(), ConstraintSet.BOTTOM, ivTurnIcon.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(ivTurnIcon.getId(), ConstraintSet.LEFT, naviBg.getId(), ConstraintSet.LEFT, (int) getDimen(R.dimen.module_ext_navi_info_panel_turn_icon_small_marginLeft));
            constraintSet.connect(tvNextRoad.getId(), ConstraintSet.BOTTOM, tvNextDistance.getId(), ConstraintSet.BOTTOM, (int) getDimen(R.dimen.module_map_id_navi_next_info_road_marginBottom_small));
            constraintSet.connect(tvNextRoad.getId(), ConstraintSet.LEFT, R.id.module_map_id_navi_next_info_turn_info, ConstraintSet.RIGHT, (int) (topMotionLayout.getContext().getResources().getDimension(R.dimen.module_ext_navi_info_turn_info_margin_right)));
            constraintSet.connect(naviBg.getId(), ConstraintSet.TOP, R.id.module_entrance_id_top_motion_layout, ConstraintSet.TOP, computeNaviMarginTop(topContainer.getHeight()));

            constraintSet.clear(ivTurnIcon.getId(), ConstraintSet.TOP);
            constraintSet.connect(ivTurnIcon.getId(), ConstraintSet.BOTTOM, naviBg.getId(), ConstraintSet.BOTTOM, (int) getDimen(R.dimen.module_ext_navi_info_turn_icon_margin_bottom));

            constraintSet.applyTo(topMotionLayout);

            scene = Scene.NAVI;
        }
        Logger.d(TAG, "navi show setMapCenterPointByScene: " + scene);
        MapCenterPointStrategy.setMapCenterPointByScene(mogoMapUIController, scene);
    }

    /**
     * Hides every panel widget, then picks the aimless scene that matches whether top content is
     * shown. init ends with this call, so the panel starts hidden.
     */
    public void hideNaviView() {
        if (topMotionLayout == null) return;

        Logger.d(TAG, "hideNaviView=====");
        setNaviVisibility(View.GONE);
        remainDistanceGroup.setVisibility(View.GONE);
        remainTimeGroup.setVisibility(View.GONE);
        arriveTimeGroup.setVisibility(View.GONE);

        final int scene;
        scene = isTopViewOut ? Scene.AIMLESS : Scene.AIMLESS_WITH_ROAD_EVENT;
        Logger.d(TAG, "hide navi setMapCenterPointByScene: " + scene);
        MapCenterPointStrategy.setMapCenterPointByScene(mogoMapUIController, scene);
    }


    /**
     * getDimensionPixelSize rounds to whole pixels, and the result is widened to float. Callers
     * cast it back to int for margins and sizes, or pass it as a pixel text size.
     */
    private float getDimen(int id) {
        return topMotionLayout.getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * The panel's top margin is the given container height minus the top-over-navi dimension and
     * minus the shadow offset. With illustrative values of 200, 40 and 8 pixels, the margin is
     * 152. If the two dimensions add up to more than the height, the result is negative.
     */
    private int computeNaviMarginTop(int height) {
        int result = (int) (height - getDimen(R.dimen.module_ext_top_over_navi_height) - getDimen(R.dimen.module_common_shadow_width_pos));
        Logger.d(TAG, "computeNaviMarginTop: " + height + "  result: " + result);
        return result;
    }

    /**
     * Returns true from the moment a view is accepted, before its entry animation ends, until its
     * removal has been processed.
     */
    public boolean isViewAdded(View view) {
        return viewCaches.contains(view);
    }

    /**
     * 设置导航面板各控件的可见性
     */
    private void setNaviVisibility(int visibility) {
        // Applies one visibility to nine panel widgets, including the three groups; cameraMode is
        // not touched.
        ivTurnIcon.setVisibility(visibility);
        tvNextRoad.setVisibility(visibility);
        tvNextDistance.setVisibility(visibility);
        remainTimeGroup.setVisibility(visibility);
        remainDistanceGroup.setVisibility(visibility);
        arriveTimeGroup.setVisibility(visibility);
        naviBg.setVisibility(visibility);
        tvNextDistanceUnit.setVisibility(visibility);
        tvTurnInfo.setVisibility(visibility);
    }

    /**
     * Empties the container immediately with no transition: each child's listener gets
     * beforeViewRemoveAnim and onViewRemoved back to back, then the panel is hidden. Unlike
     * startTopOutAnim, it changes no constraints.
     */
    public void removeAllView() {
        Logger.d(TAG, "remove all view"  );
        isTopViewOut = true;
        int childCount = topContainer.getChildCount();
        for(int i = 0 ; i < childCount ; i++) {
            View childAt = topContainer.getChildAt(i);
            viewCaches.remove(childAt);
            IMogoTopViewStatusListener iMogoTopViewStatusListener = statusListenerMap.remove(childAt);
            if (iMogoTopViewStatusListener != null) {
                iMogoTopViewStatusListener.beforeViewRemoveAnim(childAt);
                iMogoTopViewStatusListener.onViewRemoved(childAt);
            }
        }
        topContainer.removeAllViews();
        hideNaviView();
        // hideNaviView has already chosen AIMLESS because isTopViewOut is true; this applies the
        // same scene again.
        MapCenterPointStrategy.setMapCenterPointByScene(mogoMapUIController, Scene.AIMLESS);
    }

    /**
     * Package-private, so only code in this package can pass a listener to the two-argument init.
     * Its callbacks follow the shared transition's start and end.
     */
    interface OnTopViewAnimSimpleListener {
        void onAnimStart();

        /**
         * 动画执行结束
         */
        void onAnimEnd();
    }


    /**
     * Drops the view references, the cache and the listener map, so the layout can be released.
     * Methods that check topMotionLayout return early until init runs again.
     */
    public void clear() {
        // mogoMapUIController and the singleton itself are kept, so the controller carries over to
        // the next init.
        topMotionLayout = null;
        remainTimeGroup = null;
        remainDistanceGroup = null;
        arriveTimeGroup = null;
        naviBg = null;
        ivTurnIcon = null;
        tvNextDistance = null;
        tvNextRoad = null;
        tvNextDistanceUnit = null;
        tvTurnInfo = null;
        topContainer = null;
        cameraMode = null;
        transition = null;
        // Emptying the cache and the map here sends no onViewRemoved to listeners that are still
        // registered.
        viewCaches.clear();
        statusListenerMap.clear();
    }
}
