/*
 * A guide overlay that plays an SVGA animation from assets near its bottom-right corner and
 * disappears on the first touch. show rebuilds the animation view on each call.
 * parseSVGAResAndPlay decodes the asset through the shared parser and starts playback when
 * decoding completes. hide notifies the registered listener and then sets the overlay to GONE.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class LeftSlideGuideMask extends FrameLayout {
    private OnHideListener listener;

    public LeftSlideGuideMask(Context context) {
        super(context);
    }

    public LeftSlideGuideMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftSlideGuideMask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LeftSlideGuideMask(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    private float lastX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finger down anywhere on the mask hides it, and the event is still passed to
        // FrameLayout afterwards.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            hide();
        }
        return super.onTouchEvent(event);
    }

    public void show() {
        // Removing the old children first means repeated calls keep a single animation view.
        removeAllViews();
        setVisibility(VISIBLE);
        SVGAImageView svgaImgView = new SVGAImageView(getContext());
        // A fixed box placed by its right and bottom margins, so its position follows the mask's
        // bottom-right corner.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 93), DensityUtils.dp2px(getContext(), 63));
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 179);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 132.5f);
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        svgaImgView.setLayoutParams(layoutParams);
        svgaImgView.setLoops(-1);
        parseSVGAResAndPlay("svga/left_slide_anim.svga", svgaImgView);
        addView(svgaImgView);
    }

    public void hide() {
        // The listener is called on each call to hide, even when the mask is already gone.
        if (listener != null)
            listener.onHide();
        setVisibility(GONE);
    }

    private void parseSVGAResAndPlay(String resUrl, SVGAImageView svgaImgView) {
        SVGAParser parser = SVGAParser.Companion.shareParser();
        parser.init(getContext());
        // Playback starts only in the completion callback; if decoding fails, the added view stays
        // empty.
        parser.decodeFromAssets(resUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                // FIT_XY stretches the animation to fill the fixed box, whatever its own aspect
                // ratio.
                drawable.setScaleType(ImageView.ScaleType.FIT_XY);
                svgaImgView.setImageDrawable(drawable);
                svgaImgView.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);
        svgaImgView.setClearsAfterDetached(true);
    }

    public interface OnHideListener {
        public void onHide();
    }

    public void setOnHideListener(OnHideListener listener) {
        this.listener = listener;
    }
}
