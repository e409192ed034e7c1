// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry doesn't serve:
// the listener a date picker answers with the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
