/*
 * Gives the app one shared entry point for image work: each public call forwards its arguments to
 * the current BaseImageLoaderStrategy, which does the actual loading, caching and saving. The
 * strategy starts as a GlideImageLoaderStrategy. It can be replaced with setLoadImgStrategy, after
 * which every later call on the shared instance goes to the new one. Most view-based calls take
 * their Context from the ImageView itself, while the combined cache-clearing call hands over the
 * application context.
 */
package com.sylanix.lib.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.sylanix.lib.imageloader.listener.BitmapReadyListener;
import com.sylanix.lib.imageloader.listener.ImageSaveListener;
import com.sylanix.lib.imageloader.listener.SourceReadyListener;
import com.sylanix.lib.imageloader.progress.ProgressListener;
import com.sylanix.lib.imageloader.strategy.BaseImageLoaderStrategy;
import com.sylanix.lib.imageloader.strategy.GlideImageLoaderStrategy;

import java.io.File;

/**
 * @desc 操作类
 */
public class ImageLoaderManager {

    //加载图片的策略[默认:0通用图片]
    public static final int LOAD_STRATEGY_DEFAULT = 0;

    //图片类型,默认是通用图片
    public static final int PIC_DEFAULT_TYPE = 0;

    /**
     * Volatile so a thread that sees a non-null reference in getInstance's unlocked check also
     * sees the fully constructed object.
     */
    private volatile static ImageLoaderManager mInstance;

    //用于加载图片的策略, 默认使用Glide加载图片
    private BaseImageLoaderStrategy mStrategy = new GlideImageLoaderStrategy();

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from creating two managers.
     */
    public static ImageLoaderManager getInstance() {
        if (mInstance == null) {
            synchronized (ImageLoaderManager.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoaderManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Takes the Context from the target view, so the view must be non-null here; the Uri overload
     * below leaves that to the strategy.
     */
    public void loadImage(String url, int placeHolder, ImageView iv) {
        mStrategy.loadImage(iv.getContext(), url, placeHolder, iv);
    }

    public void loadImage(Uri uri, int placeHolder, ImageView iv) {
        mStrategy.loadImage(uri, placeHolder, iv);
    }

    public void loadRoundedCornersImages(String url, int placeHolder, int cornerDP, ImageView iv) {
        mStrategy.loadRoundedCornersImage(iv.getContext(), url, placeHolder, cornerDP, iv);
    }

    public void loadRoundedCornersImages(String url, int placeHolder, int error, int cornerDP, ImageView iv) {
        mStrategy.loadRoundedCornersImage(iv.getContext(), url, placeHolder, error, cornerDP, iv);
    }

    public void loadGifImage(String url, int placeHolder, ImageView iv) {
        mStrategy.loadGifImage(url, placeHolder, iv);
    }

    public void loadCircleImage(String url, int placeHolder, ImageView iv) {
        mStrategy.loadCircleImage(url, placeHolder, iv);
    }

    /**
     * Same as the overload above without a placeholder argument; the Glide strategy passes
     * resource id 0 in its place.
     */
    public void loadCircleImage(String url, ImageView iv) {
        mStrategy.loadCircleImage(url, iv);
    }

    public void loadCircleBorderImage(String url, int placeHolder, ImageView iv, float borderWidthDP, int borderColor) {
        mStrategy.loadCircleBorderImage(url, placeHolder, iv, borderWidthDP, borderColor);
    }

    public void loadCircleBorderTopImage(String url, int placeHolder, ImageView iv, float borderWidthDP, int borderColor) {
        mStrategy.loadCircleBorderTopImage(url, placeHolder, iv, borderWidthDP, borderColor);
    }


    public void loadCircleBorderImage(String url, int placeHolder, ImageView iv, float borderWidthDP, int borderColor, int gradientColorFrom, int gradientColorTo) {
        mStrategy.loadCircleBorderImage(url, placeHolder, iv, borderWidthDP, borderColor, gradientColorFrom, gradientColorTo);

    }

    public void loadImage(String url, ImageView iv) {
        mStrategy.loadImage(url, iv);
    }

    public void loadImageWithAppCxt(String url, ImageView iv) {
        mStrategy.loadImageWithAppCxt(url, iv);
    }

    /**
     * With the Glide strategy the listener hears of failure or completion of the load, and a null
     * listener is accepted.
     */
    public void loadImageWithProgress(String url, ImageView iv, ProgressListener listener) {
        mStrategy.loadImageWithProgress(url, iv, listener);
    }

    /**
     * The listener receives the decoded resource's intrinsic width and height, which the caller
     * can use to resize the view.
     */
    public void loadGifWithPrepareCall(String url, ImageView iv, SourceReadyListener listener) {
        mStrategy.loadGifWithPrepareCall(url, iv, listener);
    }

    public void loadImageWithPrepareCall(String url, ImageView iv, int placeHolder, SourceReadyListener listener) {
        mStrategy.loadImageWithPrepareCall(url, iv, placeHolder, listener);
    }

    public void loadBlurImage(String url, ImageView iv){
        mStrategy.loadBlurImage(url,iv);
    }

    public void loadBlurImage(String url, int placeHolder, ImageView iv){
        mStrategy.loadBlurImage(url,placeHolder,iv);
    }

    public void loadBlurImage(int resId, ImageView iv){
        mStrategy.loadBlurImage(resId,iv);
    }

    /**
     * 获取Bitmap对象
     */
    public void loadBitmap(Context context, String url, int sizePx, BitmapReadyListener listener){
        // No view is involved, so the caller supplies the Context; a sizePx of 0 asks the Glide
        // strategy for the image's original size.
        mStrategy.loadBitmap(context, url, sizePx, listener);
    }

    /**
     * 在这里替换其他图片加载策略
     */
    public void setLoadImgStrategy(BaseImageLoaderStrategy strategy) {
        // Every later call on the shared instance, from any caller, goes to the strategy set here.
        this.mStrategy = strategy;
    }

    /**
     * 清除磁盘中的图片缓存
     */
    public void clearImageDiskCache(Context context) {
        mStrategy.clearImageDiskCache(context);
    }

    /**
     * 清除内存中的图片缓存
     */
    public void clearImageMemoryCache(Context context) {
        mStrategy.clearImageMemoryCache(context);
    }

    public void trimMemory(Context context, int level){
        mStrategy.trimMemory(context, level);
    }

    public void clearImageAllCache(Context context) {
        // Both steps get the application context; the Glide strategy moves disk clearing to a
        // worker thread when called from the main thread and clears memory only on the main
        // thread.
        clearImageDiskCache(context.getApplicationContext());
        clearImageMemoryCache(context.getApplicationContext());
    }

    /**
     * 根据不同的图片加载策略获取缓存的大小
     */
    public String getCacheSize(Context context) {
        // With the Glide strategy the result is a formatted size string, or an empty string if
        // measuring fails.
        return mStrategy.getCacheSize(context);
    }

    /**
     * With the Glide strategy the download blocks the calling thread, and the listener is told of
     * success or failure.
     */
    public void saveImage(Context context, String url, String dirPath, String imgName, ImageSaveListener imageSaveListener) {
        mStrategy.saveImage(context, url, dirPath, imgName, imageSaveListener);
    }

    /**
     * 获取图片缓存的地址
     */
    public String getImageCacheFilePath(Context context) {
        // Built from the app's cache directory alone without asking the current strategy, so it
        // stays the same after setLoadImgStrategy.
        return context.getCacheDir() + File.separator + "abc_image_cache";
    }

}
