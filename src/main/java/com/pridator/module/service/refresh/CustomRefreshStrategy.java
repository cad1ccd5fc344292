/*
 * Holds a fixed zoom-out level of 2.0, readable through its getter only.
 */
package com.pridator.module.service.refresh;

/**
 * 可调节的移图策略
 */
public class CustomRefreshStrategy {
	
	/**
	 * 缩小层级
	 */
	private float zoomOutLevel = 2.0f;
 
	
	/**
	 * 获取缩小层级
	 */
	public float getZoomOutLevel() {
		return zoomOutLevel;
	}
	
	
}
