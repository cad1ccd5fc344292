/*
 * Keeps the last surface parameters for the front and the back camera and passes them to a
 * CarcorderSurfaceCtrl. setSurface stores the copy and sends it at once only if the control
 * reports it is initialised. Otherwise updateSurface, called by the listener after a successful
 * service connection, sends the stored copies. clearSurface resets a stored copy only when the
 * caller's surface matches it.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;
import android.view.Surface;

import com.draderix.carcordersdk.ctrl.CarcorderSurfaceCtrl;
import com.draderix.carcordersdk.pojo.SurfaceParam;
import com.draderix.carcordersdk.state.DeviceID;
import com.draderix.systemsdk.controller.Controller;

public class SurfaceController implements Controller{
    CarcorderSurfaceCtrl mCarcorderSurfaceCtrl = null;
    /**
     * Each field is both the stored copy for its camera and the lock guarding it, so it must be
     * updated in place and never reassigned.
     */
    SurfaceParam mFrontSurfaceParam = new SurfaceParam();
    SurfaceParam mBackSurfaceParam = new SurfaceParam();
    CarcorderSurfaceCtrl.OnServiceConnectedListener mOnServiceConnectedListener = new CarcorderSurfaceCtrl.OnServiceConnectedListener() {
        @Override
        public void onServiceConnected(boolean successed) {
            if (successed){
                updateSurface();
            }
        }

    };

    public SurfaceController(Context context){
        mCarcorderSurfaceCtrl = new CarcorderSurfaceCtrl(context);
        mCarcorderSurfaceCtrl.create();
        mCarcorderSurfaceCtrl.setOnServiceConnectedListener(mOnServiceConnectedListener);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        if (mCarcorderSurfaceCtrl != null) {
            mCarcorderSurfaceCtrl.destroy();
        }
    }

    public void setSurface(SurfaceParam surfaceParam){
        // Null or INVALID input is ignored. A camera that is neither FRONT nor BACK is not stored,
        // but it is still sent if the control is initialised.
        if (surfaceParam!=null&&surfaceParam.getCameraId()!= DeviceID.INVALID){
            if (surfaceParam.getCameraId()==DeviceID.FRONT){
                synchronized (mFrontSurfaceParam) {
                    mFrontSurfaceParam.setSurfaceParam(surfaceParam);
                }
            }else if(surfaceParam.getCameraId()==DeviceID.BACK){
                synchronized (mBackSurfaceParam) {
                    mBackSurfaceParam.setSurfaceParam(surfaceParam);
                }
            }
            if (mCarcorderSurfaceCtrl.getInit()) {
                setSurfaceImp(surfaceParam);
            }
        }
    }

    public void clearSurface(DeviceID deviceID, Surface surface){
        if (deviceID==null||deviceID.getValue()==0){
            return;
        }
        // Filled from the stored entry before that entry is reset, so the check below still sees
        // the matched surface; on a mismatch this local copy is reset instead.
        SurfaceParam surfaceParam = new SurfaceParam();

        if (deviceID== DeviceID.FRONT){
            synchronized (mFrontSurfaceParam) {
                surfaceParam.setSurfaceParam(mFrontSurfaceParam);
                    // Surfaces match by hashCode only; for example a stored surface and a caller
                    // surface both hashing to 42 count as the same.
                    if (mFrontSurfaceParam.getSurface()!=null&&surface!=null&&mFrontSurfaceParam.getSurface().hashCode()==surface.hashCode()){
                        if (mFrontSurfaceParam.getSurface().hashCode() == surface.hashCode()) {
                            mFrontSurfaceParam.reset();
                        }
                    }else {
                        surfaceParam.reset();
                    }
            }
        }else if (deviceID== DeviceID.BACK){
            synchronized (mBackSurfaceParam) {
                surfaceParam.setSurfaceParam(mBackSurfaceParam);
                if (mBackSurfaceParam.getSurface()!=null&&surface!=null&&mBackSurfaceParam.getSurface().hashCode()==surface.hashCode()){
                    if (mBackSurfaceParam.getSurface().hashCode() == surface.hashCode()) {
                        mBackSurfaceParam.reset();
                    }
                }else {
                    surfaceParam.reset();
                }
            }
        }

        if (surfaceParam.getSurface()!=null) {
            clearSurfaceImp(deviceID, surface);
        }
    }

    public void updateSurface(){
        // Back is sent before front, each under its own lock, and an entry without a surface or
        // with an INVALID camera is skipped.
        synchronized (mBackSurfaceParam) {
            if (mBackSurfaceParam.getSurface() != null && mBackSurfaceParam.getCameraId() != DeviceID.INVALID) {
                setSurfaceImp(mBackSurfaceParam);
            }
        }
        synchronized (mFrontSurfaceParam) {
            if (mFrontSurfaceParam.getSurface() != null && mFrontSurfaceParam.getCameraId() != DeviceID.INVALID) {
                setSurfaceImp(mFrontSurfaceParam);
            }
        }
    }

    /**
     * Runs with a camera lock held when called from updateSurface, but with no lock and the
     * caller's own object when called from setSurface.
     */
    private void setSurfaceImp(SurfaceParam surfaceParam) {
        if (mCarcorderSurfaceCtrl != null) {
            mCarcorderSurfaceCtrl.setSurface(surfaceParam.getCameraId().getValue(), surfaceParam.getWidth(), surfaceParam.getHeight(), surfaceParam.getSurface());
        }
    }

    private void clearSurfaceImp(DeviceID deviceID, Surface surface){
        if (mCarcorderSurfaceCtrl != null) {
            mCarcorderSurfaceCtrl.clearSurface(deviceID.getValue(), surface);
        }
    }
}
