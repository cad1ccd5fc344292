/*
 * Switches and loads app skins, where a skin is another installed package whose resources are
 * looked up by name. setSkin records the choice in Settings.System and broadcasts
 * ACTION_SKIN_CHANGE. getSkinContext reads the choice back to build a context for the skin
 * package, and the lookup helpers resolve names with getIdentifier against whatever context they
 * are given.
 */
package com.android.utils.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SkinUtil {
	public final static String TYPE_ID = "id";
	public final static String TYPE_DRAWABLE = "drawable";
	public final static String TYPE_STRING = "string";
	public final static String TYPE_LAYOUT = "layout";
	public final static String TYPE_STYLE = "style";
	public final static String TYPE_ANIM = "anim";
	
	public final static String ACTION_SKIN_CHANGE = "com.action.SKIN_CHANGE";
	public final static String EXTRA_PACKAGE_NAME = "extra_package_name";
	
	static String TAG = "SkinUtil";
	
	public final static Bitmap decodeResource(Context context, String id) {
		int resId = getIdentifier(context, id, TYPE_DRAWABLE);
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
	
	public final static Drawable findDrawableById(Context context, String id) {
		int resId = getIdentifier(context, id, TYPE_DRAWABLE);
		return context.getResources().getDrawable(resId);
	} 

	public final static String findStringById(Context context, String id) {
		int resId = getIdentifier(context, id, TYPE_STRING);
		return context.getString(resId);
	}
	
	public final static View findViewById(Context context, View rootView, String id) {
		int resId = getIdentifier(context, id, TYPE_ID);
		View view = rootView.findViewById(resId);
		view.setId(resId);
		return view;
	}
	
	/**
	 * Looks in the context's own package, so passing the skin context resolves skin resources;
	 * returns 0 when no resource has that name and type.
	 */
	public final static int getIdentifier(Context context, String id, String type) {
		return context.getResources().getIdentifier(id, type, context.getPackageName());
	}
	
	/**
	 * The system setting keyed by the host package name holds the skin package name; if it is
	 * unset or that package is not installed, the host itself is returned.
	 */
	public final static Context getSkinContext(Context host) {
		String skinPath = Settings.System.getString(host.getContentResolver(), host.getPackageName());
		Context context = null;
		if (skinPath != null) {
			try {
				context = host.createPackageContext(skinPath, Context.CONTEXT_IGNORE_SECURITY);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (context != null) {
			return context;
		}
		return host;
	}
	
	/**
	 * With a non-null container, the layout is attached to it and the container is returned, not
	 * the inflated root.
	 */
	public final static View inflater(Context context, String id, ViewGroup container) {
		int resId = getIdentifier(context, id, TYPE_LAYOUT);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(resId, container);
		return view;
	}
	
	public final static void setBackgroundResource(Context context, View view, String id) {
		int resId = getIdentifier(context, id, TYPE_DRAWABLE);
		view.setBackgroundResource(resId);
	}
	
	/**
	 * Writes two settings: skinPackageName maps to propertyName, and the caller's package maps to
	 * skinPackageName, which getSkinContext reads. The broadcast carries the skin package name.
	 */
	public final static void setSkin(Context context, String skinPackageName, String propertyName) {
		Settings.System.putString(context.getContentResolver(), skinPackageName, propertyName);
		Settings.System.putString(context.getContentResolver(), context.getPackageName(), skinPackageName);
		Intent intent = new Intent(ACTION_SKIN_CHANGE);
		intent.putExtra(EXTRA_PACKAGE_NAME, skinPackageName);
		context.sendBroadcast(intent);
	}
}
