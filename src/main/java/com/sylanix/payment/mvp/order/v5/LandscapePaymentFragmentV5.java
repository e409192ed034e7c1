/*
 * Landscape shop payment screen built on BasePaymentFragment. It wires the bottom pay bar, back
 * button, back-to-top button, customer-service icon and purchase-notice row to a
 * LandscapeShopLayout, and sizes itself with AutoSize against a width of 812dp. On setup it
 * registers with EventBus and asks the presenter for the shop entrance icon. Result code 155 then
 * shows or hides the notice row, and EventBus code 103 re-runs the SKU requests. Registration is
 * dropped in onDestroyView, and selecting a SKU updates the price text and sends a tracking event.
 */
package com.sylanix.payment.mvp.order.v5;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.ConfigResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.EventBusPoster;
import com.sylanix.businesslib.data.ShopEntranceIconRsp;
import com.sylanix.businesslib.view.countdownview.CountdownView;
import com.sylanix.payment.R;
import com.sylanix.payment.di.DiHelper;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.v5.base.BasePaymentFragment;
import com.sylanix.payment.v6.PayAgreementDialog;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LandscapePaymentFragmentV5 extends BasePaymentFragment implements CustomAdapt {

  /**
   * Bottom pay bar. Tapping it calls shopLayout.pay().
   */
  private RelativeLayout lBottom;

  private ImageView backBtn;

  private ImageView mImgBackToTop;

  private TextView textPrice;

  /**
   * Container that gets the endless scale pulse from playAnimationLoop.
   */
  private RelativeLayout f_bottom_root;

  /**
   * Purchase-notice row. It stays visible only when the entrance icon response carries an
   * agreement picture.
   */
  private LinearLayout payAgreement;

  private ImageView mImgCustomer;

  @Override
  protected int buildLayoutId() {
    return R.layout.fragment_payment_main_v5_l;
  }

  @Override
  protected void initEventAndData() {
    // The base call reads the arguments, builds shopLayout and the views, and fires the SKU
    // requests, so all of that is ready before registering. The isRegistered check avoids the
    // exception EventBus throws when the same subscriber registers twice.
    super.initEventAndData();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // The response comes back through onDataLoadSucc with request code 155.
    mPresenter.getShopEntranceIcon(activityAb);
  }

  /**
   * With ThreadMode.MAIN, a post from any thread is handled on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBusPoster(EventBusPoster eventBusPoster) {
    // 103: refresh the SKU info
    if (eventBusPoster != null &&
        eventBusPoster.code == 103) {
      refreshSKU();
    }

  }

  @Override
  protected void initViews() {
    mImgCustomer = $(R.id.img_customer);
    lBottom = $(R.id.l_bottom_root);
    lBottom.setOnClickListener(view -> {
      // shopLayout is non-null here because the base builds it in initShopLayout before it calls
      // initViews.
      shopLayout.pay();
    });
    backBtn = $(R.id.back_btn);
    textPrice = $(R.id.text_price);
    $(R.id.pay_agreement_tv).setOnClickListener(this::onPayAgreementClick);
    backBtn.setOnClickListener(view -> showExitDialog());
    mImgBackToTop = $(R.id.img_back_to_top);
    mImgBackToTop.setOnClickListener(view -> shopLayout.scrollToTop());
    f_bottom_root = $(R.id.f_bottom_root);
    payAgreement = $(R.id.pay_agreement);
    // Starts an endless pulse. The base cancels it in onDestroyView.
    playAnimationLoop(f_bottom_root);
    
    refreshCustomerEntry();
  }



  @Override
  public void initShopLayout() {
    // Called by the base before initViews. It relies on mSkuType, productId, mFromType and
    // mRequestCode, which handleArguments has already filled.
    fContainer = $(R.id.f_container);
    mCountdownView = $(R.id.count_down_view);
    shopLayout = new LandscapeShopLayout.Builder()
        .parent(fContainer)
        .activity((MvpActivity) getActivity())
        .fragmentManager(getChildFragmentManager())
        .presenter(mPresenter)
        .setSkuType(mSkuType)
        .productId(productId)
        .setFromType(mFromType)
        .setRequestCode(mRequestCode)
        .countdownView(mCountdownView)
        .callback(this)
        .build();
  }

  @Override
  protected PaymentDelegate buildPaymentDelegate() {
    return new PaymentDelegate();
  }

  @Override
  public void initInject() {
    DiHelper.getFragmentComponent(getFragmentModule()).inject(this);
  }

  @Override
  public void onSkuSelected(ProductBean.Product sku) {
    if (sku != null) {
      // For example, a price of 99 becomes "¥99", with only the ¥ drawn at the dp_14 size.
      textPrice.setText(buildAbsoluteSizeSpan(String.format("¥%s", sku.price)));

      Map<String, String> map = new HashMap<>();
      map.put("goods_name", sku.goods_name);
      StatisticsHelper.getHelper().customEventTrack("payPageSpuClick", "商店商品spu点击", map);
    }
  }

  @Override
  public void onScrollStateChanged(boolean show) {
    mImgBackToTop.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * The icon is always shown once found. The URL is read from DataManager at click time, and it
   * stays an empty string when no config is loaded.
   */
  private void refreshCustomerEntry() {
    if (mImgCustomer != null) {
      mImgCustomer.setVisibility(View.VISIBLE);
      mImgCustomer.setOnClickListener(e -> {
        ConfigResponse configData = DataManager.getConfigData();
        String url = "";
        if (configData != null) {
          url = configData.customer_url_shop;
        }
        RouteDelegate.build("/usercenter/customer")
            .withString("url", url)
            .jump();
        
        Map<String, String> params = new HashMap<>();
        params.put("button_name", "咨询客服");
        StatisticsHelper.getHelper().customEventTrack("shopCsClick", "商店页客服点击", params);
      });
    }
    
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onDataLoadSucc(int requestCode, Object obj) {
    // The base forwards the shared request codes first. Only code 155 is handled here.
    super.onDataLoadSucc(requestCode, obj);
    switch (requestCode) {
      // shop entrance icon result
      case 155:
        if (obj instanceof ShopEntranceIconRsp) {
          updatePayAgreement((ShopEntranceIconRsp) obj);
        }
        break;
    }
  }

  /**
   * The row is hidden for a null response or an empty picture URL. The click listener is set in
   * either case and captures the same response.
   */
  private void updatePayAgreement(ShopEntranceIconRsp rsp) {
    int visibility = View.GONE;
    if (rsp != null && !TextUtils.isEmpty(rsp.getShop_agreement_pic())) {
      visibility = View.VISIBLE;
    }
    payAgreement.setVisibility(visibility);
    payAgreement.setOnClickListener(v -> clickPayAgreement(rsp));
  }

  private void clickPayAgreement(ShopEntranceIconRsp rsp) {
    Map<String, String> params = new HashMap<>();
    params.put("button_name", "开通须知");
    // The tracking event is sent before the context check, so the click is recorded even when the
    // fragment is detached.
    StatisticsHelper.getHelper().customEventTrack("shopPurchasingNoticeClick", "商店页开通须知点击", params);
    
    Context context = getContext();
    if (context == null) {
      return;
    }
    PayAgreementDialog.Builder builder = new PayAgreementDialog.Builder();
    Float ratio = 1F;
    // Scale is the root view height over the dp_425 pixel size. For example, 850px over 425px
    // gives 2.0.
    float scale = ratio * mView.getHeight() / getResources().getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_425);
    // A height of 0, as before layout, gives 0, which falls back to 1.
    scale = scale <= 0 ? 1F : scale;
    String imgUrl = rsp != null ? rsp.getShop_agreement_pic() : "";
    builder.setImgUrl(imgUrl != null ? imgUrl : "");
    builder.setScale(scale);
    builder.build(context).show();
  }



  /**
   * Together with isBaseOnWidth, AutoSize scales this screen so that its width equals 812dp.
   */
  @Override
  public float getSizeInDp() {
    return 812f;
  }

  @Override
  public boolean isBaseOnWidth() {
    return true;
  }
}
