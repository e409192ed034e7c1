/*
 * Shows one finished story report as swipeable pages and plays each page's audio clip through
 * ExoPlayer. On start it reads the report id from the intent, asks the presenter for that report
 * for the current member, and builds the player. When the data arrives in onDataLoadSucc,
 * initReadView turns each entry into a page bean, sets the pager adapter and starts audio for the
 * current page. Each page change updates the counter, loads that page's image and plays its clip.
 * When a clip ends the pager moves forward one page, so the book plays through on its own until
 * the last page; playback stops on pause, back and destroy.
 */
package com.sylanix.mystory.mvp.mystoryinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.wav.CustomExtractorsFactory;
import androidx.viewpager.widget.ViewPager;

import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.mystory.R;
import com.sylanix.mystory.di.DiHelper;
import com.sylanix.mystory.mvp.mystoryinfo.contract.MyStoryInfoContract;
import com.sylanix.mystory.mvp.mystoryinfo.data.MyStoryInfoData;
import com.sylanix.mystory.mvp.mystoryinfo.data.StudyResultDetail;
import com.sylanix.mystory.mvp.mystoryinfo.presenter.MyStoryInfoPresenter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class MyStoryInfoActivityV5 extends MvpActivity<MyStoryInfoPresenter> implements MyStoryInfoContract.View{
    /**
     * Zero-based index of the page on screen; onPageSelected sets it, and playAudio, the page
     * counter and the auto-advance checks read it.
     */
    int mCurrentPos = 0;

    BookInnerViewpager mBookInnerViewpager;
    BookReadFollowPageAdapter mPageAdapter;

    private ImageView mIvBack;
    private View mLLPageNum;

    private TextView mTvCurPageNum;
    private TextView mTvTotalPageNum;

    private View mLayoutPage;

    private ExoPlayer mExoPlayer;

    /**
     * True between onResume and onPause; playAudio returns early while it is false, so a page
     * change in the background does not start sound.
     */
    boolean isResume = true;

    /**
     * Report id from the "opus_id" extra, or 0 if the extra is absent; it is sent to the presenter
     * together with the member id.
     */
    int reportId = 0;
    private int mOrientation;

    @Override
    protected int getLayout() {
        return R.layout.activity_mystory_info_v5;
    }

    protected void initView() {
        mIvBack = $(R.id.iv_back);
        mLLPageNum = $(R.id.ll_page_num);
        mTvCurPageNum = (TextView) $(R.id.tv_cur_num);
        mTvTotalPageNum = (TextView) $(R.id.tv_total_page_num);
        FontUtils.changeFontTypeface("fzruisyjw_cu", mTvCurPageNum, mTvTotalPageNum);
        mLayoutPage = $(R.id.layout_page);

        //内置ViewPage ，用以实现点读跟读
        mBookInnerViewpager = $(R.id.vp_book);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        reportId = getIntent().getIntExtra("opus_id", 0);
        // Views are looked up before initListener attaches listeners to them; the player is built
        // here, and playAudio also builds it if it is still null.
        initView();
        initData();
        initListener();
        createExo();
    }

    private void initData() {
        // The answer comes back through onDataLoadSucc or onDataLoadFailed.
        mPresenter.doGetMyStoryInfoV5(DataManagerV5.INSTANCE.getMemberId(), reportId);
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExoPlayer != null) {
                    // Stops the clip before finishing so the audio does not keep playing while the
                    // activity closes.
                    mExoPlayer.stop();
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
                mCurrentPos = position;
                // Page number and total are shown one-based, for example position 2 of 8 shows "3"
                // and " / 8".
                setupPageSize(mCurrentPos, mPageAdapter.getCount());
                // Loads the selected page's image, then starts that page's audio.
                mPageAdapter.setImage(mCurrentPos);
                playAudio();
            }
        });

        mBookInnerViewpager.setOnTouchScrollListener(new BookInnerViewpager.OnTouchScrollListener() {
            @Override
            public void onTouchScroll(int curPos, float nextPos, float offset) {
            }

        });
    }

    private PlayWorker mPlayWorker;
    private void setupAudio() {
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        mPlayWorker.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
            @Override
            public void onMediaComplete(String path) {
                if (mCurrentPos < mMyStoryInfoData.getList().size() - 1) {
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

    /**
     * 页面不可见时停止播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        if (mExoPlayer != null) {
            // Paired with isResume = false so that nothing keeps sounding or restarts while the
            // activity is hidden.
            mExoPlayer.stop();
        }
    }

    private void createExo() {
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
        mExoPlayer = new ExoPlayer.Builder( this,
                new DefaultRenderersFactory(this),
                new DefaultMediaSourceFactory(this, new CustomExtractorsFactory()))
                .setTrackSelector(trackSelector)
                .build();

        mExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Auto-advance: with 5 pages (positions 0 to 4), the end of the clip on position 3
                // moves the pager to 4, whose onPageSelected plays the next clip; after position 4
                // ends nothing further happens.
                if (playbackState == Player.STATE_ENDED && mMyStoryInfoData.getList() != null) {
                    if (mCurrentPos < mMyStoryInfoData.getList().size() - 1) {
                        mBookInnerViewpager.setCurrentItem(mCurrentPos + 1);
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Playback errors are sent to the crash reporter as caught exceptions; the player
                // is left stopped and the page does not advance.
                CrashReport.postCatchedException(new Throwable("mystory exoPlayer error:\n", error));
            }
        });
    }

    /**
     * 播放 当前索引位置的音频
     */
    void playAudio() {
        // isScreenOff comes from the base class; together with isResume it keeps audio from
        // starting when the user cannot see the page.
        if (isScreenOff() || !isResume) {
            return;
        }
        String audioUri = mMyStoryInfoData.getList().get(mCurrentPos).getVideo_url();
        if (mExoPlayer == null) {
            createExo();
        }
        // Stopping first cuts off the previous page's clip before the new source is prepared.
        mExoPlayer.stop();
        // Each call builds a fresh HTTP source with a user agent made from the app and
        // "my_story_info", reading the page's video_url as a progressive stream.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(this, "my_story_info"));
        ProgressiveMediaSource mediasource = new ProgressiveMediaSource.Factory(dataSourceFactory, new CustomExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(audioUri));
        mExoPlayer.prepare(mediasource);
        // Playback starts by itself once enough data is buffered.
        mExoPlayer.setPlayWhenReady(true);
    }

    private void setupPageSize(int pos, int size) {
        mTvCurPageNum.setText(String.valueOf(pos + 1));
        mTvTotalPageNum.setText(String.format(" / %s", size));
    }

    private StudyResultDetail mMyStoryInfoData;
    private void initReadView(StudyResultDetail data) {
        // Kept before the empty check because the player listener and playAudio read the list from
        // this field.
        mMyStoryInfoData = data;
        List<StudyResultDetail.ListDTO> list = data.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        List<MyStoryInfoData.AttrListBean> datas = new ArrayList<>();
        // Copies every entry into a page bean: video_url becomes the audio path, the page
        // direction becomes a string, and the cover becomes the picture path.
        for (int index = 0; index < list.size(); index++) {
            StudyResultDetail.ListDTO info = list.get(index);
            MyStoryInfoData.AttrListBean attrListBean = new MyStoryInfoData.AttrListBean();
            attrListBean.audio_path = info.getVideo_url();
            attrListBean.orientation = info.getPage_direction() + "";
            attrListBean.content = info.getPage_content();
            attrListBean.page = info.getPage_num();
            attrListBean.pic_path = info.getPage_content_cover();
            datas.add(attrListBean);
        }

        if (datas.size() == 0) {
            return;
        }

        int bookPageSize = datas.size();
        // On the first load mCurrentPos is 0, so the counter starts at "1 / n".
        setupPageSize(mCurrentPos, bookPageSize);
        mPageAdapter = new BookReadFollowPageAdapter(datas, mOrientation);
        mBookInnerViewpager.setAdapter(mPageAdapter);
        // At position 0 the pager is already on that page and onPageSelected will not fire, so
        // audio is started here; otherwise the jump without animation fires onPageSelected, which
        // plays the clip.
        if (mCurrentPos == 0) {
            playAudio();
        } else {
            mBookInnerViewpager.setCurrentItem(mCurrentPos, false);
        }
    }


    @Override
    protected void onDestroy() {
        if (mExoPlayer != null) {
            // The player is stopped and released before the base class tears down the activity, so
            // its resources are freed only once.
            mExoPlayer.stop();
            mExoPlayer.release();
        }
        super.onDestroy();
    }


    @Override
    public void onDataLoadSucc(Object object) {
        // The cast expects the presenter to deliver a StudyResultDetail for this view.
        StudyResultDetail data = (StudyResultDetail) object;
        initReadView(data);
    }

    @Override
    public void onDataLoadFailed(Object object) {
        // Only a short toast is shown; no pages are built and no audio starts.
        ToastUtil.shortShow(mContext, "喔噢~，暂时还没有找到");
    }
}
