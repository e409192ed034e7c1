/*
 * Shows one member's read-along results for a book. The intent's bookId starts a presenter load,
 * and its success fills a list of works and a header for the best work with cover, score, date,
 * and play and share buttons. The header and the list rows play through one shared
 * RankingPlayLogicNew, whose callback redraws either the header icon or the changed row. Sharing
 * opens a WeChat share dialog, and a matching share result requests a star. A success reported
 * under index 2 plays a coin animation and sound.
 */
package com.sylanix.library.mvp.bookreadfollow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.GlobalUserStarProvider;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.dialog.ShareDialogV5;
import com.sylanix.businesslib.wechat.bean.WeChatShareBean;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.base.screenadapter.ISpecialScreenSize;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.DateUtils;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.library.R;
import com.sylanix.library.di.DiHelper;
import com.sylanix.library.mvp.bookreadfollow.adapter.ReadResultListNewAdapter;
import com.sylanix.library.mvp.bookreadfollow.contract.ReadResultContract;
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadResultPresenter;
import com.sylanix.library.new_version.utils.RankingPlayLogicNew;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import java.util.ArrayList;

public class BookReadResultNewActivity extends MvpActivity<ReadResultPresenter> implements ReadResultContract.View,
    ISpecialScreenSize {

  /**
   * Request code that onActivityResult compares against to recognise the share result.
   */
  private final int                           SHARE_RESULT_CODE = 50;
  /**
   * Backing rows for the adapter; each index-1 load clears and refills it, so reloading never
   * stacks duplicate rows.
   */
  private       ArrayList<WorksListRes.Data>  list              = new ArrayList<>();
  RecyclerView recyclerView;
  ImageView    cover;
  TextView     tvScore;
  TextView     tvDate;
  TextView     tvTime;
  ImageView    btnPlay;
  ImageView    btnShare;

  /**
   * Last loaded response; it stays null until the first successful load, so every click handler
   * checks it first.
   */
  WorksListRes result;
  private ReadResultListNewAdapter adapter;
  private String bookId;
  /**
   * Play position reserved for the header's best work; -1 can never clash with list positions 0
   * and up, so the play callback can tell the two apart.
   */
  private final int INDEX_OF_BEST = -1;
  private RankingPlayLogicNew mRankingPlayLogic;
  private PlayWorker mPlayWorker;
  private int mPlanId;
  private LottieAnimationView mShareAnim;

  @Override
  protected int getLayout() {
    return R.layout.activity_book_read_result_new;
  }

  @Override
  protected void initEventAndData(Bundle savedInstanceState) {
    // initView must run first: initListener attaches to its views and adapter, and setPlayCallback
    // below needs the play logic it creates.
    initView();
    initListener();
    bookId = getIntent().getStringExtra("bookId");
    // A missing or empty bookId skips the load, leaving result null and the header unfilled.
    if (!TextUtils.isEmpty(bookId)) {
      mPresenter.loadResultInfoNew(bookId, DataManagerV5.INSTANCE.getMemberId(), 1, 40);
    }

    // For the header the icon comes from getPlayIcon; for a row, say position 3, the header falls
    // back to the idle yellow icon and only row 3 is redrawn.
    mRankingPlayLogic.setPlayCallback(position -> {
      if (position == INDEX_OF_BEST) {
        btnPlay.setImageResource(getPlayIcon(position));
      } else {
        btnPlay.setImageResource(R.mipmap.icon_player_yellow);
        adapter.notifyItemChanged(position);
      }
    });
  }

  private void initView() {
    recyclerView = (RecyclerView) $(R.id.rv_read_result);
    cover = (ImageView) $(R.id.iv_read_result_cover);
    tvScore = (TextView) $(R.id.tv_read_result_score);
    tvDate = (TextView) $(R.id.tv_read_result_date);
    tvTime = (TextView) $(R.id.tv_read_result_time);
    btnPlay = (ImageView) $(R.id.btn_read_result_play);
    btnShare = (ImageView) $(R.id.btn_read_result_share);
    mShareAnim = (LottieAnimationView) $(R.id.lottie_sharereward);
    // Defaults to 0 when the intent carries no planId; later passed to addStar.
    mPlanId = getIntent().getIntExtra("planId", 0);

    mRankingPlayLogic = new RankingPlayLogicNew();
    // The adapter gets the same play logic instance, so header and rows share one player and one
    // current position.
    adapter = new ReadResultListNewAdapter(this, mRankingPlayLogic);
    if (recyclerView != null) {
      recyclerView
          .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      recyclerView.setAdapter(adapter);
    }

    // Separate audio worker for the coin sound, independent of video playback.
    mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
  }

  private void initListener() {
    $(R.id.btn_back).setOnClickListener(v -> finish());
    btnPlay.setOnClickListener(v -> {
      // Plays only when the best work has at least one video URL; passing INDEX_OF_BEST routes the
      // callback to the header icon.
      if (result != null && result.getBest() != null && result.getBest().getVideo_urls() != null && result
          .getBest().getVideo_urls().size() >= 1) {
        mRankingPlayLogic.play(result.getBest().getVideo_urls(), INDEX_OF_BEST);
      }
    });

    btnShare.setOnClickListener(v -> {
      if (result != null && result.getBest() != null && result.getBest().getShare_data() != null) {
        showShareDialog(result.getBest().getShare_data());
      }
    });

    // Whatever row is tapped, the route carries the best work's first orientation entry, and only
    // when that list is non-empty.
    adapter.setOnPlayVideoListener((data, position) -> {
      if (result != null && result.getBest() != null && result.getBest().getOrientation() != null
          && result.getBest().getOrientation().size() > 0) {
        // When offline, a network error dialog is shown and navigation stops.
        if (!NetworkUtils.isConnected()) {
          BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
          return;
        }
        RouteDelegate.build("/mystory/info")
            .withString("orientation", result.getBest().getOrientation().get(0).toString()).jump();
      }
    });
    adapter.setOnShareClickListener(data -> showShareDialog(data.getShare_data()));
  }

  private void showShareDialog(WorksListRes.ShareData item) {
    // Maps share data onto the WeChat bean: url to webUrl, title, content to description and cover
    // to imageUrl.
    WeChatShareBean mWxShareData = new WeChatShareBean();
    mWxShareData.webUrl = item.getUrl();
    mWxShareData.title = item.getTitle();
    mWxShareData.description = item.getContent();
    mWxShareData.imageUrl = item.getCover();
    // Every listener callback is empty, so dismissing or sharing from the dialog triggers nothing
    // here.
    new ShareDialogV5(this, mWxShareData, 1, new ShareDialogV5.OnShareActionListener() {
      @Override
      public void onDissmissd() {
      }

      @Override
      public void onMomentShared() {
      }

      @Override
      public void onWechatShared() {
      }
    }).show();
  }

  @Override
  public void initInject() {
    // Fills mPresenter through the generated members injector.
    DiHelper.getActivityComponent(getActivityModule())
        .inject(this);
  }

  @Override
  public void onDataLoadSucc(int index, Object object) {
    // Index 1 carries the results response; a null object leaves the previous screen state
    // untouched.
    if (index == 1) {
      if (object != null) {
        result = (WorksListRes) object;
        list.clear();
        // The adapter is notified only when the response has a list.
        if (result.getList() != null) {
          list.addAll(result.getList());
          adapter.notifyData(list);
        }
        // Runs even when best is null, which hides both the play and share buttons.
        setView(result.getBest());
      }
    } else if (index == 2) {
      playShareAnimation(this);

      // 全局+1
      GlobalUserStarProvider.getInstance().add(1);
    }
  }

  private void playShareAnimation(Context mContext) {
    // Without the animation view nothing happens, including the sound.
    if (mShareAnim == null) {
      return;
    }
    // Folder holding the image assets referenced by the animation JSON.
    mShareAnim.setImageAssetsFolder("share_images/");
    mShareAnim.setVisibility(View.VISIBLE);
    // A repeat count of 0 plays the coin animation once.
    mShareAnim.setRepeatCount(0);
    mShareAnim.useHardwareAcceleration(true);
    loadJsonAndPlay(mShareAnim, mContext, "getcoin.json");
    playAudio(mContext, R.raw.getcoin);
  }

  private void loadJsonAndPlay(LottieAnimationView shareAnim, Context mContext,
      String fileName) {
    // The composition loads from assets; a null composition is skipped without playing.
    LottieComposition.Factory.fromAssetFileName(mContext, fileName, (composition) -> {

      if (composition == null) {
        return;
      }
      shareAnim.setComposition(composition);
      shareAnim.playAnimation();

    });
  }

  private void playAudio(Context mContext, final int resId) {
    // Stopping first cuts off any sound in progress; in silent mode this is all that happens.
    mPlayWorker.stop();
    if (!DataManager.isSilent()) {
      // 打包成resource
      Uri uri = Uri.parse("android.resource://" +
          mContext.getPackageName() + "/" + resId);
      mPlayWorker.play(uri.toString());
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mRankingPlayLogic != null) {
      mRankingPlayLogic.stop();
    }
  }

  private void setView(WorksListRes.Data mBestData) {
    if (mBestData != null) {
      // 显示封面
      ImageLoaderManager.getInstance().loadImage(mBestData.getBook_cover(), cover);
      // 显示结果
      int score = 0;
      if (mBestData.getScore() != null) {
        score = mBestData.getScore().intValue();
      }
      tvScore.setText(String.valueOf(score));

      // created_at is a count of seconds; null falls back to 0 before formatting.
      int mDateTime = 0;
      if (mBestData.getCreated_at() != null) {
        mDateTime = mBestData.getCreated_at().intValue();
      }
      tvDate.setText(DateUtils.secondToDate(mDateTime, "yyyy-MM-dd"));
    }

    if (mBestData != null && mBestData.getVideo_urls() != null && mBestData.getVideo_urls().size() > 0) {
      btnPlay.setVisibility(View.VISIBLE);
    } else {
      btnPlay.setVisibility(View.GONE);
    }

    // Share shows only when share data exists and its URL is non-empty.
    if (mBestData != null && mBestData.getShare_data() != null
        && !TextUtils.isEmpty(mBestData.getShare_data().getUrl())) {
      btnShare.setVisibility(View.VISIBLE);
    } else {
      btnShare.setVisibility(View.GONE);
    }

  }


  /**
   * Returns the pause icon if this position is current and playing, the loading icon if it is
   * current and loading, and otherwise the yellow play icon.
   */
  public int getPlayIcon(int position) {
    if (mRankingPlayLogic.isCurrent(position)) {
      if (mRankingPlayLogic.isPlaying()) {
        return R.mipmap.ic_ranking_pause;
      } else if (mRankingPlayLogic.isLoading()) {
        return R.mipmap.ic_ranking_loading;
      }
    }
    return R.mipmap.ic_play_yellow;
  }

  @Override
  public void onDataLoadFailed(int i, ApiException throwable) {
    // Only index-2 failures show a toast; failed result loads stay silent.
    if (i == 2) {
      ToastUtil.show(this, "分享成功");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the play logic, the audio worker and the animation when the screen is torn down.
    if (mRankingPlayLogic != null) {
      mRankingPlayLogic.destroy();
    }
    if (mPlayWorker != null) {
      mPlayWorker.release();
    }
    if (mShareAnim != null) {
      mShareAnim.cancelAnimation();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A star is requested only when the request code matches and the result code equals 559364.
    if (SHARE_RESULT_CODE == requestCode && resultCode != 559365 && resultCode == 559364) {
      // 加一颗星
      mPresenter.addStar(mPlanId);
    }
  }

}
