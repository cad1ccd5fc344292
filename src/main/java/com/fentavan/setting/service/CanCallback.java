/*
 * Defines a Binder callback that reports the progress and state of an update, with progress sent
 * as two ints and state as one byte. Stub receives: onTransact checks the token, reads the
 * arguments and calls the subclass's method. Proxy sends by writing the token and arguments, then
 * making a blocking transact. asInterface returns the local object when the binder is in the same
 * process and a Proxy otherwise.
 */
package com.fentavan.setting.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CanCallback
  extends IInterface
{
  public abstract void notifyCanUpdateProgress(int progress, int total)
    throws RemoteException;
  
  public abstract void notifyCanUpdateState(byte state)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements CanCallback
  {
    private static final String DESCRIPTOR = "com.fentavan.setting.service.CanCallback";
    /**
     * Progress uses code 2 and state uses code 1, the reverse of declaration order; sender and
     * receiver must agree on these numbers.
     */
    static final int TRANSACTION_notifyCanUpdateProgress = 2;
    static final int TRANSACTION_notifyCanUpdateState = 1;
    
    public Stub()
    {
      attachInterface(this, "com.fentavan.setting.service.CanCallback");
    }
    
    public static CanCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.fentavan.setting.service.CanCallback");
      if ((localInterface != null) && ((localInterface instanceof CanCallback))) {
        return (CanCallback)localInterface;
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
      case 1598968902: 
        reply.writeString("com.fentavan.setting.service.CanCallback");
        return true;
      case 2: 
        data.enforceInterface("com.fentavan.setting.service.CanCallback");
        // Arguments are read in the order they were written, so the first int is progress and the
        // second is total.
        notifyCanUpdateProgress(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      case 1: 
        data.enforceInterface("com.fentavan.setting.service.CanCallback");
        // Read as a single byte to match writeByte in Proxy; reading an int here would misread the
        // parcel.
        notifyCanUpdateState(data.readByte());
        reply.writeNoException();
        return true;
      }
    }
    
    private static class Proxy
      implements CanCallback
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
        return "com.fentavan.setting.service.CanCallback";
      }
      
      public void notifyCanUpdateProgress(int progress, int total)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fentavan.setting.service.CanCallback");
          data.writeInt(progress);
          data.writeInt(total);
          // This is a synchronous call, and readException rethrows any exception reported by the
          // receiving side. The finally block recycles both parcels even on failure.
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
      
      public void notifyCanUpdateState(byte state)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.fentavan.setting.service.CanCallback");
          data.writeByte(state);
          this.mRemote.transact(1, data, reply, 0);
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
