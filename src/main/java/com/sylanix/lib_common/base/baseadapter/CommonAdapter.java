/*
 * Registers one ItemViewDelegate that hands binding to the subclass's convert. Every row then goes
 * through MultiItemTypeAdapter's delegate path with layoutId, including creation, click wiring and
 * binding.
 */
package com.sylanix.lib_common.base.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.sylanix.lib_common.base.baseadapter.base.ItemViewDelegate;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;

import java.util.List;

/**
 * Adapter with one row layout; subclasses fill each row in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Claiming every item gives this delegate the key 0, since it is the first one
                // added. If a subclass later adds a delegate that also claims an item, that later
                // delegate wins, because the manager scans from the largest key down.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
