/*
 * Syncs an automatic-wakeup setting between a persistent system property and a kernel feature
 * service. The feature counts as present only when a settings table value equals 1. Construction
 * pushes the property's current state to the kernel service. A reported state is written back to
 * the property through a broadcast, and a second broadcast then tells listeners about the change.
 */
package com.fentavan.setting.service.autowakeup;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;

import com.android.utils.log.JLog;
import com.fentavan.kernel.aidl.IKernelFeature;
import com.fentavan.kernel.source.SettingTableKey;
import com.fentavan.setting.service.protocal.PublicProtocalUtil;

public class AutoWakeupManager {
	public static final JLog LOG = new JLog(AutoWakeupManager.class.getSimpleName(), true, 3);

	private IKernelFeature mKernelFeature;
	private Context mContext;
	
	public AutoWakeupManager(Context context,IKernelFeature kernelService) {
		mContext = context;
		mKernelFeature = kernelService;	
		init();
	}
	
	public static final boolean isAutoWakeupEnable() {
		String value = SystemProperties.get("persist.nwd.autowakeup");
		// Only the exact text "enable" counts; a null, empty or any other value reads as disabled.
		if (value != null && value.equals("enable")) {
			return true;
		}

		return false;
	}
	
	public static final boolean isHaveAutoWakeupFeature(Context context) {
		int autoWakeupDefault = SettingTableKey.getIntValue(context.getContentResolver(),"mcu_auto_wakeup_default");
    	if (autoWakeupDefault == 1) {
            return true;
        } else {
            return false;
        }
	}

	public void init() {
		if (isHaveAutoWakeupFeature(mContext)) {
			LOG.print("have auto wakeup feature");
			// Runs on every construction, re-sending the stored property state to the kernel
			// service.
			setAutoWakeupEnable(isAutoWakeupEnable());
		}
	}

    public void onGetAutoWakeupState(int state) {
    	if (isHaveAutoWakeupFeature(mContext)) {
	        Intent intent = new Intent("com.fentavan.action.ACTION_SET_SYSTEM_PROP");
			intent.putExtra("extra_prop_name", "persist.nwd.autowakeup");
			// State 1 maps to "enable"; every other value maps to "disable".
			intent.putExtra("extra_prop_value",(state == 1) ? "enable" : "disable");
			mContext.sendBroadcast(intent);
			
			// Notify listeners once the property has had time to be applied
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The one-second delay gives the property broadcast time to take effect
						// before listeners are told.
						Thread.sleep(1000);
						// The null check covers release having run during the sleep; any
						// exception, including an interrupt, is dropped silently.
						if (mContext != null) {
							mContext.sendBroadcast(new Intent("com.fentavan.ACTION_AUTO_WAKEUP_CHANGE"));
						}
					} catch (Exception e) {
					}
				}
			}).start();
    	}
    }

  
    public void release() {
		mContext = null;
		mKernelFeature = null;
	}
  
    public void setAutoWakeupEnable(boolean enable) {
    	PublicProtocalUtil.requestSetAutoWakeup(mKernelFeature, enable);
    }
    
}
