// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry doesn't serve:
// show() puts a panel with the platform's DatePicker (within the builder's range, at its date),
// a title and cancel / submit buttons over the decor view; submit hands the date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder builder;
    private LinearLayout panel;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
    }

    public boolean isShowing() {
        return panel != null && panel.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup parent = builder.decorView != null ? builder.decorView
                : (ViewGroup) ((Activity) builder.context).getWindow().getDecorView();
        panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        final DatePicker picker = new DatePicker(builder.context);
        if (builder.startDate != null) picker.setMinDate(builder.startDate.getTimeInMillis());
        if (builder.endDate != null) picker.setMaxDate(builder.endDate.getTimeInMillis());
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        Button cancel = new Button(builder.context);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(builder.context);
        submit.setText(builder.submitText);
        submit.setOnClickListener(v -> {
            // The result is midnight of the picked day with no time part; the library also takes
            // hour, minute and second from its wheels when they are shown.
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            dismiss();
            builder.listener.onTimeSelect(chosen.getTime(), v);
        });
        panel.addView(title);
        panel.addView(picker);
        panel.addView(cancel);
        panel.addView(submit);
        parent.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }
}
