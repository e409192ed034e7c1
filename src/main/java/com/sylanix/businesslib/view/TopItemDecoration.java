/*
 * Adds top spacing to RecyclerView items: the item at layout position 0 gets topSpace above it,
 * every other item gets normallSpace, and other sides are left unchanged.
 */
package com.sylanix.businesslib.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopItemDecoration extends RecyclerView.ItemDecoration {

    private int mTopSpace;
    private int mNormallSpace;

    public TopItemDecoration(int topSpace,int normallSpace){
        this.mTopSpace = topSpace;
        this.mNormallSpace = normallSpace;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        if(parent.getChildLayoutPosition(view) == 0){
            outRect.top = mTopSpace;
        }else{
            outRect.top = mNormallSpace;
        }
    }
}
