package com.sylanix.lib_common.base.baseadapter.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows emptyView while the adapter has no items and hides it otherwise; register it with
 * adapter.registerAdapterDataObserver. The state is applied once at construction.
 */
public class EmptyAdapterObserver extends RecyclerView.AdapterDataObserver {
    private final RecyclerView.Adapter adapter;
    private final View emptyView;

    public EmptyAdapterObserver(RecyclerView.Adapter adapter, View emptyView) {
        this.adapter = adapter;
        this.emptyView = emptyView;
        update();
    }

    private void update() {
        if (emptyView != null && adapter != null) {
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }
}
