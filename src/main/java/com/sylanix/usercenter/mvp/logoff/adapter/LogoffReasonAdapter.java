/*
 * Shows a list of logoff reasons from which the user picks one, tracked as a single selected
 * ReasonData. Each bound row compares its reason_id with the stored selection to choose the
 * selected or unselected icon. A tap stores that row's item, rebinds every row and then tells the
 * optional listener the new id. setList replaces the rows, and getReasonData lets the caller read
 * the pick, which is null until the first tap.
 */
package com.sylanix.usercenter.mvp.logoff.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.mvp.logoff.ReasonData;

import java.util.ArrayList;
import java.util.List;

public class LogoffReasonAdapter extends CommonAdapter<ReasonData> {

    private OnListSelectedChangedListener mOnListSelectedChangedListener;
    private final SelectLogic mSelectLogic = new SelectLogic();

    public LogoffReasonAdapter(Context context) {
        super(context, R.layout.item_logoff_reason, null);
    }

    @Override
    protected void convert(ViewHolder holder, final ReasonData reasonData, int position) {
        TextView textView = holder.getView(R.id.tv_reason);
        textView.setText(reasonData.reason_content);
        // Matching by reason_id rather than by object identity lets a selection survive setList
        // with fresh objects, as long as the same id reappears; TextUtils.equals also treats two
        // null ids as equal.
        if (mSelectLogic.selectReasonData != null && TextUtils.equals(reasonData.reason_id, mSelectLogic.selectReasonData.reason_id)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_center_reason_selected, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_center_reason_unselected, 0, 0, 0);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectLogic.selectReasonData = reasonData;
                // Rebinding every row is what clears the selected icon from the previously chosen
                // row.
                notifyDataSetChanged();
                if (mOnListSelectedChangedListener != null) {
                    mOnListSelectedChangedListener.onSelectedChanged(reasonData.reason_id);
                }
            }
        });
    }

    public void setList(List<ReasonData> list) {
        // A null or empty list is ignored, so the old rows and the selection stay as they were.
        if (list != null && list.size() > 0) {
            // Copying into a new ArrayList keeps later edits to the caller's list from changing
            // the rows shown.
            this.mDatas = new ArrayList<ReasonData>(list);
            notifyDataSetChanged();
        }
    }

    public ReasonData getReasonData() {
        return mSelectLogic.selectReasonData;
    }

    public interface OnListSelectedChangedListener {
        void onSelectedChanged(String reason_id);
    }

    public void setOnListSelectedChangedListener(OnListSelectedChangedListener listener) {
        this.mOnListSelectedChangedListener = listener;
    }

    private static class SelectLogic {
        /**
         * Holds the one selected item; setList never resets it.
         */
        ReasonData selectReasonData;
    }
}
