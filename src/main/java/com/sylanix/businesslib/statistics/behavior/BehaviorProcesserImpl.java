/*
 * Singleton that reports app lifecycle and business events to the server. Each named hook maps to
 * an ActionType and ends in upload, which pulls BehaviorData from a routed provider, stamps the
 * action type on it and posts it through a Retrofit service. The provider and the API client are
 * created lazily on first use and shared by every later upload. Results and failures are only
 * logged, so callers never learn whether an upload succeeded.
 */
package com.sylanix.businesslib.statistics.behavior;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.LogUtil;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

public enum BehaviorProcesserImpl implements IBehaviorProcesser {
  INSTANCE;

  private volatile IBehaviorProvider dataProvider;
  private IBehaviorApi api;

  public static BehaviorProcesserImpl getInstance() {
    return INSTANCE;
  }

  @Override
  public void onAppActive() {
    onEvent(ActionType.ACTIVE);
  }

  @Override
  public void onAppRegistered() {
    onEvent(ActionType.REGISTER);
  }

  @Override
  public void onAppPermission() {
    onEvent(ActionType.PERMISSION);
  }

  @Override
  public void onAppStart() {
    onEvent(ActionType.LAUNCH);
  }

  @Override
  public void onAppPay() {
    onEvent(ActionType.PAYMENT);
  }

  @Override
  public void onAppRestart() {
    // A restart is reported as the LEAVE action type.
    onEvent(ActionType.LEAVE);
  }

  @Override
  public void onEvent(ActionType type) {
    upload(type);
  }

  private IBehaviorApi getApi(){
    if (api==null){
      // Assumes the application context is a BaseApplication, so its Retrofit helper can build the
      // service.
      api = ((BaseApplication)AppContext.get())
          .getAppComponent()
          .retrofitHelper()
          .create(IBehaviorApi.class);
    }
    return api;
  }

  private IBehaviorProvider getDataProvider() {
    if (dataProvider == null) {
      synchronized (this) {
        if (dataProvider == null) {
          IBehaviorProvider provider = null;
          try {
            provider = (IBehaviorProvider) ARouter.getInstance()
                .build("/huawei/service/analysis").navigation();
          } catch (Exception e) {
            LogUtil.e(e.getMessage(),e);
          }
          // Only a provider that was found gets initialised and cached. After a failed lookup the
          // field stays null, and the next call tries the route again.
          if (provider != null) {
            provider.init(AppContext.get());
            dataProvider = provider;
          }
        }
      }
    }
    return dataProvider;
  }

  private void upload(final ActionType type) {
    if (type==null)return;
    // Without a type or a provider, the event is silently dropped.
    if (getDataProvider()==null)return;
    getDataProvider()
        .getBehabiorData()
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .flatMap(new Function<BehaviorData, Flowable<ApiResponse<Object>>>() {
          @Override
          public Flowable<ApiResponse<Object>> apply(BehaviorData behaviorData) throws Exception {
            behaviorData.setActionType(type);
            // Throwing here ends the stream in onError, which logs the failure instead of sending
            // incomplete fields.
            if (!behaviorData.isValid())throw new Exception("behaviorData is invalid");
            return getApi().upLoad(behaviorData.toParams());
          }
        })
        .subscribe(new ResourceSubscriber<ApiResponse<Object>>() {
          @Override
          public void onNext(ApiResponse<Object> objectApiResponse) {
            LogUtil.d(objectApiResponse.getErrorMsg());
          }

          @Override
          public void onError(Throwable t) {
            LogUtil.e("upload behavior data failed",t);
          }

          @Override
          public void onComplete() {
          }
        });
  }

}
