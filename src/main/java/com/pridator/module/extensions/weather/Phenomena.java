/*
 * Defines the weather condition codes the extension knows, each pairing a string id with a Chinese
 * name, an English name and a drawable icon. A static map, built once when the enum is
 * initialized, indexes every constant by its id so getById can turn a code string into its
 * constant. Ids are compared as exact strings, so the zero-padded codes only match in that form.
 */
package com.pridator.module.extensions.weather;

import android.text.TextUtils;

import com.pridator.module.extensions.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 现象枚举
 */
public enum Phenomena {

  /**
   * Each constant holds its code, two display names and an icon; icons are shared freely, e.g.
   * Sleet and every snow grade point at the same snow drawable.
   */
  Sunny("00", "晴", "Sunny", R.drawable.module_ext_ic_sunny),
  Cloudy("01", "多云", "Cloudy", R.drawable.module_ext_ic_cloudy),
  Overcast("02", "阴", "Overcast", R.drawable.module_ext_ic_overcast),
  Shower("03", "阵雨", "Shower", R.drawable.module_ext_ic_shower),
  Thundershower("04", "雷阵雨", "Thundershower", R.drawable.module_ext_ic_thundershower),
  ThundershowerWithHail("05", "雷阵雨伴有冰雹", "Thundershower with hail", R.drawable.module_ext_ic_thundershower),
  Sleet("06", "雨夹雪", "Sleet", R.drawable.module_ext_ic_snow),

  /**
   * Lighter and heavier grades reuse icons, so LightRain and ModerateRain render alike while
   * HeavyRain through HeavyStorm share another.
   */
  LightRain("07", "小雨", "Light rain", R.drawable.module_ext_ic_light_rain),
  ModerateRain("08", "中雨", "Moderate rain", R.drawable.module_ext_ic_light_rain),
  HeavyRain("09", "大雨", "Heavy rain", R.drawable.module_ext_ic_heavy_rain),
  Storm("10", "暴雨", "Storm", R.drawable.module_ext_ic_heavy_rain),
  HeavyStorm("11", "大暴雨", "Heavy storm", R.drawable.module_ext_ic_heavy_rain),
  SevereStorm("12", "特大暴雨", "Severe storm", R.drawable.module_ext_ic_severe_storm),

  SnowFlurry("13", "阵雪", "Snow flurry", R.drawable.module_ext_ic_snow),
  LightSnow("14", "小雪", "Light snow", R.drawable.module_ext_ic_snow),
  ModerateSnow("15", "中雪", "Moderate snow", R.drawable.module_ext_ic_snow),
  HeavySnow("16", "大雪", "Heavy snow", R.drawable.module_ext_ic_snow),
  Snowstorm("17", "暴雪", "Snowstorm", R.drawable.module_ext_ic_snow),
  Foggy("18", "雾", "Foggy", R.drawable.module_ext_ic_fog),

  IceRain("19", "冻雨", "Ice rain", R.drawable.module_ext_ic_heavy_rain),
  Duststorm("20", "沙尘暴", "Duststorm", R.drawable.module_ext_ic_duststorm),


  /**
   * Range entries get their own codes rather than combining two single-grade codes, so "21" is a
   * distinct constant and not a mix of "07" and "08".
   */
  LightToModerateRain("21", "小到中雨", "Light to moderate rain", R.drawable.module_ext_ic_moderate_rain),
  ModerateToHeavyRain("22", "中到大雨", "Moderate to heavy rain", R.drawable.module_ext_ic_heavy_rain),
  HeavyRainToStorm("23", "大到暴雨", "Heavy rain to storm", R.drawable.module_ext_ic_heavy_rain),
  StormToHeavyStorm("24", "暴雨到大暴雨", "Storm to heavy storm", R.drawable.module_ext_ic_severe_storm),
  HeavyToSevereStorm("25", "大暴雨到特大暴雨", "Heavy to severe storm", R.drawable.module_ext_ic_severe_storm),

  LightToModerateSnow("26", "小到中雪", "Light to moderate snow", R.drawable.module_ext_ic_snow),
  ModerateToHeavySnow("27", "中到大雪", "Moderate to heavy snow", R.drawable.module_ext_ic_snow),
  HeavySnowToSnowStorm("28", "大到暴雪", "Heavy snow to snowstorm", R.drawable.module_ext_ic_snow),

  Dust("29", "浮尘", "Dust", R.drawable.module_ext_ic_dust_sand),
  Sand("30", "扬沙", "Sand", R.drawable.module_ext_ic_dust_sand),
  SandStorm("31", "强沙尘暴", "Sandstorm", R.drawable.module_ext_ic_duststorm),
  Densefog("32", "浓雾", "Dense fog", R.drawable.module_ext_ic_fog),
  /**
   * Codes stop being consecutive here: fog and haze use the values 49 and 53 to 58, which sit
   * apart from the 00 to 32 run.
   */
  StrongFog("49", "强浓雾", "Strong fog", R.drawable.module_ext_ic_fog),
  DenseFog("57", "大雾", "Dense fog", R.drawable.module_ext_ic_fog),
  ExtraHeavyFog("58", "特强浓雾", "Extra heavy fog", R.drawable.module_ext_ic_fog),

  Haze("53", "霾", "Haze", R.drawable.module_ext_ic_haze),
  ModerateHaze("54", "中度霾", "Moderate haze", R.drawable.module_ext_ic_haze),
  Severehaze("55", "重度霾", "Severe haze", R.drawable.module_ext_ic_haze),
  SevereHaze("56", "严重霾", "Severe haze", R.drawable.module_ext_ic_haze),

  /**
   * The code "99" is what getById needs to see to give Unknown; an unmatched code gives null, not
   * this constant.
   */
  Unknown("99", "无", "Unknown", R.drawable.module_ext_ic_unknown),

  /**
   * These two use three-digit codes, outside the two-digit scheme of the other entries.
   */
  Rain("301", "雨", "rain", R.drawable.module_ext_ic_heavy_rain),
  Snow("302", "雪", "snow", R.drawable.module_ext_ic_snow),
  ;

  public final String id;
  public final String nameCn;
  public final String nameEn;
  public final int resId;

  Phenomena(String id, String nameCn, String nameEn, int resId) {
    this.id = id;
    this.nameCn = nameCn;
    this.nameEn = nameEn;
    this.resId = resId;
  }

  /**
   * Maps each code to its constant; codes are all distinct, so no entry overwrites another.
   */
  static Map<String, Phenomena> mPhenomenas;

  static {
    // Runs once during class initialization, after every constant exists, so values() returns all
    // of them and each is stored under its id.
    if (mPhenomenas == null) {
      synchronized (Phenomena.class) {
        if (mPhenomenas == null) {
          mPhenomenas = new HashMap<>();
          for (Phenomena p : values()) {
            mPhenomenas.put(p.id, p);
          }
        }
      }
    }
  }

  /**
   * Returns null for a null or empty id and for any id without a constant; e.g. "07" gives
   * LightRain but "7" gives null.
   */
  public synchronized static Phenomena getById(String id) {
    if (TextUtils.isEmpty(id)) {
      return null;
    }
    return mPhenomenas.get(id);
  }
}
