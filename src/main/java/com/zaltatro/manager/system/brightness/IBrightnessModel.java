/*
 * Contract for setting and reading a screen brightness level.
 */
package com.zaltatro.manager.system.brightness;

public interface IBrightnessModel {

	void setBrightness(int brightness);

	int getBrightness();
}
