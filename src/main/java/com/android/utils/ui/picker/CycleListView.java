package com.android.utils.ui.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A vertical wheel over a list that wraps around: after the last item comes the first again.
 * It shows getShowCount rows with the current item in the middle; dragging moves one item per
 * row height, and the listener hears about it when the finger lifts on another item than it
 * went down on. setCurrIndex does not call the listener.
 */
public class CycleListView extends View {

    private static final int DEFAULT_SHOW_COUNT = 5;
    private static final int DEFAULT_ROW_HEIGHT_DP = 40;
    private static final int DEFAULT_WIDTH_DP = 64;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<Item> mList = new ArrayList<>();
    private int mCurrIndex;
    private int mShowCount = DEFAULT_SHOW_COUNT;
    private OnChangedListener mListener;

    private float mLastY;
    /** Drag not yet turned into whole rows, in pixels; positive moves the list down. */
    private float mOffset;
    private int mIndexAtDown;

    public CycleListView(Context context) {
        this(context, null);
    }

    public CycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnChangeListener(OnChangedListener listener) {
        mListener = listener;
    }

    public void setList(ArrayList<Item> list) {
        mList = list == null ? new ArrayList<Item>() : list;
        mCurrIndex = mList.isEmpty() ? 0 : Math.min(Math.max(mCurrIndex, 0), mList.size() - 1);
        mOffset = 0;
        invalidate();
    }

    /**
     * Makes the item at index the current one; an index outside the list is taken round it, so
     * 13 in a list of 12 is 1.
     */
    public void setCurrIndex(int index) {
        mCurrIndex = wrap(index);
        mOffset = 0;
        invalidate();
    }

    /** The item in the middle row, or null for an empty list. */
    public Item getShowCurrent() {
        return mList.isEmpty() ? null : mList.get(mCurrIndex);
    }

    /** Rows shown at once; an even count is made odd so that one row is in the middle. */
    public void setShowCount(int count) {
        mShowCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dp(DEFAULT_WIDTH_DP), widthMeasureSpec);
        int height = resolveSize(dp(DEFAULT_ROW_HEIGHT_DP) * mShowCount, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public int getBaseline() {
        float rowHeight = rowHeight();
        mPaint.setTextSize(rowHeight * 0.6f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (int) (getHeight() / 2f - (fm.ascent + fm.descent) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mList.isEmpty()) {
            return;
        }
        float rowHeight = rowHeight();
        mPaint.setTextSize(rowHeight * 0.6f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + mOffset;
        int half = mShowCount / 2;
        // One extra row each side, so a row sliding in during a drag is already drawn.
        for (int k = -half - 1; k <= half + 1; k++) {
            Item item = mList.get(wrap(mCurrIndex + k));
            float y = centerY + k * rowHeight;
            float distance = Math.abs(y - getHeight() / 2f) / rowHeight;
            int alpha = (int) (255 * Math.max(0f, 1f - distance / (half + 1)));
            mPaint.setColor(item.mColor);
            mPaint.setAlpha(alpha);
            canvas.drawText(item.mText == null ? "" : item.mText, centerX,
                    y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mList.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mIndexAtDown = mCurrIndex;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                float rowHeight = rowHeight();
                // Dragging down by a row brings the previous item to the middle.
                while (mOffset >= rowHeight / 2) {
                    mOffset -= rowHeight;
                    mCurrIndex = wrap(mCurrIndex - 1);
                }
                while (mOffset <= -rowHeight / 2) {
                    mOffset += rowHeight;
                    mCurrIndex = wrap(mCurrIndex + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mCurrIndex != mIndexAtDown && mListener != null) {
                    mListener.onDataChange(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float rowHeight() {
        return Math.max(1f, getHeight() / (float) mShowCount);
    }

    private int wrap(int index) {
        int size = mList.size();
        return size == 0 ? 0 : ((index % size) + size) % size;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnChangedListener {
        void onDataChange(CycleListView view);
    }

    /**
     * One row: the text shown, the number it stands for and its text colour (black unless set).
     */
    public static class Item {
        private String mText;
        private int mNumber;
        private int mColor = Color.BLACK;

        public void setText(String text) {
            mText = text;
        }

        public void setNumber(int number) {
            mNumber = number;
        }

        public int getNumber() {
            return mNumber;
        }

        public void setColor(int color) {
            mColor = color;
        }
    }
}
