/*
 * Variant of the tab indicator with another background drawable and different colors: unselected
 * labels use dftColor and the selected label is black. It reuses the base layout, views and
 * selection logic unchanged.
 */
package com.sylanix.host.mvp.aianimation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylanix.host.R;

public class TabGroupIndicatorViewV5 extends TabGroupIndicatorView {
    public TabGroupIndicatorViewV5(Context context) {
        super(context);
    }

    public TabGroupIndicatorViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabGroupIndicatorViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabGroupIndicatorViewV5(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    void init() {
        // Same steps as the base init but with the V5 background. It runs from the base
        // constructor, before dftColor is assigned.
        setBackgroundResource(R.drawable.shape_ai_tab_group_bg_v5);

        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_group_indicator, this, true);

        linearLayout = findViewById(R.id.linear_layout);
        imageTabBg = findViewById(R.id.image_tab_bg);
    }

    /**
     * Assigned only after the base constructor returns, so it is ready by the time setData or
     * setCurrentTab reads it.
     */
    private int dftColor = Color.parseColor("#F2A721");
    @Override
    int getDefaultColor() {
        return dftColor;
    }

    @Override
    int getChooseColor() {
        return Color.BLACK;
    }
}
