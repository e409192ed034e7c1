/*
 * Compound LinearLayout that inflates user_center_report_book_infor_infor_book_item into itself.
 * It caches five text views and one image view. Public setters then push caller strings straight
 * into those views. All three constructors store the context and run initData, so an instance
 * built in code or inflated from XML has its child views ready before any setter is called.
 */
package com.sylanix.usercenter.mvp.report_book_infor.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.usercenter.R;

public class UserCenterReportBookInforBookItem extends LinearLayout {

    private Context mContext;
    private TextView dateTextView;
    private TextView bookNameTextView;
    private TextView nameTextView;
    private TextView levelTextView;
    private TextView themeTextView;
    private ImageView bookImage;

    public UserCenterReportBookInforBookItem(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    public UserCenterReportBookInforBookItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
    }

    public UserCenterReportBookInforBookItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
    }

    private void initData() {
        // Inflating with this as the parent attaches the layout's views to this layout. The
        // findViewById calls below rely on that.
        LayoutInflater.from(mContext).inflate(R.layout.user_center_report_book_infor_infor_book_item, this);
        // A view is null here if its id is missing from the layout. The matching setter would then
        // throw.
        dateTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_date);
        bookNameTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_infor_book_item_book_name);
        nameTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_infor_book_item_name);
        levelTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_infor_book_item_level);
        themeTextView = (TextView) findViewById(R.id.tv_user_center_report_book_infor_infor_book_item_theme);
        bookImage = (ImageView) findViewById(R.id.im_user_center_report_book_infor_infor_book_item_book_image);
    }

    public void setBookImageURL(String bookImageURL) {
        // The URL, a mipmap drawable resource and the target view are handed together to the
        // shared ImageLoaderManager instance. How the drawable is used is up to that loader.
        ImageLoaderManager.getInstance().loadImage(bookImageURL, R.mipmap.user_center_about_icon, bookImage);
    }

    public void setDate(String date) {
        dateTextView.setText(date);
    }

    public void setBookName(String name) {
        bookNameTextView.setText(name);
    }

    public void setName(String name) {
        nameTextView.setText(name);
    }

    public void setLevel(String level) {
        levelTextView.setText(level);
    }

    public void setTheme(String theme) {
        themeTextView.setText(theme);
    }

}
