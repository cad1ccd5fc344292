/*
 * Shared integer codes for device power, result status, audio channel and mute mode, each given as
 * a pair of 0 and 1.
 */
package com.zaltatro.manager.constent;

/**
 * @Description:  常用常量
 */
 public  class Common {

    /**
     * 设备开关机状态
     */
    public static final int DEV_POWER_OFF = 0;
    public static final int DEV_POWER_ON  = 1;

     /**
      * 返回数据码定义
      */
    public static final int RTN_SUCCESS = 0X00;
    /**
     * Success is 0 here, unlike the power pair where 0 means off.
     */
    public static final int RTN_FAIL = 0X01;
    /**
     * 声音通道
     */
    public static final int AUDIO_CHANNEL_FM = 0;
    public static final int AUDIO_CHANNEL_MEDIA = 1;

    /**
     * 声音静音模式
     */
    public static final int  AUDIO_VOL_MUTE =0; //静音
    public static final int  AUDIO_VOL_NO_MUTE =1; //取消静音

}
