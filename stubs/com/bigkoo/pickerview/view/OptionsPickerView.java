// Stand-in for Android-PickerView 4.x (not served): the option picker, up to
// three linked columns where each column's list depends on the choice in the ones before it.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final String title;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textColor, int textSize) {
        super(context, null, textColor, textSize);
        this.listener = listener;
        this.title = title;
    }

    /** The first column's items, the second's per first choice, the third's per both. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        if (wheel1 != null) {
            fill(wheel1, options1);
            update();
        }
    }

    @Override
    protected View createContent() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(titleBar(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
            }
        }));
        LinearLayout row = new LinearLayout(context);
        wheel1 = wheel();
        wheel2 = wheel();
        wheel3 = wheel();
        NumberPicker.OnValueChangeListener cascade = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                update();
            }
        };
        wheel1.setOnValueChangedListener(cascade);
        wheel2.setOnValueChangedListener(cascade);
        row.addView(wheel1, column());
        row.addView(wheel2, column());
        row.addView(wheel3, column());
        content.addView(row);
        fill(wheel1, options1);
        update();
        return content;
    }

    /** Refills the second and third columns for the current choices. */
    private void update() {
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fill(wheel2, options2 == null ? null : itemAt(options2, wheel1.getValue()));
        List<? extends List<?>> thirds = options3 == null ? null : itemAt(options3, wheel1.getValue());
        fill(wheel3, thirds == null ? null : itemAt(thirds, wheel2.getValue()));
    }

    private static <T> T itemAt(List<T> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, size)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            texts[i] = text(items.get(i));
        }
        int value = Math.min(wheel.getValue(), texts.length - 1);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(value);
    }

    /** An item's getPickerViewText() where it has one, else its toString(). */
    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Here any item with a public getPickerViewText() is asked for its text, whereas the
            // library does so only for items that implement its IPickerViewData interface.
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException ex) {
            return item.toString();
        }
    }
}
