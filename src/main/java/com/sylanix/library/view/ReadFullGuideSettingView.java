/*
 * Tap-to-dismiss guide overlay. Every constructor runs init, which inflates the layout and caches
 * the tip image and two icon views, so show can be called right after construction. show picks the
 * tip image and which icon is visible for Auto or Manual mode. It then stores true through the
 * matching BookSPHelper follow-guide setter and makes the whole view a click target that runs the
 * caller's closeAction.
 */
package com.sylanix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;

public class ReadFullGuideSettingView extends FrameLayout {
    private ImageView imageTip, imageIcon1, imageIcon2;

    public ReadFullGuideSettingView(Context context) {
        super(context);
        init();
    }

    public ReadFullGuideSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadFullGuideSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ReadFullGuideSettingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.library_guide_setting_module_change_layout, this, true);
        imageTip = findViewById(R.id.img_tip);
        imageIcon1 = findViewById(R.id.img_mic);
        imageIcon2 = findViewById(R.id.img_voice);
    }

    /**
     * Any type other than Auto, including null, takes the Manual branch. The view does not hide
     * itself on click, so closeAction has to, and it must be non-null because the click calls run
     * on it. Each call replaces the listener set by the previous one.
     */
    public void show(Type type, Runnable closeAction) {
        setVisibility(VISIBLE);

        if (type == Type.Auto) {
            imageTip.setImageResource(R.mipmap.library_guide_setting_record_tip_v1);
            imageIcon1.setVisibility(GONE);
            imageIcon2.setVisibility(VISIBLE);
            BookSPHelper.setFollowGuideAuto(true);
        } else {
            imageTip.setImageResource(R.mipmap.library_guide_setting_record_tip_v2);
            imageIcon1.setVisibility(VISIBLE);
            imageIcon2.setVisibility(GONE);
            BookSPHelper.setFollowGuideManual(true);
        }
        setOnClickListener(view -> {
            closeAction.run();
        });
    }

    public enum Type {
        Manual, Auto,
    }
}
