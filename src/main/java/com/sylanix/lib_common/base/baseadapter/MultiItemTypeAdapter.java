/*
 * Drives RecyclerView through an ItemViewDelegateManager. getItemViewType asks the manager for the
 * key of the delegate that claims the item. onCreateViewHolder inflates that delegate's layout,
 * runs the onViewHolderCreated hook and wires the click listeners. onBindViewHolder lets the
 * manager pick the delegate again and convert the row. mDatas is shared by all of these, so
 * changing it needs a matching notify call.
 */
package com.sylanix.lib_common.base.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib_common.base.baseadapter.base.ItemViewDelegate;
import com.sylanix.lib_common.base.baseadapter.base.ItemViewDelegateManager;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by the ItemViewDelegate that claims each item.
 * A null data list is treated as empty.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;

    protected ItemViewDelegateManager<T> mItemViewDelegateManager;
    protected OnRVItemClickListener mOnRVItemClickListener;
    protected OnRVItemLongClickListener mOnRVItemLongClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates the base type is used instead, because the manager throws when no
        // delegate claims an item.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position);
        // The type is the claiming delegate's key, for example 0 for CommonAdapter's single
        // delegate.
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a key that getItemViewType returned, so it leads back to the same delegate
        // and its layout.
        ItemViewDelegate<T> itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        // Runs once per created holder, not on every bind, so per-holder setup belongs here rather
        // than in convert.
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    public void convert(ViewHolder holder, T t) {
        // Uses the holder's current adapter position, not a position handed in by RecyclerView as
        // onBindViewHolder does.
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        // Rows of a view type for which isEnabled is false get neither a click nor a long-click
        // listener.
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRVItemClickListener != null) {
                    // The position is read at click time because a holder is reused for other
                    // items. NO_POSITION is skipped, so the listener never gets -1.
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mOnRVItemClickListener.onItemClick(MultiItemTypeAdapter.this, viewHolder, position);
                    }
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnRVItemLongClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        return mOnRVItemLongClickListener.onItemLongClick(MultiItemTypeAdapter.this, viewHolder, position);
                    }
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The manager checks isForViewType again, so an item must be claimed by the same delegate
        // here as in getItemViewType.
        mItemViewDelegateManager.convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the data (null means empty); call notifyDataSetChanged afterwards.
     */
    public void setmDatas(List<T> datas) {
        // The caller's list object itself is kept, so later changes to it show up once the adapter
        // is notified.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * The item at position, or null when position is out of range.
     */
    public T getItemData(int position) {
        // Out-of-range positions return null instead of throwing; for example, position 3 in a
        // 3-item list gives null.
        if (mDatas == null || position < 0 || position >= mDatas.size()) return null;
        return mDatas.get(position);
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        // The delegate is stored under the next free key, which is the current delegate count.
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        // Throws if viewType is already taken.
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnRVItemClickListener onItemClickListener) {
        this.mOnRVItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnRVItemLongClickListener onItemLongClickListener) {
        this.mOnRVItemLongClickListener = onItemLongClickListener;
    }

    /**
     * The listener receives the adapter itself and the clicked holder along with the position.
     */
    public interface OnRVItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnRVItemLongClickListener {
        boolean onItemLongClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position);
    }
}
