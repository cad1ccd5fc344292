/*
 * Switches the vehicle cursor on the map to a "seek helping" look and back. For the
 * CarSeries.CAR_SERIES_F80X series, changeCarIconStatus posts play or stop messages to a handler
 * on the WorkThreadHandler looper. That handler adds an animated marker built from the sFrame
 * drawables, or removes it and recycles the frames. For other series, it sets the static cursor
 * option built in the constructor, or passes null to hide it. The marker and frame list are
 * changed only inside handleMessage, so they are touched only on that worker thread and in the
 * order the messages were posted. The class is a lazily created singleton.
 */
package com.pridator.module.service.strategy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.module.common.utils.CarSeries;
import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.service.R;
import com.pridator.service.map.mapview.CarCursorOption;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.MogoMarkerOptions;
import com.pridator.utils.BitmapHelper;
import com.pridator.utils.WorkThreadHandler;

import java.util.ArrayList;

public class CarIconDisplayStrategy {
    private static final String TAG = "CarIconDisplayStrategy";
    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread that reads a
     * non-null value sees a fully constructed object.
     */
    private static volatile CarIconDisplayStrategy sInstance;
    /**
     * Created once by initHandler and bound to the worker looper, so play and stop requests run
     * one at a time in posting order.
     */
    private Handler mSeekHelpingHandler;

    /**
     * Filled by playAnim and handed to the marker as its icons; stopAnim recycles every bitmap and
     * empties the list.
     */
    private ArrayList<Bitmap> mBitmapFrames = new ArrayList<>();
    /**
     * Non-null while the animated marker is on the map. playAnim returns early while it is set, so
     * repeated show requests never add a second marker.
     */
    private IMogoMarker mSeekHelpingMarker;
    public static final int MSG_SEEK_HELPING_ANIM = 2000;
    public static final int MSG_STOP_SEEK_HELPING_ANIM = 2001;
    /**
     * Static cursor used for series other than F80X; it is built once, when the singleton is
     * created.
     */
    private CarCursorOption mOption;

    /**
     * Construct function
     */
    private CarIconDisplayStrategy() {
        // Converts the seek-helping drawable to a bitmap with the width dimension used for both
        // sides, so the cursor is square.
        mOption = new CarCursorOption.Builder().carCursorBmp(BitmapHelper.drawableToBitmap(AbsMogoApplication.getApp().getResources().getDrawable(R.drawable.module_service_ic_seek_helping),
                (int) AbsMogoApplication.getApp().getResources().getDimension(R.dimen.module_ic_seek_helping_width),
                (int) AbsMogoApplication.getApp().getResources().getDimension(R.dimen.module_ic_seek_helping_width))).build();
    }

    /**
     * Get instance of CarIconDisplayStrategy
     *
     * @return instance
     */
    public static CarIconDisplayStrategy getInstance() {
        // The unlocked check avoids locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (CarIconDisplayStrategy.class) {
                if (sInstance == null) {
                    sInstance = new CarIconDisplayStrategy();
                }
            }
        }

        return sInstance;
    }

    /**
     * Release the instance
     */
    public synchronized void release() {
        // Drops only the static reference; it does not stop the animation or remove the marker.
        // The next getInstance builds a fresh object with no handler, an empty frame list and a
        // new cursor option.
        sInstance = null;
    }

    /**
     * Change car icon status
     *
     * @param show true or false
     */
    public void changeCarIconStatus(boolean show) {
        // Only F80X gets the animated marker; every other series gets the static cursor.
        if (CarSeries.getSeries() == CarSeries.CAR_SERIES_F80X) {
            if (show) {
                playSeekHelpingAnim();
            } else {
                stopSeekHelpingAnim();
            }
        } else {
            if (show) {
                MarkerServiceHandler.getMapUIController().setCarCursorOption(mOption);
            } else {
                // Hiding passes null in place of mOption.
                MarkerServiceHandler.getMapUIController().setCarCursorOption(null);
            }

        }
    }

    private void playSeekHelpingAnim() {
        // The handler must exist before a message can be sent, so each entry point calls
        // initHandler first.
        initHandler();
        Message message = Message.obtain();
        message.what = MSG_SEEK_HELPING_ANIM;
        // Even with a delay of 0, the message is queued behind any earlier stop or play, so a
        // quick show-then-hide still runs play before stop.
        mSeekHelpingHandler.sendMessageDelayed(message, 0);
    }

    private void initHandler() {

        // Later calls reuse the first handler, so every message lands in the same queue.
        if (mSeekHelpingHandler != null) {
            return;
        }

        // Messages run on the WorkThreadHandler looper, not on the caller's thread.
        mSeekHelpingHandler = new Handler(WorkThreadHandler.getInstance().getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SEEK_HELPING_ANIM:
                        // Each step catches its own exceptions, so a failure does not escape
                        // handleMessage and later messages still run.
                        try {
                            playAnim();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_STOP_SEEK_HELPING_ANIM:
                        try {
                            stopAnim();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };

    }

    private void stopSeekHelpingAnim() {
        initHandler();
        Message message = Message.obtain();
        message.what = MSG_STOP_SEEK_HELPING_ANIM;
        mSeekHelpingHandler.sendMessageDelayed(message, 0);
    }

    private void playAnim() {

        // A play request that arrives while the marker already exists does nothing; the frames are
        // not decoded again.
        if (mSeekHelpingMarker != null) {
            return;
        }

        try {
            // Decodes every entry of sFrame in array order, which is 65 bitmaps for 00000 through
            // 00064, and appends them to the list.
            for (int item : sFrame) {
                mBitmapFrames.add(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), item));
            }

            // Adds a marker from the decoded frames with period 1, zIndex 1000 so it draws above
            // lower layers, autoManager off, and a centered anchor. It is placed at the current
            // location from the singleton location client.
            mSeekHelpingMarker = MarkerServiceHandler.getMarkerManager().addMarker("CarIconDisplayStrategy", new MogoMarkerOptions()
                    .icons(mBitmapFrames)
                    .period(1)
                    .zIndex(1000)
                    .autoManager(false)
                    .anchor(0.5f, 0.5f)
                    .position(MarkerServiceHandler.getMapService()
                            .getSingletonLocationClient(AbsMogoApplication.getApp()).getLocation()));

        } catch (Exception e2) {
            // 动画标记添加失败时改用静态车标
            MarkerServiceHandler.getMapUIController().setCarCursorOption(new CarCursorOption.Builder()
                    .carCursorBmp(BitmapHelper.drawableToBitmap(AbsMogoApplication.getApp().getResources().getDrawable(R.drawable.module_service_ic_seek_helping),
                            (int) AbsMogoApplication.getApp().getResources().getDimension(R.dimen.module_ic_seek_helping_width),
                            (int) AbsMogoApplication.getApp().getResources().getDimension(R.dimen.module_ic_seek_helping_width)))
                    .build());
        }

        // Runs after both the marker path and the fallback path, so the my-location display is
        // hidden in either case.
        MarkerServiceHandler.getMapUIController().showMyLocation(false);

    }


    /**
     * Removes the marker, recycles the frames and shows my-location again. When no marker or
     * frames exist, only showMyLocation(true) has an effect.
     */
    private void stopAnim() {
        try {
            if (mSeekHelpingMarker != null) {
                mSeekHelpingMarker.destroy();
                // Nulling the field lets the next playAnim pass its guard and add a new marker.
                mSeekHelpingMarker = null;
            }
        } catch (Exception e1) {
        }

        try {
            // Frames decoded before a failed addMarker are also released here.
            if (!mBitmapFrames.isEmpty()) {
                for (Bitmap item : mBitmapFrames) {
                    // Skips null entries and bitmaps that are already recycled, because recycle
                    // must not run twice on one bitmap.
                    if (item != null && !item.isRecycled()) {
                        item.recycle();
                    }
                }
                // Clearing is required; otherwise the next playAnim would append new frames after
                // recycled ones and hand them all to the marker.
                mBitmapFrames.clear();
            }
        } catch (Exception e2) {
        }

        // Runs even if the cleanup above threw, so the my-location display always comes back.
        MarkerServiceHandler.getMapUIController().showMyLocation(true);

    }

    /**
     * Resource ids of the animation frames, in play order; playAnim decodes them all into
     * mBitmapFrames.
     */
    public static final int[] sFrame = new int[] {
            R.drawable.module_service_ic_seek_helping_00000,
            R.drawable.module_service_ic_seek_helping_00001,
            R.drawable.module_service_ic_seek_helping_00002,
            R.drawable.module_service_ic_seek_helping_00003,
            R.drawable.module_service_ic_seek_helping_00004,
            R.drawable.module_service_ic_seek_helping_00005,
            R.drawable.module_service_ic_seek_helping_00006,
            R.drawable.module_service_ic_seek_helping_00007,
            R.drawable.module_service_ic_seek_helping_00008,
            R.drawable.module_service_ic_seek_helping_00009,
            R.drawable.module_service_ic_seek_helping_00010,
            R.drawable.module_service_ic_seek_helping_00011,
            R.drawable.module_service_ic_seek_helping_00012,
            R.drawable.module_service_ic_seek_helping_00013,
            R.drawable.module_service_ic_seek_helping_00014,
            R.drawable.module_service_ic_seek_helping_00015,
            R.drawable.module_service_ic_seek_helping_00016,
            R.drawable.module_service_ic_seek_helping_00017,
            R.drawable.module_service_ic_seek_helping_00018,
            R.drawable.module_service_ic_seek_helping_00019,
            R.drawable.module_service_ic_seek_helping_00020,
            R.drawable.module_service_ic_seek_helping_00021,
            R.drawable.module_service_ic_seek_helping_00022,
            R.drawable.module_service_ic_seek_helping_00023,
            R.drawable.module_service_ic_seek_helping_00024,
            R.drawable.module_service_ic_seek_helping_00025,
            R.drawable.module_service_ic_seek_helping_00026,
            R.drawable.module_service_ic_seek_helping_00027,
            R.drawable.module_service_ic_seek_helping_00028,
            R.drawable.module_service_ic_seek_helping_00029,
            R.drawable.module_service_ic_seek_helping_00030,
            R.drawable.module_service_ic_seek_helping_00031,
            R.drawable.module_service_ic_seek_helping_00032,
            R.drawable.module_service_ic_seek_helping_00033,
            R.drawable.module_service_ic_seek_helping_00034,
            R.drawable.module_service_ic_seek_helping_00035,
            R.drawable.module_service_ic_seek_helping_00036,
            R.drawable.module_service_ic_seek_helping_00037,
            R.drawable.module_service_ic_seek_helping_00038,
            R.drawable.module_service_ic_seek_helping_00039,
            R.drawable.module_service_ic_seek_helping_00040,
            R.drawable.module_service_ic_seek_helping_00041,
            R.drawable.module_service_ic_seek_helping_00042,
            R.drawable.module_service_ic_seek_helping_00043,
            R.drawable.module_service_ic_seek_helping_00044,
            R.drawable.module_service_ic_seek_helping_00045,
            R.drawable.module_service_ic_seek_helping_00046,
            R.drawable.module_service_ic_seek_helping_00047,
            R.drawable.module_service_ic_seek_helping_00048,
            R.drawable.module_service_ic_seek_helping_00049,
            R.drawable.module_service_ic_seek_helping_00050,
            R.drawable.module_service_ic_seek_helping_00051,
            R.drawable.module_service_ic_seek_helping_00052,
            R.drawable.module_service_ic_seek_helping_00053,
            R.drawable.module_service_ic_seek_helping_00054,
            R.drawable.module_service_ic_seek_helping_00055,
            R.drawable.module_service_ic_seek_helping_00056,
            R.drawable.module_service_ic_seek_helping_00057,
            R.drawable.module_service_ic_seek_helping_00058,
            R.drawable.module_service_ic_seek_helping_00059,
            R.drawable.module_service_ic_seek_helping_00060,
            R.drawable.module_service_ic_seek_helping_00061,
            R.drawable.module_service_ic_seek_helping_00062,
            R.drawable.module_service_ic_seek_helping_00063,
            R.drawable.module_service_ic_seek_helping_00064,
    };


}
