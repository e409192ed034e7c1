/*
 * Keeps the feedback picture list. Each String is loaded into a row's image through
 * ImageLoaderManager, and the row's close button removes that entry. addItem and removeItem both
 * change mDatas, refresh the adapter and then update the external add view, which shows an n/5
 * counter or hides at the limit.
 */
package com.sylanix.usercenter.mvp.feedback.post;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.usercenter.R;

import java.util.List;

public class FeedbackImgAdapter extends CommonAdapter<String> {

    /**
     * Caps the list: addItem ignores pictures beyond this, and the add view hides once the list
     * reaches it.
     */
    private final int MAX_VALUE = 5;
    private TextView addView;

    public FeedbackImgAdapter(Context context, List<String> datas, TextView addView) {
        super(context, R.layout.layout_feedback_pic_normal, datas);
        this.addView = addView;
    }

    @Override
    protected void convert(ViewHolder holder, final String item, int pos) {
        ImageView img = holder.getView(R.id.feedback_item_pic);
        ImageLoaderManager.getInstance().loadImage(item, img);

        holder.setOnClickListener(R.id.feedback_item_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(pos);
            }
        });
    }

    public void addItem(String pic) {
        if (mDatas != null && mDatas.size() < MAX_VALUE) {
            mDatas.add(pic);
            // A full refresh rebinds every row, so each close listener gets the position that is
            // current after the change.
            notifyDataSetChanged();
            setAddViewState();
        }
    }

    public void removeItem(int index) {
        if (mDatas != null && mDatas.size() > index) {
            mDatas.remove(index);
            notifyDataSetChanged();
            setAddViewState();
        }
    }
    private void setAddViewState(){
        // Example: with 3 pictures the add view reads 3/5. The fifth add hides it, and a removal
        // from 5 shows it again as 4/5.
        if(mDatas.size() >= MAX_VALUE){
            addView.setVisibility(View.GONE);
        }else {
            addView.setVisibility(View.VISIBLE);
            addView.setText(mDatas.size() + "/" + MAX_VALUE);
        }

    }

}
