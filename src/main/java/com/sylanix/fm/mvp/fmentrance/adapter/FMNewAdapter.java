/*
 * Binds a list of BookData to item_book rows. The row whose position equals the shared
 * SelectLogic's current position is highlighted, and locked books get a VIP tag. setFmList
 * replaces the data and moves the current position by comparing ids with the SelectLogic default
 * book id, so that id should be set before the list arrives.
 */
package com.sylanix.fm.mvp.fmentrance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylanix.businesslib.manager.BookUnlockStatus;
import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.fm.R;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.font.FontUtils;

import java.util.List;

public class FMNewAdapter extends CommonAdapter<BookData> {

    private SelectLogic mLogic;
    private FMCacheLogic mCacheLogic;

    public FMNewAdapter(Context context, SelectLogic selectLogic, FMCacheLogic cacheLogic) {
        // The data list starts as null and is supplied later through setFmList.
        super(context, R.layout.item_book, null);
        mLogic = selectLogic;
        mCacheLogic = cacheLogic;
    }

    public void setFmList(List<BookData> mDatas) {
        this.mDatas = mDatas;
        if (null != mDatas) {
            for (int i = 0; i < mDatas.size(); i++) {
                // Every item whose id matches the default id sets the current position to its
                // index minus one, so when ids repeat the last match decides.
                if (TextUtils.equals(mDatas.get(i).id, mLogic.getDefaultBookId())) {
                    mLogic.setCurrentPos(i-1);
                }
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, BookData data, int position) {
        TextView viewName = (TextView) holder.getView(R.id.tv_book_name);
        int currentPos = mLogic.getCurrentPos();
        // set font style
        if (currentPos == position) {
            holder.getView(R.id.iv_playing_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_pos).setVisibility(View.INVISIBLE);
            viewName.setTextColor(Color.parseColor("#6DF2FF"));
            viewName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            viewName.setMarqueeRepeatLimit(-1);
            viewName.requestFocus();
        } else {
            holder.getView(R.id.iv_playing_tag).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_pos).setVisibility(View.VISIBLE);
            viewName.setTextColor(Color.parseColor("#9890D8"));
            viewName.setEllipsize(TextUtils.TruncateAt.END);
        }
        // set font type
        FontUtils.changeFontTypeface(((TextView) holder.getView(R.id.tv_book_name)), "fzruisyjw_zhun");
        // Row numbers shown are 1-based, so position 0 displays 1.
        holder.setText(R.id.tv_pos, String.valueOf(position+1));
        // A null item shows an empty title, and bookNeedVIP also hides its VIP tag.
        String title = (null != data) ? data.book_name : "";
        holder.setText(R.id.tv_book_name, title);
        // set vip state
        holder.getView(R.id.iv_vip_tag).setVisibility(bookNeedVIP(data) ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean bookNeedVIP(BookData bookData) {
        if (null == bookData) {
            return false;
        }
        // Only LOCKED counts as needing VIP; every other unlock status hides the tag.
        return bookData.bookUnlockStatus == BookUnlockStatus.LOCKED;
    }
}
