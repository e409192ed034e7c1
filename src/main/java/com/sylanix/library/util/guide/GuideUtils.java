/*
 * Shows a one-item GuideView guide over the activity that frames the given rectangle. It uses the
 * read-only guide layout, an 8 dp hollow padding and corner radius, and a fixed background color.
 */
package com.sylanix.library.util.guide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;

import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;

public class GuideUtils {

    private static final int maskBgColor = Color.parseColor("#CC000000");
    public static void playReadOnlyGuide(Activity workActivity, Rect rect, GuideView.OnGuideChanged onGuideChanged){
        // The item ties R.id.img_tip to the passed rect under GuideType.MORE.
        GuideItem item = new GuideItem(R.id.img_tip,rect, GuideType.MORE,false);
        item.setHollowPadding(DensityUtils.dp2px(workActivity,8));
        item.setGuideBgColor(maskBgColor);
        item.setHollowOutRadius(DensityUtils.dp2px(workActivity,8));
        // Built and shown in a single chain without keeping the GuideView; the onFinished and
        // onNext bodies are empty, and only onGuideChanged is passed through.
        new GuideView.Builder(workActivity)
                .setGuideButtonId(R.id.btn_next)
                .setGuideLayoutId(R.layout.library_guide_layout_read_only_rect)
                .setWorkActivity(workActivity)
                .addGuideItem(item)
                .setOnGuideChanged(onGuideChanged)
                .setOnGuideCallback(new GuideView.OnGuideCallback() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onNext(GuideItem guideItem) {

                    }
                })
                .build()
                .show();
    }

}
