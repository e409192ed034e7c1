/*
 * Shows one card per adapter item, all inflated into this FrameLayout, with only the selected one
 * visible. rebuild() inflates and binds every item, then selects the earlier index clamped to the
 * new range. select() hides the old card, reports it unselected and hidden, asks the adapter to
 * reset it, then shows the new card and reports it selected. On touch, onInterceptTouchEvent takes
 * over horizontal drags past the touch slop; onTouchEvent passes the drag offset to the scroll
 * listeners and, on release, steps one card unless swiping is switched off or the interceptor
 * keeps the card.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The word-card stack of the older word screens (Library: written from its callers). It shows one card of
 * its adapter at a time; a horizontal swipe (unless the interceptor refuses it) or next()/pre() selects the
 * neighbouring card. The card that is left is reported unselected, so the adapter can turn it back, and the new one
 * selected. Cards change without animation.
 */
public class TouchCardView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(CardAdapter adapter, View view, int type, int position);
    }

    /**
     * The state argument is the card's new CardState value: 0 for onCardSelected, 1 for
     * onCardUnSelected and onCardHide.
     */
    public interface OnCardChangeListener {
        void onCardSelected(CardHolder card, int state, int position);

        void onCardUnSelected(CardHolder card, int state, int position);

        void onCardHide(CardHolder card, int state, int position);
    }

    public interface ItemSelectedInterceptor {
        /** Returns true to keep the current card. direction: 1 next, -1 previous. */
        boolean interceptor(CardHolder holder, int direction, int position);
    }

    public interface OnCardScrolledListener {
        void onCardScrolled(float x);
    }

    /** State of a card: 0 while it is the one shown (a tap on it is type 0), 1 when it is not. */
    public static class CardState {
        /**
         * Starts at 1, so a card counts as not shown until select() sets it to 0.
         */
        private int state = 1;
        /**
         * The adapter index the holder was built for; it is set only in the CardHolder
         * constructor.
         */
        private int groupPosition;

        public int getState() {
            return state;
        }

        public int getGroupPosition() {
            return groupPosition;
        }
    }

    public static class CardHolder {
        private final View contentView;
        private final CardState state = new CardState();
        /**
         * Caches findViewById results by id. A null result is stored too, but get() returns null
         * for it, so a missing id is looked up again on each call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        CardHolder(View contentView, int position) {
            this.contentView = contentView;
            state.groupPosition = position;
        }

        /**
         * The caller picks V; if the view has another type, the unchecked cast fails with a
         * ClassCastException where the result is assigned.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = contentView.findViewById(id);
                views.put(id, v);
            }
            return (V) v;
        }

        public CardHolder setText(int id, CharSequence text) {
            TextView tv = getView(id);
            tv.setText(text);
            return this;
        }

        public View getContentView() {
            return contentView;
        }

        public CardState getViewCardState() {
            return state;
        }
    }

    public abstract static class CardAdapter<T> {
        protected Context mContext;
        protected OnItemClickListener mItemClickListener;
        private final int layoutId;
        /**
         * A private copy: the constructor and setList copy the elements, so later changes to the
         * caller's list don't reach it. getList returns this inner list itself.
         */
        private final List<T> data = new ArrayList<>();
        /**
         * Set by setAdapter; until then notifyDataSetChanged does nothing.
         */
        private TouchCardView owner;

        public CardAdapter(int layoutId, List<T> data) {
            this.layoutId = layoutId;
            if (data != null) this.data.addAll(data);
        }

        protected abstract void convert(CardHolder holder, T item);

        /**
         * A null list just empties the cards.
         */
        public void setList(List<T> list) {
            data.clear();
            if (list != null) data.addAll(list);
            notifyDataSetChanged();
        }

        public List<T> getList() {
            return data;
        }

        public T getItemData(int position) {
            return position >= 0 && position < data.size() ? data.get(position) : null;
        }

        public int getItemCount() {
            return data.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mItemClickListener = listener;
        }

        /** Called for a card that is left; binds it again from its data. */
        public void resetItem(CardHolder holder, int position) {
        }

        public void notifyDataSetChanged() {
            if (owner != null) owner.rebuild();
        }
    }

    private CardAdapter adapter;
    private final List<CardHolder> holders = new ArrayList<>();
    private final List<OnCardChangeListener> changeListeners = new ArrayList<>();
    private final List<OnCardScrolledListener> scrolledListeners = new ArrayList<>();
    private ItemSelectedInterceptor interceptor;
    /**
     * -1 means no card is selected. rebuild() reads it as the index to start from.
     */
    private int current = -1;
    private boolean canScrollInTouchMode = true;
    private float downX;
    /**
     * The distance a finger must move before a drag counts, in pixels, from the system
     * ViewConfiguration.
     */
    private final int touchSlop;

    public TouchCardView(Context context) {
        this(context, null);
    }

    public TouchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * mContext and owner are set before rebuild(), so convert can use mContext and
     * notifyDataSetChanged reaches this view.
     */
    public void setAdapter(CardAdapter adapter) {
        this.adapter = adapter;
        adapter.mContext = getContext();
        adapter.owner = this;
        rebuild();
    }

    public CardAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        // Every item gets its own inflated view and holder; all start GONE until select() shows
        // one.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View v = LayoutInflater.from(getContext()).inflate(adapter.layoutId, this, false);
            CardHolder holder = new CardHolder(v, i);
            holders.add(holder);
            adapter.convert(holder, adapter.getItemData(i));
            v.setVisibility(GONE);
            addView(v);
        }
        // Clamps the old index into the new range: with 3 new items and current 4, start is 2; on
        // the first build current is -1 and becomes 0. current is reset to -1 first, so select()
        // doesn't skip the same index and doesn't unselect a holder that was already removed.
        int start = current;
        current = -1;
        if (!holders.isEmpty()) select(Math.max(0, Math.min(start, holders.size() - 1)));
    }

    public void addCardChangeListener(OnCardChangeListener listener) {
        changeListeners.add(listener);
    }

    public void addCardScrolledListener(OnCardScrolledListener listener) {
        scrolledListeners.add(listener);
    }

    public void setOnSelectInterceptor(ItemSelectedInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** Cards change at once, so there is never an animation running. */
    public boolean isAnimRunning() {
        return false;
    }

    /** The cards fill the view at full size. */
    public void setNewScaleRatio() {
        for (CardHolder h : holders) {
            h.contentView.setScaleX(1f);
            h.contentView.setScaleY(1f);
        }
    }

    public void setCanScrollInTouchModel(boolean can) {
        canScrollInTouchMode = can;
    }

    /**
     * Does nothing on the last card; pre() likewise does nothing on the first.
     */
    public void next() {
        if (current + 1 < holders.size()) select(current + 1);
    }

    public void pre() {
        if (current > 0) select(current - 1);
    }

    /**
     * Positions outside the cards are ignored.
     */
    public void setCurrent(int position) {
        if (position >= 0 && position < holders.size()) select(position);
    }

    private void select(int position) {
        // Selecting the shown card again sends no events.
        if (position == current) return;
        int old = current;
        current = position;
        if (old >= 0 && old < holders.size()) {
            CardHolder oldHolder = holders.get(old);
            oldHolder.state.state = 1;
            oldHolder.contentView.setVisibility(GONE);
            // Iterates over a copy, so a listener can add or remove listeners during the call
            // without disturbing the loop.
            for (OnCardChangeListener l : new ArrayList<>(changeListeners)) {
                l.onCardUnSelected(oldHolder, 1, old);
                l.onCardHide(oldHolder, 1, old);
            }
            // Runs after the listeners have seen the old card, so they get it in its shown content
            // before the adapter binds it again.
            adapter.resetItem(oldHolder, old);
        }
        CardHolder holder = holders.get(position);
        holder.state.state = 0;
        holder.contentView.setVisibility(VISIBLE);
        for (OnCardChangeListener l : new ArrayList<>(changeListeners)) {
            l.onCardSelected(holder, 0, position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // downX is recorded here because onTouchEvent doesn't see the DOWN when a child takes it.
        // Only a MOVE past the slop is intercepted: with a slop of 16px, a 20px drag takes over
        // and the child gets a cancel.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Signed offset from the down point; negative when the finger moved left.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each MOVE reports the whole offset from the down point, not the step since the
                // last MOVE.
                for (OnCardScrolledListener l : scrolledListeners) l.onCardScrolled(dx);
                return true;
            case MotionEvent.ACTION_UP:
                // A release does nothing when swiping is off, the drag is within the slop, or no
                // card is selected.
                if (!canScrollInTouchMode || Math.abs(dx) <= touchSlop || current < 0) return true;
                // A leftward drag goes to the next card: dx = -40 gives direction 1 and next().
                int direction = dx < 0 ? 1 : -1;
                // The interceptor returning true keeps the current card.
                if (interceptor != null && interceptor.interceptor(holders.get(current), direction, current)) return true;
                if (direction > 0) next(); else pre();
                return true;
            default:
                // Other actions, such as a cancel, go to FrameLayout.
                return super.onTouchEvent(ev);
        }
    }
}
