/*
 * Shows one row per diagnosis step and advances a progress marker as steps report results. The
 * constructor indexes rows by HttpType. change() records a step's result, marks the row at the
 * next position as running, then redraws the list.
 */
package com.sylanix.usercenter.mvp.net_diag;

import android.content.Context;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.netdiag.resource.HttpType;
import com.sylanix.usercenter.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetDiagAdapter extends CommonAdapter<NetModel> {

    /**
     * Filled once from the constructor list; a duplicate HttpType overwrites the earlier entry,
     * and rows added later are not indexed.
     */
    private Map<HttpType, NetModel> maps = new HashMap<>();

    public NetDiagAdapter(Context context, List<NetModel> mDatas) {
        super(context, R.layout.item_net_diag, mDatas);

        for (NetModel model : mDatas) {
            maps.put(model.httpType, model);
        }
    }

    @Override
    protected void convert(ViewHolder holder, NetModel netModel, int position) {
        // The spinner shows only for status 1, and statuses 0 and 1 both leave the status text
        // empty.
        holder.setText(R.id.tv_net_title, netModel.httpType.getName())
                .setVisible(R.id.progress, netModel.status == 1)
                .setText(R.id.tv_net_status, getResult(netModel.status));
    }

    private String getResult(int status) {
        switch (status) {
            case 2:
                return "success";
            case -1:
                return "fail";
        }
        return "";
    }

    public void change(HttpType httpType, String msg) {
        if (mDatas == null) {
            return;
        }

        // Resets every row. Rows with a result become success (failed ones stay failed) and the rest
        // return to init, which clears earlier progress marks.
        for (NetModel model : mDatas) {
            if (model != null) {
                if (model.result == null) {
                    model.status = 0;
                } else if (model.status != -1) {
                    model.status = 2;
                }
            }
        }

        // The type must have been in the constructor list; the matching row becomes success
        // whatever its earlier state.
        NetModel active = maps.get(httpType);
        active.status = 2;
        active.result = msg;

        NetModel next = null;
        // Relies on pos matching the list index: for a row with pos 2, index 3 is set to status 1,
        // and after the last row nothing new starts.
        int nextPos = active.pos + 1;
        if (nextPos < mDatas.size()) {
            next = mDatas.get(nextPos);
            if (next != null) {
                next.status = 1;
            }
        }

        notifyDataSetChanged();
    }
}
