/*
 * A time picker view that inflates a layout holding three CycleListView wheels for hour, minute
 * and AM/PM. Wheel change listeners write into mCurrentHour and mCurrentMinute, with the hour
 * stored in 24-hour form, and then call onTimeChanged, which passes both values to the registered
 * OnTimeChangedListener. The public setters move the wheels through updateHourDisplay and
 * updateMinuteDisplay, and those also notify the listener. The hour and minute at construction
 * time are marked blue in the wheels. SavedState carries the hour and minute through
 * instance-state saving and restoring.
 */
package com.android.utils.ui.picker;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.navi.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

public class TimePicker extends FrameLayout {

    private final CycleListView mHourPicker;

    private final CycleListView mMinutePicker;

    private final CycleListView mAmPmPicker;

    /**
     * Hour of day (0–23) read from the calendar at construction; configurePickerRanges uses it to
     * choose which hour item is colored blue.
     */
    private int mColorHour;
    /**
     * Minute at construction; it picks the blue minute item and the starting minute.
     */
    private final int mColorMinute;

    private final String mAmText;
    private final String mPmText;

    private OnTimeChangedListener mOnTimeChangedListener;

    /**
     * True when the stored hour is below 12; the hour wheel listener reads it to add 12 for PM,
     * and updateHourDisplay and the AM/PM wheel keep it in step.
     */
    private boolean mIsAm;

    /**
     * Kept in 24-hour form whatever the display mode, so the listener and getters see 0–23 when
     * the wheels set it.
     */
    private int mCurrentHour = 0;

    private int mCurrentMinute = 0;

    private Boolean mIs24HourView;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be set before configurePickerRanges unboxes it, since a null Boolean would throw
        // there; false means the hour wheel first gets 12 items.
        mIs24HourView = false;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.amap_navi_api_hudlayout, this, true);

        mHourPicker = (CycleListView) findViewById(R.string.amap_navi_no_location);
        mHourPicker.setOnChangeListener(new CycleListView.OnChangedListener() {
            public void onDataChange(CycleListView view) {
                mCurrentHour = view.getShowCurrent().getNumber();
                // In 12-hour mode the wheel number becomes a 24-hour value: 12 turns into 0, then
                // 12 is added for PM, e.g. wheel 5 with PM selected gives 17.
                if(!mIs24HourView) {
                    if (mCurrentHour == 12) mCurrentHour = 0;
                    if (!mIsAm) mCurrentHour += 12;
                }
                onTimeChanged();
            }
        });


        // Minutes
        mMinutePicker = (CycleListView) findViewById(R.string.amap_navi_poi_input_type_start);
        mMinutePicker.setOnChangeListener(new CycleListView.OnChangedListener() {
            public void onDataChange(CycleListView view) {
                mCurrentMinute = view.getShowCurrent().getNumber();
                onTimeChanged();
            }
        });

        // AM/PM
        mAmPmPicker = (CycleListView) findViewById(R.string.amap_navi_poi_input_type_dest);
        mAmPmPicker.setShowCount(3);

        // The current wall time decides both the highlighted items and the first selection.
        Calendar calendar = Calendar.getInstance();
        mColorHour = calendar.get(Calendar.HOUR_OF_DAY);
        mColorMinute = calendar.get(Calendar.MINUTE);

        // Builds the hour list before setCurrentHour selects an index in it.
        configurePickerRanges();

        // Installed before setCurrentHour and setCurrentMinute run, because both notify the
        // listener and the field would otherwise be null.
        setOnTimeChangedListener(NO_OP_CHANGE_LISTENER);

        ArrayList<CycleListView.Item> mins = new ArrayList<CycleListView.Item>();

        for (int i = 0; i < 60; i++) {
            CycleListView.Item temp = new CycleListView.Item();
            // Minutes below 10 get a leading zero, e.g. 7 shows as 07, while the item number stays
            // the plain minute.
            temp.setText((i < 10) ? "0" + i : i + "");
            temp.setNumber(i);
            mins.add(temp);
        }
        mins.get(mColorMinute).setColor(Color.BLUE);
        mMinutePicker.setList(mins);

        // mAmText is still null here, so updateHourDisplay leaves the AM/PM wheel alone until it
        // is filled below.
        setCurrentHour(mColorHour);
        setCurrentMinute(mColorMinute);

        mIsAm = (mCurrentHour < 12);
        // The labels come from the default locale's date format symbols: index 0 is AM and index 1
        // is PM, matching the item numbers below.
        DateFormatSymbols symbols = new DateFormatSymbols();
        final String[] amPmStrings = symbols.getAmPmStrings();
        mAmText = amPmStrings[0];
        mPmText = amPmStrings[1];

        ArrayList<CycleListView.Item> amPm = new ArrayList<CycleListView.Item>();

        for (int i = 0; i < 2; i++) {
            CycleListView.Item temp = new CycleListView.Item();
            temp.setText((i < 1) ? mAmText : mPmText);
            temp.setNumber(i);
            amPm.add(temp);
        }
        // The half of the day at construction is both highlighted and selected: index 1 for PM, 0
        // for AM.
        amPm.get((!mIsAm ? 1 : 0)).setColor(Color.BLUE);
        mAmPmPicker.setList(amPm);
        mAmPmPicker.setCurrIndex((!mIsAm ? 1 : 0));


        mAmPmPicker.setOnChangeListener(new CycleListView.OnChangedListener() {
            public void onDataChange(CycleListView view) {
                int index = view.getShowCurrent().getNumber();
                // Switching half-days moves the stored hour by 12 only when it lies on the other
                // side of noon, e.g. 15 becomes 3 on AM and 3 becomes 15 on PM.
                if (index < 1) {
                    mIsAm = true;
                    if (mCurrentHour >= 12) {
                        mCurrentHour -= 12;
                    }
                } else {
                    mIsAm = false;
                    if (mCurrentHour < 12) {
                        mCurrentHour += 12;
                    }
                }
                onTimeChanged();
            }
        });
        // Passes a disabled state on to the hour and minute wheels through setEnabled.
        if (!isEnabled()) {
            setEnabled(false);
        }
    }

    @Override
    public int getBaseline() {
        return mHourPicker.getBaseline();
    }

    /**
     * Returns the stored 24-hour value even when the wheel shows 12-hour numbers.
     */
    public Integer getCurrentHour() {
        return mCurrentHour;
    }

    public Integer getCurrentMinute() {
        return mCurrentMinute;
    }

    public boolean is24HourView() {
        return mIs24HourView;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState written by onSaveInstanceState; the setters then reselect the
        // wheels and notify the listener.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentHour(ss.getHour());
        setCurrentMinute(ss.getMinute());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, mCurrentHour, mCurrentMinute);
    }

    private void onTimeChanged() {

        mOnTimeChangedListener.onTimeChanged(this, getCurrentHour(),
                getCurrentMinute());

    }

    /**
     * Expects a 0–23 hour; updateHourDisplay uses it, minus 12 at or above noon in 12-hour mode,
     * as the hour wheel index.
     */
    public void setCurrentHour(Integer currentHour) {
        mCurrentHour = currentHour;
        updateHourDisplay();
    }


    /**
     * The minute is used directly as the minute wheel index, so it should be 0–59.
     */
    public void setCurrentMinute(Integer currentMinute) {
        mCurrentMinute = currentMinute;
        updateMinuteDisplay();
    }

    /**
     * Only the hour and minute wheels follow the enabled state here.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        mMinutePicker.setEnabled(enabled);

        mHourPicker.setEnabled(enabled);
    }

    public void setIs24HourView(Boolean is24HourView) {
        // On a change the hour list is rebuilt for the new mode and the wheel is reselected from
        // the stored hour, which itself stays the same.
        if (mIs24HourView != is24HourView) {
            mIs24HourView = is24HourView;
            configurePickerRanges();
            updateHourDisplay();
        }
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        mOnTimeChangedListener = onTimeChangedListener;
    }

    /**
     * Rebuilds the hour wheel as either 24 zero-padded items with the AM/PM wheel hidden, or 12
     * items numbered 0–11 with it shown.
     */
    private void configurePickerRanges() {
        if (mIs24HourView) {
            ArrayList<CycleListView.Item> hours = new ArrayList<CycleListView.Item>();

            for (int i = 0; i < 24; i++) {
                CycleListView.Item temp = new CycleListView.Item();
                temp.setText((i < 10) ? "0" + i : (i + ""));
                temp.setNumber(i);
                hours.add(temp);
            }

            hours.get(mColorHour).setColor(Color.BLUE);
            mHourPicker.setList(hours);
            mAmPmPicker.setVisibility(View.GONE);
        } else {
            ArrayList<CycleListView.Item> hours = new ArrayList<CycleListView.Item>();

            for (int i = 0; i < 12; i++) {
                CycleListView.Item temp = new CycleListView.Item();
                temp.setText(i + "");
                temp.setNumber(i);
                hours.add(temp);
            }
            // In 12-hour mode the construction hour is folded into 0–11, e.g. 14 colors item 2.
            hours.get(mColorHour < 12 ? mColorHour : (mColorHour - 12)).setColor(Color.BLUE);
            mHourPicker.setList(hours);
            mAmPmPicker.setVisibility(View.VISIBLE);
        }
    }


    private void updateHourDisplay() {

        int currentHour = mCurrentHour;
        if (!mIs24HourView) {
            // convert [0,23] ordinal to wall clock display
            if (currentHour >= 12) currentHour -= 12;
        }
        // For example, a stored hour of 17 selects index 5 in 12-hour mode and index 17 in 24-hour
        // mode.
        mHourPicker.setCurrIndex(currentHour);

        // mIsAm is derived again from the stored hour so that the next hour wheel change adds 12
        // correctly.
        mIsAm = (mCurrentHour < 12);
        // The AM/PM list is filled later in the constructor, which selects its index itself.
        if (mAmText != null) {
            mAmPmPicker.setCurrIndex((!mIsAm ? 1 : 0));
        }
        onTimeChanged();
    }


    private void updateMinuteDisplay() {
        mMinutePicker.setCurrIndex(mCurrentMinute);
        // Notifies directly instead of through onTimeChanged; the effect is the same.
        mOnTimeChangedListener.onTimeChanged(this, getCurrentHour(),
                getCurrentMinute());
    }

    /**
     * Receives the 24-hour hour and the minute whenever a wheel or a setter changes either one.
     */
    public interface OnTimeChangedListener {
        /**
         * @param view The view associated with this listener.
         * @param hour The current hour.
         * @param minute The current minute.
         */
        void onTimeChanged(TimePicker view, int hour, int minute);
    }

    /**
     * Default listener, so the notify calls have a target before a caller sets one.
     */
    private static final OnTimeChangedListener NO_OP_CHANGE_LISTENER =
            new OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hour, int minute) {
                }
            };

    /**
     * Class for managing state storing/restoring.
     * 保存TimPicker控件当前view state的
     */
    private static class SavedState extends View.BaseSavedState {

        private final int mHour;
        private final int mMinute;

        private SavedState(Parcelable superState, int hour, int minute) {
            super(superState);
            mHour = hour;
            mMinute = minute;
        }

        /**
         * Reads the hour and then the minute, the same order in which writeToParcel writes them
         * after the superclass state.
         */
        private SavedState(Parcel in) {
            super(in);
            mHour = in.readInt();
            mMinute = in.readInt();
        }

        public int getHour() {
            return mHour;
        }

        public int getMinute() {
            return mMinute;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mHour);
            dest.writeInt(mMinute);
        }

        @SuppressWarnings("all")
        // suppress unused and hiding
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
