/*
 * Declares a remote interface carried over Android Binder, together with the two halves that carry
 * it. A client gets a BTFeature from Stub.asInterface. In the serving process that is the Stub
 * subclass itself. Elsewhere it is a Proxy that, for each call, writes the interface token and the
 * arguments into a Parcel, sends them under a fixed transaction code and decodes the reply. On the
 * serving side, Stub.onTransact checks the token, reads the arguments back in the same order,
 * calls the subclass's implementation and writes an exception header followed by any result. The
 * two sides share only DESCRIPTOR and the TRANSACTION_ codes, so they must agree on every code and
 * on the order and encoding of every argument.
 */
package com.bt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bt.hd.link.HIDKeyboardStatus;
import com.bt.hd.link.HIDMouseStatus;
import com.bt.hd.link.SppDataCallBack;

/**
 * Every method declares RemoteException because a caller holding a Proxy reaches the
 * implementation through a Binder transaction, and that transaction can fail, for instance when
 * the serving process has died.
 */
public interface BTFeature extends IInterface {
	public boolean startBlueTooth_BC() throws RemoteException;

	public boolean stopBlueTooth_BC() throws RemoteException;

	public boolean isBlueToothPowerOn() throws RemoteException;

	/**
	 * btdevice may be null. The proxy then writes only a 0 marker and the stub hands null to the
	 * implementation. Through a proxy the implementation receives a BTDevice rebuilt from the
	 * parcel. A same-process caller that got the Stub itself from asInterface passes its own
	 * object directly.
	 */
	public boolean connectDevice_BC(BTDevice btdevice) throws RemoteException;

	public boolean disConnectDevice_BC() throws RemoteException;

	public boolean isConnectDevice() throws RemoteException;

	public boolean startSearchDevice_BC() throws RemoteException;

	public boolean stopSearchDevice_BC() throws RemoteException;

	public boolean setLocalDeviceName(String name) throws RemoteException;

	public String getLocalDeviceName() throws RemoteException;

	/**
	 * Although nothing is returned, the proxy still blocks for the reply and reads its exception
	 * header, so a failure on the serving side still reaches the caller.
	 */
	public void setPinCode(String pinCode) throws RemoteException;

	public String getPinCode() throws RemoteException;

	public boolean dial_BC(String num) throws RemoteException;

	public boolean answerCall() throws RemoteException;

	public boolean cancelCall() throws RemoteException;

	public String getRemoteDeviceName(String address) throws RemoteException;

	public int getRemoteDeviceClass(String address) throws RemoteException;

	public boolean setDiscoverable(boolean discoverable) throws RemoteException;

	public boolean setPairable(boolean pairable) throws RemoteException;

	public String getLocalDeviceAddress() throws RemoteException;

	public int getLocalDeviceFeature() throws RemoteException;

	public boolean sendDTMF(char code) throws RemoteException;

	public boolean playControl(int playNumber) throws RemoteException;

	public boolean isBTMusicPlaying() throws RemoteException;

	public boolean getContact_CB() throws RemoteException;

	public boolean getCallLog_CB() throws RemoteException;

	public boolean getSMS_CB() throws RemoteException;

	public int changeSoundChannel() throws RemoteException;

	/**
	 * Both arguments travel as ints, property first and then flag as 1 or 0, and the stub reads
	 * them back in that same order.
	 */
	public boolean setAutoFeature_BC(int property, boolean flag)
			throws RemoteException;

	public int getAutoFeature() throws RemoteException;

	public boolean getPairDeviceRecord_BC() throws RemoteException;

	public boolean deletePairDeviceRecord(int index) throws RemoteException;

	/**
	 * The callback is passed as a binder rather than copied. The serving side therefore gets an
	 * object through which it can call back into the registering process. A null callback is sent
	 * as a null binder.
	 */
	public void registPIMCallback(BTPIMCallback callback)
			throws RemoteException;

	public void unregistPIMCallback(BTPIMCallback callback)
			throws RemoteException;

	public boolean isConnectHFP() throws RemoteException;

	public boolean isConnectA2DP() throws RemoteException;

	public boolean isConnectAVRCP() throws RemoteException;

	/**
	 * May return null. The reply then carries a 0 marker in place of the device, and the proxy
	 * turns that back into null.
	 */
	public BTDevice getConnectDevice() throws RemoteException;

	public void setBtMusicMute(boolean mute) throws RemoteException;

	/**
	 * Sent as a binder in the same way as registPIMCallback, with the callback's asBinder() as the
	 * payload.
	 */
	public void registSppDataCallback(SppDataCallBack callback)
			throws RemoteException;

	public void unregistSppDataCallback(SppDataCallBack callback)
			throws RemoteException;

	public void HIDConnect(String paramString) throws RemoteException;

	public void HIDDisConnect() throws RemoteException;

	public boolean isHIDConnect() throws RemoteException;

	/**
	 * The status object is optional on the wire. It is sent as a 1 marker followed by its parcel
	 * form, or as a lone 0 marker that makes the implementation receive null.
	 */
	public void HIDKeyboardInput(HIDKeyboardStatus paramHIDKeyboardStatus)
			throws RemoteException;

	public void HIDMouseInput(HIDMouseStatus paramHIDMouseStatus)
			throws RemoteException;

	public boolean SppConnect(String paramString) throws RemoteException;

	public void SppDisConnect() throws RemoteException;

	public void installMhlSoft() throws RemoteException;

	public boolean isSppConnect() throws RemoteException;

	/**
	 * Through a proxy the array is written with its length and rebuilt as a new array on the
	 * serving side, so later changes to the caller's array do not reach the service. A
	 * same-process caller using the Stub directly passes the very same array.
	 */
	public void SppSendData(byte[] data) throws RemoteException;

	/**
	 * The int result passes through stub and proxy unchanged; its values are whatever the
	 * implementation returns.
	 */
	public int getCallState() throws RemoteException;

	public void connectA2dp(String bdaddr) throws RemoteException;

	public void disconnectA2dp() throws RemoteException;

	public int getMaxSpeakerVolume() throws RemoteException;

	public void setSpeakerVolume(int volume) throws RemoteException;

	public int getSpeakerVolume() throws RemoteException;

	public void setMute(boolean isMute) throws RemoteException;

	public boolean isBtMusicMute() throws RemoteException;

	public void queryA2dpId3Info() throws RemoteException;

	public void btReset() throws RemoteException;

	public void loadContactFromPhone() throws RemoteException;

	/**
	 * Abstract base for the serving side. A subclass supplies the BTFeature methods, and
	 * onTransact turns incoming Binder transactions into calls on them. Because the Stub is both a
	 * Binder and a BTFeature, in-process callers can use it directly without any parceling.
	 */
	public static abstract class Stub extends Binder implements BTFeature {
		/**
		 * Interface token written first into every request and checked by enforceInterface on
		 * receipt. It is also the key under which the constructor registers this object for
		 * queryLocalInterface. Changing it on one side alone makes every call fail the token
		 * check.
		 */
		private static final String DESCRIPTOR = "com.bt.BTFeature";
		/**
		 * Transaction codes shared by Stub and Proxy: each proxy method sends its code, and
		 * onTransact switches on it. Values must stay unique and identical on both sides. A code
		 * that matches no case is passed to Binder.onTransact instead of reaching a method.
		 */
		static final int TRANSACTION_HIDConnect = 42;
		static final int TRANSACTION_HIDDisConnect = 43;
		static final int TRANSACTION_HIDKeyboardInput = 45;
		static final int TRANSACTION_HIDMouseInput = 46;
		static final int TRANSACTION_SppConnect = 47;
		static final int TRANSACTION_SppDisConnect = 48;
		static final int TRANSACTION_SppSendData = 51;
		static final int TRANSACTION_answerCall = 14;
		static final int TRANSACTION_btReset = 61;
		static final int TRANSACTION_cancelCall = 15;
		static final int TRANSACTION_changeSoundChannel = 28;
		static final int TRANSACTION_connectA2dp = 53;
		static final int TRANSACTION_connectDevice_BC = 4;
		static final int TRANSACTION_deletePairDeviceRecord = 32;
		static final int TRANSACTION_dial_BC = 13;
		static final int TRANSACTION_disConnectDevice_BC = 5;
		static final int TRANSACTION_disconnectA2dp = 54;
		static final int TRANSACTION_getAutoFeature = 30;
		static final int TRANSACTION_getCallLog_CB = 26;
		static final int TRANSACTION_getCallState = 52;
		static final int TRANSACTION_getConnectDevice = 38;
		static final int TRANSACTION_getContact_CB = 25;
		static final int TRANSACTION_getLocalDeviceAddress = 20;
		static final int TRANSACTION_getLocalDeviceFeature = 21;
		static final int TRANSACTION_getLocalDeviceName = 10;
		static final int TRANSACTION_getMaxSpeakerVolume = 56;
		static final int TRANSACTION_getPairDeviceRecord_BC = 31;
		static final int TRANSACTION_getPinCode = 12;
		static final int TRANSACTION_getRemoteDeviceClass = 17;
		static final int TRANSACTION_getRemoteDeviceName = 16;
		static final int TRANSACTION_getSMS_CB = 27;
		static final int TRANSACTION_getSpeakerVolume = 57;
		static final int TRANSACTION_installMhlSoft = 49;
		static final int TRANSACTION_isBTMusicPlaying = 24;
		static final int TRANSACTION_isBlueToothPowerOn = 3;
		static final int TRANSACTION_isBtMusicMute = 59;
		static final int TRANSACTION_isConnectA2DP = 36;
		static final int TRANSACTION_isConnectAVRCP = 37;
		static final int TRANSACTION_isConnectDevice = 6;
		static final int TRANSACTION_isConnectHFP = 35;
		static final int TRANSACTION_isHIDConnect = 44;
		static final int TRANSACTION_isSppConnect = 50;
		static final int TRANSACTION_loadContactFromPhone = 62;
		static final int TRANSACTION_playControl = 23;
		static final int TRANSACTION_queryA2dpId3Info = 60;
		static final int TRANSACTION_registPIMCallback = 33;
		static final int TRANSACTION_registSppDataCallback = 40;
		static final int TRANSACTION_sendDTMF = 22;
		static final int TRANSACTION_setAutoFeature_BC = 29;
		static final int TRANSACTION_setBtMusicMute = 39;
		static final int TRANSACTION_setDiscoverable = 18;
		static final int TRANSACTION_setLocalDeviceName = 9;
		static final int TRANSACTION_setMute = 58;
		static final int TRANSACTION_setPairable = 19;
		static final int TRANSACTION_setPinCode = 11;
		static final int TRANSACTION_setSpeakerVolume = 55;
		static final int TRANSACTION_startBlueTooth_BC = 1;
		static final int TRANSACTION_startSearchDevice_BC = 7;
		static final int TRANSACTION_stopBlueTooth_BC = 2;
		static final int TRANSACTION_stopSearchDevice_BC = 8;
		static final int TRANSACTION_unregistPIMCallback = 34;
		static final int TRANSACTION_unregistSppDataCallback = 41;

		/**
		 * attachInterface records this object under DESCRIPTOR, so queryLocalInterface on this
		 * binder returns it. That is what lets asInterface skip the proxy for callers in the same
		 * process.
		 */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Turns a binder, such as one received from a service connection, into a BTFeature. Null
		 * stays null. A binder living in this process yields the Stub object itself. A remote
		 * binder is wrapped in a fresh Proxy on every call, so two calls with the same binder give
		 * two distinct Proxy objects.
		 */
		public static BTFeature asInterface(IBinder obj) {
			if (obj == null)
				return null;
			// queryLocalInterface finds only an object registered through attachInterface in this
			// process. The instanceof test rejects a local object registered under this descriptor
			// that does not implement BTFeature, which then falls through to a Proxy.
			IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
			if ((iIn != null) && (iIn instanceof BTFeature)) {
				return (BTFeature) iIn;
			}
			return new Proxy(obj);
		}

		/**
		 * The Stub is its own binder, so writing it into a parcel hands out this object for other
		 * processes to call.
		 */
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Runs on the serving side for each incoming transaction. Every handled case follows one
		 * pattern: check the token, read the arguments in the order the proxy wrote them, call the
		 * implementation, write the no-exception header, write the result if there is one, and
		 * return true to mark the code as handled.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flag)
				throws RemoteException {
			// Result holders reused by the boolean-returning cases. They are declared outside the
			// switch because all cases without braces share a single scope.
			boolean challenge, offHook;
			switch (code) {
			// A request with this code is answered with the descriptor alone and without any token
			// check, so a peer can ask which interface the binder serves.
			case 1598968902:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_startBlueTooth_BC:
				// enforceInterface throws when the parcel's leading token is not DESCRIPTOR, so a
				// parcel built for another interface never reaches the implementation.
				data.enforceInterface(DESCRIPTOR);
				challenge = startBlueTooth_BC();
				// The exception header must be written before the result, because the proxy calls
				// readException before readInt. Booleans travel as 1 for true and 0 for false.
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_stopBlueTooth_BC:
				data.enforceInterface(DESCRIPTOR);
				challenge = stopBlueTooth_BC();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_isBlueToothPowerOn:
				data.enforceInterface(DESCRIPTOR);
				challenge = isBlueToothPowerOn();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			// Braces give this case its own scope so that its device variable does not clash with
			// the one declared in the getConnectDevice case.
			case TRANSACTION_connectDevice_BC: {
				data.enforceInterface(DESCRIPTOR);
				BTDevice device = null;
				// The marker must be read first to keep the read position aligned. Only a nonzero
				// marker is followed by device data; 0 means the caller passed null, and device
				// stays null.
				if (data.readInt() != 0) {
					device = BTDevice.CREATOR.createFromParcel(data);
				}
				challenge = connectDevice_BC(device);
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			}
			case TRANSACTION_disConnectDevice_BC:
				data.enforceInterface(DESCRIPTOR);
				challenge = disConnectDevice_BC();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_isConnectDevice:
				data.enforceInterface(DESCRIPTOR);
				challenge = isConnectDevice();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_startSearchDevice_BC:
				data.enforceInterface(DESCRIPTOR);
				challenge = startSearchDevice_BC();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_stopSearchDevice_BC:
				data.enforceInterface(DESCRIPTOR);
				challenge = stopSearchDevice_BC();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_setLocalDeviceName:
				data.enforceInterface(DESCRIPTOR);
				// readString yields null when the proxy wrote null, so the implementation may
				// receive a null name.
				challenge = setLocalDeviceName(data.readString());
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_getLocalDeviceName:
				data.enforceInterface(DESCRIPTOR);
				// Locals such as deviceName, setpin and address live in the switch's shared scope,
				// so each unbraced case needs a name of its own.
				String deviceName = getLocalDeviceName();
				reply.writeNoException();
				reply.writeString(deviceName);
				return true;
			case TRANSACTION_setPinCode:
				data.enforceInterface(DESCRIPTOR);
				// Void methods write no result. The reply holds only the exception header, which
				// the proxy checks.
				setPinCode(data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_getPinCode:
				data.enforceInterface(DESCRIPTOR);
				String setpin = getPinCode();
				reply.writeNoException();
				reply.writeString(setpin);
				return true;
			case TRANSACTION_dial_BC:
				data.enforceInterface(DESCRIPTOR);
				challenge = dial_BC(data.readString());
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_answerCall:
				data.enforceInterface(DESCRIPTOR);
				challenge = answerCall();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_cancelCall:
				data.enforceInterface(DESCRIPTOR);
				challenge = cancelCall();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_getRemoteDeviceName:
				data.enforceInterface(DESCRIPTOR);
				String address = getRemoteDeviceName(data.readString());
				reply.writeNoException();
				reply.writeString(address);
				return true;
			case TRANSACTION_getRemoteDeviceClass:
				data.enforceInterface(DESCRIPTOR);
				int majorDeviceClass = getRemoteDeviceClass(data.readString());
				reply.writeNoException();
				reply.writeInt(majorDeviceClass);
				return true;
			case TRANSACTION_setDiscoverable:
				data.enforceInterface(DESCRIPTOR);
				// Any nonzero int is taken as true, matching the 1 or 0 the proxy writes.
				challenge = setDiscoverable(data.readInt() != 0);
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_setPairable:
				data.enforceInterface(DESCRIPTOR);
				challenge = setPairable(data.readInt() != 0);
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_getLocalDeviceAddress:
				data.enforceInterface(DESCRIPTOR);
				String getAddress = getLocalDeviceAddress();
				reply.writeNoException();
				reply.writeString(getAddress);
				return true;
			case TRANSACTION_getLocalDeviceFeature:
				data.enforceInterface(DESCRIPTOR);
				int feature = getLocalDeviceFeature();
				reply.writeNoException();
				reply.writeInt(feature);
				return true;
			case TRANSACTION_sendDTMF:
				data.enforceInterface(DESCRIPTOR);
				// Narrows the int back to a char. The proxy widened it from a char, so nothing is
				// lost: '#' travels as 35 and becomes '#' again, and every 16-bit char value
				// survives the round trip.
				challenge = sendDTMF((char) data.readInt());
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_playControl:
				data.enforceInterface(DESCRIPTOR);
				challenge = playControl(data.readInt());
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_isBTMusicPlaying:
				data.enforceInterface(DESCRIPTOR);
				challenge = isBTMusicPlaying();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_getContact_CB:
				data.enforceInterface(DESCRIPTOR);
				challenge = getContact_CB();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_getCallLog_CB:
				data.enforceInterface(DESCRIPTOR);
				challenge = getCallLog_CB();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_getSMS_CB:
				data.enforceInterface(DESCRIPTOR);
				challenge = getSMS_CB();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_changeSoundChannel:
				data.enforceInterface(DESCRIPTOR);
				int channel = changeSoundChannel();
				reply.writeNoException();
				reply.writeInt(channel);
				return true;
			case TRANSACTION_setAutoFeature_BC:
				data.enforceInterface(DESCRIPTOR);
				// Java evaluates method arguments left to right, so the first readInt yields
				// property and the second yields the flag, matching the proxy's write order.
				// Swapping the two reads would swap the values.
				challenge = setAutoFeature_BC(data.readInt(),
						data.readInt() != 0);
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_getAutoFeature:
				data.enforceInterface(DESCRIPTOR);
				int setflag = getAutoFeature();
				reply.writeNoException();
				reply.writeInt(setflag);
				return true;
			case TRANSACTION_getPairDeviceRecord_BC:
				data.enforceInterface(DESCRIPTOR);
				challenge = getPairDeviceRecord_BC();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_deletePairDeviceRecord:
				data.enforceInterface(DESCRIPTOR);
				challenge = deletePairDeviceRecord(data.readInt());
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_registPIMCallback:
				data.enforceInterface(DESCRIPTOR);
				// The callback arrives as a binder and is wrapped by
				// BTPIMCallback.Stub.asInterface. This gives the implementation an object that
				// calls back into the registering process.
				registPIMCallback(com.bt.BTPIMCallback.Stub.asInterface(data
						.readStrongBinder()));
				reply.writeNoException();
				return true;
			case TRANSACTION_unregistPIMCallback:
				data.enforceInterface(DESCRIPTOR);
				unregistPIMCallback(com.bt.BTPIMCallback.Stub
						.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case TRANSACTION_isConnectHFP:
				data.enforceInterface(DESCRIPTOR);
				// These three cases store into offHook rather than challenge. Both are plain
				// holders, and the choice has no effect on what is written.
				offHook = isConnectHFP();
				reply.writeNoException();
				reply.writeInt(offHook ? 1 : 0);
				return true;
			case TRANSACTION_isConnectA2DP:
				data.enforceInterface(DESCRIPTOR);
				offHook = isConnectA2DP();
				reply.writeNoException();
				reply.writeInt(offHook ? 1 : 0);
				return true;
			case TRANSACTION_isConnectAVRCP:
				data.enforceInterface(DESCRIPTOR);
				offHook = isConnectAVRCP();
				reply.writeNoException();
				reply.writeInt(offHook ? 1 : 0);
				return true;
			// Braced for the same scoping reason as the connectDevice_BC case, since both cases
			// declare device.
			case TRANSACTION_getConnectDevice: {
				data.enforceInterface(DESCRIPTOR);
				BTDevice device = getConnectDevice();
				reply.writeNoException();
				// A null device is reported as a lone 0 marker, which the proxy turns back into
				// null. A present device is written after a 1 marker. Both follow writeNoException
				// to match the proxy's read order.
				if (device != null) {
					reply.writeInt(1);
					device.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case TRANSACTION_setBtMusicMute:
				data.enforceInterface(DESCRIPTOR);
				setBtMusicMute(data.readInt() != 0);
				reply.writeNoException();
				return true;
			case TRANSACTION_registSppDataCallback:
				data.enforceInterface(DESCRIPTOR);
				// The callback binder is wrapped in the same way as for the PIM callback, here
				// with SppDataCallBack.Stub.
				registSppDataCallback(com.bt.hd.link.SppDataCallBack.Stub
						.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;

			case TRANSACTION_unregistSppDataCallback:
				data.enforceInterface(DESCRIPTOR);
				unregistSppDataCallback(com.bt.hd.link.SppDataCallBack.Stub
						.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case TRANSACTION_HIDConnect:
				data.enforceInterface(DESCRIPTOR);
				HIDConnect(data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_HIDDisConnect:
				data.enforceInterface(DESCRIPTOR);
				HIDDisConnect();
				reply.writeNoException();
				return true;
			case TRANSACTION_isHIDConnect:
				data.enforceInterface(DESCRIPTOR);
				challenge = isHIDConnect();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_HIDKeyboardInput:
				data.enforceInterface(DESCRIPTOR);
				HIDKeyboardStatus hidkey = null;
				// Uses the same marker scheme as BTDevice. A 0 marker passes null to the
				// implementation, and a nonzero marker is followed by the status object's fields.
				if (data.readInt() != 0) {
					hidkey = HIDKeyboardStatus.CREATOR
							.createFromParcel(data);
				}
				HIDKeyboardInput(hidkey);
				reply.writeNoException();
				return true;
			case TRANSACTION_HIDMouseInput:
				data.enforceInterface(DESCRIPTOR);
				HIDMouseStatus mousekey = null;
				if (data.readInt() != 0) {
					mousekey = HIDMouseStatus.CREATOR
							.createFromParcel(data);
				}
				HIDMouseInput(mousekey);
				reply.writeNoException();
				return true;
			case TRANSACTION_SppConnect:
				data.enforceInterface(DESCRIPTOR);
				challenge = SppConnect(data.readString());
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_SppDisConnect:
				data.enforceInterface(DESCRIPTOR);
				SppDisConnect();
				reply.writeNoException();
				return true;

			case TRANSACTION_installMhlSoft:
				data.enforceInterface(DESCRIPTOR);
				installMhlSoft();
				reply.writeNoException();
				return true;
			case TRANSACTION_isSppConnect:
				data.enforceInterface(DESCRIPTOR);
				challenge = isSppConnect();
				reply.writeNoException();
				reply.writeInt(challenge ? 1 : 0);
				return true;
			case TRANSACTION_SppSendData:
				data.enforceInterface(DESCRIPTOR);
				// createByteArray reads the length-prefixed array that the proxy wrote with
				// writeByteArray and allocates a fresh array for it. A null array from the caller
				// comes back as null.
				byte[] cotent = data.createByteArray();
				SppSendData(cotent);
				reply.writeNoException();
				return true;
			case TRANSACTION_getCallState:
				data.enforceInterface(DESCRIPTOR);
				int result = getCallState();
				reply.writeNoException();
				reply.writeInt(result);
				return true;
			case TRANSACTION_connectA2dp:
				data.enforceInterface(DESCRIPTOR);
				connectA2dp(data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_disconnectA2dp:
				data.enforceInterface(DESCRIPTOR);
				disconnectA2dp();
				reply.writeNoException();
				return true;
			case TRANSACTION_setSpeakerVolume:
				data.enforceInterface(DESCRIPTOR);
				setSpeakerVolume(data.readInt());
				reply.writeNoException();
				return true;
			case TRANSACTION_getMaxSpeakerVolume:
				data.enforceInterface(DESCRIPTOR);
				int maxValue = getMaxSpeakerVolume();
				reply.writeNoException();
				reply.writeInt(maxValue);
				return true;
			case TRANSACTION_getSpeakerVolume:
				data.enforceInterface(DESCRIPTOR);
				int volume = getSpeakerVolume();
				reply.writeNoException();
				reply.writeInt(volume);
				return true;
			case TRANSACTION_setMute:
				data.enforceInterface(DESCRIPTOR);
				boolean isMute = data.readInt() != 0 ? true : false;
				setMute(isMute);
				reply.writeNoException();
				return true;
			case TRANSACTION_isBtMusicMute:
				data.enforceInterface(DESCRIPTOR);
				boolean isEn = isBtMusicMute();
				reply.writeNoException();
				reply.writeInt(isEn ? 1 : 0);
				return true;
			case TRANSACTION_queryA2dpId3Info:
				data.enforceInterface(DESCRIPTOR);
				queryA2dpId3Info();
				reply.writeNoException();
				return true;
			case TRANSACTION_btReset:
				data.enforceInterface(DESCRIPTOR);
				btReset();
				reply.writeNoException();
				return true;
			case TRANSACTION_loadContactFromPhone:
				data.enforceInterface(DESCRIPTOR);
				loadContactFromPhone();
				reply.writeNoException();
				return true;
			}
			// Codes not handled above go to Binder.onTransact. It deals with framework-level codes
			// and otherwise reports the code as unhandled.
			return super.onTransact(code, data, reply, flag);
		}

		private static class Proxy implements BTFeature {
			/**
			 * Binder of the serving object. It is set once in the constructor and used for every
			 * transact.
			 */
			private IBinder mRemote;

			Proxy(IBinder mremote) {
				mRemote = mremote;
			}

			/**
			 * Returns the remote binder, so passing this proxy through another parcel hands over
			 * the service binder rather than the wrapper.
			 */
			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * Answered locally from the constant, without any transaction.
			 */
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public boolean startBlueTooth_BC() throws RemoteException {
				// Parcels come from a pool and must be recycled. Both are returned in the finally
				// block, even when transact or readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result;
				try {
					// The token must be written first, because the stub's enforceInterface reads
					// it before any argument.
					data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 make this a two-way call: the thread blocks until the serving side
					// has run onTransact and filled reply.
					mRemote.transact(TRANSACTION_startBlueTooth_BC, data,
							reply, 0);
					// readException consumes the header the stub wrote with writeNoException and
					// rethrows any exception recorded there. It must therefore run before the
					// result is read.
					reply.readException();
					// Any nonzero value counts as true, matching the 1 or 0 the stub writes.
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			public boolean stopBlueTooth_BC() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_stopBlueTooth_BC, data, reply,
							0);
					reply.readException();
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			public boolean isBlueToothPowerOn() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isBlueToothPowerOn, _data,
							_reply, 0);
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public boolean connectDevice_BC(BTDevice btdevice)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Writes a 1 marker before the device's own fields, or a lone 0 for null. The
					// stub reads the marker to decide whether to rebuild a BTDevice.
					if (btdevice != null) {
						_data.writeInt(1);
						btdevice.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_connectDevice_BC, _data,
							_reply, 0);
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public boolean disConnectDevice_BC() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_disConnectDevice_BC, _data,
							_reply, 0);
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public boolean isConnectDevice() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isConnectDevice, _data,
							_reply, 0);
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public boolean startSearchDevice_BC() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_startSearchDevice_BC, _data,
							_reply, 0);
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public boolean stopSearchDevice_BC() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_stopSearchDevice_BC, _data,
							_reply, 0);
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public boolean setLocalDeviceName(String name)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// writeString accepts null, and the stub reads it back as null.
					_data.writeString(name);
					mRemote.transact(TRANSACTION_setLocalDeviceName, _data,
							_reply, 0);
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public String getLocalDeviceName() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLocalDeviceName, _data,
							_reply, 0);
					_reply.readException();
					result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public void setPinCode(String pinCode) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pinCode);
					mRemote.transact(TRANSACTION_setPinCode, _data, _reply, 0);
					// Nothing is read beyond the exception header, because the stub writes no
					// result for this call.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public String getPinCode() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getPinCode, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public boolean dial_BC(String address) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(address);
					mRemote.transact(TRANSACTION_dial_BC, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean answerCall() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_answerCall, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean cancelCall() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_cancelCall, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public String getRemoteDeviceName(String address)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(address);
					mRemote.transact(TRANSACTION_getRemoteDeviceName, _data,
							_reply, 0);
					_reply.readException();
					result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public int getRemoteDeviceClass(String address)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(address);
					mRemote.transact(TRANSACTION_getRemoteDeviceClass, _data,
							_reply, 0);
					_reply.readException();
					result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean setDiscoverable(boolean discoverable)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The boolean goes out as 1 or 0, since the stub only tests the int for
					// nonzero.
					_data.writeInt(discoverable ? 1 : 0);
					mRemote.transact(TRANSACTION_setDiscoverable, _data,
							_reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean setPairable(boolean pairable) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(pairable ? 1 : 0);
					mRemote.transact(TRANSACTION_setPairable, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public String getLocalDeviceAddress() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLocalDeviceAddress, _data,
							_reply, 0);
					_reply.readException();
					result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public int getLocalDeviceFeature() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLocalDeviceFeature, _data,
							_reply, 0);
					_reply.readException();
					result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean sendDTMF(char code) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The char is widened to an int here; the stub casts it back to char.
					_data.writeInt(code);
					mRemote.transact(TRANSACTION_sendDTMF, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean playControl(int playNumber) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(playNumber);
					mRemote.transact(TRANSACTION_playControl, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean isBTMusicPlaying() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isBTMusicPlaying, _data,
							_reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean getContact_CB() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getContact_CB, _data, _reply,
							0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean getCallLog_CB() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getCallLog_CB, _data, _reply,
							0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean getSMS_CB() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getSMS_CB, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public int changeSoundChannel() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_changeSoundChannel, _data,
							_reply, 0);
					_reply.readException();
					// Reads back a plain int rather than a boolean, and the stub writes the
					// implementation's value untouched.
					result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean setAutoFeature_BC(int property, boolean flag)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// property is written before flag, and the stub's argument list reads them in
					// exactly this order.
					_data.writeInt(property);
					_data.writeInt(flag ? 1 : 0);
					mRemote.transact(TRANSACTION_setAutoFeature_BC, _data,
							_reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public int getAutoFeature() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getAutoFeature, _data, _reply,
							0);
					_reply.readException();
					result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean getPairDeviceRecord_BC() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getPairDeviceRecord_BC, _data,
							_reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean deletePairDeviceRecord(int index)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The index is sent as given. No range check happens on this side, so any int
					// reaches the implementation.
					_data.writeInt(index);
					mRemote.transact(TRANSACTION_deletePairDeviceRecord, _data,
							_reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public void registPIMCallback(BTPIMCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					IBinder _arg0;
					// A null callback is sent as a null binder. Otherwise the callback's binder
					// goes over the wire, not a copy of the object, so the service can call into
					// it.
					if (callback != null) {
						_arg0 = callback.asBinder();
					} else {
						_arg0 = null;
					}
					_data.writeStrongBinder(_arg0);
					mRemote.transact(TRANSACTION_registPIMCallback, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void unregistPIMCallback(BTPIMCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					IBinder _arg0;
					if (callback != null) {
						_arg0 = callback.asBinder();
					} else {
						_arg0 = null;
					}
					_data.writeStrongBinder(_arg0);
					mRemote.transact(TRANSACTION_unregistPIMCallback, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public boolean isConnectHFP() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isConnectHFP, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean isConnectA2DP() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isConnectA2DP, _data, _reply,
							0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public boolean isConnectAVRCP() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isConnectAVRCP, _data, _reply,
							0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public BTDevice getConnectDevice() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				BTDevice result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getConnectDevice, _data,
							_reply, 0);
					_reply.readException();
					// A nonzero marker means a device follows in the reply; 0 means the service
					// returned null.
					if (_reply.readInt() != 0) {
						result = BTDevice.CREATOR.createFromParcel(_reply);
					} else {
						result = null;
					}
					// Returning inside try still runs the finally block, so the parcels are
					// recycled only after the device has been read from reply.
					return result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void setBtMusicMute(boolean mute) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(mute ? 1 : 0);
					mRemote.transact(TRANSACTION_setBtMusicMute, _data, _reply,
							0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void registSppDataCallback(SppDataCallBack callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					IBinder _arg0;
					if (callback != null) {
						_arg0 = callback.asBinder();
					} else {
						_arg0 = null;
					}
					_data.writeStrongBinder(_arg0);
					mRemote.transact(TRANSACTION_registSppDataCallback, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void unregistSppDataCallback(SppDataCallBack callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					IBinder _arg0;
					if (callback != null) {
						_arg0 = callback.asBinder();
					} else {
						_arg0 = null;
					}
					_data.writeStrongBinder(_arg0);
					mRemote.transact(TRANSACTION_unregistSppDataCallback,
							_data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void HIDConnect(String address) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(address);
					// Unlike SppConnect, this call carries no result back. The reply holds only
					// the exception header.
					mRemote.transact(TRANSACTION_HIDConnect, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void HIDDisConnect() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_HIDDisConnect, _data, _reply,
							0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public boolean isHIDConnect() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isHIDConnect, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public void HIDKeyboardInput(HIDKeyboardStatus paramHIDKeyboardStatus)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					// Same marker scheme as connectDevice_BC: a 1 followed by the status object's
					// fields, or a lone 0 for null.
					if (paramHIDKeyboardStatus != null) {
						_data.writeInt(1);
						paramHIDKeyboardStatus.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(TRANSACTION_HIDKeyboardInput, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void HIDMouseInput(HIDMouseStatus paramHIDMouseStatus)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					if (paramHIDMouseStatus != null) {
						_data.writeInt(1);
						paramHIDMouseStatus.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(TRANSACTION_HIDMouseInput, _data, _reply,
							0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public boolean SppConnect(String address) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(address);
					mRemote.transact(TRANSACTION_SppConnect, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public void SppDisConnect() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_SppDisConnect, _data, _reply,
							0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void installMhlSoft() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_installMhlSoft, _data, _reply,
							0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public boolean isSppConnect() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isSppConnect, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt() != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public void SppSendData(byte[] data) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// writeByteArray records the length before the bytes and also accepts null.
					// The stub's createByteArray reads this same layout back.
					_data.writeByteArray(data);
					mRemote.transact(TRANSACTION_SppSendData, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public int getCallState() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getCallState, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			public void connectA2dp(String bdaddr) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(bdaddr);
					mRemote.transact(TRANSACTION_connectA2dp, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}

			}

			public void disconnectA2dp() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_disconnectA2dp, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public void setSpeakerVolume(int volume) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// No clamping happens here. Whatever int the caller passes reaches the
					// implementation.
					data.writeInt(volume);
					mRemote.transact(TRANSACTION_setSpeakerVolume, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public int getMaxSpeakerVolume() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int volume;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getMaxSpeakerVolume, data,
							reply, 0);
					reply.readException();
					// Returns the int exactly as the service wrote it, without any range check.
					volume = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return volume;
			}

			public int getSpeakerVolume() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int volume;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getSpeakerVolume, data, reply,
							0);
					reply.readException();
					volume = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return volume;
			}

			public void setMute(boolean isMute) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Encoded as 1 or 0. The stub turns any nonzero value back into true.
					data.writeInt(isMute ? 1 : 0);
					mRemote.transact(TRANSACTION_setMute, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public boolean isBtMusicMute() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean isEn;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isBtMusicMute, data, reply, 0);
					reply.readException();
					// isEn holds the decoded boolean, and any nonzero int is reported as true.
					isEn = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return isEn;
			}

			public void queryA2dpId3Info() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The request carries no arguments and the reply no result, only the exception
					// header.
					mRemote.transact(TRANSACTION_queryA2dpId3Info, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}

			}

			public void btReset() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Even this argument-free call blocks until the serving side has finished and
					// replied.
					mRemote.transact(TRANSACTION_btReset, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}

			}

			public void loadContactFromPhone() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_loadContactFromPhone, _data,
							_reply, 0);
					// Like the other void calls, it waits for the reply and rethrows, through
					// readException, any exception the serving side recorded.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}
		}
	}
}
