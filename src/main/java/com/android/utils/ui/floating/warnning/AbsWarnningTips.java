/*
 * Shows a full-screen warning layout over an activity whenever a subclass-reported state is true,
 * rechecking that state each time one of the subclass's broadcast actions arrives. Broadcasts only
 * post a message, and the Handler then calls getState and either attaches or detaches the inflated
 * view through the activity's WindowManager. The owning activity forwards its onResume and
 * onPause, which register and unregister the receiver, and calls release at the end.
 */
package com.android.utils.ui.floating.warnning;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

/***
 * 警告界面
 * 
 */
public abstract class AbsWarnningTips {
	protected Activity mContext;
	private View mView;
	private int mViewRef;
	private WindowManager mWindowManager;
	/** 检查手刹状态消息 **/
	private static final int MSG_CHECK_HAND_BREAK_STATE = 0;
	/** 手刹状态信息接受器 **/
	private BroadcastReceiver mDeviceStateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 获取响应action
			String curAction = intent.getAction();
			String[] actions = getHandBreakChangeAction();
			for (String action : actions) {
				if (action.equalsIgnoreCase(curAction)) {
					// The check goes through the Handler instead of running directly, so it runs
					// on the Handler's thread and can be dropped with removeMessages.
					mHandler.sendEmptyMessage(MSG_CHECK_HAND_BREAK_STATE);
					return;
				}
			}
		}
	};

	private LayoutParams mLayoutParams;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_CHECK_HAND_BREAK_STATE) {
				// Adding a view that is already attached, or removing one that is not, throws and
				// is swallowed. Repeated checks therefore leave the view as it is.
				if (getState()) {
					show();
				} else {
					hide();
				}
			}
		}
	};

	/**
	 * AbsWarnningTips构造函数
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param viewRef
	 *            tips布局资源ID
	 */
	public AbsWarnningTips(Activity context, int viewRef) {
		this.mContext = context;
		mViewRef = viewRef;
		init();
	}

	/**
	 * 初始化参数
	 */
	private void init() {
		mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		mLayoutParams = new android.view.WindowManager.LayoutParams();
		mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		mLayoutParams.height = LayoutParams.MATCH_PARENT;
		mLayoutParams.width = LayoutParams.MATCH_PARENT;
		mLayoutParams.format = PixelFormat.RGBA_8888;
		mLayoutParams.type = LayoutParams.TYPE_APPLICATION;
		// FLAG_FULLSCREEN hides the status bar while the tips window is attached.
		mLayoutParams.flags = mLayoutParams.flags | LayoutParams.FLAG_FULLSCREEN;
		// set Layout
		mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(mViewRef, null);
	}

	/**
	 * 隐藏tips
	 */
	public void hide() {
		try {
			mWindowManager.removeView(mView);
		} catch (Exception e) {
		}
	}

	/**
	 * 由实现者重写，返回警告界面显示状态
	 */
	protected abstract boolean getState();

	/**
	 * 由实现者重写，返回监听变化的action
	 */
	protected abstract String[] getHandBreakChangeAction();

	/**
	 * 注销广播接收器并隐藏tips
	 */
	public void onPause() {
		mHandler.removeMessages(MSG_CHECK_HAND_BREAK_STATE);
		// hide is attempted only when the current state says the tips would be up.
		if (getState()) {
			hide();
		}
		try {
			mContext.unregisterReceiver(mDeviceStateReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * 注册广播接收器并校对手刹状态
	 */
	public void onResume() {
		IntentFilter filter = new IntentFilter();
		String[] actions = getHandBreakChangeAction();
		for (String action : actions) {
			filter.addAction(action);
		}
		// 接受手刹信号改变时的action

		mContext.registerReceiver(mDeviceStateReceiver, filter);
		// Besides broadcasts, one check is queued 2000 ms after resuming, so the view matches the
		// state even when no broadcast follows. onPause removes it if it has not yet run.
		mHandler.sendEmptyMessageDelayed(MSG_CHECK_HAND_BREAK_STATE, 2000);// 2s后再次验证手刹状态，确保严肃性
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// The receiver is left as it is; onPause is what unregisters. Pending checks are dropped.
		mHandler.removeMessages(MSG_CHECK_HAND_BREAK_STATE);
		// Once these fields are null, later show or hide calls end in their catch blocks and
		// change nothing.
		mWindowManager = null;
		mContext = null;
		mLayoutParams = null;
		mView = null;
	}

	/**
	 * 显示界面
	 */
	public void show() {
		try {
			mWindowManager.addView(mView, mLayoutParams);
		} catch (Exception e) {
		}
	}

}
