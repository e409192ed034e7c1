/*
 * Shared base for the shop payment fragments. initEventAndData fixes the order of setup: read the
 * A/B value and the arguments, build the PaymentDelegate, let the subclass build shopLayout and
 * then its views, and fire the SKU, recent-order, extend-product and pop-up task requests.
 * Presenter results come back through onDataLoadSucc and onDataLoadFailed, keyed by request code,
 * and most are forwarded to shopLayout. Code 130 can open a store pop-up instead. The class also
 * provides the exit dialog, the price span, the agreement link and a pulse animation, and
 * onDestroyView cancels that animation.
 */
package com.sylanix.payment.mvp.order.v5.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.LinkJumpHelper;
import com.sylanix.businesslib.R;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpFragment;
import com.sylanix.businesslib.config.IncumbentOperators;
import com.sylanix.businesslib.data.PopTaskList;
import com.sylanix.businesslib.data.SkuJumpType;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.CommonActiveDialog;
import com.sylanix.businesslib.event.impl.ILoginStatusNotify;
import com.sylanix.businesslib.manage.abtest.SensorABManager;
import com.sylanix.businesslib.view.countdownview.CountdownView;
import com.sylanix.ktx.anim.BreatheInterpolator;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.contract.PaymentMainContractV2;
import com.sylanix.payment.mvp.order.data.ExpandProductData;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;
import com.sylanix.payment.mvp.order.view.PaymentExitFuliDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePaymentFragment extends MvpFragment<PaymentMainPresenterV2>
    implements PaymentMainContractV2.View, ILoginStatusNotify, ShopLayoutCallback {

  /**
   * Bound to the main looper, so the delayed SKU refresh after login runs on the UI thread.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());

  /**
   * from activity request code
   */
  protected int mRequestCode;

  /**
   * 界面类型
   */
  protected int mFromType;

  /**
   * Stays NONE unless the arguments supply sku_type.
   */
  protected int mSkuType = SkuJumpType.NONE.getValue(); // 商店商品跳转类型  默认是None

  protected FrameLayout fContainer;

  protected CountdownView mCountdownView;//支付弹框倒计时

  protected String productId;

  protected BaseShopLayout shopLayout;

  PaymentDelegate mPaymentDelegate;

  private String entrance;

  /**
   * Kept as a field because the dialog's goLook callback reads it later. It is reset on every
   * pop-up response.
   */
  private PopTaskList.Task taskToShow = null;

  /**
   * Read at the start of initEventAndData and passed to the payment-info and extend-product
   * requests.
   */
  protected int activityAb;

  // 脉冲动画集合
  private AnimatorSet animatorSet;

  @Override
  protected int getLayoutId() {
    return buildLayoutId();
  }

  protected abstract int buildLayoutId();

  @Override
  protected void initEventAndData() {
    activityAb = SensorABManager.INSTANCE.getSHOP_ACTIVITY_AB();
    Bundle arguments = getArguments();
    handleArguments(arguments);
    mPaymentDelegate = buildPaymentDelegate();
    // initShopLayout must come before initViews, because subclass click handlers call shopLayout.
    initShopLayout();
    initViews();
    // refreshSKU uses activityAb and entrance, so it has to run after both are set above.
    refreshSKU();
    // 拉取弹窗任务
    mPresenter.getPopTask();
  }

  protected void initViews() {

  }

  protected abstract void initShopLayout();

  protected abstract PaymentDelegate buildPaymentDelegate();

  @Override
  public void initInject() {
  }

  @Override
  public void onDataLoadSucc(int requestCode, Object obj) {
    // Null results are dropped for every code. The casts below expect a List for codes 101 and
    // 152, and an ExpandProductData for codes 153 and 154.
    if (obj == null) {
      return;
    }
    switch (requestCode) {
      case 101:
        if (shopLayout != null) {
          shopLayout.bindSKUData((List) obj);
        }
        break;
      case 100:
      case 110:
        if (shopLayout != null) {
          shopLayout.onDataLoadSucc(requestCode, obj);
        }
        break;
      case 130:
        onPopupGet(obj);
        break;
      case 153:
        if (shopLayout != null) {
          // Codes 153 and 154 differ only in this boolean: false here and true for 154.
          shopLayout.refreshExpandProduct((ExpandProductData) obj, false);
        }
        break;
      case 154:
        if (shopLayout != null) {
          shopLayout.refreshExpandProduct((ExpandProductData) obj, true);
        }
        break;
      case 152:
        if (shopLayout != null) {
          shopLayout.bindTradeData((List) obj);
        }
        break;
    }
  }

  @Override
  public void onDataLoadFailed(int requestCode, ApiException e) {
    // Every failure goes to shopLayout, whatever its request code.
    if (shopLayout != null) {
      shopLayout.onDataLoadFailed(requestCode, e);
    }
  }


  @Override
  public void onUserLoginStatusChanged(UserEntity userEntity, int statusCode) {
    // 1001: logged in
    if (statusCode == 1001) {
      // Refreshes 300 ms after a login. Other status codes are ignored.
      mHandler.postDelayed(this::refreshSKU, 300);
    }
  }

  /**
   * With a null Bundle, the fields keep their initial values: 0, 0, NONE, null and null. With a
   * Bundle that lacks a key, fromType falls back to 1 and productId falls back to "".
   */
  private void handleArguments(Bundle arguments) {
    if (arguments != null) {
      mRequestCode = arguments.getInt("request", 0);
      mFromType = arguments.getInt("fromType", 1);
      mSkuType = arguments.getInt("sku_type", SkuJumpType.NONE.getValue());
      productId = arguments.getString("productId", "");
      entrance = arguments.getString("shop_entrance");
    }
  }

  protected void refreshSKU() {
    // isLandscapeScreen is true in this class.
    mPresenter.requestPaymentInfoV2(isLandscapeScreen(), activityAb, entrance);
    mPresenter.requestRecentOrders();
    mPresenter.requestExtendProduct(false, activityAb);
  }

  public boolean isLandscapeScreen() {
    return true;
  }


  /**
   * Every button logs the same event id with a different button_name. The left button finishes a
   * live activity, the right one routes to the socialize page, and close only logs.
   */
  protected void showExitDialog() {
    StatisticsHelper.getHelper().customEventTrack("shopBackAlertView", "商店返回挽留弹窗显示", new HashMap<>());
    new PaymentExitFuliDialog().setCallBackLis(new PaymentExitFuliDialog.ClickCallBack() {
      @Override
      public void onLeftClick() {
        Map<String, String> param = new HashMap<>();
        param.put("button_name", "确认退出");
        StatisticsHelper.getHelper().customEventTrack("shopBackAlertClick", "商店返回挽留弹窗点击", param);
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
          activity.finish();
        }
      }

      @Override
      public void onRightClick() {
        RouteDelegate.build("/socialize/main")
            .withInt("SOCIALIZE_TYPE_KEY", -3208)
            .jump();

        Map<String, String> param = new HashMap<>();
        param.put("button_name", "咨询老师");
        StatisticsHelper.getHelper().customEventTrack("shopBackAlertClick", "商店返回挽留弹窗点击", param);
      }

      @Override
      public void onCloseClick() {
        Map<String, String> param = new HashMap<>();
        param.put("button_name", "关闭弹窗");
        StatisticsHelper.getHelper().customEventTrack("shopBackAlertClick", "商店返回挽留弹窗点击", param);
      }
    }).create(getContext()).show();
  }

  private StatisticsMap addPointWithParams(StatisticsMap aspect) {
    mPaymentDelegate.handleBind(aspect.getEventId(), aspect.getMap());
    return aspect;
  }

  /**
   * Copying into a new list makes a null task list behave as an empty one. The first task whose
   * link action is "show_in_store" wins, and at most one dialog is shown.
   */
  private void onPopupGet(Object obj) {
    if (obj instanceof PopTaskList) {
      PopTaskList userPopUp = (PopTaskList) obj;

      List<PopTaskList.Task> listTask = new ArrayList<>();
      if (userPopUp.list != null) {
        listTask.addAll(userPopUp.list);
      }

      taskToShow = null;

      //判断存不存在store 页面的弹窗
      for (int k = 0; k < listTask.size(); k++) {
        PopTaskList.Task task = listTask.get(k);

        if (task.link != null && (TextUtils.equals("show_in_store", task.link.action))) {
          taskToShow = task;
          break;
        }
      }

      if (taskToShow != null) {
        new CommonActiveDialog()
            .setClickCallback(new CommonActiveDialog.ClickCallback() {
              @Override
              public void goLook() {
                LinkJumpHelper.link(mContext, taskToShow.link);
              }

              @Override
              public void close() {

              }
            }).create(mContext, taskToShow.link.pic_path, taskToShow.close_button, taskToShow.target_title)
            .show();
      }
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // For request 20002 with result 1, shows the success dialog and runs the mini-app step for the
    // current product. Every result, including this one, is then forwarded to shopLayout.
    if (requestCode == 20002) {
      ProductBean.Product currentProduct = shopLayout.getCurrentProduct();
      if (resultCode == 1) {
        if (shopLayout != null && shopLayout.getCurrentProduct()!=null) {
          shopLayout.showPaySuccedDialog(false,currentProduct);
          shopLayout.performToMiniAppYingWuReadIfNeeded(currentProduct);
        }
      }
    }
    if (shopLayout != null) {
      shopLayout.onActivityResult(requestCode, resultCode, data);
    }
  }


  /**
   * Resizes only the first character, the span covering 0 to 1. For "¥99", the ¥ gets the dp_14
   * pixel size and "99" keeps the TextView size. The string must be non-empty.
   */
  protected SpannableString buildAbsoluteSizeSpan(String price) {
    SpannableString content = new SpannableString(price);
    content.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dp_14)), 0,
        1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return content;
  }

  public void onPayAgreementClick(View view) {
    // The URL is taken from the contract link map under the key "payContract".
    RouteDelegate.webView(IncumbentOperators.INSTANCE.getContractLinkMap().get("payContract"),
                          "Example App付费协议")
        .jump();
  }

  /**
   * Scales both axes from 1 to 0.9 over 1300 ms with a breathing interpolator, repeating forever.
   * A null view does nothing.
   */
  protected void playAnimationLoop(View view) {
    if (view == null) {
      return;
    }
    ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f);
    ObjectAnimator o2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f);

    o1.setRepeatCount(ValueAnimator.INFINITE);
    o2.setRepeatCount(ValueAnimator.INFINITE);

    animatorSet = new AnimatorSet();
    animatorSet.playTogether(o1, o2);
    animatorSet.setDuration(1300);
    BreatheInterpolator interpolator = new BreatheInterpolator();
    animatorSet.setInterpolator(interpolator);

    animatorSet.start();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancelling stops the endless repeat so it does not keep animating a destroyed view.
    if (animatorSet != null) {
      animatorSet.cancel();
      animatorSet = null;
    }
  }
}
