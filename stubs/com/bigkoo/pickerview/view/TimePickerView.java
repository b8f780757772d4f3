// Stand-in for Android-PickerView 4.x (not served): the time picker, wheels for
// the shown parts of a date (year, month, day, hour, minute, second) within a date range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final boolean[] type;
    private final String[] labels;
    private final int layoutRes;
    private final CustomListener customListener;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end, boolean[] type,
             String[] labels, int layoutRes, CustomListener customListener, ViewGroup decorView, int textColor, int textSize) {
        super(context, decorView, textColor, textSize);
        this.listener = listener;
        this.date = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        this.start = start;
        this.end = end;
        this.type = type != null ? type : new boolean[]{true, true, true, false, false, false};
        this.labels = labels != null ? labels : new String[]{"", "", "", "", "", ""};
        this.layoutRes = layoutRes;
        this.customListener = customListener;
    }

    @Override
    protected View createContent() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        } else {
            content.addView(titleBar(null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                }
            }));
        }
        LinearLayout row = new LinearLayout(context);
        // Without a range, the year wheel spans 100 years either side of the shown date, unlike
        // the library, whose default years run from 1900 to 2100.
        int firstYear = start != null ? start.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 100;
        int lastYear = end != null ? end.get(Calendar.YEAR) : date.get(Calendar.YEAR) + 100;
        int[] min = {firstYear, 1, 1, 0, 0, 0};
        int[] max = {lastYear, 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            final String label = i < labels.length && labels[i] != null ? labels[i] : "";
            final boolean isYear = i == 0;
            NumberPicker wheel = wheel();
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheel.setValue(Math.max(min[i], Math.min(max[i], value)));
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (isYear ? String.valueOf(value) : String.format(Locale.US, "%02d", value)) + label;
                }
            });
            if (i < 2) {
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        updateDays();
                    }
                });
            }
            wheels[i] = wheel;
            row.addView(wheel, column());
        }
        content.addView(row);
        return content;
    }

    /** The date on the wheels; parts without a wheel come from the initial date. */
    private Calendar selected(boolean withDay) {
        Calendar calendar = (Calendar) date.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && (withDay || i != 2)) {
                calendar.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        if (!withDay) {
            return calendar;
        }
        if (wheels[2] == null) {
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH),
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return calendar;
    }

    /** Keeps the day wheel within the chosen month. */
    private void updateDays() {
        if (wheels[2] != null) {
            wheels[2].setMaxValue(selected(false).getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    /** Hands the chosen date, kept within the range, to the listener. */
    public void returnData() {
        if (root == null) {
            root = createContent();
        }
        // The start and end bound only the returned date here. The wheels still offer months and
        // days past the ends of the range, which the library's wheels leave out.
        Calendar calendar = selected(true);
        if (start != null && calendar.before(start)) {
            calendar = (Calendar) start.clone();
        }
        if (end != null && calendar.after(end)) {
            calendar = (Calendar) end.clone();
        }
        // The second argument is the picker's content view here, where the library passes the view
        // given to show.
        listener.onTimeSelect(calendar.getTime(), root);
    }
}
