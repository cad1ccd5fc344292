package com.draderix.systemsdk.utils;

import android.content.Context;
import android.os.Handler;

import com.draderix.systemsdk.setter.SystemProviderIntegerValueSetter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

public class LedManager {

	private static LedManager sLedManager;
	
	private Context mContext = null;
	private Handler mHandler = new Handler();
	private SystemProviderIntegerValueSetter mSystemProviderIntegerValueSetter = null;
	// 0: none, 1: closed, 2: open, 3: breathing
	private int mLedState = 0;
	// 1: off, 2: on
	private int mLedRealState = 0;
	
	private LedManager(Context context) {
		mContext = context;
		mSystemProviderIntegerValueSetter = new SystemProviderIntegerValueSetter(mContext, "DraderixLedColor");
	}

	/**
	 * The first caller's context is kept for the life of the process; contexts passed in later
	 * calls are ignored.
	 */
	public static LedManager getInstance(Context context) {
		if (sLedManager != null) {
			return sLedManager;
		}
		synchronized (LedManager.class) {
			if (sLedManager == null) {
				sLedManager = new LedManager(context);
			}
			return sLedManager;
		}
	}

	/**
	 * close the led
	 */
	public void closeLed(){
		mLedState = 1;
		closeLedImpl();
	}
	
	/**
	 * open the led
	 */
	public void openLed(){
		mLedState = 2;
		openLedImpl();
	}
	
	/**
	 * open the led
	 * @param color 1 red, 2 green, 3 blue
	 */
	public void openLed(int color){
		mLedState = 2;
		openLedImpl(color);
	}

	/**
	 *save the led color
	 * @param color 1 red, 2 green, 3 blue
	 */
	public void setLedColor(int color){
		// The color is saved before it is applied, so a later openLed() without an argument, or a
		// breathing cycle, lights this same color.
		mSystemProviderIntegerValueSetter.setValue(color);
		setLedColorImpl(color);
	}

	/**
	 * set the final color of the led.
	 * @param color final color of led
	 */
	public void setLedColorImpl(int color){
		// Any color other than 1, 2 or 3 leaves all three channels as they were.
		if(color == 1){
			setLedR(true);
			setLedG(false);
			setLedB(false);
		}else if(color == 2){
			setLedR(false);
			setLedG(true);
			setLedB(false);
		}else if(color == 3){
			setLedR(false);
			setLedG(false);
			setLedB(true);
		}
	}
	
	/**
	 * enable the led to breathe light
	 */
	public void breatheLed(){
		mLedState = 3;
		mHandler.removeCallbacksAndMessages(null);
		// Reposts itself every 100 ms while mLedState stays 3; closeLed or openLed end the loop at
		// the next tick.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mLedState == 3){
					toggle();
					breatheLed();
				}
			}
		}, 100);
	}
	
	/**
	 * close the led
	 */
	private void closeLedImpl() {
		mLedRealState = 1;
		setLedG(false);
		setLedR(false);
		setLedB(false);
	}

	/**
	 * open the led
	 */ 
	private void openLedImpl() {
		mLedRealState = 2;
		setLedColorImpl(mSystemProviderIntegerValueSetter.getValue());
	}
	
	/**
	 * open the led
	 */ 
	private void openLedImpl(int color) {
		mLedRealState = 2;
		setLedColorImpl(color);
	}

	/**
	 *led turn on or off
	 */
	private void toggle() {
		// Acts only while open or breathing. mLedRealState starts at 0, so the first toggle turns
		// the LED off; one full off-on cycle takes 200 ms.
		if((mLedState == 2) || (mLedState == 3)){
			if(mLedRealState == 1){
				openLedImpl();
			}else{
				closeLedImpl();
			}
		}
	}
	
	
	/**
	 * set the green led
	 * @param enable true light; false extinguish
	 */
	private void setLedG(boolean enable){
		WriteFile("/sys/class/led/setting/green", enable ? 1 : 0);
	}
	
	/**
	 * set the red led
	 * @param enable true light; false extinguish
	 */
	private void setLedR(boolean enable){
		WriteFile("/sys/class/led/setting/red", enable ? 1 : 0);
	}
	
	/**
	 * set the blue led
	 * @param enable true light; false extinguish
	 */
	private void setLedB(boolean enable){
		WriteFile("/sys/class/led/setting/blue", enable ? 1 : 0);
	}
	 
	/**
	 * Writes the decimal digit to the node and returns 1, or prints any exception and returns -1;
	 * the setters ignore the result.
	 */
	private int WriteFile(String filename,int state){
		try {
			BufferedWriter Writer=new BufferedWriter(new FileWriter(filename));  
			Writer.write(state +"");	            
			Writer.close();    
			return 1;  
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} 	 
	}

	/**
	 * Returns defaultValue when the file cannot be opened, is empty or does not hold a base-10
	 * integer.
	 */
	private int readFile(String filename,int defaultValue){
		try {    
			BufferedReader reader=new BufferedReader(new FileReader(filename));    	    	   
			int value = Integer.parseInt(reader.readLine(), 10);
			reader.close(); 
			return value;
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
