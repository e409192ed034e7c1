/*
 * A clickable overlay that plays looping SVGA guide animations anchored near its bottom edge,
 * prompting the user toward the microphone or recording control. Each show method makes the mask
 * visible and builds a fresh SVGAImageView with its own size, margins and gravity. It starts an
 * asset decode through parseSVGAResAndPlay and adds the view, so the animation appears only once
 * decoding completes. Tapping the animation hides either the whole mask, via closeGuideMask with
 * its optional OnDisappearListener, or just itself, via closeGuideAnima. showNewRightBottom alone
 * sets the showRecordHint flag, closeGuideAnima clears it and getRecordHintVisible reports it.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylanix.businesslib.callback.Func;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.LibraryAssetsConstant;
import com.sylanix.library.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class PlayClickRecordingGuideMask extends FrameLayout {
    /**
     * True only from showNewRightBottom until closeGuideAnima runs; the other show and close
     * methods leave it unchanged.
     */
    private boolean showRecordHint =  false;
    private OnDisappearListener onDisappearListener;

    public PlayClickRecordingGuideMask(Context context) {
        super(context);
        init();
    }

    public PlayClickRecordingGuideMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayClickRecordingGuideMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayClickRecordingGuideMask(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // A clickable FrameLayout consumes touches, so taps on the mask outside the animation do
        // not reach the views underneath.
        setClickable(true);
    }

    /**
     * Does not remove earlier children, so each call adds one more animation view to the mask.
     */
    public void showRightBottom(){
        setVisibility(VISIBLE);
        SVGAImageView svgaImageView = new SVGAImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(getContext(), 140),
                DensityUtils.dp2px(getContext(), 115));
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 7);
        layoutParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        svgaImageView.setLayoutParams(layoutParams);
        // A non-positive loop count makes the SVGA animation repeat indefinitely until the view is
        // removed or cleared.
        svgaImageView.setLoops(-1);
        parseSVGAResAndPlay(LibraryAssetsConstant.Svga.Eval.MIC_CLICK_GUIDE_WORDS,svgaImageView);
        addView(svgaImageView);
        svgaImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole mask rather than just the animation, and fires the disappear
                // listener.
                closeGuideMask(PlayClickRecordingGuideMask.this);
            }
        });
    }

    /**
     * Unlike the other show methods, a tap removes only this animation, hides the mask and clears
     * showRecordHint before handing the tapped view to stopCall. The OnDisappearListener is not
     * notified.
     */
    public void showNewRightBottom(Func<View> stopCall){
        setVisibility(VISIBLE);
        SVGAImageView svgaImageView = new SVGAImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(getContext(), 70),
                DensityUtils.dp2px(getContext(), 70));
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 50);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 144);
        layoutParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        svgaImageView.setLayoutParams(layoutParams);
        svgaImageView.setLoops(-1);
        svgaImageView.setScaleType(ImageView.ScaleType.FIT_START);
        parseSVGAResAndPlay(LibraryAssetsConstant.Svga.Eval.MIC_GUIDE_TIP,svgaImageView);
        // Gives the animation a fixed id so it can be found among the mask's children.
        svgaImageView.setId(R.id.flow_guide_stop_record);
        addView(svgaImageView);
        svgaImageView.setOnClickListener(v -> {
            closeGuideAnima(v);
            stopCall.call(v);
        });
        svgaImageView.setFocusable(true);
        svgaImageView.requestFocus();
        showRecordHint = true;
    }

    public void showMicGuideAnimaView() {
        setVisibility(VISIBLE);
        SVGAImageView svgaImageView = new SVGAImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(getContext(), 150),
                DensityUtils.dp2px(getContext(), 150));
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 10);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 8);
        layoutParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        svgaImageView.setLayoutParams(layoutParams);
        svgaImageView.setLoops(-1);
        svgaImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        parseSVGAResAndPlay(LibraryAssetsConstant.Svga.Eval.MIC_GUIDE_FLOW, svgaImageView);
        addView(svgaImageView);
        svgaImageView.setOnClickListener(v -> closeGuideMask(PlayClickRecordingGuideMask.this));
    }


    /**
     * Clears any earlier animation first, so repeated calls leave exactly one child.
     */
    public void showMicGuideAnimaViewV3() {
        removeAllViews();
        setVisibility(VISIBLE);
        SVGAImageView svgaImageView = new SVGAImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(getContext(), 150),
                DensityUtils.dp2px(getContext(), 150));
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 75);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 25);
        layoutParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        svgaImageView.setLayoutParams(layoutParams);
        svgaImageView.setLoops(-1);
        svgaImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        parseSVGAResAndPlay(LibraryAssetsConstant.Svga.Eval.MIC_GUIDE_FLOW_NEW, svgaImageView);
        addView(svgaImageView);
        svgaImageView.setOnClickListener(v -> closeGuideMask(PlayClickRecordingGuideMask.this));
    }

    /**
     * Same asset and size as showMicGuideAnimaViewV3, but with zero margins, so it sits flush in
     * the bottom-right corner.
     */
    public void showMicGuideAnimaViewV3Slow() {
        removeAllViews();
        setVisibility(VISIBLE);
        SVGAImageView svgaImageView = new SVGAImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(getContext(), 150),
                DensityUtils.dp2px(getContext(), 150));
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 0);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 0);
        layoutParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        svgaImageView.setLayoutParams(layoutParams);
        svgaImageView.setLoops(-1);
        svgaImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        parseSVGAResAndPlay(LibraryAssetsConstant.Svga.Eval.MIC_GUIDE_FLOW_NEW, svgaImageView);
        addView(svgaImageView);
        svgaImageView.setOnClickListener(v -> closeGuideMask(PlayClickRecordingGuideMask.this));
    }

    public void showCenterBottom(){
        setVisibility(VISIBLE);
        SVGAImageView svgaImageView = new SVGAImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(
                DensityUtils.dp2px(getContext(), 120),
                DensityUtils.dp2px(getContext(), 105));
        // Negative margins push the view past its anchor. With bottom and center-horizontal
        // gravity, it sits 5.5dp lower and 13dp further left than centred.
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), -5.5f);
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(), -13f);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        svgaImageView.setLayoutParams(layoutParams);
        svgaImageView.setLoops(-1);
        parseSVGAResAndPlay(LibraryAssetsConstant.Svga.Eval.MIC_CLICK_GUIDE_WORDS,svgaImageView);
        addView(svgaImageView);
        svgaImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeGuideMask(PlayClickRecordingGuideMask.this);
            }
        });

    }

    /**
     * The decode runs through the shared parser. On success the drawable is set and playback
     * starts. onError does nothing, so a failed asset leaves an empty, still clickable view inside
     * the visible mask.
     */
    private void parseSVGAResAndPlay(String assetName, SVGAImageView mSvgaImageView) {
        SVGAParser parser = SVGAParser.Companion.shareParser();
        parser.init(getContext());
        parser.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mSvgaImageView.setImageDrawable(drawable);
                mSvgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);

        // Set right after the decode starts and before the view is attached, so removing the view
        // later stops and clears its animation.
        mSvgaImageView.setClearsAfterDetached(true);
    }

    /**
     * Hides whichever view is passed (the callers here pass the mask itself), then notifies the
     * listener if one is set.
     */
    public void closeGuideMask(View view) {
        closeGuideMask1(view);
        if (this.onDisappearListener != null) {
            this.onDisappearListener.onDisappear();
        }
    }

    /**
     * Hides the given view without notifying the disappear listener.
     */
    public void closeGuideMask1(View view) {
        view.setVisibility(GONE);
    }

    /**
     * Detaches the animation, which also clears it because of setClearsAfterDetached. It then
     * hides the mask and clears the flag, but does not call the disappear listener.
     */
    public void closeGuideAnima(View view) {
        removeView(view);
        setVisibility(GONE);
        showRecordHint = false;
    }

    public boolean getRecordHintVisible() {
        return this.showRecordHint;
    }

    public interface OnDisappearListener {
        void onDisappear();
    }

    public void setOnDisappearListener(OnDisappearListener listener) {
        this.onDisappearListener = listener;
    }

}
