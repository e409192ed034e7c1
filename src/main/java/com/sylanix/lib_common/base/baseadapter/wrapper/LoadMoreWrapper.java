/*
 * Wraps another RecyclerView adapter and appends one extra row at the end while a load-more view
 * or layout id is set. Every call is forwarded to the inner adapter except for a position equal to
 * or past its item count, which gets the load-more type, its own holder and the full row width.
 * Binding that row fires the listener. The setters chain, and each one clears the other source, so
 * after any setter only one of view or layout id is in use.
 */
package com.sylanix.lib_common.base.baseadapter.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.base.baseadapter.utils.WrapperUtils;

/**
 * Adds a load-more row after the inner adapter's rows; binding that row asks the listener for the
 * next page. Setting the load-more view to 0 (or null) removes the row, i.e. no more pages.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must differ from every view type the inner adapter returns; a clash would send that inner
     * type into the load-more branch of onCreateViewHolder.
     */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mLoadMoreView;
    private int mLoadMoreLayoutId;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    /**
     * True while either source is set; a layout id of 0 counts as unset.
     */
    private boolean hasLoadMore() {
        return mLoadMoreView != null || mLoadMoreLayoutId != 0;
    }

    /**
     * Only the appended row qualifies: with 10 inner items and a load-more view, getItemCount is
     * 11 and position 10 is the load-more row.
     */
    private boolean isShowLoadMore(int position) {
        return hasLoadMore() && (position >= mInnerAdapter.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position)) return ITEM_TYPE_LOAD_MORE;
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            if (mLoadMoreView != null) {
                // A View can have only one parent, so a reused load-more view is detached from its
                // previous parent before a new holder wraps it; adding it while still attached
                // would throw.
                if (mLoadMoreView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mLoadMoreView.getParent()).removeView(mLoadMoreView);
                }
                return ViewHolder.createViewHolder(parent.getContext(), mLoadMoreView);
            }
            return ViewHolder.createViewHolder(parent.getContext(), parent, mLoadMoreLayoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The load-more row has no data to bind; instead each time RecyclerView binds this row,
        // the listener is asked for the next page, so it can be called again before a page
        // arrives.
        if (isShowLoadMore(position)) {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // In a GridLayoutManager the load-more row spans every column; other rows keep the span
        // the previous lookup gave, or 1 when there was none.
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                if (isShowLoadMore(position)) return layoutManager.getSpanCount();
                return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        // Full span is applied after the inner adapter's own attach handling, and only to the
        // load-more row.
        if (isShowLoadMore(holder.getLayoutPosition())) {
            WrapperUtils.setFullSpan(holder);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row, and with it the bind that triggers the listener, exists only while a
        // source is set.
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
        return this;
    }

    /**
     * Clears any layout id so that this view takes over.
     */
    public LoadMoreWrapper setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        mLoadMoreLayoutId = 0;
        return this;
    }

    public LoadMoreWrapper setLoadMoreView(int layoutId) {
        mLoadMoreView = null;
        mLoadMoreLayoutId = layoutId;
        return this;
    }
}
