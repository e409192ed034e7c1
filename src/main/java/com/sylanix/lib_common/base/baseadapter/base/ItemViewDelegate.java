package com.sylanix.lib_common.base.baseadapter.base;

/**
 * One row type of a MultiItemTypeAdapter.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
