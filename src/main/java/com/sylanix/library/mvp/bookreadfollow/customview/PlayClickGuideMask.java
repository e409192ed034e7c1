/*
 * A guide overlay that plays an SVGA animation over a given play thumbnail and closes when tapped.
 * show makes the mask visible at once but posts the rest of the work to the thumbnail's message
 * queue. There it sizes an 81×80 dp animation view, places it from the thumbnail's layout
 * position, starts decoding the asset and installs a click listener. Closing hides the mask and
 * then notifies the listener.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.sylanix.lib_common.BuildConfig;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class PlayClickGuideMask extends FrameLayout {

    /**
     * Logging follows the debug flag of the common library's build.
     */
    private static final boolean DEBUG = BuildConfig.DEBUG;
    private static final String TAG = "PlayClickGuideMask";

    private OnDisappearListener onDisappearListener;

    public PlayClickGuideMask(Context context) {
        super(context);
    }

    public PlayClickGuideMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayClickGuideMask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PlayClickGuideMask(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void show(final View ivPlayThumb) {
        setVisibility(VISIBLE);
        // Posting to the thumbnail's queue means its position and size are read later on the UI
        // thread, not during this call, where layout may not have set them yet.
        ivPlayThumb.post(new Runnable() {
            @Override
            public void run() {
                SVGAImageView svgaImgView = new SVGAImageView(getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 81), DensityUtils.dp2px(getContext(), 80));
                // The margins use the thumbnail's position inside its own parent, shifted left and
                // up by half its size: left 200 px and width 80 px give a leftMargin of 160. These
                // line up only if this mask and that parent share an origin.
                layoutParams.leftMargin = ivPlayThumb.getLeft() - ivPlayThumb.getWidth() / 2;
                layoutParams.topMargin = ivPlayThumb.getTop() - ivPlayThumb.getHeight() / 2;
                if (DEBUG)
                    Log.e(TAG, "layoutParams.leftMargin : " + layoutParams.leftMargin);
                if (DEBUG)
                    Log.e(TAG, "layoutParams.topMargin : " + layoutParams.topMargin);
                svgaImgView.setLayoutParams(layoutParams);
                svgaImgView.setLoops(-1);
                parseSVGAResAndPlay("svga/play_thumb_click_anim.svga", svgaImgView);
                addView(svgaImgView);
                // The listener is installed only inside the posted code, so a tap before that code
                // runs does not close the mask.
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeGuideMask(PlayClickGuideMask.this);
                    }
                });
            }
        });
    }

    private void parseSVGAResAndPlay(String guideMaskResUrl, final SVGAImageView svgaImgView) {
        SVGAParser parser = SVGAParser.Companion.shareParser();
        parser.init(getContext());
        // Playback starts only when decoding completes; errors are ignored and leave the view
        // empty.
        parser.decodeFromAssets(guideMaskResUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImgView.setImageDrawable(drawable);
                svgaImgView.startAnimation();
            }

            @Override
            public void onError() {
            }
        }, null);
        svgaImgView.setClearsAfterDetached(true);
    }

    private void closeGuideMask(View v) {
        // show always passes this mask as v, so the mask itself is hidden before the listener is
        // told.
        v.setVisibility(GONE);
        if (onDisappearListener != null)
            onDisappearListener.onDisappear();
    }

    public void setOnDisappearListener(OnDisappearListener listener) {
        this.onDisappearListener = listener;
    }

    public interface OnDisappearListener {
        public void onDisappear();
    }
}
