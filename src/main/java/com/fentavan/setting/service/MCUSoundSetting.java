/*
 * Groups static getters that each read one integer audio setting, such as the audio state, the EQ
 * or a maximum level, through the given ContentResolver. Each getter is a single lookup by a fixed
 * key, and nothing is cached, so every call queries the resolver again.
 */
package com.fentavan.setting.service;

import android.content.ContentResolver;

import com.fentavan.kernel.source.SettingTableKey;

public class MCUSoundSetting
{
  public static final int getAudioState(ContentResolver resolver)
  {
    return SettingTableKey.getIntValue(resolver, "mcu_audio_state");
  }
  
  public static final int getEQ(ContentResolver resolver)
  {
    return SettingTableKey.getIntValue(resolver, "mcu_eq");
  }
  
  public static final int getEqual(ContentResolver resolver)
  {
    return SettingTableKey.getIntValue(resolver, "mcu_state_equal");
  }
  
  /**
   * The max getters return the stored limits unchanged; nothing here clamps or checks them.
   */
  public static final int getMaxBalanceFader(ContentResolver resolver)
  {
    return SettingTableKey.getIntValue(resolver, "mcu_max_balance_fader");
  }
  
  public static final int getMaxGain(ContentResolver resolver)
  {
    return SettingTableKey.getIntValue(resolver, "mcu_max_gain_volume");
  }
  
  public static final int getMaxHornVolume(ContentResolver resolver)
  {
    return SettingTableKey.getIntValue(resolver, "mcu_max_horn_volume");
  }
  
  public static final int getMaxTreBleTenorBassVolume(ContentResolver resolver)
  {
    return SettingTableKey.getIntValue(resolver, "mcu_max_treble_tenor_bass_volume");
  }
  
  public static final int getMaxVolume(ContentResolver resolver)
  {
    return SettingTableKey.getIntValue(resolver, "mcu_max_volume");
  }
}
