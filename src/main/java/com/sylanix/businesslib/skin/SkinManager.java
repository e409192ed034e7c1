/*
 * Applies the active seasonal skin to home-screen views. init picks a SkinStrategy from a festival
 * code, and each setHome helper asks getStrategy for a resource id or LottieConfig and hands it to
 * a generic setter. Those setters write an image or background, a top compound drawable, a text
 * color or a Lottie animation. The single shared instance holds the strategy, the festival code
 * and label, plus one lazily created PlayWorker for skin sounds, which releasePlay frees. Before
 * init, getStrategy falls back to DefaultStrategy, but getFestival returns 0 and getFestivalDesc
 * null.
 */
package com.sylanix.businesslib.skin;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

public class SkinManager {

    /**
     * volatile is needed for double-checked locking, so other threads never see a partly
     * constructed instance.
     */
    private static volatile SkinManager mInstance;

    public static SkinManager getInstance() {
        if (mInstance == null) {
            synchronized (SkinManager.class) {
                // Checked again inside the lock, so two threads that both passed the first check
                // still create only one instance.
                if (mInstance == null) {
                    mInstance = new SkinManager();
                }
            }
        }
        return mInstance;
    }

    private PlayWorker mPlayWorker;
    private SkinStrategy mStrategy;
    private int mFestival;
    private String mFestivalDesc;

    public void init(int festival) {
        this.mFestival = festival;
        // Code 2 selects the spring skin and 1 the Christmas skin. Every other value, such as 0 or
        // 5, selects DefaultStrategy with the default label.
        switch (festival) {
            default:
                mStrategy = new DefaultStrategy();
                mFestivalDesc = "默认";
                break;
            case 2:
                mStrategy = new SpringSkinStrategy();
                mFestivalDesc = "春节";
                break;
            case 1:
                mStrategy = new ChristmasSkinStrategy();
                mFestivalDesc = "圣诞";
                break;
        }
    }

    public int getFestival() {
        return mFestival;
    }

    public String getFestivalDesc() {
        return mFestivalDesc;
    }

    public SkinStrategy getStrategy() {
        // This lazy default lets helpers run before init; it leaves mFestival and mFestivalDesc
        // unset.
        if (mStrategy == null) {
            mStrategy = new DefaultStrategy();
        }
        return mStrategy;
    }

    public void setImageRes(View view, int resId) {
        // A resource id of 0 means the strategy has nothing for this slot, and the view is left
        // untouched.
        if (view == null || resId == 0) {
            return;
        }
        // ImageViews receive the resource as image content; any other view receives it as its
        // background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    public void setDrawableTopRes(View view, int resId) {
        if (view == null || resId == 0) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // Views that are not TextViews are ignored. The drawable goes on top and the other three
        // sides are set to null, replacing any existing left, right or bottom drawables.
        if (view instanceof TextView) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    public void setSound(int resId) {
        // Silent mode or an id of 0 returns before a player is ever created.
        if (DataManager.isSilent() || resId == 0) {
            return;
        }
        if (mPlayWorker == null) {
            mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        }
        Uri uri = Uri.parse("android.resource://" + AppContext.get().getPackageName() + "/" + resId);
        mPlayWorker.play("");
        mPlayWorker.play(uri.toString());
    }

    public void setLottie(LottieAnimationView view, LottieConfig config, AnimatorListenerAdapter listener) {
        if (view == null) {
            return;
        }
        // With no config, the listener still gets start and then end with a null animator, so
        // listeners must accept null; the view is not changed.
        if (config == null) {
            if (listener != null) {
                listener.onAnimationStart(null);
                listener.onAnimationEnd(null);
            }
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // Any running animation is cancelled before the view is reconfigured.
        if (view.isAnimating()) {
            view.cancelAnimation();
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        // The images folder is set only when the config names one; otherwise the view keeps
        // whatever folder it had.
        if (!TextUtils.isEmpty(config.imageAssetsFolder)) {
            view.setImageAssetsFolder(config.imageAssetsFolder);
        }
        // The composition loads only while the view has none. Later calls just replay it when
        // autoPlay is set and ignore the config's fileName and loop and the new listener.
        if (view.getComposition() == null) {
            if (config.loop) {
                view.setRepeatCount(ValueAnimator.INFINITE);
            }
            if (listener != null) {
                // Existing listeners are removed first, so repeated setup does not stack callbacks
                // on the same view.
                view.removeAllAnimatorListeners();
                view.addAnimatorListener(listener);
            }
            view.useHardwareAcceleration(true);
            // The composition loads asynchronously and is applied only if it is non-null. A failed
            // load leaves the view visible but empty, and autoPlay takes effect only after
            // loading.
            LottieComposition.Factory.fromAssetFileName(context, config.fileName, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    if (composition != null) {
                        view.setComposition(composition);
                        if (config.autoPlay) {
                            view.playAnimation();
                        }
                    }
                }
            });
        } else {
            if (config.autoPlay) {
                view.playAnimation();
            }
        }

    }

    public void setTextColor(View view, int resId) {
        // resId is a color resource id, resolved with ContextCompat.getColor; non-TextView views
        // are ignored.
        if (view == null || resId == 0) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(context, resId));
        }
    }

    //-------------------------------------------- Home --------------------------------------------

    /**
     * DrawableTop
     */
    public void setHomeLibraryButtonRes(View view) {
        // Each drawable-top helper also applies the shared home button text color to the same
        // view.
        setDrawableTopRes(view, getStrategy().getHomeLibraryButtonRes());
        setTextColor(view, getStrategy().getHomeButtonTextColor());
    }

    public void setHomeWordsButtonRes(View view) {
        setDrawableTopRes(view, getStrategy().getHomeWordsButtonRes());
        setTextColor(view, getStrategy().getHomeButtonTextColor());
    }

    public void setHomeFMButtonRes(View view) {
        setDrawableTopRes(view, getStrategy().getHomeFMButtonRes());
        setTextColor(view, getStrategy().getHomeButtonTextColor());
    }

    public void setHomeSubjectButtonRes(View view) {
        setDrawableTopRes(view, getStrategy().getHomeSubjectButtonRes());
        setTextColor(view, getStrategy().getHomeButtonTextColor());
    }

    public void setHomePaymentButtonRes(View view) {
        setDrawableTopRes(view, getStrategy().getHomePaymentButtonRes());
        setTextColor(view, getStrategy().getHomeButtonTextColor());
    }

    public void setHomeMyBookshelfRes(View view) {
        setDrawableTopRes(view, getStrategy().getHomeMyBookshelfRes());
        setTextColor(view, getStrategy().getHomeButtonTextColor());
    }

    public void setHomeMyStoryRes(View view) {
        setDrawableTopRes(view, getStrategy().getHomeMyStoryRes());
        setTextColor(view, getStrategy().getHomeButtonTextColor());
    }

    public void setHomeStarPlanRes(View view) {
        setDrawableTopRes(view, getStrategy().getHomeStarPlanRes());
        setTextColor(view, getStrategy().getHomeButtonTextColor());
    }

    public void setHomeStoreRes(View view) {
        setDrawableTopRes(view, getStrategy().getHomeStoreRes());
        setTextColor(view, getStrategy().getHomeButtonTextColor());
    }

    /**
     * 直接换背景图
     */
    public void setHomeBackgroundRes(ImageView view) {
        // Replaces the background image directly, using the ImageView branch of setImageRes.
        setImageRes(view, getStrategy().getHomeBackgroundRes());
    }

    public void setHomeScanButtonRes(View view) {
        setImageRes(view, getStrategy().getHomeScanButtonRes());
    }

    public void setHomeScanButtonRedRes(View view) {
        setImageRes(view, getStrategy().getHomeScanButtonRedRes());
    }

    public void setHomeBookRes(View view) {
        setImageRes(view, getStrategy().getHomeBookRes());
    }

    public void setHomeUserBgRes(View view) {
        setImageRes(view, getStrategy().getHomeUserBgRes());
    }


    public void setHomeLottieBgRes(LottieAnimationView view, AnimatorListenerAdapter listener) {
        setLottie(view, getStrategy().getHomeLottieBgRes(), listener);
    }

    public void setHomeLottieForeRes(LottieAnimationView view, AnimatorListenerAdapter listener) {
        setLottie(view, getStrategy().getHomeLottieForeRes(), listener);
    }

    public void setHomeLottieRightBottomBeforeRes(LottieAnimationView view, AnimatorListenerAdapter listener) {
        setLottie(view, getStrategy().getHomeLottieRightBottomBeforeRes(), listener);
    }

    public void setHomeLottieRightBottomAfterRes(LottieAnimationView view, AnimatorListenerAdapter listener) {
        setLottie(view, getStrategy().getHomeLottieRightBottomAfterRes(), listener);
    }

    public void setHomeLottieDialogPreRes(LottieAnimationView view, AnimatorListenerAdapter listener) {
        setLottie(view, getStrategy().getHomeLottieDialogPreRes(), listener);
    }

    //-------------------------------------------- release --------------------------------------------

    public void releasePlay() {
        // The completion listener is cleared before release, and the field is nulled so the next
        // setSound creates a fresh worker.
        if (mPlayWorker != null) {
            mPlayWorker.setOnMediaCompleteListener(null);
            mPlayWorker.release();
            mPlayWorker = null;
        }
    }

    /**
     * Describes one Lottie animation: an asset file name, an optional images folder, and loop and
     * autoPlay flags. Both flags default to false and must be set after construction.
     */
    public static class LottieConfig {

        public String fileName;
        public String imageAssetsFolder;
        public boolean loop;//循环
        public boolean autoPlay;//自动播放

        public LottieConfig(String fileName, String imageAssetsFolder) {
            this.fileName = fileName;
            this.imageAssetsFolder = imageAssetsFolder;
        }
    }
}
