/*
 * Returns a serial number by trying three sources in order: the JVM property ZHIDAO_SN, then a
 * matching line in SN_SAVE_PATH, then the Android system property OLD_SN read through reflection.
 * A value found in the file is stored back into the JVM property, so later calls in the same
 * process skip the file.
 */
package com.zaltatro.manager.system.thrpart.reglink;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReglinkSerialNumber {
	private static final String TAG = "SerialNumber";
	private static final String SN_SAVE_PATH = "/cache/sn.ini";
	private static final String OLD_SN = "gsm.serial";
	private static final String ZHIDAO_SN = "zhidao.serial";
	public static String getSN(){
		String sn = System.getProperty(ZHIDAO_SN);
		if(sn != null){
			Log.d(TAG, "read SN from "+ZHIDAO_SN+".");
			return sn;
		}
		File sSnFile = new File(SN_SAVE_PATH);
		if(sSnFile.exists()){
			try {
				InputStreamReader inputreader = new InputStreamReader(new FileInputStream(sSnFile));
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				while((line = buffreader.readLine()) != null){
					Log.d(TAG, SN_SAVE_PATH+": "+line);
					if(line.startsWith(ZHIDAO_SN)){
						Log.d(TAG, "set "+line);
						// Drops the key plus one separator character, so a line
						// "zhidao.serial=AB12" sets "AB12". When several lines match, the last one
						// wins.
						System.setProperty(ZHIDAO_SN, line.substring(ZHIDAO_SN.length()+1));
					}
				}
				buffreader.close();
				inputreader.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Null when the file had no matching line; because the file exists, OLD_SN is not
			// tried.
			return System.getProperty(ZHIDAO_SN);
		}else{
			return getSystemProperty(OLD_SN);
		}
	}

	private static String getSystemProperty(String key){
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			String value = (String) c.getMethod("get", String.class).invoke(null, key);
			// An empty value counts as absent, so callers see either null or a non-empty serial.
			return (value == null || value.length() == 0) ? null : value;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
