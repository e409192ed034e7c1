/*
 * A pager page that shows one image loaded by URL with Glide, center-cropped and without
 * animation, and hides the layout's cover image. The URL travels in the fragment arguments under
 * KEY_RESOURCE. initEventAndData reads it, binds the views, then starts the load.
 */
package com.sylanix.payment.mvp.order.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sylanix.lib_common.base.BaseFragment;
import com.sylanix.payment.R;
import com.bumptech.glide.Glide;

public class GoodsImageViewFragment extends BaseFragment {


    public static String KEY_RESOURCE = "resource";

    private String imageUrl;
    private ImageView mImage;
    private ImageView mImgCover;

    public static GoodsImageViewFragment newInstance(String url) {
        GoodsImageViewFragment goodsImageViewFragment = new GoodsImageViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_RESOURCE, url);
        goodsImageViewFragment.setArguments(args);
        return goodsImageViewFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_default_image_page;
    }

    @Override
    protected void initEventAndData() {
        // Arguments are read first because the Glide load below uses imageUrl.
        handleArguments(getArguments());
        initView();
        Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .dontAnimate()
                .into(mImage);
    }

    private void initView() {
        mImage = (ImageView) $(R.id.image);
        mImgCover = (ImageView) $(R.id.img_cover);
        // The cover image is hidden, so only the loaded image shows.
        mImgCover.setVisibility(View.GONE);
    }

    protected void handleArguments(Bundle args) {
        if (args != null) {
            // A missing key yields an empty string rather than null.
            imageUrl = args.getString(KEY_RESOURCE, "");
        }
    }
}
