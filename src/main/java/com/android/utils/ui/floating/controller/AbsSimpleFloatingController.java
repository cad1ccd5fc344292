/*
 * Shows and hides a view supplied by a subclass as a bottom-aligned, full-height window, and hides
 * it after DEFAULT_SHOW_TIME unless always-show is set. The constructor calls onCreate. initView
 * inflates the view through onCreateView and builds the window parameters. Show and hide requests
 * go through a handler message into refreshControlPanel. It holds no media controller and tracks
 * no playback.
 */
package com.android.utils.ui.floating.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.android.utils.log.JLog;

public abstract class AbsSimpleFloatingController {

	private static final JLog LOG = new JLog("AbsSimpleFloatingController",
			true, Log.DEBUG);

	protected static final int DEFAULT_SHOW_TIME = 5 * 1000;

	private static final int MSG_REFRESH_CONTROL = 0x02;

	protected Context mContext;
	protected WindowManager.LayoutParams mWindowLayoutParams;

	private boolean isShowingControl;
	private boolean isAlwayShowController;

	private View mPlayControlPanel;
	private WindowManager mWindowManager;

	/**
	 * Bound to the looper of the constructing thread, so queued show and hide requests run there.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_CONTROL:
				int isShow = (Integer) msg.obj;
				refreshControlPanel(isShow == View.VISIBLE ? true : false);

				break;

			default:
				break;
			}
		}
	};

	protected abstract void onCreate();

	protected abstract View onCreateView(LayoutInflater inflater);

	protected abstract void afterCreateView();

	/**
	 * Replaces any pending show or hide message with a hide after the given number of
	 * milliseconds.
	 */
	protected void autoHideControlPanel(int time) {
		if (isAlwayShowController) {
			return;
		}

		mHandler.removeMessages(MSG_REFRESH_CONTROL);
		Message msg = mHandler.obtainMessage(MSG_REFRESH_CONTROL, View.INVISIBLE);
		mHandler.sendMessageDelayed(msg, time);
	}


	private void initControllerView(View v) {
		// Full-height, translucent window flagged fullscreen, with touches outside it passed
		// through.
		mWindowLayoutParams = new WindowManager.LayoutParams();

		mWindowLayoutParams.gravity = Gravity.BOTTOM;
		mWindowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		mWindowLayoutParams.x = 0;
		mWindowLayoutParams.format = android.graphics.PixelFormat.TRANSLUCENT;
		mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		mWindowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mWindowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	}

	public void release() {

		// Cancels a pending hide before the fields it needs are set to null.
		mHandler.removeMessages(MSG_REFRESH_CONTROL);
		refreshControlPanel(false);

		mWindowManager = null;
		mWindowLayoutParams = null;
		mContext = null;
		mPlayControlPanel = null;
	}

	/**
	 * The flag takes the requested value before the window call. Any exception, such as from
	 * adding a view twice or removing one that is not attached, is printed and ignored.
	 */
	public void refreshControlPanel(boolean visiable) {

		isShowingControl = visiable;
		try {
			if (visiable) {// show control
				LOG.print("show control");
				mWindowManager.addView(mPlayControlPanel, mWindowLayoutParams);
				autoHideControlPanel(DEFAULT_SHOW_TIME);
			} else {// hide control
				LOG.print("hide control");
				mWindowManager.removeView(mPlayControlPanel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public AbsSimpleFloatingController(final Context context) {
		this.mContext = context;
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		onCreate();
	}

	public void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = onCreateView(inflater);
		mPlayControlPanel = v;

		initControllerView(v);

		afterCreateView();
	}

	public void toggleFullScreen() {

		// Decides from the view's isShown rather than from isShowingControl, so the view must have
		// been set by initView.
		int visiable = mPlayControlPanel.isShown() ? View.INVISIBLE
				: View.VISIBLE;

		mHandler.obtainMessage(MSG_REFRESH_CONTROL, visiable).sendToTarget();
	}
}
