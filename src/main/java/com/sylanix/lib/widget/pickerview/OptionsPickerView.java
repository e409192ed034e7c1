/*
 * Shows a single-wheel option picker as a full-width dialog pinned to the bottom of the screen,
 * built in code each time show() runs. Callers fill it through the chained setters and then call
 * show(). The confirm button reads the wheel, stores the index in selected so the next show()
 * starts there, reports it to the listener and dismisses. The options list and the selected index
 * are the only state kept between shows.
 */
package com.sylanix.lib.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sylanix.lib.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with one wheel of options and a confirm button; the chosen index and text go to
 * the {@link OnOptionsSelectListener}.
 */
public class OptionsPickerView {

    /**
     * Receives the chosen position in the list given to setPicker, together with the string at
     * that position.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int index, String option);
    }

    private final Context context;
    private final List<String> options = new ArrayList<>();
    private int selected;
    private OnOptionsSelectListener listener;
    private Dialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    /**
     * Copies the items, so later changes to the caller's list do not reach the wheel; null leaves
     * the picker empty, and show() then does nothing.
     */
    public OptionsPickerView setPicker(List<String> items) {
        options.clear();
        if (items != null) {
            options.addAll(items);
        }
        return this;
    }

    /**
     * The index is not checked here; show() clamps it into range.
     */
    public OptionsPickerView setSelectOptions(int index) {
        selected = index;
        return this;
    }

    public OptionsPickerView setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A new Dialog and NumberPicker are built on every call, so setter changes made between shows
     * appear on the next one.
     */
    public void show() {
        if (options.isEmpty()) {
            return;
        }
        dialog = new Dialog(context, R.style.CommonRemindDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView confirm = new TextView(context);
        confirm.setText(R.string.sure);
        confirm.setGravity(Gravity.END);
        // 16 dp converted to px, e.g. 48 px at density 3.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        confirm.setPadding(pad, pad, pad, pad);
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        // The values run from 0 to size - 1, so the displayed array has exactly one entry per
        // value, as NumberPicker requires.
        picker.setMaxValue(options.size() - 1);
        picker.setDisplayedValues(options.toArray(new String[0]));
        // Clamps the stored index: with 5 options, 7 becomes 4 and -2 becomes 0.
        picker.setValue(Math.max(0, Math.min(selected, options.size() - 1)));
        picker.setWrapSelectorWheel(false);
        confirm.setOnClickListener(v -> {
            // Kept so a later show() reopens at the last confirmed option.
            selected = picker.getValue();
            if (listener != null) {
                listener.onOptionsSelect(selected, options.get(selected));
            }
            dismiss();
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
