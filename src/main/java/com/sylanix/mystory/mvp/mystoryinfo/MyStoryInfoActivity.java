/*
 * Shows one story report as a paged book that reads itself aloud. The report serial and the
 * default orientation come from the launching intent; the presenter fetches the report, and
 * onDataLoadSucc builds the pager adapter. Each page selection updates the page counter, loads
 * that page's image and plays its audio. When a clip finishes, the completion listener moves to
 * the next page, so selection and completion together step through the book. Playback runs only
 * while the activity is resumed and the screen is on, and the audio worker is released in
 * onDestroy.
 */
package com.sylanix.mystory.mvp.mystoryinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.mystory.R;
import com.sylanix.mystory.di.DiHelper;
import com.sylanix.mystory.mvp.mystoryinfo.contract.MyStoryInfoContract;
import com.sylanix.mystory.mvp.mystoryinfo.data.MyStoryInfoData;
import com.sylanix.mystory.mvp.mystoryinfo.presenter.MyStoryInfoPresenter;

import java.util.List;

public class MyStoryInfoActivity extends MvpActivity<MyStoryInfoPresenter> implements
        MyStoryInfoContract.View {


    private ImageView mIvBack;
    private View mLLPageNum;
    private TextView mTvCurPageNum;
    private TextView mTvTotalPageNum;
    private View mLayoutPage;
    BookInnerViewpager mBookInnerViewpager;
    BookReadFollowPageAdapter mPageAdapter;
    private PlayWorker mPlayWorker;
    private MyStoryInfoData mMyStoryInfoData;
    private String mReport_sn;
    int mCurrentPos = 0;
    private int mOrientation;
    boolean isResume = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_mystory_info;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mReport_sn = getIntent().getStringExtra("report_sn");
        // The orientation extra is parsed as an integer and becomes the adapter's default layout
        // for pages that set none.
        mOrientation = Integer.parseInt(getIntent().getStringExtra("orientation"));

        initView();
        initData();
        initListener();
        // onPause and the back button call the audio worker directly, so it is created here during
        // setup rather than when the data arrives.
        setupAudio();
    }

    protected void initView() {
        mIvBack = (ImageView) $(R.id.iv_back);
        mLLPageNum = $(R.id.ll_page_num);
        mTvCurPageNum = (TextView) $(R.id.tv_cur_num);
        mTvTotalPageNum = (TextView) $(R.id.tv_total_page_num);
        FontUtils.changeFontTypeface("fzruisyjw_cu", mTvCurPageNum, mTvTotalPageNum);
        mLayoutPage = $(R.id.layout_page);
        mBookInnerViewpager = (BookInnerViewpager) $(R.id.vp_book);
    }

    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayWorker.isPlaying()) {
                    mPlayWorker.stop();
                }
                finish();
            }
        });

        mBookInnerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // playAudio and the completion listener both read the stored position, so it is
                // updated before playing.
                mCurrentPos = position;
                setupPageSize(mCurrentPos, mPageAdapter.getCount());
                mPageAdapter.setImage(mCurrentPos);

                playAudio();

            }
        });

        mBookInnerViewpager.setOnTouchScrollListener(new BookInnerViewpager.OnTouchScrollListener() {
            @Override
            public void onTouchScroll(int pos, float dx, float scrollX) {

            }
        });
    }

    private void setupAudio() {
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        mPlayWorker.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
            @Override
            public void onMediaComplete(String url) {
                // 播放完成，自动切换到下一页
                if (mCurrentPos < mMyStoryInfoData.attr_list.size() - 1) {
                    mBookInnerViewpager.setCurrentItem(mCurrentPos + 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        isResume = true;
    }


    @Override
    protected void onPause() {
        super.onPause();

        isResume = false;
        if (mPlayWorker.isPlaying()) {
            mPlayWorker.play("");
        }
    }

    void playAudio() {
        // Skipped when the activity is paused or the screen is off, so page changes in the
        // background stay silent.
        if (isScreenOff() || !isResume) {
            return;
        }
        String url = mMyStoryInfoData.attr_list.get(mCurrentPos).audio_path;
        mPlayWorker.play("");
        mPlayWorker.play(url);
    }

    private void setupPageSize(int pos, int total) {

        mTvCurPageNum.setText(String.valueOf(pos + 1));
        mTvTotalPageNum.setText(String.format(" / %s", total));

    }

    private void initData() {
        // A missing serial or "0" means no request is made and the pager stays empty.
        if (!TextUtils.isEmpty(mReport_sn) && !TextUtils.equals(mReport_sn, "0")) {
            mPresenter.doGetMyStoryInfo(mReport_sn);
        }
    }

    private void initReadView(MyStoryInfoData data) {
        List<MyStoryInfoData.AttrListBean> pageInfos = data.attr_list;

        // An empty or missing page list leaves the view unchanged.
        if (pageInfos == null || pageInfos.isEmpty()) {
            return;
        }
        int size = pageInfos.size();
        setupPageSize(mCurrentPos, size);

        mPageAdapter = new BookReadFollowPageAdapter(pageInfos, mOrientation);
        mBookInnerViewpager.setAdapter(mPageAdapter);
        // Setting an adapter does not call onPageSelected for page 0, so its audio is started
        // here. Any other saved position is reached with a jump that fires onPageSelected and
        // plays from there.
        if (mCurrentPos == 0) {
            playAudio();
        } else {
            // Jumps without animation, which makes BookInnerViewpager drop its page transformer
            // for the jump.
            mBookInnerViewpager.setCurrentItem(mCurrentPos, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before setupAudio ran.
        if (mPlayWorker != null) {
            mPlayWorker.release();
        }
        super.onDestroy();

    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    public void onDataLoadSucc(Object data) {
        mMyStoryInfoData = (MyStoryInfoData) data;
        initReadView(mMyStoryInfoData);
    }

    @Override
    public void onDataLoadFailed(Object data) {
        ToastUtil.shortShow(mContext, "喔噢~，暂时还没有找到");

    }


}
