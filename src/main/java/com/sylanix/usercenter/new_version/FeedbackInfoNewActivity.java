/*
 * Shows one feedback entry. initEventAndData binds the views and asks FeedbackPresenter for the
 * entry whose id came in the intent. onDataLoadSucc then fills in the time, text, type, the user's
 * avatar, image thumbnails and replies. Tapping a thumbnail opens a full-screen pager over the
 * same image list, and tapping an image there hides it again. The loaded bean is kept in mData so
 * the click handlers can read its image list later.
 */
package com.sylanix.usercenter.new_version;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.PointIndicator;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.lib_common.utils.sys.TimeUtil;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.feedback.FeedbackContract;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;
import com.sylanix.usercenter.mvp.feedback.info.FeedbackInfoBean;
import com.sylanix.usercenter.mvp.feedback.info.FeedbackInfoImgAdapter;
import com.sylanix.usercenter.mvp.feedback.info.FeedbackInfoReplyAdapter;
import com.sylanix.usercenter.mvp.feedback.info.ImgItemDecoration;
import com.sylanix.usercenter.mvp.feedback.info.PicPageAdapter;

import me.jessyan.autosize.internal.CustomAdapt;

public class FeedbackInfoNewActivity extends MvpActivity<FeedbackPresenter> implements FeedbackContract.View, View.OnClickListener, CustomAdapt {

    private TextView mTvTime;
    private TextView mTvContent;
    private TextView mTvType;
    private ImageView mMyHead;
    private RecyclerView mRvPic;
    private RecyclerView mRvReply;
    /**
     * Null until the detail result arrives; the thumbnail click handler reads its image list.
     */
    private FeedbackInfoBean mData;
    private NestedScrollView mScrollView;
    private PointIndicator mIndicator;
    private View mLayoutPic;
    private ViewPager mPicPager;
    /**
     * Sends the picture-click statistics event.
     */
    private UserCenterDelegate mUserCenterDelegate;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback_info_new;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTvTime = findViewById(R.id.tv_fb_time);
        mTvContent = findViewById(R.id.tv_content);
        mTvType = findViewById(R.id.tv_type_name);
        mMyHead = findViewById(R.id.img_head_my);
        mRvPic = findViewById(R.id.rv_img);
        mRvReply = findViewById(R.id.rv_reply);
        mIndicator = findViewById(R.id.vp_indicator);
        mScrollView = findViewById(R.id.feedback_rv);
        mLayoutPic = findViewById(R.id.lalyout_pic);
        mPicPager = findViewById(R.id.vp_images);
        findViewById(R.id.btn_nav_bar_button).setOnClickListener(this);
        mScrollView.setNestedScrollingEnabled(true);
        mScrollView.setSmoothScrollingEnabled(true);
        // The id extra goes to the presenter as it is; when the extra is missing, null is sent.
        String mFeedbackId = getIntent().getStringExtra("id");
        mUserCenterDelegate = new UserCenterDelegate();
        // The request is sent only after the views are bound, because the result callback writes
        // to them.
        mPresenter.getMyFeedbackInfo(mFeedbackId);
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule())
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_nav_bar_button) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDataLoadSucc(int type, Object object) {
        // Only REQUEST_GET_MY_INFO is handled here. Other types are ignored, and so are all
        // failures.
        if (type == FeedbackPresenter.REQUEST_GET_MY_INFO) {
            mData = (FeedbackInfoBean) object;
            findViewById(R.id.layout_info).setVisibility(View.VISIBLE);
            // create_time is multiplied by 1000 because the formatter takes milliseconds, so 1
            // becomes 1000. The 1000L literal makes the product a long, so large values do not
            // overflow int.
            mTvTime.setText(TimeUtil.getDateTimeString(mData.feedback.create_time * 1000L, "yyyy.MM.dd HH:mm"));
            mTvContent.setText(mData.feedback.content);
            // When type_name is null or empty, the type label keeps its layout visibility; only a
            // non-empty name makes it visible.
            if (!TextUtils.isEmpty(mData.feedback.type_name)) {
                mTvType.setVisibility(View.VISIBLE);
                mTvType.setText(mData.feedback.type_name);
            }

            UserEntity userEntity = DataManager.getUserInfo();
            if (userEntity != null) {
                // The avatar comes from the locally stored user, not from the feedback data; with
                // no stored user the image view is left unchanged.
                ImageLoaderManager.getInstance().loadCircleImage(userEntity.head_img, 0, mMyHead);
            }

            if (mData.feedback.imgs != null && !mData.feedback.imgs.isEmpty()) {
                // Spacing of 11 dp, converted to pixels for this screen, goes between the
                // thumbnails.
                mRvPic.addItemDecoration(new ImgItemDecoration(DensityUtils.dp2px(this, 11)));
                FeedbackInfoImgAdapter feedbackInfoImgAdapter = new FeedbackInfoImgAdapter(this, mData.feedback.imgs);
                mRvPic.setAdapter(feedbackInfoImgAdapter);
                mRvPic.setVisibility(View.VISIBLE);
                feedbackInfoImgAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
                        // 点击显示大图
                        mPicPager.setAdapter(new PicPageAdapter(FeedbackInfoNewActivity.this, mData.feedback.imgs, new PicPageAdapter.PicClickLitener() {
                            @Override
                            public void onCLickPic() {
                                // Tapping a full-size image hides the overlay, the pager and the
                                // indicator, which returns to the detail page. The pager keeps its
                                // adapter until the next thumbnail tap replaces it.
                                mLayoutPic.setVisibility(View.GONE);
                                mPicPager.setVisibility(View.GONE);
                                mIndicator.setVisibility(View.GONE);
                            }
                        }));
                        // The tapped thumbnail's position selects the page, so thumbnail 2 opens
                        // page 2 of the same image list.
                        mPicPager.setCurrentItem(position);
                        mIndicator.bindViewPage(mPicPager);
                        mLayoutPic.setVisibility(View.VISIBLE);
                        mPicPager.setVisibility(View.VISIBLE);
                        mIndicator.setVisibility(View.VISIBLE);
                        // Sends the picture-click statistics event with an empty parameter.
                        mUserCenterDelegate.handleBind("setPageMyAdvisePicClick", "");
                    }
                });
            }

            if (mData.reply != null && !mData.reply.isEmpty()) {
                // Replies get the feedback's creation date in a shorter pattern without the time,
                // passed to the reply adapter together with the replies.
                String date = TimeUtil.getDateTimeString(mData.feedback.create_time * 1000L, "yyyy.M.d");
                mRvReply.setAdapter(new FeedbackInfoReplyAdapter(this, mData.reply, date));
                mRvReply.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDataLoadFailed(int type, ApiException e) {

    }

    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth returns false, AutoSize scales this screen against a design height
        // of 375 dp rather than a width.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
