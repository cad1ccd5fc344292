/*
 * Identifies the hardware platform, sub-platform and navigation-board type from the
 * ro.product.nwd.platform property and caches them in static fields. Each public getter first
 * calls ensureLoadProperties, which matches the property against platform.xml under the config
 * path. It falls back to a built-in prefix table only when that file is absent. If the platform is
 * still unset, it takes the number from UartConfig.ini.
 */
package com.android.utils.utils;

import android.os.SystemProperties;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PlatformUtils {
	
	public final static int PLATFORM_T2_CARKIT 				= 0x00000000;
	public final static int PLATFORM_T2_REAR_MIRROR 		= 0x00000001;
	public final static int PLATFORM_QUALCOMM_CARKIT 		= 0x00000002;
	public final static int PLATFORM_T3_CARKIT 				= 0x00000003;
	public final static int PLATFORM_QUALCOMM_8937_CARKIT 	= 0x00000004;
	public final static int PLATFORM_N3_CARKIT				= 0x00000005;
	public final static int PLATFORM_T7_CARKIT				= 0x00000006;
 	public final static int PLATFORM_SPREADTRUM_CARKIT		= 0x00000007;
	
	public final static int PRODUCT_TYPE_N3_NAVI_BOARD		= 0x00000064;
	
	/**
	 * -1 means not yet determined; detection reruns on every getter call while mPlatform or
	 * mSubPlatform is negative.
	 */
	private static int mPlatform = -1;
	private static int mSubPlatform = -1;
	private static int mNaviBoardType = -1;
	
	/**
	 * True when value starts with any entry, e.g. K312 matches the list K30,K31; entries are not
	 * trimmed after splitting.
	 */
	private final static boolean isCompareValue (String value, String[] compares) {
		boolean result = false;
		
		for (String s : compares) {
			if (value.startsWith(s)) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Each matching Platform or SubPlatform tag overwrites the previous result, so the last match
	 * wins. Returns true whenever the file exists, even if parsing fails, which skips the prefix
	 * table.
	 */
	private final static boolean loadPlatformConfig (String value) {
		File platformXml = new File(NwdConfigUtils.getConfigPath() + "/app/platform.xml");
		if (!platformXml.exists()) {
			return false;
		}
		try (FileInputStream fis = new FileInputStream(platformXml)) {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	        XmlPullParser parser = factory.newPullParser();
	        parser.setInput(fis, "utf-8");
	        
	        int type = parser.getEventType();
	        String name = null;
	        //解析处理
	        while(type != XmlPullParser.END_DOCUMENT){
	            switch(type){
	            	case XmlPullParser.START_TAG:                //开始解析某个结点
	            		name = parser.getName();
	            		if ("Platform".equals(name)) {
	            			if (isCompareValue(value, parser.getAttributeValue(null, "compare").split(","))) {
	            				mPlatform = Integer.parseInt(parser.getAttributeValue(null, "platform"));
	            			}
	            		} else if ("SubPlatform".equals(name)) {
	            			if (isCompareValue(value, parser.getAttributeValue(null, "compare").split(","))) {
	            				mSubPlatform = Integer.parseInt(parser.getAttributeValue(null, "platform"));
	            			} 
	            		}
	            		break;
	            }
	            
	            type = parser.next();
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	private final static void ensureLoadProperties () {
		if (mPlatform < 0 || mSubPlatform < 0) {
			String value = SystemProperties.get("ro.product.nwd.platform");
			if (!TextUtils.isEmpty(value)) {
				if (!loadPlatformConfig(value)) {
					// Example: K312 sets mPlatform to the Qualcomm carkit via K3, and mSubPlatform
					// to the 8937 carkit via K31.
					if ("T3".equalsIgnoreCase(value) || value.startsWith("K2")) {
						mPlatform = PLATFORM_T3_CARKIT;
					} else if ("K007".equalsIgnoreCase(value) || value.startsWith("K3")) {
						mPlatform = PLATFORM_QUALCOMM_CARKIT;
					} else if (value.startsWith("K4")) {
						mPlatform = PLATFORM_SPREADTRUM_CARKIT;
					}
					if ("T3".equalsIgnoreCase(value) || value.startsWith("K20") || value.startsWith("K21")) {
						mSubPlatform = PLATFORM_T3_CARKIT;
					} else if ("K007".equalsIgnoreCase(value) || value.startsWith("K30")){
						mSubPlatform = PLATFORM_QUALCOMM_CARKIT;
					} else if (value.startsWith("K31") || value.startsWith("K32")) {
						mSubPlatform = PLATFORM_QUALCOMM_8937_CARKIT;
					} else if (value.startsWith("K22")) {
						mSubPlatform = PLATFORM_N3_CARKIT;
					} else if (value.startsWith("K23")) {
						mSubPlatform = PLATFORM_T7_CARKIT;
					} else if (value.startsWith("N22")) {
						mNaviBoardType = PRODUCT_TYPE_N3_NAVI_BOARD;
					} else {
						mSubPlatform = PLATFORM_T2_CARKIT;
					}
				}
			}
			
			// Also covers an empty property and a platform.xml without a match; a non-numeric
			// product type is printed and ignored.
			if (mPlatform < 0) {
				String productType = StringUtils.getValueFromConfigFile(
						NwdConfigUtils.getConfigPath() + "/app/UartConfig.ini", "key_product_type");
				if (productType != null) {
					try {
						mPlatform = Integer.parseInt(productType);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public static int getNaviBoardType () {
		ensureLoadProperties();
		return mNaviBoardType;
	}
	
	public final static int getPlatform () {
		ensureLoadProperties();
		
		return mPlatform;
	}
	
	public final static int getSubPlatform () {
		ensureLoadProperties();
		
		return mSubPlatform;
	}
	
	public static boolean isNaviBoard () {
		ensureLoadProperties();
		
		// True only for 0x64 (100) or higher; -1 means no navi board was detected.
		return mNaviBoardType >= PRODUCT_TYPE_N3_NAVI_BOARD;
	}
}
