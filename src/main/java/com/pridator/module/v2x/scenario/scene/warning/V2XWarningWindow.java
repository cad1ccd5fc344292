/*
 * A top-of-screen card view that displays one V2X warning and removes itself after a few seconds.
 * show fills the icon, the rounded distance and the text from the entity, speaks its TTS text, and
 * then starts or restarts a countdown. A Runnable on a static Handler ticks once per second and
 * lowers EXPIRE_TIMER; at zero, stopCountDown removes the card from the top view manager. The
 * handler, the runnable and the remaining time are static, so all instances share one countdown,
 * and close ends it early by the same path.
 */
package com.pridator.module.v2x.scenario.scene.warning;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XWarningEntity;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.utils.V2XUtils;

import java.math.BigDecimal;

public class V2XWarningWindow extends ConstraintLayout implements IV2XWindow<V2XWarningEntity> {

    private static final String TAG = "V2XWarningMarker";

    private ImageView typeImage;
    private TextView warningTextView;
    private TextView distance;
    V2XWarningEntity mV2XWarningEntity;

    /**
     * Total display time and tick length in milliseconds; the card closes after ALL_EXPIRE_TIMER /
     * COUNT_DOWN_TIMER = 5 ticks.
     */
    private static final int ALL_EXPIRE_TIMER = 5 * 1000;
    private static final int COUNT_DOWN_TIMER = 1 * 1000;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that initialises
     * this class.
     */
    private static final Handler handlerV2XEvent = new Handler();
    private static Runnable runnableV2XEvent;
    /**
     * Remaining time in milliseconds, lowered by one tick per run and set back to the full 5000 on
     * a restart or a stop.
     */
    private static int EXPIRE_TIMER = ALL_EXPIRE_TIMER;

    @Override
    public void setWindowStatusListener(final V2XWindowStatusListener mV2XWindowStatusListener) {

    }

    /**
     * Uses the service manager's context, which is how V2XFrontWarningScenario builds this window.
     */
    public V2XWarningWindow() {
        this(V2XServiceManager.getContext(), null);
    }

    public V2XWarningWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XWarningWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_v2x_road_front_warning, this);
        typeImage = (ImageView) findViewById(R.id.warning_type_image);
        warningTextView = (TextView) findViewById(R.id.warning_content_text);
        distance = (TextView) findViewById(R.id.warning_distance);
    }


    @Override
    public void show(V2XWarningEntity v2XWarningEntity) {
        if (v2XWarningEntity != null) {
            mV2XWarningEntity = v2XWarningEntity;
            Log.d(TAG, mV2XWarningEntity.toString());
            // Types 1 and 11 use one icon and types 2 and 4 another; any other type leaves the
            // image that was set before.
            switch (mV2XWarningEntity.getType()) {
                case 1:
                case 11:
                    typeImage.setImageResource(R.drawable.v2x_road_front_p_warning);
                    break;
                case 2:
                case 4:
                    typeImage.setImageResource(R.drawable.v2x_road_front_m_warning);
                    break;
            }
            double rawDistance = mV2XWarningEntity.getDistance();
            BigDecimal distanceDecimal = new BigDecimal(rawDistance);
            // Rounds half up to whole metres: 12.5 becomes 13 and shows as "13米", while 12.4 shows
            // as "12米".
            double roundedDistance = distanceDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
            distance.setText(String.format("%.0f", roundedDistance) + "米");
            warningTextView.setText(mV2XWarningEntity.getWarningContent());
            try {
                // Speech failures are caught, so they cannot stop the countdown below from being
                // scheduled.
                AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(mV2XWarningEntity.getTts());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Count down once per second and close the window when the time has run out
        if (null == runnableV2XEvent) {
            // Trace from a fresh start: the ticks at 1 s, 2 s, 3 s and 4 s take EXPIRE_TIMER from
            // 5000 down to 1000 and repost. The fifth tick brings it to 0 and calls stopCountDown,
            // so the card goes about 5 s after show.
            runnableV2XEvent = () -> {
                EXPIRE_TIMER = EXPIRE_TIMER - COUNT_DOWN_TIMER;
                if (EXPIRE_TIMER > 0) {
                    handlerV2XEvent.postDelayed(runnableV2XEvent, COUNT_DOWN_TIMER);
                } else {
                    stopCountDown();
                }
            };
        }else {
            // On a repeat show the pending tick is replaced and EXPIRE_TIMER is reset, so the card
            // stays about 5 s after the latest show.
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            EXPIRE_TIMER = ALL_EXPIRE_TIMER;
        }
        // Runs even when the entity was null, so a null show still starts or restarts the
        // countdown.
        handlerV2XEvent.postDelayed(runnableV2XEvent, COUNT_DOWN_TIMER);

    }

    @Override
    public void close() {
        stopCountDown();
    }



    private void stopCountDown() {
        // The reset runs only while a countdown exists, but the view is removed from the top view
        // manager in every case, including an early close.
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            // Clearing the runnable makes the next show build a new one and take the fresh-start
            // branch.
            runnableV2XEvent = null;
            EXPIRE_TIMER = ALL_EXPIRE_TIMER;
        }
        V2XServiceManager.getMogoTopViewManager().removeView(this);
    }
    @Override
    public View getView() {
        // Returns this view itself, which the scenario adds to the top view manager and the
        // countdown later removes from it.
        return this;
    }

}
