/*
 * Implements the image loading strategy on top of Glide through GlideApp. Almost every
 * view-loading method follows one path: take a Context, return early when
 * ImageLoaderUtils.assertError reports true for it, build a drawable or GIF request, apply fresh
 * options from getDefOptions plus the method's own placeholder, crop or transformation, and load
 * into the ImageView. Listener variants attach a RequestListener that reports readiness or failure
 * and still lets Glide display the result. The cache and save methods choose a thread to suit what
 * each Glide call requires.
 */
package com.sylanix.lib.imageloader.strategy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import com.sylanix.lib.imageloader.GlideApp;
import com.sylanix.lib.imageloader.listener.BitmapReadyListener;
import com.sylanix.lib.imageloader.listener.ImageSaveListener;
import com.sylanix.lib.imageloader.listener.SourceReadyListener;
import com.sylanix.lib.imageloader.progress.ProgressListener;
import com.sylanix.lib.imageloader.transformation.GlideCircleTransform;
import com.sylanix.lib.imageloader.utils.ImageLoaderUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @desc Glide实现
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {

    @Override
    public void loadImage(Context ctx, String url, int placeHolder, ImageView iv) {
        // Delegates to loadNormal with the caller's Context rather than the view's.
        loadNormal(ctx, url, placeHolder, iv);
    }

    //用于加载Uri图片
    @Override
    public void loadImage(Uri url, int placeHolder, ImageView iv) {
        Context ctx = iv.getContext();
        // When assertError reports true, the request is skipped entirely and the view is left
        // untouched, not even given the placeholder.
        if (ImageLoaderUtils.assertError(ctx)) return;
        GlideApp
                .with(ctx)
                .asDrawable()
                .load(url)
                .apply(getDefOptions().placeholder(placeHolder))
                .into(iv);
    }

    @Override
    public void loadImage(String url, ImageView iv) {
        Context ctx = iv.getContext();
        if (ImageLoaderUtils.assertError(ctx)) return;
        // Uses whatever the view already shows as placeholder, so the old image stays visible
        // until the new one arrives; dontAnimate avoids a fade between the two.
        GlideApp.with(ctx)
                .asDrawable()
                .load(url)
                .apply(getDefOptions()
                        .centerCrop()
                        .placeholder(iv.getDrawable()).dontAnimate())
                .into(iv);
    }

    @Override
    public void loadCircleImage(String url, int placeHolder, ImageView iv) {
        Context ctx = iv.getContext();
        if (ImageLoaderUtils.assertError(ctx)) return;
        // skipMemoryCache makes this request bypass Glide's memory cache, so each load reads from
        // the disk cache or network; circleCrop is applied after decoding.
        GlideApp.with(ctx)
                .asDrawable()
                .load(url)
                .apply(getDefOptions().skipMemoryCache(true).placeholder(placeHolder).dontAnimate()
                        .circleCrop())
                .into(iv);
    }

    @Override
    public void loadCircleImage(String url, ImageView iv) {
        // Passes resource id 0 as the placeholder.
        loadCircleImage(url, 0, iv);
    }

    @Override
    public void loadBlurImage(String url, ImageView iv) {
        Context ctx = iv.getContext();
        if (ImageLoaderUtils.assertError(ctx)) return;
        // BlurTransformation with radius 25 runs on the decoded image, and because the disk
        // strategy is RESOURCE, the blurred result is what gets cached on disk.
        GlideApp.with(ctx).asDrawable().load(url).apply(getDefOptions().dontAnimate().transform(new BlurTransformation(25))).into(iv);

    }

    @Override
    public void loadBlurImage(int resId, ImageView iv) {
        Context ctx = iv.getContext();
        if (ImageLoaderUtils.assertError(ctx)) return;
        // Same blur applied to a local resource id instead of a URL.
        GlideApp.with(ctx).asDrawable().load(resId).apply(getDefOptions().transform(new BlurTransformation(25)).dontAnimate()).into(iv);
    }

    @Override
    public void loadBlurImage(String url, int placeHolder, ImageView iv) {
        Context ctx = iv.getContext();
        if (ImageLoaderUtils.assertError(ctx)) return;
        GlideApp.with(ctx).asDrawable().load(url).apply(getDefOptions().transform(new BlurTransformation(25)).placeholder(placeHolder).dontAnimate()).into(iv);
    }

    @Override
    public void loadCircleBorderImage(String url, int placeHolder, ImageView iv, float borderWidthDP, int borderColor) {
        Context ctx = iv.getContext();
        if (ImageLoaderUtils.assertError(ctx)) return;
        // GlideCircleTransform receives the context, the border width in dp and the border color.
        GlideApp.with(ctx)
                .asDrawable()
                .load(url)
                .apply(getDefOptions().placeholder(placeHolder).dontAnimate()
                        .transform(new GlideCircleTransform(ctx, borderWidthDP, borderColor)))
                .into(iv);
    }

    @Override
    public void loadCircleBorderTopImage(String url, int placeHolder, ImageView iv, float borderWidthDP, int borderColor) {
        Context ctx = iv.getContext();
        if (ImageLoaderUtils.assertError(ctx)) return;
        // Differs from loadCircleBorderImage only by the extra true argument passed to
        // GlideCircleTransform.
        GlideApp.with(ctx)
                .asDrawable()
                .load(url)
                .apply(getDefOptions().placeholder(placeHolder).dontAnimate()
                        .transform(new GlideCircleTransform(ctx, borderWidthDP, borderColor, true)))
                .into(iv);
    }

    @Override
    public void loadCircleBorderImage(String url, int placeHolder, ImageView iv, float borderWidthDP, int borderColor, int gradientColorFrom, int gradientColorTo) {
        Context ctx = iv.getContext();
        if (ImageLoaderUtils.assertError(ctx)) return;
        // The two gradient colors are passed to GlideCircleTransform after the border color.
        GlideApp.with(ctx)
                .asDrawable()
                .load(url)
                .apply(getDefOptions().placeholder(placeHolder).dontAnimate()
                        .transform(new GlideCircleTransform(ctx, borderWidthDP, borderColor,
                                gradientColorFrom, gradientColorTo)))
                .into(iv);
    }

    @Override
    public void loadImageWithAppCxt(String url, ImageView iv) {
        Context context = iv.getContext();
        if (ImageLoaderUtils.assertError(context)) return;
        // Uses the view's current drawable as placeholder, keeping the previous image on screen
        // during the load.
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .apply(getDefOptions().placeholder(iv.getDrawable()))
                .into(iv);
    }

    @Override
    public void loadImageWithProgress(String url, ImageView iv, ProgressListener listener) {
        Context context = iv.getContext();
        if (ImageLoaderUtils.assertError(context)) return;
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .apply(getDefOptions().skipMemoryCache(true))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The listener may be null; the request then loads the same way without
                        // reporting.
                        if (listener != null) {
                            listener.onException();
                        }
                        // Both callbacks return false so Glide still sets the resource or error on
                        // the view after the listener has been told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onResourceReady();
                        }
                        return false;
                    }
                })
                .into(iv);
    }

    @Override
    public void loadGifImage(String url, int placeHolder, ImageView iv) {
        loadGif(iv.getContext(), url, placeHolder, iv);
    }

    @Override
    public void loadBitmap(Context context, String url, int sizePx, BitmapReadyListener listener) {
        // Delivers the bitmap only through the callback. A sizePx of 0 becomes
        // Target.SIZE_ORIGINAL in both dimensions, so the bitmap keeps the image's own size, while
        // sizePx 200 asks Glide for a 200 by 200 target.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>(sizePx == 0 ? Target.SIZE_ORIGINAL : sizePx,
                        sizePx == 0 ? Target.SIZE_ORIGINAL : sizePx) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Only onResourceReady is overridden, so a failed load reaches no
                        // callback.
                        if (listener != null) {
                            listener.onResourceReady(resource);
                        }
                    }
                });
    }

    @Override
    public void loadGifWithPrepareCall(String url, ImageView iv, SourceReadyListener listener) {
        Context context = iv.getContext();
        if (ImageLoaderUtils.assertError(context)) return;
        // asGif decodes into a GifDrawable, so a source that is not a GIF ends in onLoadFailed
        // instead of being shown.
        GlideApp.with(context)
                .asGif()
                .load(url)
                .apply(getDefOptions().skipMemoryCache(true))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            // Runs before Glide puts the GIF on the view, so the caller can size
                            // the view from the intrinsic width and height first.
                            listener.onResourceReady(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        }
                        return false;
                    }
                })
                .into(iv);
    }

    @Override
    public void loadImageWithPrepareCall(String url, ImageView iv, int placeHolder, SourceReadyListener listener) {
        Context context = iv.getContext();
        if (ImageLoaderUtils.assertError(context)) return;
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .apply(getDefOptions().skipMemoryCache(true).placeholder(placeHolder))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            // Intrinsic sizes are those of the drawable Glide decoded, which may
                            // already be downsampled toward the view's size rather than the
                            // source's full pixel size.
                            listener.onResourceReady(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        }
                        return false;
                    }
                })
                .into(iv);
    }

    @Override
    public void clearImageDiskCache(final Context context) {
        try {
            // Glide's clearDiskCache must run off the main thread, so a call from the main thread
            // starts a new thread for it and any other caller clears inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The application context is used so the background thread holds no
                        // Activity.
                        GlideApp.get(context.getApplicationContext()).clearDiskCache();
                    }
                }).start();
            } else {
                GlideApp.get(context.getApplicationContext()).clearDiskCache();
            }
        } catch (Exception e) {
            // Exceptions are only printed; the caller gets no signal that clearing failed.
            e.printStackTrace();
        }

    }

    @Override
    public void clearImageMemoryCache(Context context) {
        try {
            // Glide's clearMemory must run on the main thread, so when called from any other
            // thread this method does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                GlideApp.get(context.getApplicationContext()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trimMemory(Context context, int level) {
        // Passes the level straight to Glide, which trims its memory cache and bitmap pool
        // according to it.
        GlideApp.get(context).trimMemory(level);
    }

    @Override
    public String getCacheSize(Context context) {
        try {
            // Measures the folder returned by getPhotoCacheDir and formats the byte count with
            // ImageLoaderUtils; any exception falls through to the empty string below.
            return ImageLoaderUtils.getFormatSize(ImageLoaderUtils.getFolderSize(GlideApp.getPhotoCacheDir(context.getApplicationContext())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void saveImage(Context context, String url, String dirPath, String imgName, ImageSaveListener imageSaveListener) {
        //No Context
        if (ImageLoaderUtils.assertError(context)) return;
        //拒绝非法操作
        if (!ImageLoaderUtils.isSDCardExsit() || TextUtils.isEmpty(url)) {
            // When isSDCardExsit returns false or the URL is null or empty, the listener gets
            // onSaveFail, whereas the assertError check above returns without calling the
            // listener.
            imageSaveListener.onSaveFail();
            return;
        }

        InputStream is = null;
        OutputStream os = null;

        try {
            // downloadOnly at original size fetches the source into Glide's cache, and get()
            // blocks this thread until the file is ready, so this method must not be called on the
            // main thread.
            File file =
                    GlideApp.with(context)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
            if (file != null && file.exists()) {
                //创建目的文件夹
                File dirs = new File(dirPath);
                if (!dirs.exists()) {
                    // mkdir creates only the last path element, so the parent of dirPath must
                    // already exist, otherwise opening the output stream throws and onSaveFail is
                    // reported.
                    dirs.mkdir();
                }
                //创建目标文件
                File desFile = new File(dirs, imgName + ImageLoaderUtils.getPicType(file.getAbsolutePath()));
                is = new FileInputStream(file);
                // The output name is imgName followed by the suffix getPicType returns for the
                // cached file's path.
                os = new FileOutputStream(desFile);
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                //通知媒体文件更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // Asks the media scanner to index the new file so it shows up in gallery apps.
                intent.setData(Uri.fromFile(desFile));
                context.sendBroadcast(intent);
                // Success is reported only after the copy finishes and the broadcast is sent.
                imageSaveListener.onSaveSuccess();
            } else {
                // A null or missing cached file counts as failure.
                imageSaveListener.onSaveFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the download, file, stream or broadcast steps ends here with
            // onSaveFail.
            imageSaveListener.onSaveFail();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void loadRoundedCornersImage(Context context, String url, int placeHolder, int cornerDP, ImageView iv) {
        // The Context checked and used for the request is the one passed in, while the dp
        // conversion below uses the view's own context.
        if (ImageLoaderUtils.assertError(context)) return;
        // The corner radius is converted from dp to pixels, and the second
        // RoundedCornersTransformation argument sets a margin of 0.
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .apply(getDefOptions()
                        .dontAnimate()
                        .placeholder(placeHolder)
                        .transform(new RoundedCornersTransformation(dp2px(iv.getContext(), cornerDP), 0)))
                .into(iv);
    }

    @Override
    public void loadRoundedCornersImage(Context context, String url, int placeHolder, int error, int cornerDP, ImageView iv) {
        // Same as the overload above plus an error drawable, shown when the load fails.
        if (ImageLoaderUtils.assertError(context)) return;
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .apply(getDefOptions()
                        .dontAnimate()
                        .placeholder(placeHolder)
                        .error(error)
                        .transform(new RoundedCornersTransformation(dp2px(iv.getContext(), cornerDP), 0)))
                .into(iv);
    }

    /**
     * Backs loadImage with a Context and URL, applying only the default options and the
     * placeholder.
     */
    private void loadNormal(Context context, String url, int placeHolder, ImageView iv) {
        if (ImageLoaderUtils.assertError(context)) return;
        GlideApp
                .with(context)
                .asDrawable()
                .load(url)
                .apply(getDefOptions().placeholder(placeHolder))
                .into(iv);
    }

    /**
     * skipMemoryCache keeps GIFs out of Glide's memory cache, so each load rereads from the disk
     * cache or network.
     */
    private void loadGif(Context context, String url, int placeHolder, ImageView iv) {
        if (ImageLoaderUtils.assertError(context)) return;
        GlideApp
                .with(context)
                .asGif()
                .load(url)
                .apply(getDefOptions().placeholder(placeHolder).skipMemoryCache(true))
                .into(iv);
    }

    /**
     * Builds a new RequestOptions on every call; callers chain placeholder and transform onto it,
     * which changes that object, so a shared instance would carry settings from one request into
     * the next.
     */
    private RequestOptions getDefOptions() {
        // RESOURCE caches only the decoded and transformed result on disk, and encodeQuality 90
        // sets the compression quality Glide uses when encoding bitmaps into that cache.
        RequestOptions options = RequestOptions
                .diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                .encodeQuality(90);
        return options;
    }

    /**
     * Convert dp to px
     */
    private static int dp2px(Context context, float dp) {
        // applyDimension multiplies dp by the display density: 8 dp at density 2.0 gives 16.0, and
        // the cast truncates, so 5 dp at density 1.5 gives 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
