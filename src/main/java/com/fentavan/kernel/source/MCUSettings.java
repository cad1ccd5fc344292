package com.fentavan.kernel.source;

import android.content.ContentResolver;

import com.fentavan.kernel.source.data.EepromParcel;

/**
 * Writes the settings that the MCU reports at start into the settings table (see
 * {@link SettingTableKey.PublicSettingTable}).
 */
public class MCUSettings {

    /**
     * The public init frame carries, from offset, the language block and then the feature block,
     * each led by its length byte. The language goes to mcu_language_data_1 and the feature bytes
     * to mcu_feature_data_0..7; the block parsing is EepromParcel's.
     */
    public static void initAllPublicSetting(ContentResolver resolver, byte[] data, int offset) {
        new EepromParcel(resolver, data, offset);
    }
}
