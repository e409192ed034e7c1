/*
 * Shows the details of one feedback entry. It reads an "id" extra, asks the injected presenter for
 * that entry, and fills the screen in onDataLoadSucc with the time, text, type, the stored user's
 * avatar, an image strip and a reply list. Tapping an image in the strip opens a full-screen pager
 * overlay that starts at that image and has an indicator. Tapping a picture in the pager hides the
 * overlay again. mData keeps the loaded entry, and the image click handler reads its image list
 * when the click happens.
 */
package com.sylanix.usercenter.mvp.feedback.info;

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

/**
 * des: 我的反馈详情页
 * <p>
 */

public class FeedbackInfoActivity extends MvpActivity<FeedbackPresenter> implements FeedbackContract.View, View.OnClickListener{


    private TextView mTvTime;
    private TextView mTvContent;
    private TextView mTvType;
    private ImageView mMyHead;//用户头像

    private RecyclerView mRvPic;//图片展示Rv
    private RecyclerView mRvReply;//回复Rv
    private PointIndicator mIndicator;
    private NestedScrollView mScrollView;
    private ViewPager mPicPager;//内容-图片展示Vp
    private View mLayoutPic;//内容-图片展示页-布局
    /**
     * Set only by a successful REQUEST_GET_MY_INFO response; the image click handler reads
     * feedback.imgs from it later.
     */
    private FeedbackInfoBean mData;//数据实体

    private UserCenterDelegate mUserCenterDelegate;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback_info;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        //初始化视图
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

        //返回按键点击
        findViewById(R.id.btn_nav_bar_button).setOnClickListener(this);

        mScrollView.setNestedScrollingEnabled(true);//设置可滚动
        mScrollView.setSmoothScrollingEnabled(true);

        //调用接口获取数据源
        String id = getIntent().getStringExtra("id");
        // Created before the request is made, so it already exists when an image click reports its
        // event.
        mUserCenterDelegate = new UserCenterDelegate();
        mPresenter.getMyFeedbackInfo(id);
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    public void onDataLoadSucc(int action, Object entity) {
        // REQUEST_GET_MY_INFO: 反馈详情数据
        if(action == FeedbackPresenter.REQUEST_GET_MY_INFO) {
            mData = ((FeedbackInfoBean)entity);
            findViewById(R.id.layout_info).setVisibility(View.VISIBLE);
            //刷新反馈基本展示
            mTvTime.setText(TimeUtil.getDateTimeString(mData.feedback.create_time * 1000, "yyyy.MM.dd HH:mm"));
            mTvContent.setText(mData.feedback.content);
            // When type_name is empty, the type view keeps whatever visibility the layout gives
            // it.
            if(!TextUtils.isEmpty(mData.feedback.type_name)) {
                mTvType.setVisibility(View.VISIBLE);
                mTvType.setText(mData.feedback.type_name);
            }

            // The avatar comes from the locally stored user, not from the response; if there is no
            // stored user, the avatar view is left untouched.
            UserEntity userEntity = DataManager.getUserInfo();
            if(userEntity != null) {
                ImageLoaderManager.getInstance().loadCircleImage(userEntity.head_img,0,mMyHead);
            }

            //刷新图片展示区
            if(mData.feedback.imgs != null && !mData.feedback.imgs.isEmpty()) {
                // 11dp is converted to pixels here because ImgItemDecoration applies its value as
                // pixels.
                mRvPic.addItemDecoration(new ImgItemDecoration(DensityUtils.dp2px(this,11.0F)));
                FeedbackInfoImgAdapter picAdapter = new FeedbackInfoImgAdapter(this,mData.feedback.imgs);
                mRvPic.setAdapter(picAdapter);
                mRvPic.setVisibility(View.VISIBLE);
                picAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
                        // A new pager adapter is built on each tap, so an ImageView is created for
                        // every image each time.
                        mPicPager.setAdapter(new PicPageAdapter(FeedbackInfoActivity.this, mData.feedback.imgs, new PicPageAdapter.PicClickLitener() {
                            @Override
                            public void onCLickPic() {
                                // Tapping any picture hides the container, the pager and the
                                // indicator together.
                                mLayoutPic.setVisibility(View.GONE);
                                mPicPager.setVisibility(View.GONE);
                                mIndicator.setVisibility(View.GONE);
                            }
                        }));
                        // The adapter must be set before this, or there is no page to select.
                        mPicPager.setCurrentItem(position);
                        mIndicator.bindViewPage(mPicPager);
                        mLayoutPic.setVisibility(View.VISIBLE);
                        mPicPager.setVisibility(View.VISIBLE);
                        mIndicator.setVisibility(View.VISIBLE);
                        // Reports the picture-click event with an empty argument.
                        mUserCenterDelegate.handleBind("setPageMyAdvisePicClick","");
                    }
                });

            }
            //刷新回复内容区
            if(mData.reply != null && !mData.reply.isEmpty()) {
                // The send day is formatted as "yyyy.M.d" so the reply adapter can prefix-match it
                // against its "yyyy.M.d HH:mm" reply times; both patterns must stay in step.
                mRvReply.setAdapter(new FeedbackInfoReplyAdapter(this, mData.reply,TimeUtil.getDateTimeString(mData.feedback.create_time * 1000,"yyyy.M.d")));
                mRvReply.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Failures are ignored, and the detail views are left as they are.
     */
    @Override
    public void onDataLoadFailed(int action, ApiException e) {

    }

    @Override
    public void onClick(View v) {
        // The back button is the only view that registers this listener.
        if(v.getId() == R.id.btn_nav_bar_button) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
