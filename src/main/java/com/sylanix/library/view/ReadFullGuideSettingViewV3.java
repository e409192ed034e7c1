/*
 * Guide overlay built like the non-V3 view but from its own layout, where only the tip image
 * changes between Auto and Manual. show stores true through the BookSPHelper setter for the chosen
 * mode and makes a click anywhere on the view run the caller's closeAction. A shared SVGAParser is
 * fetched for each instance as it is built.
 */
package com.sylanix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

public class ReadFullGuideSettingViewV3 extends FrameLayout {
    private ImageView imageTip,  imageIcon2;
    private SVGAImageView svga_word_study_tips;

    private SVGAParser svgaParser;

     {
        svgaParser = SVGAParser.Companion.shareParser();

    }
    public ReadFullGuideSettingViewV3(Context context) {
        super(context);
        init();
    }

    public ReadFullGuideSettingViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadFullGuideSettingViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ReadFullGuideSettingViewV3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.library_guide_setting_module_change_layout_v3, this, true);
        imageTip = findViewById(R.id.img_tip);
        imageIcon2 = findViewById(R.id.img_voice);
    }

    /**
     * Null and every non-Auto type fall to the Manual branch. A click does not hide the view, so
     * closeAction must do that. A null closeAction throws when the view is clicked, and a repeated
     * call replaces the earlier listener.
     */
    public void show(Type type, Runnable closeAction) {
        setVisibility(VISIBLE);

        if (type == Type.Auto) {
            imageTip.setImageResource(R.mipmap.library_guide_setting_record_tip_v1);
            BookSPHelper.setFollowGuideAuto(true);
        } else {
            imageTip.setImageResource(R.mipmap.library_guide_setting_record_tip_v2);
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
