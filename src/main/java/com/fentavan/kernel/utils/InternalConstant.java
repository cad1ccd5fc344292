/*
 * Lazily reads CAN radio settings from a properties file under the internal storage path and
 * caches them in static fields. Each getter triggers the load first, and the load runs only while
 * the radio type is still unset.
 */
package com.fentavan.kernel.utils;

import com.android.utils.utils.NwdConfigUtils;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * 内部变量
 */
public class InternalConstant
{

    public static final String KEY_RADIO_TYPE = "radio_type";
    public static final String KEY_CAN_RADIO_PACKAGE_NAME = "can_radio_package_name";
    public static final String KEY_CAN_RADIO_CLASS_NAME = "can_radio_class_name";

    public static final String CAN_CONFIG = "/mnt/sdcard/backups/can.txt";

    /**
     * -1 means not loaded yet; any other value stops further file reads.
     */
    private static int mRadioType = -1;

    private static String mCanRadioPkgName;

    private static String mCanRadioClassName;

    /**
     * With "radio_type=2" in the file the cached type becomes 2, and the package and class names
     * stay null when their keys are absent.
     */
    private static final void ensureLoadRadioType()
    {
        if (mRadioType == -1)
        {
            try
            {
                Properties p = new Properties();
                try (FileInputStream in = new FileInputStream(NwdConfigUtils.getInternalPath() + "/backups/can.txt"))
                {
                    p.load(in);
                }
                if (p.containsKey(KEY_RADIO_TYPE))
                {
                    mRadioType = Integer.parseInt(p.getProperty(KEY_RADIO_TYPE));
                }
                else
                {
                    // A readable file without the key yields 0, which also marks the settings as
                    // loaded.
                    mRadioType = 0;
                }
                if (p.containsKey(KEY_CAN_RADIO_PACKAGE_NAME))
                {
                    mCanRadioPkgName = p.getProperty(KEY_CAN_RADIO_PACKAGE_NAME);
                }
                if (p.containsKey(KEY_CAN_RADIO_CLASS_NAME))
                {
                    mCanRadioClassName = p.getProperty(KEY_CAN_RADIO_CLASS_NAME);
                }
            }
            catch (Exception e)
            {
                // A missing file or a non-numeric radio_type leaves the type at -1, so the next
                // getter call tries the file again.
                e.printStackTrace();
            }
            KernelUtils.LOG.print("radioType = " + mRadioType + ",mCanRadioPkgName = " + mCanRadioPkgName + ",mCanRadioClassName = " + mCanRadioClassName);
        }
    }

    public static final String getCanRadioClassName()
    {
        ensureLoadRadioType();
        return mCanRadioClassName;
    }

    public static final String getCanRadioPkgName()
    {
        ensureLoadRadioType();
        return mCanRadioPkgName;
    }

    public static final int getRadioType()
    {
        ensureLoadRadioType();
        return mRadioType;
    }
}
