package com.sylanix.library.mvp.bookreadfollow.factory;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.sylanix.library.mvp.bookreadfollow.data.BookReadFollowParamsV5;
import com.sylanix.library.mvp.bookreadfollow.data.FollowUpBookInfo;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;

/**
 * ReadModeFactory.create chooses between ReadOnlyProduct and ReadFollowProductV2 for this
 * contract.
 */
public interface IReadProduct {

  /**
   * These constants are not the confId values ReadModeFactory matches; it only checks for "read".
   */
  String ONLY = "only";
  String FOLLOW = "follow";

  /**
   * 产品类型
   *
   * @return
   */
  String getProductType();

  /**
   * 绑定整个视图布局
   *
   * @param book
   * @param isBookReadFollowMode
   * @param activity
   * @param presenter
   * @param freeSoundType
   * @param playType
   */
  void attachView(
      NewBookInfo book,
      boolean isBookReadFollowMode,
      BaseMVPActivity activity,
      ReadFollowPresenter presenter,
      int freeSoundType,
      int playType,
      int ccType,
      boolean isShutDownVocal);

  void attachV5Info(BookReadFollowParamsV5 bookFollowParams);

  /**
   * 获取对应的布局
   *
   * @return
   */
  int getLayoutId();

  /**
   * 刷新网络错误
   *
   * @param hashCode
   * @param e
   */
  void onDataLoadFailed(int hashCode, ApiException e);

  /**
   * 数据加载成功
   *
   * @param hashCode
   * @param object
   */
  void onDataLoadSucc(int hashCode, Object object);

  FollowUpBookInfo getFollowUpBookInfo();

  /** ============================================ activity 生命周期 ============================================ */
  void onResume();

  void onPause();

  void onDestroy();

  /**
   * activity 提前销毁， 产品可以处理如果在页面销毁时数据还没提交， 提前处理数据， 但是注意不要回调
   */
  void preDestroy();

  /**
   * Returns nothing, so unlike IReadProductV5.processInterceptTrial it cannot report that it
   * blocked leaving the page.
   */
  void onBackPressed();

  void onCancelScoreUpLoad();

  /**
   * Anything written here must be read back with the same keys in onRestoreSavedInstanceState.
   */
  void onSaveInstanceState(Bundle outState);

  void onRestoreSavedInstanceState(Bundle savedInstanceState);

  /**
   * 上传进度变化
   *
   * @param currentSize
   * @param totalSize
   */
  void onUploadProgressChange(long currentSize, long totalSize);

  /**
   * 录音授权回调
   *
   * @param requestCode
   * @param resultCode
   * @param data
   */
  void onActivityResult(int requestCode, int resultCode, Intent data);

  /** 低内存. */
  void onLowMemory();

  /**
   * By default it returns false, so the product does not handle the event unless it overrides
   * this.
   */
  default boolean dispatchTouchEvent(MotionEvent event) {
    return false;
  }
}
