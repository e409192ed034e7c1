/*
 * A compound view that inflates the report summary layout into itself and keeps its five text
 * views. Simple setters push strings into the book, word and read texts. The date and time setters
 * also choose a text size from the length of the text so that longer values still fit.
 */
package com.sylanix.usercenter.mvp.report.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.usercenter.R;

public class UserCenterReportInforItem extends LinearLayout {
    private TextView dateText;
    private TextView timeText;
    private TextView bookText;
    private TextView wordsText;
    private TextView readText;

    public UserCenterReportInforItem(Context context) {
        super(context);
        initData(context);
    }

    public UserCenterReportInforItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public UserCenterReportInforItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }


    /**
     * Every constructor calls this, so the child views exist before the activity calls any setter.
     */
    private void initData(Context context) {
        LayoutInflater.from(context).inflate(R.layout.user_center_report_infor, this);
        dateText = findViewById(R.id.user_center_report_infor_date);
        timeText = findViewById(R.id.user_center_report_infor_time);
        bookText = findViewById(R.id.user_center_report_infor_book);
        wordsText = findViewById(R.id.user_center_report_infor_words);
        readText = findViewById(R.id.user_center_report_infor_read);
    }

    public void setDate(String date) {
        // The label is the date text followed by a six-character suffix. An empty date gives 6
        // characters at 14dp, an MM月dd日 date gives 12 at 14dp, and an MM月dd日-MM月dd日 range gives 18
        // at 12dp.
        String dateFormat = String.format("%s累计学习时长", date);
        if (dateFormat.length() >= 14) {
            dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        dateText.setText(dateFormat);
    }

    public void setTime(String time) {
        // Null or empty input shows "0" at the largest size.
        if (TextUtils.isEmpty(time)) {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            time = "0";
            timeText.setText(time);
            return;
        }
        int length = time.length();
        // For example, "1234" is shown at 25dp, "1.23w" (5 characters) at 20dp and "123.5w" (6
        // characters) at 18dp.
        if (length <= 4) {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        } else if (length <= 5) {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        timeText.setText(time);
    }

    public void setBook(String book) {
        bookText.setText(book);
    }

    public void setWords(String words) {
        wordsText.setText(words);
    }

    public void setRead(String read) {
        readText.setText(read);
    }
}
