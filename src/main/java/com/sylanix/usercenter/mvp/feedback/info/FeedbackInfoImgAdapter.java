/*
 * Binds each image URL in the list to the ImageView in layout_feedback_pic_show. Each image is
 * loaded with rounded corners, and the business-library placeholder is shown until it loads. The
 * activity sets the item click listener on this adapter to open the full-screen pager at the
 * tapped position.
 */
package com.sylanix.usercenter.mvp.feedback.info;

import android.content.Context;
import android.widget.ImageView;

import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.sys.ScreenUtil;
import com.sylanix.usercenter.R;

import java.util.List;

/**
 *  我反馈的-图片Rv适配器
 */

public class FeedbackInfoImgAdapter extends CommonAdapter<String> {

    private int corner;

    public FeedbackInfoImgAdapter(Context context, List<String> data) {
        super(context, R.layout.layout_feedback_pic_show, data);
        this.corner = ScreenUtil.dip2px(5.0F);
    }

    @Override
    protected void convert(ViewHolder holder, String imgUrl, int position) {
        ImageView imageView = holder.getView(R.id.feedback_item_pic);
        // The corner radius passed to the loader is the literal 10, not the corner field.
        ImageLoaderManager.getInstance().loadRoundedCornersImages(imgUrl,
                com.sylanix.businesslib.R.mipmap.img_default_placeholder_r20,
                10, imageView);
    }
}
