/*
 * Defines a Binder interface with one call, setSurface, which passes a rectangle and an optional
 * Surface across processes. Stub is the receiving side: it unpacks each incoming transaction and
 * calls the implementation. Proxy is the sending side: it writes the arguments into a Parcel and
 * performs a blocking transact. Both sides must write and read the same fields in the same order:
 * the interface token, left, top, width, height, a presence flag, then the Surface.
 */
package com.draderix.carcordersdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

public interface CarcorderRemoteCtrl extends IInterface {
	public void setSurface(int left, int top, int width, int height, Surface surface)
			throws RemoteException;

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements CarcorderRemoteCtrl {
		private static final String DESCRIPTOR = "com.draderix.carcordersdk.CarcorderRemoteCtrl";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into a com.draderix.carcordersdk.CarcorderRemoteCtrl interface,
		 * generating a proxy if needed.
		 */
		public static com.draderix.carcordersdk.CarcorderRemoteCtrl asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// When the binder lives in this process, the local object is returned directly and
			// calls skip parceling; otherwise a Proxy wraps the remote binder.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.draderix.carcordersdk.CarcorderRemoteCtrl))) {
				return ((com.draderix.carcordersdk.CarcorderRemoteCtrl) iin);
			}
			return new CarcorderRemoteCtrl.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			// Answers the framework's descriptor query with the interface name.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_setSurface: {
				// Rejects the call unless the sender wrote the matching interface token first.
				data.enforceInterface(DESCRIPTOR);
				int left = data.readInt();
				int top = data.readInt();
				int width = data.readInt();
				int height = data.readInt();
				Surface surface = null;
				// A zero flag means the caller passed a null Surface, so nothing more is read; any
				// other value means a parcelled Surface follows.
				if (0 != data.readInt()) {
					surface = Surface.CREATOR.createFromParcel(data);
				}
				this.setSurface(left, top, width, height, surface);
				reply.writeNoException();
				return true;
			}
			}
			// Codes this interface does not define go to the Binder base class.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.draderix.carcordersdk.CarcorderRemoteCtrl {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void setSurface(int left, int top, int width, int height, Surface surface)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(left);
					_data.writeInt(top);
					_data.writeInt(width);
					_data.writeInt(height);
					if (surface != null) {
						_data.writeInt(1);
						surface.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// Flags of 0 make this a synchronous call that waits for the reply.
					mRemote.transact(Stub.TRANSACTION_setSurface, _data, _reply, 0);
					// Rethrows on this side any exception the remote implementation reported in
					// the reply.
					_reply.readException();
				} finally {
					// Both parcels are returned to the pool even if the call throws.
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * The transaction code both sides agree on for setSurface, the first code available for
		 * user calls.
		 */
		static final int TRANSACTION_setSurface = (IBinder.FIRST_CALL_TRANSACTION + 0);
	}
}
