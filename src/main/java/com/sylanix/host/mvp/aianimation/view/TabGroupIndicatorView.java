/*
 * Horizontally scrolling row of tab labels with a highlight image that slides under the selected
 * label. init inflates the row and the highlight from a layout. setData builds one bold TextView
 * per tab and selects the first one. Each tap reports the position and cid to the listener before
 * calling setCurrentTab. setCurrentTab recolors every label, animates the highlight to the chosen
 * label's x and scrolls when the selection moves right. Subclasses change the look by overriding
 * init and the two color getters.
 */
package com.sylanix.host.mvp.aianimation.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.host.R;
import com.sylanix.host.mvp.aianimation.bean.AIAnimationListTab;

import java.util.ArrayList;
import java.util.List;

public class TabGroupIndicatorView extends HorizontalScrollView {
    public interface OnItemClickListener {
        void onClickItem(int position, int cid);
    }

    private List<AIAnimationListTab> data = new ArrayList<>();

    public TabGroupIndicatorView(Context context) {
        super(context);
        init();
    }

    public TabGroupIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabGroupIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TabGroupIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    LinearLayout linearLayout;
    ImageView imageTabBg;
    /**
     * Called from every constructor, so it runs before subclass field initializers; overrides must
     * not read subclass fields.
     */
    void init() {
        setBackgroundResource(R.drawable.shape_ai_tab_group_bg);

        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_group_indicator, this, true);

        linearLayout = findViewById(R.id.linear_layout);
        imageTabBg = findViewById(R.id.image_tab_bg);
    }

    int getDefaultColor() {
        return Color.WHITE;
    }

    int getChooseColor() {
        return Color.parseColor("#2285D1");
    }

    /**
     * Each tab takes the size that the layout gives imageTabBg, so it may be called before layout.
     */
    public void setData(List<AIAnimationListTab> data) {
        this.data = data;
        linearLayout.removeAllViews();
        for(int i = 0; i < data.size(); i++) {
            // The click lambda captures this copy because it needs an effectively final value of
            // i.
            int index = i;
            AIAnimationListTab item = data.get(i);
            TextView labelTextView = new TextView(getContext());
            labelTextView.setGravity(Gravity.CENTER);
            labelTextView.setTypeface(labelTextView.getTypeface(), Typeface.BOLD);
            // Labels copy the highlight's layout-param width and height, so each label is exactly
            // one highlight wide and the highlight can sit over any of them.
            labelTextView.setLayoutParams(new LinearLayout.LayoutParams(imageTabBg.getLayoutParams().width, imageTabBg.getLayoutParams().height));
            labelTextView.setTextSize(16);
            labelTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            labelTextView.setSingleLine();
            labelTextView.setTextColor(getDefaultColor());
            labelTextView.setText(item.getCatName());

            linearLayout.addView(labelTextView);

            labelTextView.setOnClickListener(l -> {
                if(listener != null) {
                    listener.onClickItem(index, item.getCid());
                }
                setCurrentTab(index);
            });
        }
        // Selects the first tab when the list holds at least one tab.
        if(!data.isEmpty()) {
            setCurrentTab(0);
        }
    }

    private int lastIndex = 0;
    private float lastTabBgX = 0;
    public void setCurrentTab(int index) throws IndexOutOfBoundsException{
        setCurrentTab(index, false);
    }

    public void setCurrentTab(int index, boolean forceScroll) throws IndexOutOfBoundsException{

        // All labels are reset before the chosen one is colored, so only one label shows the
        // chosen color.
        for(int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView labelTextView = (TextView)linearLayout.getChildAt(i);
            labelTextView.setTextColor(getDefaultColor());
        }
        // index must be a valid child position, from 0 to getChildCount() - 1.
        TextView labelTextView = (TextView)linearLayout.getChildAt(index);
        labelTextView.setTextColor(getChooseColor());

        float toX = labelTextView.getX();
        // Slides the highlight over 400 ms from where it is now to the chosen label's x.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageTabBg,"x", toX);
        objectAnimator.setDuration(400);
        objectAnimator.start();

        // Scrolls only when forced or when the selection moves right. With lastIndex 2, picking 3
        // scrolls to label 3's x, while picking 1 leaves the scroll position as it is.
        if(forceScroll || (index > lastIndex)) {
            this.smoothScrollTo((int)toX, 0);
        }

        lastIndex = index;
        lastTabBgX = imageTabBg.getX();
    }

    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
