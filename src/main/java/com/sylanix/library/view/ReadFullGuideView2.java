/*
 * Guide overlay that inflates one layout holding a tip image. show swaps that image for the Auto
 * or Manual variant and stores true through the matching BookSPHelper follow-guide setter. It then
 * turns the whole view into a click target that runs the caller's closeAction.
 */
package com.sylanix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;

public class ReadFullGuideView2 extends FrameLayout {
    private ImageView imageTip;

    public ReadFullGuideView2(Context context) {
        super(context);
        init();
    }

    public ReadFullGuideView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadFullGuideView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ReadFullGuideView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.library_guide_layout_words_pre_2, this, true);
        imageTip = findViewById(R.id.img_tip);
    }

    /**
     * Non-Auto and null types both take the Manual branch. The view stays visible after a click
     * unless closeAction hides it, and a null closeAction throws on click. A repeated call
     * replaces the listener set by the previous one.
     */
    public void show(Type type, Runnable closeAction) {
        setVisibility(VISIBLE);

        if (type == Type.Auto) {
            imageTip.setImageResource(R.mipmap.library_follow_guide_auto);
            BookSPHelper.setFollowGuideAuto(true);
        } else {
            imageTip.setImageResource(R.mipmap.library_follow_guide_manul);
            BookSPHelper.setFollowGuideManual(true);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAction.run();
            }
        });
    }

    public enum Type {
        Manual, Auto,
    }
}
