/*
 * A single story page view that inflates a layout chosen by an orientation code and fills it with
 * a picture and text. The code is fixed in the constructor and drives both the layout choice and
 * the image handling. VERTICAL gets the vertical layout; FULL_TEXT, HORIZONTAL and any unknown
 * value get the horizontal one. FULL_TEXT pages hide the picture and ignore setImage, and other
 * pages load their picture with Glide and show a fallback image if loading fails.
 */
package com.sylanix.mystory.mvp.mystoryinfo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.lib.imageloader.utils.ImageLoaderUtils;
import com.sylanix.mystory.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ReadFollowView extends FrameLayout {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    public static final int FULL_TEXT = 3;

    private ImageView mImage = null;
    private TextView mContent = null;

    private int mOrientation;

    public ReadFollowView(Context context, int orientation) {
        super(context);
        mOrientation = orientation;
        init(context);
    }


    private void init(Context context) {
        int resId = getLayoutId();
        // Inflating with this as the root attaches the layout as a child, so findViewById on the
        // view itself also finds the text.
        View contentView = LayoutInflater.from(context).inflate(resId, this);
        mImage = contentView.findViewById(R.id.iv_read_pic);
        mContent = findViewById(R.id.tv_mystory_content);

        // Together with the early return in setImage, this leaves FULL_TEXT pages showing text
        // only.
        if (mOrientation == FULL_TEXT) {
            mImage.setVisibility(View.GONE);
        }
    }

    private int getLayoutId() {
        switch (mOrientation) {
            case FULL_TEXT:
                return R.layout.mystory_view_page_hor;
            case VERTICAL:
                return R.layout.mystory_view_page_ver;
            case HORIZONTAL:
            default:
                return R.layout.mystory_view_page_hor;
        }
    }

    public void setImage(Uri url) {
        if (mOrientation == FULL_TEXT){
            return;
        }
        int errorImg;
        if (mOrientation == HORIZONTAL) {
            errorImg = R.mipmap.ic_readfollow_default_img_ver;
        } else {
            errorImg = R.mipmap.ic_readfollow_default_img_hor;
        }
        Context context = mImage.getContext();
        // Skips loading when ImageLoaderUtils.assertError reports a problem with the context.
        if (ImageLoaderUtils.assertError(context)) return;
        // fitCenter scales the whole picture into the view, and dontAnimate shows it without a
        // fade.
        RequestOptions options = new RequestOptions().error(errorImg).fitCenter().dontAnimate();
        Glide.with(context).load(url).apply(options).into(mImage);
    }

    public void setText(String text){
        // A null or empty string leaves whatever text the view already holds.
        if (TextUtils.isEmpty(text)){
            return;
        }
        mContent.setText(text);
    }

    public void destroy() {
        mImage = null;
    }
}
