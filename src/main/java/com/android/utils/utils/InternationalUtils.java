/*
 * Lazily created singleton that serves localized strings and string arrays from XML files under
 * the config directory, falling back to the app's own resources. loadResource picks the best
 * locale folder, clears the cache and parses every file in it into one name-to-value map, which
 * getString and getStringArray consult first. Nothing is parsed until loadResource runs. release
 * drops the map, the context and the singleton, so the next getInstant builds a fresh instance.
 */
package com.android.utils.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.android.utils.log.JLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class InternationalUtils {
	public static final JLog LOG = new JLog("InternationalUtils", true, Log.DEBUG);
	
	private Context mContext;
	/**
	 * Maps a resource name to a String (from a string tag) or a String[] (from a string-array
	 * tag); a later tag or file with the same name replaces the earlier value.
	 */
	private Map<String, Object> mStringMap;
	private static InternationalUtils instant;
	
	private InternationalUtils(Context context) {
		mContext = context;
		mStringMap = new HashMap<String, Object>();
	}
	
	/**
	 * Tries values-<language>-r<country>, then values-<language>, then plain values. For zh_CN
	 * under the default /config path, it checks /config/app/international/<package>/values-zh-rCN
	 * first. The last fallback is returned even if it does not exist.
	 */
	private String findSuitableFolder () {
		Locale locale = Locale.getDefault();
		String searchPath = NwdConfigUtils.getConfigPath() + "/app/international/" + mContext.getPackageName() + "/values";
		String language = locale.getLanguage();
		String country = "-r" + locale.getCountry();
		searchPath += "-" + language + country;
		File folder = new File(searchPath);
		if (folder.exists()) {
			return searchPath;
		}
		searchPath = NwdConfigUtils.getConfigPath() + "/app/international/" + mContext.getPackageName() + "/values";
		searchPath += "-" + language;
		folder = new File(searchPath);
		if (folder.exists()) {
			return searchPath;
		}
		return NwdConfigUtils.getConfigPath() + "/app/international/" + mContext.getPackageName() + "/values";
	}
	
	/**
	 * 获取InternationalUtils单例，默认语言为本地语言
	 * @param context 当前activity或application的实例
	 * @return InternationalUtils单例
	 */
	public final static InternationalUtils getInstant(Context context) {
		// Only the first context's application context is kept; later arguments are ignored until
		// release() clears the instance.
		if (instant == null) {
			instant = new InternationalUtils(context.getApplicationContext());
		}
		return instant;
	}
	
	/**
	 * Walks one XML file with a pull parser; a parse or I/O error is printed, and entries already
	 * stored from that file stay in the map.
	 */
	private void parseFile(File file) {
		try (FileInputStream fis = new FileInputStream(file)) {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	        XmlPullParser parser = factory.newPullParser();
	        parser.setInput(fis, "utf-8");
	        int type = parser.getEventType();
	        String name = null;
	        String tagName = "";
	        Object valueObj = null;
	        //解析处理
	        while(type != XmlPullParser.END_DOCUMENT){
	            switch(type){
	            	case XmlPullParser.START_DOCUMENT:
	            		break;
	            	case XmlPullParser.START_TAG:                //开始解析某个结点
	            		// Only string and string-array tags store an entry under their name
	            		// attribute; other tags are skipped.
	            		name = parser.getAttributeValue(null, "name");
	            		tagName = parser.getName();
	            		if (tagName.equalsIgnoreCase("string")) {
	            			valueObj = parseStringValue(parser);
	            		} else if (tagName.equalsIgnoreCase("string-array")) {
	            			valueObj = parseStringArrayValue(parser);
	            		} else {
	            			break;
	            		}
	            		// A tag without a name attribute is stored under a null key.
	            		mStringMap.put(name, valueObj);
	            		break;
	            	case XmlPullParser.END_TAG:                  //完成解析某个结点
	            		break;
	            }
	            
	            type = parser.next();
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called while positioned on the string-array start tag; collects the text of each nested item
	 * until the first string-array end tag, or up to the end of the document if none closes it.
	 */
	private String[] parseStringArrayValue(XmlPullParser parser) throws Exception {
		String value = null;
		List<String> valueList = new ArrayList<String>();
		int type = parser.getEventType();
		String name = null;
		while (type != XmlPullParser.END_DOCUMENT) {
			 switch(type){
			 	case XmlPullParser.START_DOCUMENT:
			 		break;
			 	case XmlPullParser.START_TAG:  
			 		name = parser.getName();
			 		if (name.equals("item")) {
			 			value = parser.nextText();
			 			valueList.add(value);
			 		}
            		break;
           		case XmlPullParser.END_TAG:
           			name = parser.getName();
           			if (name.equals("string-array")) {
           				return valueList.toArray(new String[0]);
           			}
            		break;
			 }
			 type = parser.next();
		}
		return valueList.toArray(new String[0]);
	}
	
	private String parseStringValue(XmlPullParser parser) throws Exception {
		return parser.nextText();
	}
	
	/**
	 * 获取国际化相关资源
	 * @param key 资源名称
	 * @return 对应key的资源
	 */
	public String getString(String key) {
		if (mStringMap.containsKey(key)) {
			return (String) mStringMap.get(key);
		}
		// Not in the loaded map, so look up a string resource of the same name in the app package;
		// getIdentifier returns 0 when absent, which gives null.
		int resId = mContext.getResources().getIdentifier(key, "string", mContext.getPackageName());
		if (resId > 0) {
			return mContext.getResources().getString(resId);
		}
		return null;
	}
	
	/** 
	 * 获取国际化相关字符串数组资源
	 * @param key 资源名称
	 * @return 对应key的资源
	 */
	public String[] getStringArray(String key) {
		if (mStringMap.containsKey(key)) {
			return (String[]) mStringMap.get(key);
		}
		// Same fallback as getString, using the array resource type.
		int resId = mContext.getResources().getIdentifier(key, "array", mContext.getPackageName());
		LOG.print("resId = " + resId);
		if (resId > 0)
					return mContext.getResources().getStringArray(resId);
		return null;
	}
	
	/**
	 * 从字资源文件中装载字符串资源
	 */
	public void loadResource() {
		// Clearing first means a locale change keeps no entries from the previously chosen folder.
		mStringMap.clear();
		File languageFolder = new File(findSuitableFolder());
		LOG.print("suitable folder = " + languageFolder);
		try {
			if (languageFolder.exists()) {
				File[] fileList = languageFolder.listFiles();
				for (File file : fileList) {
					parseFile(file);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The new configuration is ignored; the folder is chosen again from Locale.getDefault().
	 */
	public void onConfigurationChange(Configuration newConfig) {
		loadResource();
	}

	/**
	 * <p>释放InternationalUtils相关资源</p>
	 */
	public void release() {
		if (mStringMap != null) {
			mStringMap.clear();
			mStringMap = null;
		}
		mContext = null;
		instant = null;
	}
}
