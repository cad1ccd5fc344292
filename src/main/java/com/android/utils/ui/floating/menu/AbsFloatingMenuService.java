/*
 * Keeps a small draggable overlay window on screen from a background service and swaps it for a
 * full-screen menu window when it is tapped. onCreate builds both FrameLayouts and their window
 * parameters, lets the subclass fill them, and attaches only the floating one. showDialog and
 * hideDialog then detach one window and attach the other, so the two swap places. The touch
 * listener drags the floating window and makes it fully opaque while it is touched. On release it
 * snaps the window to the nearer of the two screen edges of the quadrant it was dropped in.
 */
package com.android.utils.ui.floating.menu;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

/**
 * 封装悬浮窗菜单逻辑，使用方式：
 *	1、实现inflateDialogView方法，可以使用自带Context方法取得LayoutInflater
 *	2、实现inflateFloatingView方法，可以使用自带Context方法取得LayoutInflater
 *	3、在manifest中注册该服务
 *	4、使用intent启动该service
 *	注意：由于FrameLayout默认填充父窗口，改变背景即可改变效果
 * 
 */
public abstract class AbsFloatingMenuService extends Service {
	// 悬浮窗默认透明度
	private static final float DEFAULT_FLOATING_ALPHA = 0.4f;
	private WindowManager mWindowManager;
	private FrameLayout mFloatingLayout;
	private FrameLayout mDialogLayout;
	private WindowManager.LayoutParams mFloatingLayoutParams;
	private WindowManager.LayoutParams mDialogLayoutParams;

	/**
	 * Read once in onCreate; nothing else in the class updates these values.
	 */
	private int mScreenW, mScreenH;// 屏幕宽高
	private int mStatusBarHeight;// 状态栏高度
	/**
	 * Raw screen coordinates of the last ACTION_DOWN. They are not updated during moves, so the
	 * 10-pixel drag threshold is always measured from the touch-down point.
	 */
	private float mLastX, mLastY;
	/**
	 * Filled by lineselect. Indices 0 to 3 are coefficients of the edge-choice test in
	 * adjustFloatingPosition. Indices 4 and 5 multiply the screen width or height to give the
	 * snapped x or y: 0 for the left or top edge, 1 for the right or bottom edge.
	 */
	private int[] mAdjustAssist;// 用于计算校正后坐标的辅助数组
	/**
	 * Set once a drag passes the threshold and cleared on ACTION_UP, where it decides whether the
	 * release is consumed.
	 */
	private boolean isMove;// 是否移动
	private Animation mDialogApearAnimation;// 弹出菜单动画

	/** 悬浮窗OnTouch点击事件 **/
	private OnTouchListener mFloatingTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean retval = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 记录初始位置
				mLastX = event.getRawX();
				mLastY = event.getRawY();
				// 更改窗口透明度
				changeFloatingAlpha(1.0f);
				break;
			case MotionEvent.ACTION_MOVE:
				// The window only starts following the finger after it has travelled more than 10
				// pixels on either axis from the down point, so small jitters still count as a
				// tap.
				if (Math.abs(event.getRawX() - mLastX) > 10 || Math.abs(event.getRawY() - mLastY) > 10) {
					// 更改悬浮窗坐标
					mFloatingLayoutParams.x = (int) event.getRawX() - mFloatingLayout.getMeasuredWidth() / 2;
					mFloatingLayoutParams.y = (int) event.getRawY() - mStatusBarHeight
							- mFloatingLayout.getMeasuredHeight() / 2;
					mWindowManager.updateViewLayout(mFloatingLayout, mFloatingLayoutParams);
					// 标记移动动作
					isMove = true;
					// Returning true consumes the event, so the view's own touch handling does not
					// see it.
					retval = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// 确保其能够在UP执行复原动作
				if (isMove) {
					isMove = false;
					// Consuming the UP after a drag keeps the view from treating the release as a
					// click. Without a drag, false is returned and the click listener opens the
					// dialog.
					retval = true;
				}
				// 更改窗口透明度
				changeFloatingAlpha(DEFAULT_FLOATING_ALPHA);
				// 校正悬浮窗位置
				adjustFloatingPosition();
				break;
			}
			return retval;
		}
	};

	/** 悬浮窗OnClick点击事件 **/
	private OnClickListener mFloatingClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 显示对话框
			showDialog();
		}
	};

	/** 对话框OnClick点击事件 **/
	private OnClickListener mDialogClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 隐藏对话框
			hideDialog();
		}
	};

	@Override
	public IBinder onBind(Intent aIntent) {
		return null;
	}

	/**
	 * 调用addview手动添加悬浮窗
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// The subclass hook runs before the WindowManager and both layouts exist, so it cannot use
		// them yet.
		onCreateService();
		// 初始化参数
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);// 取得WindowManager
		mAdjustAssist = new int[6];// 校正坐标矩阵
		// 获取屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(dm);
		mScreenW = dm.widthPixels;
		mScreenH = dm.heightPixels;
		// 取得状态栏高度
		mStatusBarHeight = getStatusBarHeight();
		// 加载悬浮窗界面
		initFloatingLayouts();
		// 加载菜单界面
		initDialogLayout();
		// 添加布局
		mWindowManager.addView(mFloatingLayout, mFloatingLayoutParams);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, so the overlay
		// comes back.
		return START_STICKY;
	}

	/**
	 * destroy时用removeView释放窗口，置空引用
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		onRelease();
		// Only one of the two windows is attached at this point, and removing a view that is not
		// attached throws. Each removal is therefore wrapped on its own so the second still runs.
		try {
			mWindowManager.removeView(mFloatingLayout);
		} catch (Exception e) {
		}
		try {
			mWindowManager.removeView(mDialogLayout);
		} catch (Exception e) {
		}
		mDialogApearAnimation = null;
		mDialogClickListener = null;
		mDialogLayout = null;
		mDialogLayoutParams = null;
		mFloatingClickListener = null;
		mFloatingLayout = null;
		mFloatingLayoutParams = null;
		mFloatingTouchListener = null;
		mWindowManager = null;
	}

	/**
	 * 初始化悬浮窗界面
	 */
	private void initFloatingLayouts() {
		mFloatingLayout = new FrameLayout(getBaseContext());
		mFloatingLayout.setOnTouchListener(mFloatingTouchListener);
		mFloatingLayout.setOnClickListener(mFloatingClickListener);

		mFloatingLayoutParams = new LayoutParams();
		mFloatingLayoutParams.type = LayoutParams.TYPE_PHONE;
		mFloatingLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		mFloatingLayoutParams.width = LayoutParams.WRAP_CONTENT;
		mFloatingLayoutParams.height = LayoutParams.WRAP_CONTENT;
		// With FLAG_NOT_FOCUSABLE the overlay never takes key focus, and touches outside it go to
		// the windows behind.
		mFloatingLayoutParams.flags = mFloatingLayoutParams.flags | LayoutParams.FLAG_NOT_FOCUSABLE;
		mFloatingLayoutParams.format = PixelFormat.RGBA_8888;
		// Starts translucent. The touch listener raises alpha to 1.0 on touch and restores this
		// value on release.
		mFloatingLayoutParams.alpha = DEFAULT_FLOATING_ALPHA;
		inflateFloatingView(mFloatingLayout);
	}

	/**
	 * 初始化菜单界面
	 */
	private void initDialogLayout() {
		mDialogLayout = new FrameLayout(getBaseContext());
		// The layout covers the screen with MATCH_PARENT, so a tap anywhere its children do not
		// handle closes the menu.
		mDialogLayout.setOnClickListener(mDialogClickListener);

		mDialogLayoutParams = new LayoutParams();
		mDialogLayoutParams.type = LayoutParams.TYPE_PHONE;
		mDialogLayoutParams.gravity = Gravity.CENTER;
		mDialogLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
		mDialogLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
		// Assigned rather than OR-ed, replacing any flags already in the fresh params.
		mDialogLayoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		mDialogLayoutParams.format = PixelFormat.RGBA_8888;
		onCreateDialogLayoutParam(mDialogLayoutParams);

		inflateDialogView(mDialogLayout);

		// 菜单弹出动画
		if (getDialogAppearAnimationRef() != 0) {
			mDialogApearAnimation = AnimationUtils
					.loadAnimation(getBaseContext(), getDialogAppearAnimationRef());
		}
	}

	/**
	 * 方便实现者修改对话框参数，该方法在mDialogLayout的initParams后，inflate前调用，实现者可通过重写该方法重新配置mDialogLayoutParams等参数。
	 */
	protected void onCreateDialogLayoutParam(LayoutParams dialogLayoutParams) {

	}

	/**
	 * 显示对话框
	 */
	protected void showDialog() {
		try {
			// The floating window is removed before the dialog is added, so the two are not shown
			// together. Any failure is swallowed and leaves whatever state was reached.
			mWindowManager.removeView(mFloatingLayout);
			mWindowManager.addView(mDialogLayout, mDialogLayoutParams);
			// 开启动画
			if (mDialogApearAnimation != null) {
				// Only the first child is animated, so when an animation is configured
				// inflateDialogView needs to have added at least one child.
				mDialogLayout.getChildAt(0).startAnimation(mDialogApearAnimation);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 隐藏对话框
	 */
	protected void hideDialog() {
		try {
			mWindowManager.removeView(mDialogLayout);
			// The floating window returns with its saved params, so it reappears where it was last
			// snapped.
			mWindowManager.addView(mFloatingLayout, mFloatingLayoutParams);
		} catch (Exception e) {
			// removed an inexistent dialog view ???
		}
	}

	/**
	 * 校正悬浮窗位置
	 */
	private void adjustFloatingPosition() {
		// 以下计算需要运用到线性代数
		int centerX = mScreenW / 2;
		int centerY = mScreenH / 2;
		// 悬浮窗宽高为WRAP_CONTENT，需使用测量值计算中心点
		int currentX = mFloatingLayoutParams.x + mFloatingLayout.getMeasuredWidth() / 2;
		int currentY = mFloatingLayoutParams.y + mFloatingLayout.getMeasuredHeight() / 2;
		// lineselect picks coefficients from the quadrant of the window centre. The test below
		// then compares the centre's distance to that quadrant's side edge with its distance to
		// the top or bottom edge.
		lineselect(currentX, currentY, centerX, centerY);
		// 是否在直线下方
		boolean isDown = mAdjustAssist[0] * mScreenW + mAdjustAssist[1] * currentX - mAdjustAssist[2] * mScreenH
				+ mAdjustAssist[3] * currentY > 0;

		// If the side edge is farther, y snaps to the top or bottom edge; otherwise x snaps to the
		// left or right edge. Example on a 1080x1920 screen: a centre at (100, 300) is quadrant 1,
		// the test gives 100 - 300 = -200, which is not above 0, so x becomes 0 and the window
		// sticks to the left edge.
		if (isDown) {// 在直线下方
			mFloatingLayoutParams.y = mAdjustAssist[5] * mScreenH;
		} else {
			// 在直线上方
			mFloatingLayoutParams.x = mAdjustAssist[4] * mScreenW;
		}
		mWindowManager.updateViewLayout(mFloatingLayout, mFloatingLayoutParams);

	}

	/***
	 * 根据x,y所在象限设置校正坐标辅助数组
	 * 
	 * @param centerX
	 *            屏幕中心点
	 */
	private void lineselect(int x, int y, int centerX, int centerY) {
		int quadrant = getQuadrant(x, y, centerX, centerY);
		Log.d("test", "x = " + x + ",y = " + y + ",w = " + centerX + ",h = " + centerY);
		// Quadrants are numbered in screen coordinates: 1 top-left, 2 top-right, 3 bottom-left, 4
		// bottom-right. For each one, indices 0 to 3 make the test read x - y, (W - x) - y, x - (H
		// - y) or (W - x) - (H - y). That is the distance to the side edge minus the distance to
		// the top or bottom edge.
		switch (quadrant) {
		case 1:// 第一象限
			mAdjustAssist[0] = 0;
			mAdjustAssist[1] = 1;
			mAdjustAssist[2] = 0;
			mAdjustAssist[3] = -1;
			mAdjustAssist[4] = 0;
			mAdjustAssist[5] = 0;
			break;
		case 2:// 第二象限

			mAdjustAssist[0] = 1;
			mAdjustAssist[1] = -1;
			mAdjustAssist[2] = 0;
			mAdjustAssist[3] = -1;
			mAdjustAssist[4] = 1;
			mAdjustAssist[5] = 0;
			break;
		case 3://第三象限
			mAdjustAssist[0] = 0;
			mAdjustAssist[1] = 1;
			mAdjustAssist[2] = 1;
			mAdjustAssist[3] = 1;
			mAdjustAssist[4] = 0;
			mAdjustAssist[5] = 1;
			break;
		case 4:// 第四象限
			mAdjustAssist[0] = 1;
			mAdjustAssist[1] = -1;
			mAdjustAssist[2] = 1;
			mAdjustAssist[3] = 1;
			mAdjustAssist[4] = 1;
			mAdjustAssist[5] = 1;
			break;
		}
	}

	/**
	 * 根据坐标，中心，判断处于哪个象限
	 */
	private int getQuadrant(int x, int y, int centerX, int centerY) {
		if (x < centerX && y < centerY) {// 第一象限
			return 1;
		} else if (x > centerX && y < centerY) {// 第二象限
			return 2;
		} else if (x < centerX && y > centerY) {
			return 3;// 第三象限
		} else {
			// A point exactly on either centre line fails every strict comparison above and lands
			// here as quadrant 4.
			return 4;// 第四象限
		}
	}

	/**
	 * 获取状态栏高度
	 */
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			// Reads the platform's internal status_bar_height dimension through reflection. The
			// field gives the resource id, and this service's resources then resolve it to a pixel
			// size.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int resId = Integer.parseInt(field.get(o).toString());
			statusBarHeight = getResources().getDimensionPixelSize(resId);
		} catch (Exception e) {
			// Any failure along the way falls back to a fixed height of 25.
			statusBarHeight = 25;
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * 更改悬浮窗透明度
	 * 
	 * @param alpha
	 */
	private void changeFloatingAlpha(float alpha) {
		// Alpha is a window attribute, so the change only shows once the params are pushed through
		// updateViewLayout.
		mFloatingLayoutParams.alpha = alpha;
		mWindowManager.updateViewLayout(mFloatingLayout, mFloatingLayoutParams);
	}

	/**
	 * Oncreate内调用
	 */
	protected abstract void onCreateService();

	/**
	 * onDestroy内调用
	 */
	protected abstract void onRelease();

	/**
	 * initDialogLayout内调用,该方法为填充对话框菜单的方法。
	 * 
	 * @param viewGroup
	 */
	protected abstract void inflateDialogView(ViewGroup viewGroup);

	/**
	 * initFloatingLayouts内调用该进行的填充，该方法为填充悬浮框部分的布局。
	 * 
	 * @param viewGroup
	 */
	protected abstract void inflateFloatingView(ViewGroup viewGroup);

	/**
	 * 菜单的动画参数，由继承者实现，返回0表示无动画
	 */
	protected abstract int getDialogAppearAnimationRef();
}
