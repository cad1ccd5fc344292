/*
 * Defines the Binder contract for a remote camera service: preview, picture and video capture,
 * watermarks, storage paths and frame callbacks, each as one numbered transaction. The nested Stub
 * is the service side; it is a Binder whose onTransact checks the interface token, reads arguments
 * from the request Parcel and calls the matching interface method. It then writes a no-exception
 * header and any result to the reply Parcel. The private Proxy is the caller side; it writes the
 * same arguments in the same order, blocks in transact, and reads the reply. Stub.asInterface
 * picks between the two, so a caller in the service's own process gets the Stub object directly
 * and skips parceling altogether. Proxy and onTransact must agree on each code and on the exact
 * order and encoding of every field, or the receiving end reads misaligned data.
 */
package com.zaltatro.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.Surface;

import com.zaltatro.manager.camera.ZDCameraParams;

/**
 * Every method can throw RemoteException because a Proxy implementation forwards it through a
 * Binder transaction that may fail. A local Stub implementation may also throw it.
 */
public interface IZDCameraService extends IInterface {
    int clearWaterMark(long id, int cameraId) throws RemoteException;

    int closeCamera(int cameraId) throws RemoteException;

    int deinitWaterMark(long id) throws RemoteException;

    int disableWaterMark(long id) throws RemoteException;

    int enableWaterMark(long id) throws RemoteException;

    ZDCameraParams getCameraParams() throws RemoteException;

    String getSdkVersion() throws RemoteException;

    String getStoragePath(boolean external) throws RemoteException;

    boolean getTakePicStartFlag() throws RemoteException;

    void handleCollision() throws RemoteException;

    int initCamera(int cameraId) throws RemoteException;

    /**
     * The returned long is produced by the service. The other watermark methods take a long as
     * their first argument, which a caller supplies from here.
     */
    long initWaterMark(int leftTopX, byte[] leftTopY, int cameraId) throws RemoteException;

    int openCamera(int cameraId, int subId) throws RemoteException;

    /**
     * A callback crosses the process boundary as a binder object rather than as data. The service
     * can therefore call back into the registering process through it.
     */
    void registerFrameByteCallBack(FrameDataCallBack callback) throws RemoteException;

    /**
     * The argument is treated as in-out. Through a Proxy, the caller's object is overwritten with
     * what the service writes back in the reply. Through a local Stub, the service receives the
     * caller's own object.
     */
    void setCameraParams(ZDCameraParams cameraParams) throws RemoteException;

    void setFps(int width, int height, int cameraId) throws RemoteException;

    void setLockVideo(boolean isEnable, int aaaValue, int isClear) throws RemoteException;

    void setParcelFileDescriptor(ParcelFileDescriptor fd) throws RemoteException;

    void setPreviewSize(int width, int height, int cameraId, int aaaValue) throws RemoteException;

    void setRootStoragePath(String path) throws RemoteException;

    void setVideoCbSize(int type, int width, int height, int cameraId) throws RemoteException;

    int setWaterMark(long id, byte[] bgInfo, int rgbColor, int rgbColor2, int rgbColor3) throws RemoteException;

    int setWaterMarkWithChinese(long id, byte[] bgInfo, int rgbColor, int rgbColor2, int rgbColor3) throws RemoteException;

    void startPreview(int cameraId, int aaaValue, Surface surface, int width, int height, int fps) throws RemoteException;

    String startTakePic(int action, int cameraId, int width, int height) throws RemoteException;

    void startVideoRecord(int action, int cameraId) throws RemoteException;

    void stopPreview(int cameraId, int aaaValue) throws RemoteException;

    void stopVideoRecord(int action, int cameraId) throws RemoteException;

    void unregisterFrameByteCallBack(FrameDataCallBack callback) throws RemoteException;

    /**
     * Service-side base class. A concrete service extends it and supplies the interface methods.
     * Binder delivers each incoming call to onTransact, which decodes the request and dispatches
     * it to one of those methods.
     */
    public static abstract class Stub extends Binder implements IZDCameraService {
        /**
         * Token written at the start of every request and checked by enforceInterface on the
         * service side. Both processes must use the identical string or every call fails the
         * check.
         */
        private static final String DESCRIPTOR = "com.zaltatro.services.camera.IZDCameraService";
        /**
         * The codes are not numbered in declaration order; they are the wire identifiers. Changing
         * a value here breaks any already-built peer that still sends or expects the old number.
         * Each code from 1 to 30 is used exactly once, and onTransact switches on the same
         * constants.
         */
        static final int TRANSACTION_addClient = 2;
        static final int TRANSACTION_clearWaterMark = 23;
        static final int TRANSACTION_closeCamera = 5;
        static final int TRANSACTION_deinitWaterMark = 20;
        static final int TRANSACTION_disableWaterMark = 25;
        static final int TRANSACTION_enableWaterMark = 24;
        static final int TRANSACTION_getCameraParams = 14;
        static final int TRANSACTION_getSdkVersion = 1;
        static final int TRANSACTION_getStoragePath = 27;
        static final int TRANSACTION_getTakePicStartFlag = 17;
        static final int TRANSACTION_handleCollision = 16;
        static final int TRANSACTION_initCamera = 3;
        static final int TRANSACTION_initWaterMark = 19;
        static final int TRANSACTION_openCamera = 4;
        static final int TRANSACTION_registerFrameByteCallBack = 29;
        static final int TRANSACTION_setCameraParams = 15;
        static final int TRANSACTION_setFps = 9;
        static final int TRANSACTION_setLockVideo = 13;
        static final int TRANSACTION_setParcelFileDescriptor = 28;
        static final int TRANSACTION_setPreviewSize = 8;
        static final int TRANSACTION_setRootStoragePath = 26;
        static final int TRANSACTION_setVideoCbSize = 10;
        static final int TRANSACTION_setWaterMark = 21;
        static final int TRANSACTION_setWaterMarkWithChinese = 22;
        static final int TRANSACTION_startPreview = 6;
        static final int TRANSACTION_startTakePic = 18;
        static final int TRANSACTION_startVideoRecord = 11;
        static final int TRANSACTION_stopPreview = 7;
        static final int TRANSACTION_stopVideoRecord = 12;
        static final int TRANSACTION_unregisterFrameByteCallBack = 30;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Caller-side implementation used when the service lives in another process. Each method
         * follows the same steps: obtain two pooled Parcels, write the interface token and
         * arguments, transact synchronously, rethrow any remote exception, read the result, and
         * recycle both Parcels.
         */
        private static class Proxy implements IZDCameraService {
            /**
             * Handle to the service's Binder. The Proxy never replaces it, so every call goes to
             * the object the Proxy was built with.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote handle, not the Proxy itself. Passing this Proxy back through
             * another interface therefore hands over the service's binder.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Sends no arguments beyond the interface token. The string the service wrote after
             * its no-exception header is read back here.
             */
            public String getSdkVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Must come first because onTransact calls enforceInterface before reading any
                    // argument.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flag 0 makes this a two-way call: the calling thread blocks until the
                    // service has finished and filled _reply.
                    this.mRemote.transact(Stub.TRANSACTION_getSdkVersion, data, _reply, 0);
                    // Reads the status header the service wrote. If the service reported an
                    // exception, it is rethrown here before any result is read.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws. Neither Parcel may be touched after this.
                    _reply.recycle();
                    data.recycle();
                }
            }

            public int addClient(IZDCameraClient client) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null client is sent as a null binder instead of failing locally. The
                    // service side then receives whatever FrameDataCallBack-style conversion of a
                    // null binder yields.
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_addClient, data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends one int and reads one int back. openCamera and closeCamera below differ only
             * in their code and argument count.
             */
            public int initCamera(int cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(cameraId);
                    this.mRemote.transact(Stub.TRANSACTION_initCamera, data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public int openCamera(int cameraId, int subId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(cameraId);
                    data.writeInt(subId);
                    this.mRemote.transact(Stub.TRANSACTION_openCamera, data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public int closeCamera(int cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(cameraId);
                    this.mRemote.transact(Stub.TRANSACTION_closeCamera, data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Request layout is cameraId, aaaValue, a presence marker, the Surface if present,
             * then width, height and fps. onTransact reads the fields in exactly this order.
             */
            public void startPreview(int cameraId, int aaaValue, Surface surface, int width, int height, int fps) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(cameraId);
                    data.writeInt(aaaValue);
                    // The marker lets a null Surface be sent. For example, a null surface yields
                    // the ints cameraId, aaaValue, 0, width, height, fps, and the service reads a
                    // null Surface followed by the three trailing ints.
                    if (surface != null) {
                        data.writeInt(1);
                        surface.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(width);
                    data.writeInt(height);
                    data.writeInt(fps);
                    this.mRemote.transact(Stub.TRANSACTION_startPreview, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * No result is read; only the exception header is checked. A void method still waits
             * for the service to return.
             */
            public void stopPreview(int cameraId, int aaaValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(cameraId);
                    data.writeInt(aaaValue);
                    this.mRemote.transact(Stub.TRANSACTION_stopPreview, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Four ints in this order: width, height, cameraId, aaaValue. The service reads them
             * in the same positions, so swapping two of them at one end silently mixes up values.
             */
            public void setPreviewSize(int width, int height, int cameraId, int aaaValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(width);
                    data.writeInt(height);
                    data.writeInt(cameraId);
                    data.writeInt(aaaValue);
                    this.mRemote.transact(Stub.TRANSACTION_setPreviewSize, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Although the interface calls its parameters width, height and cameraId, only their
             * positions matter on the wire. The service receives three ints in this order.
             */
            public void setFps(int width, int height, int cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(width);
                    data.writeInt(height);
                    data.writeInt(cameraId);
                    this.mRemote.transact(Stub.TRANSACTION_setFps, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends type first, then width, height and cameraId, all as ints.
             */
            public void setVideoCbSize(int type, int width, int height, int cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(width);
                    data.writeInt(height);
                    data.writeInt(cameraId);
                    this.mRemote.transact(Stub.TRANSACTION_setVideoCbSize, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends action then cameraId. stopVideoRecord uses the same two-int layout under a
             * different code.
             */
            public void startVideoRecord(int action, int cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(action);
                    data.writeInt(cameraId);
                    this.mRemote.transact(Stub.TRANSACTION_startVideoRecord, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public void stopVideoRecord(int action, int cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(action);
                    data.writeInt(cameraId);
                    this.mRemote.transact(Stub.TRANSACTION_stopVideoRecord, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public void setLockVideo(boolean isEnable, int aaaValue, int isClear) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Booleans travel as ints. The service treats any nonzero value as true, so
                    // true is sent as 1 and false as 0.
                    data.writeInt(isEnable ? 1 : 0);
                    data.writeInt(aaaValue);
                    data.writeInt(isClear);
                    this.mRemote.transact(Stub.TRANSACTION_setLockVideo, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * No arguments. The reply carries a presence marker, so a null result from the service
             * arrives as null rather than as a default object.
             */
            public ZDCameraParams getCameraParams() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getCameraParams, data, _reply, 0);
                    _reply.readException();
                    // A zero marker means the service returned null. Otherwise the object is
                    // rebuilt from the rest of the reply through its CREATOR.
                    ZDCameraParams _result = _reply.readInt() != 0 ? ZDCameraParams.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public void setCameraParams(ZDCameraParams camera_params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Presence marker, then the object's fields when non-null. A null argument is
                    // sent as a bare 0.
                    if (camera_params != null) {
                        data.writeInt(1);
                        camera_params.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_setCameraParams, data, _reply, 0);
                    _reply.readException();
                    // the service writes the parameters back as it applied them
                    if (_reply.readInt() != 0) {
                        camera_params.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Takes no arguments and returns nothing. The caller still blocks until the service
             * has handled the call and returned its status header.
             */
            public void handleCollision() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_handleCollision, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public boolean getTakePicStartFlag() throws RemoteException {
                // Stays false unless the reply carries a nonzero int. Any nonzero value, not just
                // 1, reads as true.
                boolean z = false;
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getTakePicStartFlag, data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends four ints: action, cameraId, width and height. Returns the service's string,
             * which may be null because readString reads a null that the service wrote.
             */
            public String startTakePic(int action, int cameraId, int width, int height) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(action);
                    data.writeInt(cameraId);
                    data.writeInt(width);
                    data.writeInt(height);
                    this.mRemote.transact(Stub.TRANSACTION_startTakePic, data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public long initWaterMark(int leftTopX, byte[] leftTopY, int cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(leftTopX);
                    // The byte array is written as a length followed by its bytes. A null array is
                    // written with length -1, and createByteArray on the service side turns that
                    // back into null.
                    data.writeByteArray(leftTopY);
                    data.writeInt(cameraId);
                    this.mRemote.transact(Stub.TRANSACTION_initWaterMark, data, _reply, 0);
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The long is sent with writeLong and read with readLong, so the whole 64-bit value
             * crosses intact.
             */
            public int deinitWaterMark(long _id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeLong(_id);
                    this.mRemote.transact(Stub.TRANSACTION_deinitWaterMark, data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Layout is a long, a byte array, then three ints. The service's createByteArray
             * consumes the length prefix and bytes, so the three ints line up only if both sides
             * use the same array encoding.
             */
            public int setWaterMark(long _id, byte[] bgInfo, int rgbColor, int rgbColor2, int rgbColor3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeLong(_id);
                    data.writeByteArray(bgInfo);
                    data.writeInt(rgbColor);
                    data.writeInt(rgbColor2);
                    data.writeInt(rgbColor3);
                    this.mRemote.transact(Stub.TRANSACTION_setWaterMark, data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Identical wire layout to setWaterMark. Only the transaction code (22 instead of 21)
             * tells the service which method to run.
             */
            public int setWaterMarkWithChinese(long _id, byte[] bgInfo, int rgbColor, int rgbColor2, int rgbColor3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeLong(_id);
                    data.writeByteArray(bgInfo);
                    data.writeInt(rgbColor);
                    data.writeInt(rgbColor2);
                    data.writeInt(rgbColor3);
                    this.mRemote.transact(Stub.TRANSACTION_setWaterMarkWithChinese, data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the long first, then cameraId as an int, and returns the service's int result.
             */
            public int clearWaterMark(long _id, int cameraId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeLong(_id);
                    data.writeInt(cameraId);
                    this.mRemote.transact(Stub.TRANSACTION_clearWaterMark, data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * enableWaterMark and disableWaterMark share this one-long layout. They are told apart
             * only by codes 24 and 25.
             */
            public int enableWaterMark(long _id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeLong(_id);
                    this.mRemote.transact(Stub.TRANSACTION_enableWaterMark, data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public int disableWaterMark(long _id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeLong(_id);
                    this.mRemote.transact(Stub.TRANSACTION_disableWaterMark, data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public void setRootStoragePath(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeString also carries null, so a null path reaches the service as null.
                    data.writeString(path);
                    this.mRemote.transact(Stub.TRANSACTION_setRootStoragePath, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public String getStoragePath(boolean external) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Sent as 1 or 0. The service converts any nonzero value back to true before
                    // calling getStoragePath.
                    data.writeInt(external ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_getStoragePath, data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public void setParcelFileDescriptor(ParcelFileDescriptor fd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same presence-marker scheme as the Surface in startPreview. Writing the
                    // descriptor passes the open file across the boundary rather than copying its
                    // contents.
                    if (fd != null) {
                        data.writeInt(1);
                        fd.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_setParcelFileDescriptor, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            public void registerFrameByteCallBack(FrameDataCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the callback's binder is sent. A null callback becomes a null binder,
                    // so the service is still called and must cope with that.
                    IBinder iBinder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(Stub.TRANSACTION_registerFrameByteCallBack, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the callback's binder exactly as registerFrameByteCallBack does. The service
             * gets the same binder object it received at registration and can match the two.
             */
            public void unregisterFrameByteCallBack(FrameDataCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    IBinder iBinder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(Stub.TRANSACTION_unregisterFrameByteCallBack, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder. For a binder owned by this process it returns the local
         * Stub, so calls are direct Java calls; otherwise it wraps the binder in a new Proxy.
         */
        public static IZDCameraService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Finds the object attached by the Stub constructor only when the binder is local and
            // its descriptor matches.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor but not implementing this interface
            // also gets a Proxy instead of a failing cast.
            if (iin == null || !(iin instanceof IZDCameraService)) {
                return new Proxy(obj);
            }
            return (IZDCameraService) iin;
        }

        /**
         * The Stub is itself the Binder, so it returns itself for passing to other processes.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true for every code it handles. Unknown codes go to Binder's own handling. Each
         * case reads arguments in the order the matching Proxy method wrote them, calls the
         * implementation, and writes the status header before any result.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These locals are shared across several cases. Each case assigns them before use, so
            // no value carries over between calls.
            int _arg0;
            boolean z;
            int _arg1;
            Surface _arg22;
            ZDCameraParams _arg02;
            ParcelFileDescriptor _arg03;
            switch (code) {
                case TRANSACTION_getSdkVersion /*1*/:
                    // Rejects the request before any argument is read if its token does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getSdkVersion();
                    // The header must precede the result, because the Proxy calls readException
                    // before reading the value.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case TRANSACTION_addClient /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The incoming binder is turned back into a client interface before addClient
                    // runs, so the implementation never handles raw binders.
                    int _result2 = addClient(com.zaltatro.services.camera.IZDCameraClient.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case TRANSACTION_initCamera /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    int _result3 = initCamera(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case TRANSACTION_openCamera /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt yields cameraId
                    // and the second yields subId, matching the Proxy's write order. Splitting
                    // these reads into reordered local variables would swap them.
                    int _result4 = openCamera(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result4);
                    return true;
                case TRANSACTION_closeCamera /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    int _result5 = closeCamera(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result5);
                    return true;
                case TRANSACTION_startPreview /*6*/:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readInt();
                    _arg1 = data.readInt();
                    // Reads the presence marker the Proxy wrote. Only when it is nonzero is a
                    // Surface rebuilt from the following bytes.
                    if (data.readInt() != 0) {
                        _arg22 = Surface.CREATOR.createFromParcel(data);
                    } else {
                        _arg22 = null;
                    }
                    // The three trailing reads run after the Surface has been consumed, giving
                    // width, height and fps in that order.
                    startPreview(_arg0, _arg1, _arg22, data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopPreview /*7*/:
                    data.enforceInterface(DESCRIPTOR);
                    stopPreview(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setPreviewSize /*8*/:
                    data.enforceInterface(DESCRIPTOR);
                    setPreviewSize(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setFps /*9*/:
                    data.enforceInterface(DESCRIPTOR);
                    setFps(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setVideoCbSize /*10*/:
                    data.enforceInterface(DESCRIPTOR);
                    setVideoCbSize(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_startVideoRecord /*11*/:
                    data.enforceInterface(DESCRIPTOR);
                    startVideoRecord(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopVideoRecord /*12*/:
                    data.enforceInterface(DESCRIPTOR);
                    stopVideoRecord(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setLockVideo /*13*/:
                    boolean _arg04;
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean arrives as an int, and any nonzero value becomes true.
                    int _arg12 = data.readInt();
                    if (_arg12 != 0) {
                        _arg04 = true;
                    } else {
                        _arg04 = false;
                    }
                    // Reads aaaValue. The last readInt in the call below then supplies isClear.
                    _arg1 = data.readInt();
                    setLockVideo(_arg04, _arg1, data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCameraParams /*14*/:
                    data.enforceInterface(DESCRIPTOR);
                    ZDCameraParams _result6 = getCameraParams();
                    reply.writeNoException();
                    if (_result6 != null) {
                        reply.writeInt(1);
                        // Flag 1 marks this as a return value written into a reply. A presence
                        // marker precedes it so the Proxy can return null.
                        _result6.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_setCameraParams /*15*/:
                    data.enforceInterface(DESCRIPTOR);
                    // A zero marker yields a null argument. The implementation must accept null
                    // here.
                    if (data.readInt() != 0) {
                        _arg02 = ZDCameraParams.CREATOR.createFromParcel(data);
                    } else {
                        _arg02 = null;
                    }
                    setCameraParams(_arg02);
                    reply.writeNoException();
                    // Writes the argument back after the implementation has run, so changes it
                    // made reach the Proxy's readFromParcel. A null argument sends back 0 and no
                    // fields.
                    if (_arg02 != null) {
                        reply.writeInt(1);
                        _arg02.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_handleCollision /*16*/:
                    data.enforceInterface(DESCRIPTOR);
                    handleCollision();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getTakePicStartFlag /*17*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The result is encoded as 1 for true and 0 for false, which the Proxy decodes
                    // as nonzero for true.
                    z = getTakePicStartFlag();
                    reply.writeNoException();
                    reply.writeInt(z ? 1 : 0);
                    return true;
                case TRANSACTION_startTakePic /*18*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read left to right as action, cameraId, width and height. A
                    // null string result is passed back unchanged.
                    String _result7 = startTakePic(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result7);
                    return true;
                case TRANSACTION_initWaterMark /*19*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The byte array sits between two ints, so it must be consumed here in the
                    // middle position. A length of -1 from the Proxy becomes null.
                    long _result8 = initWaterMark(data.readInt(), data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    reply.writeLong(_result8);
                    return true;
                case TRANSACTION_deinitWaterMark /*20*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The result is written with writeInt after the header, and the Proxy reads it
                    // back with readInt.
                    int _result9 = deinitWaterMark(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(_result9);
                    return true;
                case TRANSACTION_setWaterMark /*21*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the long, the byte array, then the three ints, in the same order
                    // setWaterMark's Proxy wrote them.
                    int _result10 = setWaterMark(data.readLong(), data.createByteArray(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result10);
                    return true;
                case TRANSACTION_setWaterMarkWithChinese /*22*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Same decoding as the setWaterMark case. Only the method invoked differs.
                    int _result11 = setWaterMarkWithChinese(data.readLong(), data.createByteArray(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result11);
                    return true;
                case TRANSACTION_clearWaterMark /*23*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the long before the int, matching the Proxy's writeLong then writeInt.
                    int _result12 = clearWaterMark(data.readLong(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result12);
                    return true;
                case TRANSACTION_enableWaterMark /*24*/:
                    data.enforceInterface(DESCRIPTOR);
                    int _result13 = enableWaterMark(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(_result13);
                    return true;
                case TRANSACTION_disableWaterMark /*25*/:
                    data.enforceInterface(DESCRIPTOR);
                    int _result14 = disableWaterMark(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(_result14);
                    return true;
                case TRANSACTION_setRootStoragePath /*26*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Passes along whatever string arrived, including null.
                    setRootStoragePath(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getStoragePath /*27*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int becomes true before getStoragePath is called.
                    if (data.readInt() != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    String _result15 = getStoragePath(z);
                    reply.writeNoException();
                    reply.writeString(_result15);
                    return true;
                case TRANSACTION_setParcelFileDescriptor /*28*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The descriptor is rebuilt only when the marker is nonzero. Otherwise the
                    // implementation receives null.
                    if (data.readInt() != 0) {
                        _arg03 = ParcelFileDescriptor.CREATOR.createFromParcel(data);
                    } else {
                        _arg03 = null;
                    }
                    setParcelFileDescriptor(_arg03);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerFrameByteCallBack /*29*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The raw binder is wrapped through FrameDataCallBack.Stub before
                    // registration, so the implementation receives a callback interface rather
                    // than a raw binder.
                    registerFrameByteCallBack(com.zaltatro.services.camera.FrameDataCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterFrameByteCallBack /*30*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Uses the same conversion as registration, so a callback from the same caller
                    // reaches both methods in the same form.
                    unregisterFrameByteCallBack(com.zaltatro.services.camera.FrameDataCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // This value is the platform's IBinder.INTERFACE_TRANSACTION. The case answers it
                // with the descriptor alone and needs no interface token.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any code not listed above is handed to Binder, so adding a method requires
                    // both a new case here and a matching constant and Proxy method.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Declared after Stub, yet still implemented by Proxy and dispatched by code 2. Every
     * implementation of the interface must provide it.
     */
    int addClient(IZDCameraClient client) throws RemoteException;
}
