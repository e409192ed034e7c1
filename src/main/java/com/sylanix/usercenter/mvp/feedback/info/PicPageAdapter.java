/*
 * A ViewPager adapter for full-screen feedback images. The constructor builds one ImageView per
 * URL in advance, starts loading each image and attaches a click handler that calls the listener.
 * instantiateItem attaches the cached view for a page and returns the view itself as the page key.
 * That is why isViewFromObject compares by identity and destroyItem can detach the view directly.
 * The page count follows the URL list, and the constructor iterates that list, so it must be
 * non-null.
 */
package com.sylanix.usercenter.mvp.feedback.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.sylanix.lib.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈-图片展示Pager适配器
 */

public class PicPageAdapter extends PagerAdapter {

    /**
     * Index i holds the view for imgs[i]; getCount and instantiateItem rely on the two lists
     * having the same length.
     */
    private List<ImageView> ivCache;
    private PicClickLitener mLitener;
    private ArrayList<String> imgs;

    public interface PicClickLitener {
        void onCLickPic();
    }

    public PicPageAdapter(Context context, ArrayList<String> imgs, PicClickLitener listener) {
        this.imgs = imgs;
        this.mLitener = listener;
        ivCache = new ArrayList<>();
        for(String url : imgs) {
            ImageView iv = new ImageView(context);
            ImageLoaderManager.getInstance().loadImage(url,0,iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, a tap does nothing.
                    if(mLitener != null) {
                        mLitener.onCLickPic();
                    }
                }
            });
            ivCache.add(iv);
        }
    }


    @Override
    public int getCount() {
        return imgs == null ? 0 : imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so re-adding a cached page works only because
        // destroyItem detached it first.
        container.addView(ivCache.get(position));
        return ivCache.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
