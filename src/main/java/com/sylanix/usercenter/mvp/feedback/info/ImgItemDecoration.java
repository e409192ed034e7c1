/*
 * Adds a horizontal gap before every RecyclerView item except the first, so the gap appears only
 * between neighbouring items and never at the leading edge. The gap is given in pixels.
 */
package com.sylanix.usercenter.mvp.feedback.info;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * des: 仅仅可以设置水平方向距离的分割线
 * <p>
 */

public class ImgItemDecoration extends RecyclerView.ItemDecoration {

    private int spaceHorizontal;

    /**
     * The value is used as pixels without conversion; the activity passes an amount already
     * converted from dp.
     */
    public ImgItemDecoration(int spaceDp) {
        this.spaceHorizontal = spaceDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, recyclerView, state);

        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);

        // With three images, the second and third each get a left inset, giving two gaps. A
        // position of NO_POSITION (-1) is not 0, so that item also gets the inset.
        if(childAdapterPosition != 0) {
            outRect.left = spaceHorizontal;
        }
    }
}
