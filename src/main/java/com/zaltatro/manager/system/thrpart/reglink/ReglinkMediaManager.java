/*
 * Reaches the "Media" service through ReglinkServiceManager and reports its volume to one
 * listener. Everything runs only when SystemConfig.CAR_SERIES is 40; otherwise the constructor
 * does nothing, setVolume does nothing and getVolume returns 0. The constructor builds a
 * ReglinkMsgManager, looks up the media service and subscribes to message 106. Each 106 that
 * arrives makes the class read the volume back from the service and pass it to the listener.
 */
package com.zaltatro.manager.system.thrpart.reglink;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.reglink.parcel.Message;
import com.reglink.services.IMediaService;
import com.zaltatro.manager.constent.SystemConfig;

public class ReglinkMediaManager {
	
	public static final String TAG = "ReglinkMediaManager03";
	
	private IInterface mMediaService;
	private ReglinkMsgManager mReglinkMsgManager;
	
	public ReglinkMediaManager(){
		if (SystemConfig.CAR_SERIES == 40) {
			mReglinkMsgManager = new ReglinkMsgManager();
			Log.i(TAG, "ReglinkMediaManager");
			getMediaService();
			// The message manager created above must exist before this registration, which uses
			// it.
			registerMessageListener();
		}
	}
	/**
	 * May be set after construction, because the message callback reads this field each time a
	 * message arrives.
	 */
	private OnReglinkVolumeListener mOnReglinkVolumeListener;
	
	private void registerMessageListener(){
		if (SystemConfig.CAR_SERIES == 40) {
			try {
				Log.i(TAG, "registerMessageListener");
				mReglinkMsgManager.setReglinkMessageListener(new ReglinkMsgManager.ReglinkMessageListener()  {
					@Override
					public void onReglinkMessage(com.reglink.parcel.Message message) {
						// Any other message code is ignored even if it reaches this listener.
						if (message.what() == 106){
							Log.i(TAG, " mReglinkMediaManager.onReglinkMessage "+mOnReglinkVolumeListener+
									"; getMediaService() "+getMediaService());
							// instanceof is also false for null, so a failed lookup skips the
							// listener.
							if(mOnReglinkVolumeListener != null
									&& getMediaService() instanceof IMediaService){
								try {
									mOnReglinkVolumeListener.OnReglinkVolumeChange(((IMediaService) getMediaService()).getVolume());
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}, new int[]{106});
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Looks up "Media" once and caches the proxy. A null binder leaves the cache empty, so the
	 * next call tries again.
	 */
	private  IInterface getMediaService(){
		if (SystemConfig.CAR_SERIES == 40) {
			if(mMediaService ==null){
				try {
					IBinder b = ReglinkServiceManager.getService("Media");
					if(b != null){
						mMediaService = IMediaService.Stub.asInterface(b);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
		return mMediaService;
	}
	/**
	 * @param level volume level
	 * @param flag 65536 also sends the volume-change message (106)
	 */
	public void setVolume(int level,int flag){
		if (SystemConfig.CAR_SERIES == 40) {
			Log.i(TAG, " mReglinkMediaManager.setVolume "+level+";mMediaService="+mMediaService+";flag="+flag);
			if(getMediaService() != null){
				try {
					((IMediaService) getMediaService()).setVolume(level);
					// Any other flag value, for example 0, only sets the level and sends no
					// message.
					if(flag == 65536){
						com.reglink.parcel.Message message = com.reglink.parcel.Message.obtain(106);
						mReglinkMsgManager.sendMessage(message);
						Log.i(TAG, " mReglinkMediaManager.sendMessage ");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	/**
	 * Returns 0 when the series differs, when the service is missing or when the call throws.
	 */
	public int getVolume(){
		if (SystemConfig.CAR_SERIES == 40) {
			if(getMediaService() !=null){
				try {
					Log.i(TAG, " mReglinkMediaManager.getVolume ");
					return ((IMediaService)getMediaService()).getVolume();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}


	public void setOnReglinkVolumeListener(OnReglinkVolumeListener onReglinkVolumeListener) {
		mOnReglinkVolumeListener = onReglinkVolumeListener;
	}

	
	public interface OnReglinkVolumeListener{
		void OnReglinkVolumeChange(int volume);
	}
}
