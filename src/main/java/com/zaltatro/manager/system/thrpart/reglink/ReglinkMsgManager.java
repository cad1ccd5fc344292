/*
 * Wraps the service found under "Message", sending messages to it and routing subscribed incoming
 * messages to one listener. It is active only when CAR_SERIES is 40. The proxy is looked up lazily
 * and cached, and a successful lookup registers the current callback wrapper at once. Messages
 * reach the listener only after setReglinkMessageListener has supplied that wrapper.
 */
package com.zaltatro.manager.system.thrpart.reglink;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.reglink.parcel.Message;
import com.reglink.services.IMessageCallback;
import com.reglink.services.IMessageService;
import com.zaltatro.manager.constent.SystemConfig;

public class ReglinkMsgManager {
	
	public static final String TAG = "ReglinkMsgManager";
	
	/**
	 * Stays null until a lookup returns a binder; each getMessageService call tries again until
	 * then.
	 */
	private IInterface mMessageService;
	private ReglinkMsgCallback mReglinkMsgCallback;
	
	public ReglinkMsgManager(){
		if (SystemConfig.CAR_SERIES == 40) {
			Log.i(TAG, " ReglinkMsgManager =");
			getMessageService();
		}
	}
	
	
	private IInterface getMessageService(){
		if (SystemConfig.CAR_SERIES == 40) {
			if( null == mMessageService){
				try {
					IBinder b = ReglinkServiceManager.getService("Message");
					if(b != null){
						mMessageService = IMessageService.Stub.asInterface(b);
						regisgerCallBack();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Log.i(TAG, " getMessageService mMessageService="+mMessageService);
		}
		return mMessageService;
	}

	/**
	 * Each call builds a new wrapper and registers it once. If the service was not yet found, the
	 * lookup below registers it; if it was already cached, the explicit call does. For example,
	 * with the proxy cached, connected is true, getMessageService does no lookup and
	 * regisgerCallBack runs.
	 */
	public void setReglinkMessageListener(ReglinkMessageListener messageListener, int[] param) throws RemoteException {
		if (SystemConfig.CAR_SERIES == 40) {
			mReglinkMsgCallback = new ReglinkMsgCallback(messageListener, param);
			Log.i(TAG, " setReglinkMessageListener =");
			// the service may already be bound without a callback; register it then
			boolean connected = mMessageService != null;
			getMessageService();
			if (connected) {
				regisgerCallBack();
			}
		}
	}
	

	/**
	 * The Parcelable must be a reglink Message or the cast throws ClassCastException, and that is
	 * not caught here.
	 */
	public void sendMessage(Parcelable parcelable) throws RemoteException {
		if (SystemConfig.CAR_SERIES == 40) {
			if( getMessageService() != null){
				((IMessageService) getMessageService()).sendMessage((com.reglink.parcel.Message)parcelable);
			}
		}
	}

	/**
	 * Registers the wrapper's stub and subscribes the returned handle to the codes in the
	 * wrapper's param; any exception is printed and swallowed.
	 */
	private void regisgerCallBack(){
		try {
			IInterface messageCallback =	mReglinkMsgCallback.getMessageCallback();
			Log.i(TAG, " regisgerCallBack iCallback="+messageCallback+"; mMessageService="+mMessageService);
			if(messageCallback != null){
				((IMessageService) mMessageService).registerCallback((IMessageCallback)messageCallback).subscribe(mReglinkMsgCallback.getParam()) ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pairs a listener with its subscription codes and one IMessageCallback stub that passes each
	 * incoming message to the listener.
	 */
	private class ReglinkMsgCallback{
		private ReglinkMessageListener mReglinkMessageListener;
		private IInterface mMessageCallback = null;
		private int[] mParam;

		public ReglinkMsgCallback(ReglinkMessageListener reglinkMessageListener, int[] param) {
			if (SystemConfig.CAR_SERIES == 40) {
				mReglinkMessageListener = reglinkMessageListener;
				mParam = param;
				getMessageCallback();
			}
		}

		public int[] getParam(){
			return mParam;
		}
		public IInterface getMessageCallback(){

			// Built once per wrapper, so repeated calls return the same stub.
			if(mMessageCallback == null){
				mMessageCallback = new IMessageCallback.Stub() {
					@Override
					public void handleMessage(com.reglink.parcel.Message message) throws RemoteException {
						Log.i(TAG, " getMessageCallback handleMessage");
						mReglinkMessageListener.onReglinkMessage(message);
					}
				};
			}
			Log.i(TAG, " getMessageCallback ="+mMessageCallback);
			return mMessageCallback;
		}
	}
	
	public interface ReglinkMessageListener{
		 void onReglinkMessage(Message message);
	}
}
