/*
 * Defines a Binder callback that tells a process about changed audio, DSP and single-gain
 * parameters, each sent as a pair of ints. Stub is the receiving side: a subclass implements the
 * three methods, and onTransact unpacks incoming parcels and calls them. Proxy is the sending
 * side: each method packs the interface token and the two ints, then makes a blocking transact
 * with the matching code. asInterface chooses between the two, so both ends must share the
 * descriptor string and the mapping from code to method.
 */
package com.fentavan.setting.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AudioSettingCallback
  extends IInterface
{
  public abstract void notifyAudioParam(int param, int value)
    throws RemoteException;
  
  public abstract void notifyDspAudioParam(int param, int value)
    throws RemoteException;
  
  public abstract void notifySingleGainParam(int param, int value)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements AudioSettingCallback
  {
    private static final String DESCRIPTOR = "com.fentavan.setting.service.AudioSettingCallback";
    /**
     * The codes do not follow declaration order: notifyAudioParam is 1, notifySingleGainParam is 2
     * and notifyDspAudioParam is 3. Proxy and onTransact must use the same numbers, or a call
     * reaches the wrong method.
     */
    static final int TRANSACTION_notifyAudioParam = 1;
    static final int TRANSACTION_notifyDspAudioParam = 3;
    static final int TRANSACTION_notifySingleGainParam = 2;
    
    public Stub()
    {
      // Registers this object under the descriptor, so queryLocalInterface on it finds the local
      // implementation.
      attachInterface(this, "com.fentavan.setting.service.AudioSettingCallback");
    }
    
    public static AudioSettingCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // A non-null result means the binder lives in this process, so calls go straight to the
      // object without parceling; otherwise a Proxy marshals them.
      IInterface localInterface = binder.queryLocalInterface("com.fentavan.setting.service.AudioSettingCallback");
      if ((localInterface != null) && ((localInterface instanceof AudioSettingCallback))) {
        return (AudioSettingCallback)localInterface;
      }
      return new Proxy(binder);
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      // This is Binder's interface transaction code (IBinder.INTERFACE_TRANSACTION); it answers
      // with the descriptor so a caller can check what the binder implements.
      case 1598968902: 
        reply.writeString("com.fentavan.setting.service.AudioSettingCallback");
        return true;
      case 3: 
        // Rejects a parcel whose interface token differs from the descriptor. The two ints are
        // then read in the order Proxy wrote them, param before value.
        data.enforceInterface("com.fentavan.setting.service.AudioSettingCallback");
        notifyDspAudioParam(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      case 2: 
        data.enforceInterface("com.fentavan.setting.service.AudioSettingCallback");
        notifySingleGainParam(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      case 1: 
        data.enforceInterface("com.fentavan.setting.service.AudioSettingCallback");
        notifyAudioParam(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      }
    }
    
    private static class Proxy
      implements AudioSettingCallback
    {
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.fentavan.setting.service.AudioSettingCallback";
      }
      
      public void notifyAudioParam(int param, int value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fentavan.setting.service.AudioSettingCallback");
          data.writeInt(param);
          data.writeInt(value);
          // Flag 0 makes this a two-way call that blocks until the Stub has run the method;
          // readException then rethrows any exception the remote side recorded.
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          // Runs even when transact throws, so both parcels go back to the pool.
          reply.recycle();
          data.recycle();
        }
      }
      
      public void notifyDspAudioParam(int param, int value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fentavan.setting.service.AudioSettingCallback");
          data.writeInt(param);
          data.writeInt(value);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void notifySingleGainParam(int param, int value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fentavan.setting.service.AudioSettingCallback");
          data.writeInt(param);
          data.writeInt(value);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
