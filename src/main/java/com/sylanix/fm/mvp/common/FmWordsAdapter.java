/*
 * List adapter that shows each page's text. The row at the selected position is painted white and
 * every other row gets a fixed pale colour.
 */
package com.sylanix.fm.mvp.common;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.sylanix.fm.R;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;

public class FmWordsAdapter extends CommonAdapter<FmPageData> {

    /**
     * -1 matches no position, so no row is highlighted until selectNext is called.
     */
    private int mSelectPos = -1;

    public FmWordsAdapter(Context context) {
        super(context, R.layout.item_fm_words, null);
    }

    @Override
    protected void convert(ViewHolder holder, FmPageData item, int position) {
        // The cast requires item_fm_words to have a TextView as its root view.
        TextView txt = (TextView) holder.getConvertView();
        txt.setText(item.content);
        if (mSelectPos == position) {
            txt.setTextColor(Color.WHITE);
        } else {
            txt.setTextColor(Color.parseColor("#D1CDF2"));
        }

    }

    public void selectNext(int pos) {
        mSelectPos = pos;
    }

    public void reset() {
        mSelectPos = -1;
    }
}
