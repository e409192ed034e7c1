/*
 * Lays out adapter-supplied item views in wrapping horizontal rows inside a vertical LinearLayout.
 * Setting an adapter rebuilds everything: all item views are created and bound first, then old
 * rows are removed, and items are placed in index order by recursion. An item goes on a new row
 * when its width plus the horizontal spacing exceeds what is left of max_width. Rows after the
 * first get the vertical spacing as a top margin.
 */
package com.sylanix.lib.widget.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib_common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TagWrapeView extends LinearLayout{

    private Context mContext;
    private int mHorSpace;
    private int mVerSpace;
    private TagWrapeAdatper mAdatper;
    private List<View> mItems;
    private int mItmeCount;

    private int mMaxWidth;

    private boolean hasChanged;

    public TagWrapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagWrapeView);
            mHorSpace = a.getDimensionPixelSize(R.styleable.TagWrapeView_horizontal_space, 0);
            mVerSpace = a.getDimensionPixelSize(R.styleable.TagWrapeView_vertical_space, 0);
            // With max_width left at 0, every item with positive width plus spacing fails the fit
            // test, so each item gets its own row below an empty first row.
            mMaxWidth = a.getDimensionPixelSize(R.styleable.TagWrapeView_max_width, 0);
            a.recycle();
        }

        initView(context);
    }

    private void initView(Context context)
    {
        mContext = context;
        setOrientation(VERTICAL);
    }

    /**
     * The adapter must be non-null, since binding uses it at once; items are measured only here,
     * so data changes need another setAdapter call.
     */
    public void setAdapter(TagWrapeAdatper adatper)
    {
        mAdatper = adatper;
        bindView();
    }

    private void bindView()
    {
        LogUtil.i("TagWrapeView  bindView");
        if (mItems == null)
        {
            mItems = new ArrayList<>();
        }
        mItems.clear();
        mItmeCount = mAdatper.getItemCount();
        for (int i = 0 ; i < mItmeCount; i++)
        {
            View itemView = mAdatper.createView(mContext, i);
            mItems.add(itemView);
            mAdatper.onBindView(itemView,i);
        }
        removeAllViews();
        hasChanged = false;
        // Index 0 means this first row gets no top margin.
        LinearLayout linearLayout = getNewLinearLayout(0,mVerSpace);
        addChildView(linearLayout,0,mMaxWidth,mMaxWidth);
	}

    private void addChildView(LinearLayout linearLayout, int index,int availableWidth, int fullWidth)
    {
        if (index >= mItmeCount)
        {
            return;
        }

        View itemView = mItems.get(index);
        // Both specs use mode 0 (UNSPECIFIED), so each item reports its natural size regardless of
        // this container.
        itemView.measure(MeasureSpec.makeMeasureSpec(0,0),MeasureSpec.makeMeasureSpec(0,0));
        int w = itemView.getMeasuredWidth();
        int h = itemView.getMeasuredHeight();
        // Spacing is counted even for a row's first item. Example: max width 300, spacing 10,
        // items 100 wide: item 0 leaves 190, item 1 leaves 80, item 2 needs 110 > 80 so it starts
        // a new row leaving 300 - 110 = 190.
        if (w+mHorSpace > availableWidth)
        {
            // The new row is attached to this container inside getNewLinearLayout; a wrapped item
            // is added without a left margin.
            LinearLayout newRow = getNewLinearLayout(index,mVerSpace);
            newRow.addView(itemView);
            addChildView(newRow, index+1,fullWidth-(w+mHorSpace),fullWidth);
        }
        else
        {
            if (index == 0)
            {
                linearLayout.addView(itemView);
            }
            else
            {
                // Explicit params sized to the measured item are needed to carry the left margin;
                // only items that continue a row get one.
                LinearLayout.LayoutParams params = new LayoutParams(w, h);
                params.leftMargin = mHorSpace;
                linearLayout.addView(itemView,params);
            }
            addChildView(linearLayout, index+1, availableWidth-(w+mHorSpace),fullWidth);
        }
    }

    private LinearLayout getNewLinearLayout(int index,int vertMargin)
    {
        LinearLayout linearLayout = new LinearLayout(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(HORIZONTAL);
        if (index > 0)
        {
            params.topMargin = vertMargin;
        }
        linearLayout.setLayoutParams(params);
        addView(linearLayout);
        return linearLayout;
    }

}
