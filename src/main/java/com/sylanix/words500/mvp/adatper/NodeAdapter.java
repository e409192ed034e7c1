/*
 * Creates and keeps the text views that mark the nodes of the word map, and relays open-next
 * requests to registered observers. createView appends each view to a list, and getView and
 * notifyItem index that list by order of creation. So pos must match the order in which the views
 * were created for those lookups to reach the intended view.
 */
package com.sylanix.words500.mvp.adatper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.words500.mvp.view.map.NodeLayerAgent;
import com.sylanix.words500.mvp.view.map.NodeView;

import java.util.ArrayList;

public class NodeAdapter {
    private ArrayList<NodeLayerAgent.Observer> mObservers;
    private ArrayList<TextView> mMarkers;
    private Context mContext;
    /**
     * Thirty dp converted to pixels, used only for the four centred markers.
     */
    private int paddingTop;

    public NodeAdapter(Context context) {
        this.mContext = context;
        mMarkers = new ArrayList<>();
        mObservers = new ArrayList<>();
        paddingTop = DensityUtils.dp2px(context, 30);
    }

    public void registerObserver(NodeLayerAgent.Observer observer) {
        // Duplicates are ignored, so an observer is called once per openNext.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregisterObserver(NodeLayerAgent.Observer observer) {
        mObservers.remove(observer);
    }

    public View createView(int resId, int pos, String title) {
        NodeView view = new NodeView(mContext);
        // These four positions get centred text pushed down by the top padding; every other marker
        // shows its text at the bottom.
        if (pos == 159 || pos == 66 || pos == 79 || pos == 89) {
            view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            view.setPadding(0, paddingTop, 0, 0);

        } else {
            view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        view.setPos(pos);
        view.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The title and background are applied through convert, the same call that can restyle an
        // existing view later.
        convert(view, resId, title);
        mMarkers.add(view);
        return view;
    }

    public void convert(TextView holder, Integer resId, String title) {
        holder.setText(title);
        holder.setBackgroundResource(resId);
    }

    public void notifyItem(int pos, int resId) {
        TextView imgV = getView(pos);
        // Throws IndexOutOfBoundsException when pos is not below the number of views created so
        // far.
        imgV.setBackgroundResource(resId);
    }

    public void openNext() {
        // Observers are called in the order they were registered.
        for (int i = 0; i < mObservers.size(); i++) {
            mObservers.get(i).openNext();
        }
    }

    public TextView getView(int pos) {
        return mMarkers.get(pos);
    }

}
