/*
 * Builds one read-along page: it inflates a layout picked by orientation, loads a picture into the
 * image view, puts a Lottie overlay over it at coordinates scaled to the image width, and lays out
 * section text as word tags. setText stores a SectionInfo and rebuilds the tags along with a fresh
 * ReadProgressLogic, which updateDuration, updateCorrection, zoomToBig and resetProgress then
 * forward to. changeTextZH and changeTextEn swap the tags between the section's text and
 * translateText, with isShowEn tracking which one is shown. After destroy the progress calls do
 * nothing because the logic reference is cleared.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.eval.bean.DPEvalWord;
import com.sylanix.lib.imageloader.utils.ImageLoaderUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.CustomTagGroup;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.ReadProgressLogic;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup;
import com.sylanix.library.mvp.bookreadfollow.data.LottieFrameData;
import com.sylanix.library.mvp.bookreadfollow.data.SectionInfo;
import com.sylanix.library.mvp.bookreadfollow.data.WordInfo;
import com.sylanix.library.mvp.bookreadfollow.manager.InteractFileHelper;
import com.sylanix.library.mvp.bookreadfollow.manager.ViewRenderHelper;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReadFollowView extends FrameLayout {
    private FrameLayout mLottieContainer;
    private ScrollView mScrollView;
    /**
     * One of HORIZONTAL, VERTICAL, FULLSCREEN_IMAGE or FULLSCREEN_TEXT; it selects the layout, the
     * image aspect ratio and the base width in getImageZoomRatio.
     */
    protected int mOrientation;
    /**
     * Only the value 1 makes setupImageRatio set an aspect ratio on the image.
     */
    private final int mInteract;
    private AspectRatioImageView mImage = null;
    public CustomTagGroup mWordsLayout = null;
    private ReadProgressLogic mReadProgressLogic = null;
    private SectionInfo mSectionInfo;
    /**
     * True while the tags show section.text, false while they show translateText.
     */
    private boolean isShowEn;
    /**
     * Overlays added to mLottieContainer; setupLottieView stops as soon as this list is non-empty,
     * so a page gets at most one overlay.
     */
    private List<LottieAnimationView> lottieViews;
    private OnLottieAnimClickListener mOnLottieClickListener;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int FULLSCREEN_TEXT = 3;
    public static final int FULLSCREEN_IMAGE = 2;

    public ReadFollowView(Context context, int orientation, int interact) {
        super(context);
        mOrientation = orientation;
        mInteract = interact;
        // Both fields must be assigned before init, because getLayoutId and setupImageRatio read
        // them.
        init(context);
    }

    private void init(Context context) {
        lottieViews = new ArrayList<>();
        // The layout is inflated into this FrameLayout itself, and the views below are looked up
        // in it; the later null checks guard views that findViewById did not find.
        final int res = getLayoutId();
        View rootView = LayoutInflater.from(context).inflate(res, this);
        mImage = rootView.findViewById(R.id.iv_read_pic);
        setupImageRatio();

        mLottieContainer = rootView.findViewById(R.id.layout_lottie_container);
        mScrollView = rootView.findViewById(R.id.scroll_view);
        mWordsLayout = rootView.findViewById(R.id.word_container);
        if (mWordsLayout != null) {
            // Scrolls so that the tag reported as changed sits in the vertical middle of the
            // scroll view.
            mWordsLayout.setOnTextChangeListener(new CustomTagGroup.OnTextChangeListener() {
                @Override
                public void onTextChange(View view) {
                    if (mScrollView == null) {
                        return;
                    }
                    if (mWordsLayout == null) {
                        return;
                    }
                    int scrollHeight = mScrollView.getHeight();
                    int allHeight = mWordsLayout.getHeight();
                    // Nothing to scroll when the whole tag group fits inside the scroll view.
                    if (scrollHeight >= allHeight) {
                        return;
                    }

                    final int top = view.getTop();
                    final int bottom = view.getBottom();
                    final int scrollY = mScrollView.getScrollY();
                    final int center = (top + bottom) / 2;
                    // Example: tag top 400 and bottom 440 give center 420; with scrollY 100 and
                    // height 300 the distance is 420-100-150=170, and after scrolling scrollY is
                    // 270, so the center sits 150 px (half of 300) into the viewport.
                    final int defaultDistance = center - scrollY - scrollHeight / 2;

                    mScrollView.smoothScrollBy(0, defaultDistance);
                }
            });
        }
    }

    private void setupImageRatio() {
        // FULLSCREEN_TEXT, and any mInteract other than 1, leave the ratio unset.
        if (mInteract != 1) {
            return;
        }
        switch (mOrientation) {
            case HORIZONTAL:
                mImage.setAspectRatio(0.7786667f);
                break;
            case VERTICAL:
                mImage.setAspectRatio(2001f / 720);
                break;
            case FULLSCREEN_IMAGE:
                mImage.setAspectRatio(1.7786666f);
                break;
        }
    }

    /**
     * Factor that scales the LottieFrameData x, y, width and height to the image's measured width,
     * e.g. a HORIZONTAL image 1168 px wide gives 1168/584 = 2.0; it returns 1 when the width is
     * still 0 or the orientation is FULLSCREEN_TEXT.
     */
    private float getImageZoomRatio() {
        int realWidth = mImage.getWidth();
        if (realWidth == 0) {
            return 1;
        }
        switch (mOrientation) {
            case HORIZONTAL:
                return realWidth / 584f;
            case VERTICAL:
            case FULLSCREEN_IMAGE:
                return realWidth / 1334f;
        }
        return 1;
    }

    /**
     * Orientation values not listed here fall through default to the horizontal layout.
     */
    int getLayoutId() {
        int res = 0;
        switch (mOrientation) {
            case HORIZONTAL:
            default:
                res = R.layout.view_read_follow_page_hor;
                break;
            case VERTICAL:
                res = R.layout.view_read_follow_page_ver;
                break;
            case FULLSCREEN_IMAGE:
                res = R.layout.view_read_follow_page_full;
                break;
            case FULLSCREEN_TEXT:
                res = R.layout.view_read_follow_page_full_text;
                break;
        }
        return res;
    }

    public void setTagClickListener(TagGroup.OnTagClickListener listener) {
        if (mWordsLayout != null) {
            mWordsLayout.setOnTagClickListener(listener);
        }
    }

    public void setOnLottieClickListener(OnLottieAnimClickListener listener) {
        mOnLottieClickListener = listener;
    }

    public void setImage(Uri uri) {
        if (mImage == null) {
            return;
        }

        // Placeholder that Glide shows when the load fails, chosen by orientation.
        final int res = (mOrientation == HORIZONTAL)
                ? R.mipmap.ic_readfollow_default_img_ver
                : R.mipmap.ic_readfollow_default_img_hor;

        Context context = mImage.getContext();
        if (ImageLoaderUtils.assertError(context)) return;

        RequestOptions options = new RequestOptions();
        options.error(res);
        options.fitCenter();
        options.dontAnimate();
        Glide.with(context).load(uri).apply(options).into(mImage);
    }

    /**
     * Every path is tried in order, but setupLottieView refuses once an overlay exists, so only
     * one of them ever yields a view.
     */
    public void setLottiePaths(String[] lotFiles) {
        if (mLottieContainer == null) {
            return;
        }
        if (lotFiles == null) {
            return;
        }
        for (String lotPath : lotFiles) {
            setupLottieView(lotPath);
        }
    }

    /**
     * Bails out on an empty path, a missing file, missing frame data or an existing overlay, in
     * that order.
     */
    private void setupLottieView(String lotFile) {
        if (TextUtils.isEmpty(lotFile)) {
            return;
        }
        File file = new File(lotFile);
        if (!file.exists()) {
            return;
        }

        InteractFileHelper interactFileHelper = InteractFileHelper.create(lotFile);
        final LottieFrameData lotFrameData = interactFileHelper.getLotFrameData();
        if (lotFrameData == null) {
            return;
        }

        if(!lottieViews.isEmpty()){
            return;
        }

        try{
            // A width of 0 means the image is not laid out yet, and the zoom ratio would be 1;
            // creation waits for the global listener, whose callback returns false while the width
            // is still 0 and true once it has handled it.
            if(mImage.getWidth() == 0){
                ViewRenderHelper.addGlobalListener(mImage, new ViewRenderHelper.GlobalListener(){
                    @Override
                    public boolean callback(View view) {
                        if(view.getWidth() == 0){
                            return false;
                        }
                        // Another pending path may already have created the overlay by the time
                        // this callback runs.
                        if(!lottieViews.isEmpty()){
                            return true;
                        }
                        createLottie(interactFileHelper, lotFrameData);
                        return true;
                    }
                });
            }else{
                createLottie(interactFileHelper, lotFrameData);
            }
        }catch(Exception e){
            // Any failure here is printed and written as a StatisticsRecord, and the page simply
            // has no overlay.
            e.printStackTrace();
            new StatisticsRecord("-- ReadFollowView->setupLottieView->ERROR : " + e.getMessage()).write();
        }
    }

    private void createLottie(InteractFileHelper interactFileHelper, LottieFrameData lotFrameData){
        // Example: frame x=100, y=50, width=200, height=120 with zoom 2 gives a 400x240 view at
        // left margin 200, top margin 100; a field that is not a number makes Float.parseFloat
        // throw NumberFormatException.
        float allZoom = getImageZoomRatio();
        //1.根据比例计算位置
        int width = (int) ((Float.parseFloat(lotFrameData.width) * allZoom));
        int height = (int) (Float.parseFloat(lotFrameData.height) * allZoom);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = (int) (Float.parseFloat(lotFrameData.x) * allZoom);
        layoutParams.topMargin = (int) (Float.parseFloat(lotFrameData.y) * allZoom);
        //2.设置lottie
        String lotDir = interactFileHelper.getLottieImageFolder();
        LottieAnimationView anim = new LottieAnimationView(getContext());
        anim.useHardwareAcceleration(true);
        setupLottieImages(lotDir, anim);

        String lotJson = interactFileHelper.getLottieJson();
        // With empty JSON the view is still added and clickable, just without an animation set.
        if (!TextUtils.isEmpty(lotJson)) {
            anim.setAnimationFromJson(lotJson);
        }
        //3.添加到父容器中
        mLottieContainer.addView(anim, layoutParams);
        lottieViews.add(anim);
        // The listener gets the frame's words_id and the word MP3 path and decides whether to
        // play; without a listener the animation never plays, and on play the background is
        // cleared.
        anim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isPlay = false;
                if (mOnLottieClickListener != null) {
                    isPlay = mOnLottieClickListener.onLottieClick(lotFrameData.words_id,
                            interactFileHelper.getWordMP3Path());
                }
                if (isPlay) {
                    ((LottieAnimationView) v).playAnimation();
                    ((LottieAnimationView) v).setBackground(null);
                }
            }
        });
    }

    /**
     * Images named in the animation are read from fold joined with the asset file name; a failed
     * decode or any exception yields a 1x1 ALPHA_8 bitmap instead of null, and the stream is
     * closed in finally either way.
     */
    private void setupLottieImages(final String fold, LottieAnimationView anim) {
        anim.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(fold + File.separator + asset.getFileName());
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    if (bitmap == null) {
                        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                    }
                    return bitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e2) {
                    }
                }
            }
        });
    }

    /**
     * Window coordinates of the first overlay's center, e.g. a 200x100 view at (300,500) gives
     * (400,550); null while no overlay exists.
     */
    public int[] getFirstLottieLocation() {
        if (lottieViews == null) {
            return null;
        }
        if (lottieViews.isEmpty()) {
            return null;
        }
        LottieAnimationView animView = lottieViews.get(0);
        int[] location = new int[2];
        animView.getLocationInWindow(location);
        location[0] += animView.getWidth() / 2;
        location[1] += animView.getHeight() / 2;
        return location;
    }

    /**
     * The section is stored before setupContent because that method reads mSectionInfo.words and
     * fontSize; isShowEn is reset to true since section.text is what gets shown.
     */
    public void setText(SectionInfo section) {
        if (section == null) {
            return;
        }
        mSectionInfo = section;
        setupContent(section.text);
        isShowEn = true;
    }


    private void setupContent(String text) {
        if (mWordsLayout == null) {
            return;
        }
        // Old tags and recorded line feeds are cleared so a rebuild, for example after a language
        // switch, starts empty.
        mWordsLayout.removeAllViews();
        mWordsLayout.removeLineFeed();

        //在\n前后加上空格，使换行符在split后单独成为一项
        if (text.contains("\n")){
            // Example: "Hi\nthere" becomes "Hi \n there", which splits into "Hi", "\n", "there";
            // the newline item records a line feed at child index 1 and the two words become tags,
            // while empty items from doubled spaces are skipped.
            text = text.replaceAll("\n"," \n ");
        }
        String[] strings = text.split(" ");
        for (String s : strings) {
            if (TextUtils.isEmpty(s) || TextUtils.equals(s, " ")) {
                continue;
            }else if(s.contains("\n")){
                mWordsLayout.lineFeed(mWordsLayout.getChildCount());
            } else {
                mWordsLayout.appendTag(s);
            }
        }

        // A new ReadProgressLogic is built on every rebuild from the section's words, the tag
        // group and the font size; it receives the text with newlines padded, and starts unzoomed.
        List<WordInfo> wordInfos = mSectionInfo.words;
        mReadProgressLogic = new ReadProgressLogic(wordInfos, mWordsLayout, mSectionInfo.fontSize);
        mReadProgressLogic.setOriginalText(text);
        mReadProgressLogic.zoomToBig(false);
    }

    /**
     * Switches only when English is showing and a translation exists; otherwise isShowEn stays as
     * it was.
     */
    public void changeTextZH() {
        if (mSectionInfo == null) {
            return;
        }
        if (!isShowEn) {
            return;
        }
        String translateText = mSectionInfo.translateText;
        if (TextUtils.isEmpty(translateText)) {
            return;
        }
        isShowEn = false;
        setupContent(translateText);
    }

    public void changeTextEn() {
        if (mSectionInfo == null) {
            return;
        }
        if (isShowEn) {
            return;
        }
        isShowEn = true;
        String translateText = mSectionInfo.text;
        if (TextUtils.isEmpty(translateText)) {
            return;
        }
        setupContent(translateText);
    }

    public boolean hasTranslate() {
        if (mSectionInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(mSectionInfo.translateText);
    }

    /**
     * Returns the text matching isShowEn, or an empty string before setText.
     */
    public String getWords() {
        if (isShowEn) {
            return mSectionInfo != null ? mSectionInfo.text : "";
        }
        return mSectionInfo != null ? mSectionInfo.translateText : "";
    }

    /**
     * These forwarding calls do nothing before setText has built a ReadProgressLogic or after
     * destroy.
     */
    public void updateDuration(long timeMillisecond) {
        if (mReadProgressLogic != null) {
            mReadProgressLogic.notifyByDuration(timeMillisecond);
        }
    }

    public void resetProgress() {
        if (mReadProgressLogic != null) {
            mReadProgressLogic.reset();
        }
    }

    public void zoomToBig(boolean zoom) {
        if (mReadProgressLogic != null) {
            mReadProgressLogic.zoomToBig(zoom);
        }
    }

    public void updateCorrection(List<DPEvalWord> words) {
        if (mReadProgressLogic != null) {
            mReadProgressLogic.notifyCorrection(words);
        }
    }

    /**
     * Window point on the scroll view's left edge at its vertical middle, e.g. a view at (40,600)
     * with height 400 gives (40,800); null after destroy.
     */
    public int[] getTextCenterLeftLocation() {
        if (mScrollView == null) {
            return null;
        }
        int[] location = new int[2];
        mScrollView.getLocationInWindow(location);
        int height = mScrollView.getHeight();
        location[1] += (height / 2);
        return location;
    }

    /**
     * mLottieContainer and lottieViews are left untouched; only the image, tag group, scroll view
     * and progress logic are released.
     */
    public void destroy() {
        mImage = null;
        mWordsLayout = null;
        mScrollView = null;
        if (mReadProgressLogic != null) {
            mReadProgressLogic.destroy();
            mReadProgressLogic = null;
        }
    }

    /**
     * Decodes the file into a BitmapDrawable, returning null when the file cannot be opened.
     */
    private Drawable getLocalDrawable(String path) {
        try {
            FileInputStream fis = new FileInputStream(path);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
            return drawable;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returning true plays the clicked animation; the second argument receives the word MP3 path
     * from InteractFileHelper.
     */
    public interface OnLottieAnimClickListener {
        boolean onLottieClick(String wordId, String word);
    }

}
