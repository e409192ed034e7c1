/*
 * Compound LinearLayout that inflates user_center_report_book_infor_infor_item into itself. It
 * keeps seven text views: score, time and words, plus a second group for item name, time, words
 * and score. Every constructor stores the context and calls initData, so all fields are set before
 * any setter runs. Each setter writes its string to one cached view and does nothing else.
 */
package com.sylanix.usercenter.mvp.report_book_infor.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.usercenter.R;

public class UserCenterReportBookInforItem extends LinearLayout {

    private Context mContext;
    private TextView scoreTextView;
    private TextView timeTextView;
    private TextView wordsTextView;
    private TextView itemNameTextView;
    private TextView itemTimeTextView;
    private TextView itemWordTextView;
    private TextView itemScoreTextView;

    public UserCenterReportBookInforItem(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    public UserCenterReportBookInforItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
    }

    public UserCenterReportBookInforItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
    }

    private void initData() {
        // The layout is attached to this view, so the lookups below search its inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.user_center_report_book_infor_infor_item, this);
        // Each lookup casts to TextView. A view of another type under one of these ids throws a
        // ClassCastException at construction.
        scoreTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_item_score);
        timeTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_item_time);
        wordsTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_item_words);
        itemNameTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_item_item_name);
        itemTimeTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_item_item_time);
        itemWordTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_item_item_words);
        itemScoreTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_item_item_score);
    }

    public void setScore(String score) {
        scoreTextView.setText(score);
    }

    public void setTime(String time) {
        timeTextView.setText(time);
    }

    public void setWords(String words) {
        wordsTextView.setText(words);
    }

    public void setItemName(String name) {
        itemNameTextView.setText(name);
    }

    public void setItemScore(String score) {
        itemScoreTextView.setText(score);
    }

    public void setItemTime(String time) {
        itemTimeTextView.setText(time);
    }

    public void setItemWords(String words) {
        // setItemWords writes to the view with id ..._item_item_words, not to wordsTextView.
        itemWordTextView.setText(words);
    }

}
