package com.sylanix.library.mvp.bookreadfollow.factory;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.sylanix.library.mvp.bookreadfollow.data.BookReadFollowParamsV5;
import com.sylanix.library.mvp.bookreadfollow.data.FollowUpBookInfo;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;

/**
 * Same contract as IReadProduct, plus a coroutine scope and trial handling. It does not extend
 * IReadProduct, so a V5 product cannot be used where an IReadProduct is expected.
 * ReadModeFactory.createV5 builds ReadOnlyProductV5 or ReadFollowProductV5.
 */
public interface IReadProductV5 {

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
      BaseMVPActivity<?> activity,
      ReadFollowPresenter presenter,
      int freeSoundType,
      int playType,
      int ccType,
      boolean isShutDownVocal);

  void attachV5Info(BookReadFollowParamsV5 bookFollowParams);

  /**
   * Work launched in this lifecycle scope is cancelled when the owning lifecycle is destroyed.
   */
  void attachLifecycleScope(LifecycleCoroutineScope lifecycleScope);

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
   * Has no return value; whether leaving is blocked is reported by processInterceptTrial instead.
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

  /**
   * 设置关卡入口参数
   * @param entranceDescribe
   */
  default void setEntranceDescribe(String entranceDescribe) {
  }

  /**
   * 处理弹窗或者后续升级流程。
   * @return true:弹窗了，拦截了，false:放行，允许页面退出。
   */
  boolean processInterceptTrial();

  /** 显示试用弹窗 */
  default void showTrialDialog() {
  }
}
