/*
 * Draws an audio spectrum of the output mix, which it captures with a Visualizer on audio session
 * 0. The Visualizer is created on the first attach, enabled on later attaches, disabled on detach,
 * and freed only by release(). Its FFT callback stores the latest bytes and requests a redraw.
 * onDraw turns each complex bin into a vertical bar whose top, and a small peak marker above it,
 * fall back toward the bottom a fixed step per frame. A waveform branch draws connected segments
 * when mIsFFT is false, and onSizeChanged supplies the width and height that both branches scale
 * to.
 */
package com.android.utils.ui.spectrum;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class SpectrumView extends View {
    private static final String TAG = "SpectrumView";

    private static final float DEFAULT_STROKE_WIDTH = 4.0f;
    private static final int DEFAULT_SPECTRUM_COLOR = Color.rgb(0, 128, 255);
    private static final int DEFAULT_SPECTRUM_DECAY_COLOR = Color.WHITE;

    /************** 声谱相关 **************/
    @SuppressWarnings("all")
    private Visualizer mVisualizer = null;
    /** 音频波值 */
    private byte[] mBytes;
    /** 画点数据 */
    private float[] mPoints;
    /**
     * True while onDraw runs, so the capture callback skips postInvalidate during a frame.
     */
    private boolean mIsDrawing = false;

    /**
     * Per-bin y of the peak marker; it falls mDecayStep pixels per frame unless a higher bar lifts
     * it.
     */
    private float[] mDecaydb = null;
    private float mDecayStep = 4.0f;

    /**
     * Per-bin y of the drawn bar top; it rises at once but falls at most mSpectrumDecayStep pixels
     * per frame.
     */
    private float[] mSpectrumDecaydb = null;
    private float mSpectrumDecayStep = 8.0f;

    /**
     * Both are -1 until onSizeChanged first runs.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * Horizontal spacing in pixels between FFT bars; setSpectrumColumnWidth changes only the
     * stroke width, not this spacing.
     */
    private int mColumnWidth = 5;

    /** 值为true表示mBytes为频域数据 */
    private boolean mIsFFT = true;

    private int mSpectrumColor = DEFAULT_SPECTRUM_COLOR;
    private int mSpectrumDecayColor = DEFAULT_SPECTRUM_DECAY_COLOR;

    /** 画笔 */
    @SuppressWarnings("all")
    private Paint mForePaint = null;

    public SpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mForePaint = new Paint();
        mForePaint.setStrokeWidth(DEFAULT_STROKE_WIDTH); // 画笔线粗
        mForePaint.setAntiAlias(true); // 抗锯齿
        mForePaint.setColor(DEFAULT_SPECTRUM_COLOR);// 画笔颜色
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        /*****************声谱相关*********************************/
        Log.d(TAG, "ABC XYZ onAttachedToWindow......");
        if (mVisualizer == null) {
            try {
                // If creating the Visualizer throws, no capture is set up and the view draws
                // nothing, since mBytes stays null.
                mVisualizer = new Visualizer(0);
            } catch (RuntimeException e) {
                Log.w(TAG, "Visualizer unavailable", e);
                return;
            }
            // 设置需要转换的长度
            mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            // 只捕获频域(FFT)数据
            mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {

                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    // 暂不处理
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    // Only FFT capture is requested, at half the maximum rate; postInvalidate is
                    // used because it may be called off the UI thread.
                    mBytes = bytes;
                    mIsFFT = true;
                    if (!mIsDrawing) {
                        postInvalidate();
                    }
                }
            }, Visualizer.getMaxCaptureRate() / 2, false, true);
        }
        // Runs on every attach once a Visualizer exists, which turns capture back on after a
        // detach disabled it.
        mVisualizer.setEnabled(true);
        /*****************声谱相关*********************************/

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        /*****************声谱相关*********************************/
        Log.d(TAG, "ABC XYZ onDetachedFromWindow......");
        if (null != mVisualizer) {
            mVisualizer.setEnabled(false);
        }
        /*****************声谱相关*********************************/
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (null == mBytes) {
            return;
        }
        mIsDrawing = true;

        /*****************声谱相关*********************************/
        if (mIsFFT) {
            // Buffers are sized from the capture: four coordinates per bar for half as many bins
            // as bytes, e.g. 1024 bytes give 512 bins and 2048 floats; both decay arrays start at
            // mHeight, the bottom.
            if (mPoints == null || mPoints.length < mBytes.length * 2) {
                mPoints = new float[mBytes.length * 2];
                mDecaydb = new float[mBytes.length / 2];
                mSpectrumDecaydb = new float[mBytes.length / 2];
                for (int i = 0; i < mDecaydb.length; i++) {
                    mDecaydb[i] = mHeight;
                    mSpectrumDecaydb[i] = mHeight;
                }
            }
            mForePaint.setColor(mSpectrumDecayColor);
            float fftdb = 0;
            // Bin 0 is skipped; each bin i takes bytes 2i and 2i+1 as its real and imaginary
            // parts.
            for (int i = 1; i < mBytes.length / 2; ++i) {
                // 主要是一下算数运算，可以自行修改
                mPoints[i * 4] = i * mColumnWidth;
                mPoints[i * 4 + 1] = mHeight;
                mPoints[i * 4 + 2] = i * mColumnWidth;
                byte rfk = mBytes[2 * i];
                byte ifk = mBytes[2 * i + 1];
                // Power in decibels from the squared magnitude, e.g. parts 3 and 4 give
                // 10·log10(25) ≈ 14, drawn 6 pixels per dB above the bottom.
                fftdb = (float) (10 * Math.log10(rfk * rfk + ifk * ifk));
                /// 线性修正 ///
                mPoints[i * 4 + 3] = mHeight - 6 * fftdb;
                // 柱顶与峰值标记按步长缓慢回落
                if (mPoints[i * 4 + 3] < mSpectrumDecaydb[i] + mSpectrumDecayStep) {
                    // Smaller y is higher, so a top above the falling level or within one step of
                    // it is taken at once; otherwise the level drops one step, e.g. from 100 to
                    // 108, clamped at mHeight, and the bar is drawn at that level.
                    mSpectrumDecaydb[i] = mPoints[i * 4 + 3];
                } else {
                    mSpectrumDecaydb[i] = mSpectrumDecaydb[i] + mSpectrumDecayStep;
                    if (mSpectrumDecaydb[i] > mHeight) {
                        mSpectrumDecaydb[i] = mHeight;
                    }
                    mPoints[i * 4 + 3] = mSpectrumDecaydb[i];
                }
                // The peak marker follows the same rule with its own step and is drawn as a
                // 4-pixel tick just above its level.
                if (mPoints[i * 4 + 3] < mDecaydb[i] + mDecayStep) {
                    mDecaydb[i] = mPoints[i * 4 + 3];
                } else {
                    mDecaydb[i] = mDecaydb[i] + mDecayStep;
                    if (mDecaydb[i] > mHeight) {
                        mDecaydb[i] = mHeight;
                    }
                }

                canvas.drawLine(mColumnWidth * i, mDecaydb[i], mColumnWidth * i, mDecaydb[i] - 4, mForePaint);
            }
            mForePaint.setColor(mSpectrumColor);
            canvas.drawLines(mPoints, mForePaint);
        } else {
            // Four floats per segment joining consecutive samples, spread evenly across the width.
            if (mPoints == null || mPoints.length < mBytes.length * 4) {
                mPoints = new float[mBytes.length * 4];
            }
            for (int i = 0; i < mBytes.length - 1; i++) {
                // 主要是一下算数运算，可以自行修改
                mPoints[i * 4] = mWidth * i / (mBytes.length - 1);
                // Adding 128 and casting back to byte recenters the unsigned sample, e.g. 200 read
                // as byte -56 becomes 72 and is drawn 72/128 of the half height below the center.
                mPoints[i * 4 + 1] = mHeight / 2 + ((byte) (mBytes[i] + 128)) * (mHeight / 2) / 128;
                mPoints[i * 4 + 2] = mWidth * (i + 1) / (mBytes.length - 1);
                mPoints[i * 4 + 3] = mHeight / 2 + ((byte) (mBytes[i + 1] + 128)) * (mHeight / 2) / 128;
            }

            canvas.drawLines(mPoints, mForePaint);// 画线
        }

        /*****************声谱相关*********************************/

        mIsDrawing = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        /*****************声谱相关*********************************/
        mWidth = w;
        mHeight = h;
        /*****************声谱相关*********************************/

    }

    /**
     * After release, the next attach creates a new Visualizer.
     */
    public void release() {
        if (mVisualizer != null) {
            mVisualizer.release();
            mVisualizer = null;
        }
    }

    public void setSpectrumColor(int color) {
        mSpectrumColor = color;
    }

    public void setSpectrumDecayColor(int color) {
        mSpectrumDecayColor = color;
    }

    public void setSpectrumColumnWidth(int width) {
        mForePaint.setStrokeWidth(width);
    }

}
