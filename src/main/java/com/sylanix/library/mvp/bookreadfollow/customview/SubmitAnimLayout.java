/*
 * Overlay for score submission, holding an SVGA frame animation, a progress bar and a counter
 * text. updateNum writes "cur of max" through a string resource and sets the bar to the fraction.
 * showProgress and hideProgress toggle the view together with the SVGA animation.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookdownloadactivity.DownloadProgress;
import com.opensource.svgaplayer.SVGAImageView;

public class SubmitAnimLayout extends RelativeLayout{

    private SVGAImageView mImageView;
    private DownloadProgress mDownloadProgress;
    private TextView mTvProgressNum;

    public SubmitAnimLayout(Context context) {
        this(context, null);
    }

    public SubmitAnimLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children exist only after inflation, so the view lookups and the font change happen here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mImageView = findViewById(R.id.iv_frame);
        mTvProgressNum = findViewById(R.id.tv_progress_num);
        mDownloadProgress = findViewById(R.id.progress_commit);
        FontUtils.changeFontTypeface(mTvProgressNum, "fzruisyzw");

    }

    /**
     * The progress bar only updates while it is visible. The fraction is float division, so 3 of 4
     * gives 0.75, and a max of 0 gives Infinity or NaN.
     */
    public void updateNum(long cur, long max) {
        mTvProgressNum.setText(String.format(getContext().getString(R.string.library_committing_score),cur,max));
        if (null != mDownloadProgress && mDownloadProgress.getVisibility() == VISIBLE) {
            mDownloadProgress.setProgress(cur*1.0f/max);
        }
    }

    public void updateLoading(){
        mTvProgressNum.setText("Uploading...");
    }

    public void showProgress() {
        setVisibility(VISIBLE);
        mImageView.startAnimation();
    }

    public void hideProgress() {
        setVisibility(GONE);
        mImageView.stopAnimation();
    }

    /**
     * Clears the SVGA view; showProgress has nothing to start after this.
     */
    public void destroy() {
        mImageView.clear();
    }

}
