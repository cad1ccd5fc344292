package com.fentavan.setting.service;

import android.content.ContentResolver;

import com.fentavan.kernel.source.SettingTableKey;

/**
 * Static readers of the MCU system settings (SettingTableKey.SystemSettingTable) stored in the
 * settings table.
 */
public class MCUSystemSetting
{
  public static final int getDayBackLight(ContentResolver resolver)
  {
    return SettingTableKey.getIntValue(resolver, SettingTableKey.SystemSettingTable.BACKLIGTH_DAY);
  }

  public static final int getNightBackLight(ContentResolver resolver)
  {
    return SettingTableKey.getIntValue(resolver, SettingTableKey.SystemSettingTable.BACKLIGTH_NIGHT);
  }
}
