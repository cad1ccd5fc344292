/*
 * Gets and sets a volume level, optionally passing a flag.
 */
package com.zaltatro.manager.system.volume;

public interface IVolumeModel {
	int FLAG_SHOW_IU=65536;

	int getVolume();

	void setVolume(int volume);

	void setVolume(int volume, int flag);
}
