/*
 * Renders a portrait store page of purchasable products and drives each purchase from selection to
 * the post-payment dialogs. The presenter delivers results through onDataLoadSucc keyed by action
 * code: the SKU list fills productList, then refreshViewByProduct redraws the gallery, price,
 * countdown, promotions and details for the entry at currentProductPosition. A buy click passes
 * through a one-time verify dialog and a login check, then SPUProxyer picks between the order
 * popup, a sub-goods picker and the order-detail route. PaymentMainDe performs the payment and
 * reports back through OnPaymentAns, after which the success flow may first request upsell
 * products before showing a dialog. EventBus registration, the pulsing bottom-bar animation and
 * video views are released in onDestroyView.
 */
package com.sylanix.payment.mvp.order;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.LinkJumpHelper;
import com.sylanix.businesslib.PayReferHelper;
import com.sylanix.businesslib.arouter.ARouterURI;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.ActivityRecorder;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.base.MvpFragment;
import com.sylanix.businesslib.config.IncumbentOperators;
import com.sylanix.businesslib.data.ConfigResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.EventBusPoster;
import com.sylanix.businesslib.data.PopTaskList;
import com.sylanix.businesslib.data.SkuJumpType;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.CommonActiveDialog;
import com.sylanix.businesslib.dialog.VerifyDialog;
import com.sylanix.businesslib.event.impl.ILoginStatusNotify;
import com.sylanix.businesslib.manage.abtest.SensorABManager;
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe;
import com.sylanix.businesslib.userbehavior.UserBehaviorHelper;
import com.sylanix.businesslib.view.UnionDelegate;
import com.sylanix.businesslib.view.countdownview.CountdownView;
import com.sylanix.ktx.anim.BreatheInterpolator;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.payment.R;
import com.sylanix.payment.di.DiHelper;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.adapter.PaymentGoodsDetailsAdapter;
import com.sylanix.payment.mvp.order.adapter.PaymentProductAdapterV3;
import com.sylanix.payment.mvp.order.bean.PaySucceedBean;
import com.sylanix.payment.mvp.order.contract.PaymentMainContractV2;
import com.sylanix.payment.mvp.order.data.ExpandProductData;
import com.sylanix.payment.mvp.order.data.GoodData;
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean;
import com.sylanix.payment.mvp.order.data.PaymentProductInfo;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.data.TabProductResponse;
import com.sylanix.payment.mvp.order.event.SkuClickEvent;
import com.sylanix.payment.mvp.order.factory.PaymentMainDe;
import com.sylanix.payment.mvp.order.factory.PopupWindowFactory;
import com.sylanix.payment.mvp.order.fragment.GoodsResourceFragmentAdapter;
import com.sylanix.payment.mvp.order.helper.ISpuCallback;
import com.sylanix.payment.mvp.order.helper.SPUProxyer;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;
import com.sylanix.payment.mvp.order.v5.utils.SkuReviewUtils;
import com.sylanix.payment.mvp.order.view.HuaweiPayEnvErrorTipsDialog;
import com.sylanix.payment.mvp.order.view.PaymentErrorTipsDialog;
import com.sylanix.payment.mvp.order.view.PaymentExitFuliDialog;
import com.sylanix.payment.mvp.order.view.PaymentOrderPopupView;
import com.sylanix.payment.mvp.order.view.PaymentPromotionView;
import com.sylanix.payment.mvp.order.view.PaymentSelectProductPopupView;
import com.sylanix.payment.mvp.order.view.PaymentSucceedDialog;
import com.sylanix.payment.mvp.order.view.TradingRecordBannerView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 商品
 */
public class PortraitPaymentMainFragmentV3 extends MvpFragment<PaymentMainPresenterV2> implements PaymentMainContractV2.View,
        ILoginStatusNotify,
        CancelAdapt {

    /**
     * Product id passed in through the arguments; when non-empty it takes priority over mSkuType
     * when handleProductSKU chooses the initially selected SKU.
     */
    protected String productId;

    protected ViewPager mViewPager;

    private RecyclerView productRecyclerView;

    public RecyclerView mRvGoodsImgDetails;

    private TextView textPrice;

    private TextView textCardCategory;

    private TextView tvIndex;

    /**
     * Whichever popup is open, either the order popup or the sub-goods picker; every place that
     * opens a new one dismisses this one first, so at most one stays on screen.
     */
    private PopupWindowFactory pop;

    private RoundTextView item_icon;

    private ImageView backBtn;

    private PaymentMainDe paymentDe;

    private NestedScrollView scrollLay;

    /**
     * Product the page currently shows or is paying for; it is re-read from productList on each
     * selection and buy click and read later by the payment callbacks, which is why those
     * callbacks copy it into a final local before posting delayed work.
     */
    private ProductBean.Product currentProduct;

    private PaymentDelegate mPaymentDelegate;

    private RoundTextView buyNow;
    private CountdownView mCountdownView;
    private PaymentPromotionView mPromotionView;

    private RelativeLayout lBottom;

    private TradingRecordBannerView mTradingRecordBannerView;

    /**
     * Remaining activity time in seconds for the current product; the countdown view is started
     * with this value times 1000, and refreshAllSkuCountdownInterval lowers it by one each second,
     * never below 0.
     */
    private long activity_left_time;
    private GoodsResourceFragmentAdapter resourceFragmentAdapter;
    private PaymentProductAdapterV3 productAdapterV3;
    /**
     * SKUs that passed SkuReviewUtils filtering, in server order; its indices are the positions
     * used by productAdapterV3, currentProductPosition and both auto-select methods.
     */
    private ArrayList<ProductBean.Product> productList = new ArrayList<>();
    private PopTaskList.Task taskToShow = null;
    private AnimatorSet animatorSet;
    /**
     * Snapshot of the product confirmed in the order popup; trackPaySucceedEven sends nothing
     * while it is null, so a purchase that never passes through onOrderPayClick produces no
     * client_paySuccess event.
     */
    private PaySucceedBean trackBean = null;
    /**
     * Entry context from the arguments; it decides which product type handleProductSKU
     * auto-selects and, when it equals ZRPD, changes the success dialog's button behaviour and
     * survives login changes.
     */
    private int mSkuType = SkuJumpType.NONE.getValue();

    private List<PaymentGoodsResourceBean> paymentGoodsResourceBeans = new ArrayList<>();
    private PaymentGoodsDetailsAdapter goodsDetailsAdapter;
    private boolean hasYingwuReadType = false;

    /**
     * Index into productList of the selected SKU; it starts at 0, so the first SKU is shown when
     * no auto-select rule matches.
     */
    private int currentProductPosition=0;//当前选中的商品

    private int mRequestCode;
    private int mFromType;

    /**
     * Set once the verify dialog is unlocked and never cleared in this class, so later purchases
     * in the same fragment instance skip the dialog.
     */
    private boolean isVerified;
    private VerifyDialog.Callback verifyCallback;

    private ImageView mImgAd;
    private ImageView mImgCustomer;
    /**
     * Upsell products from the last expand-product response; refreshExpandProduct fills it and
     * showExpendAdDialog hands it to PayExpandAdDialog, opening nothing while it is empty.
     */
    private List<ProductBean.Product> expandList=new ArrayList<>();
    /**
     * Upsell product picked in the upsell dialog, kept until the goods-detail screen returns
     * RESULT_OK for request 20004, when onActivityResult passes it to toPay.
     */
    private ProductBean.Product selectExpandProduct;

    /**
     * AB flag read once from SensorABManager in initEventAndData and forwarded with SKU, order and
     * extend-product requests and with several tracking events.
     */
    private int activityAb=0;//活动ab

    /**
     * Packs the four values under the keys that handleArguments reads back; the keys must stay in
     * step, otherwise handleArguments falls back to its defaults of request 0, fromType 1, sku
     * type NONE and an empty product id.
     */
    public static PortraitPaymentMainFragmentV3 newInstance(int requestCode, int fromType, int skuType, String productId) {
        PortraitPaymentMainFragmentV3 fragment = new PortraitPaymentMainFragmentV3();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        bundle.putInt("request", requestCode);
        bundle.putInt("sku_type", skuType);
        bundle.putString("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_main_v4_tab_p;
    }

    @Override
    public void initInject() {
        DiHelper.getFragmentComponent(getFragmentModule()).inject(this);
    }

    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            mRequestCode = arguments.getInt("request", 0);
            mFromType = arguments.getInt("fromType", 1);
            mSkuType = arguments.getInt("sku_type", SkuJumpType.NONE.getValue());
            productId = arguments.getString("productId", "");
        }
    }

    /**
     * Registration is checked first because EventBus rejects a subscriber that registers twice;
     * activityAb and the arguments are read before the view setup because refreshSKU at its end
     * already sends activityAb to the presenter.
     */
    @Override
    protected void initEventAndData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        activityAb = SensorABManager.INSTANCE.getSHOP_ACTIVITY_AB();
        handleArguments(getArguments());

        initEventAndData(null);
    }

    /**
     * Views must be bound before initPaymentMainDe, initGoodsDetailsRv and the adapters use them;
     * the pop-task, SKU, recent-order and upsell requests are issued last, once every view their
     * results touch exists.
     */
    protected void initEventAndData(Bundle savedInstanceState) {

        mImgAd=(ImageView)$(R.id.img_ad);
        mImgCustomer=(ImageView)$(R.id.img_customer);

        mImgAd.setOnClickListener(expandClickListener);
        mPromotionView = $(R.id.promotionsView);
        lBottom = $(R.id.l_bottom_root);
        lBottom.setOnClickListener(buyBtnOnClickListener);


        mTradingRecordBannerView = $(R.id.trade_banner);
        mRvGoodsImgDetails = $(R.id.rv_goods_img_details);
        item_icon = $(R.id.item_icon);
        tvIndex = $(R.id.tv_index);
        mViewPager = $(R.id.view_pager);

        productRecyclerView = $(R.id.goods_rv);
        backBtn = $(R.id.back_btn);
        buyNow = $(R.id.payment_pay_btn);
        textPrice = $(R.id.text_price);
        textCardCategory = $(R.id.text_card_category);
        scrollLay = $(R.id.scroll_lay);
        mCountdownView = $(R.id.count_down_view);
        initPaymentMainDe();

        initGoodsDetailsRv();//商品图片展示

        updatePayCountDownView();

        // When the stored pay method equals the empty string, paymentDe is asked to fetch it again
        // before any purchase needs it.
        if ("".equals(DataManager.getPayMethod())) {
            paymentDe.reGetPayMethod();
        }

        productAdapterV3 = new PaymentProductAdapterV3(getContext(), productList,isLandscapeScreen());
        productRecyclerView.setAdapter(productAdapterV3);
        // Gives every SKU card a 16dp left gap and only the last card a matching right gap, so the
        // row has equal outer margins; with three products, positions 0 to 2 get left 16dp and
        // position 2 also gets right 16dp.
        productRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int px16=DensityUtils.dp2px(getContext(),16);
                int itemPosition = parent.getChildAdapterPosition(view);
                outRect.left=px16;
                if(productList !=null && !productList.isEmpty()){
                    if(itemPosition== productList.size()-1){
                        outRect.right=px16;
                    }
                }

            }
        });
        // A click on the already selected card is ignored, which avoids redrawing the gallery and
        // re-sending the spu click event; otherwise the index is stored and refreshViewByProduct
        // redraws from it.
        productAdapterV3.setOnItemClickListener((adapter, holder, position) -> {
            if(position==currentProductPosition){
                return;
            }
            currentProductPosition=position;

            refreshViewByProduct();
        });

        backBtn.setOnClickListener((view) -> {
            onBackPressed();
        });

        buyNow.setOnClickListener(buyBtnOnClickListener);

        mPaymentDelegate = new PaymentDelegate();


         adaptTopImgSize();

        // Once the scroll offset passes 60 pixels, every scroll callback posts an EventBusPoster
        // with code 100 and, when any detail item has type 1, pauses all playing videos registered
        // in VideoViewManager.
        scrollLay.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            if (scrollY > 60) {
                EventBusPoster busPoster = new EventBusPoster();
                busPoster.code = 100;
                EventBus.getDefault().post(busPoster);
                if (hasVideoTypeInDetailsRow()) {
                    pauseAllDetailsPlayer();
                }
            }
        });

        // The double-click guard keeps a fast double tap from opening the agreement web view
        // twice.
        $(R.id.pay_agreement_tv).setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            RouteDelegate.webView(IncumbentOperators.INSTANCE.getContractLinkMap().get("payContract"),"ABC Reading付费协议").jump();
        });

        // onDataLoadSucc passes action 130 data to onPopupGet, which decides whether a store pop
        // task is shown.
        mPresenter.getPopTask();

        refreshSKU();
        refreshCustomerEntry();
    }

    /**
     * Wires PaymentMainDe to the host activity and presenter; its success and failure callbacks
     * close the order popup, then post the success or failure dialog on backBtn with a 1000 ms
     * delay. The cast requires the host activity to be an MvpActivity.
     */
    private void initPaymentMainDe() {
        paymentDe = new PaymentMainDe();
        paymentDe.init((MvpActivity) getActivity(), mPresenter, new PaymentMainDe.OnPaymentAns() {
            @Override
            public void paySus() {
                if (pop != null) {
                    pop.dismiss();
                }
                // currentProduct is copied before the delay because a selection change or buy
                // click during that second would otherwise swap the product shown in the success
                // dialog and checked for coupons.
                final ProductBean.Product product = currentProduct;
                backBtn.postDelayed(() -> {
                    showPaySuccedDialog(false, product);
                    performToMiniAppYingWuReadIfNeeded(product);
                    trackPaySucceedEven();
                }, 1000);

            }

            @Override
            public void payFail() {
                if (pop != null) {
                    pop.dismiss();
                }
                backBtn.postDelayed((Runnable) () -> showPayFail(), 1000);
            }

            @Override
            public void onHuaweiEnvError() {
                // When PaymentMainDe reports an environment error, showOtherPayDialog offers two
                // other channels, each retried through paymentDe.
                showOtherPayDialog();
            }
        });
    }

    /**
     * Copies the current product's remaining seconds and starts the countdown view from them, or
     * hides it when there is no product or no time left; 90 seconds, for example, starts the view
     * at 90000 ms.
     */
    private void updatePayCountDownView() {
        if (currentProduct != null) {
            activity_left_time = currentProduct.activity_left_time;
        }

        if (currentProduct == null || activity_left_time <= 0) {
            mCountdownView.setVisibility(View.GONE);
        } else {
            mCountdownView.setVisibility(View.VISIBLE);
            // Each 1000 ms tick also ages every SKU's own activity_left_time by one second, so
            // switching product later shows that product's remaining time rather than its value at
            // load.
            mCountdownView.setOnCountdownIntervalListener(1000, (cv, remainTime) -> {
                refreshAllSkuCountdownInterval();
            });

            // At the end both the page value and the current product are zeroed, so a later
            // updatePayCountDownView for this product keeps the view hidden.
            mCountdownView.setOnCountdownEndListener(cv -> {
                activity_left_time = 0;
                if (currentProduct != null) {
                    currentProduct.activity_left_time = 0;
                }
                refreshAllSkuCountdownInterval();
                mCountdownView.setVisibility(View.GONE);
            });
            mCountdownView.start(activity_left_time * 1000);
        }
    }

    /**
     * Replaces the view pager's layout params with full width and the height from
     * generateTopViewHeight, keeping the gallery at a fixed aspect ratio to the screen width.
     */
    public void adaptTopImgSize() {

        if (mViewPager != null) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, generateTopViewHeight());
            mViewPager.setLayoutParams(params);
        }
    }

    /**
     * The height uses a 400:490 ratio of the screen width with integer division; a 1080 pixel wide
     * screen gives 1080 * 400 / 490 = 881 pixels, and 300 is returned only when the window service
     * is unavailable.
     */
    public int generateTopViewHeight() {
        int top_height = 300;
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = ((WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE));
        if (null != wm) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;
            //if width=490 height= 400
            top_height = screenWidth * 400 / 490;
        }
        return top_height;
    }

    /**
     * Runs on the main thread; code 101 posters carry a video name in str and are tracked as a
     * videoPlaying event for the current product, while other codes, including the 100 this class
     * posts, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusPoster(EventBusPoster poster) {
        if (poster == null) {
            return;
        }
        if (poster.code == 101) {
            if (currentProduct != null) {
                addMediaPlayPoint(currentProduct.goods_name, poster.str);
            }

        }
    }

    /**
     * Shared by the buy button and the bottom bar. It re-reads the product at
     * currentProductPosition so the purchase matches the highlighted card; with an empty
     * productList it keeps the existing currentProduct, and when that is also null nothing
     * happens.
     */
    private final View.OnClickListener buyBtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(productList != null && currentProductPosition<productList.size()){
                int currentPos=currentProductPosition;

                currentProduct=getCurrentProduct();
                if(currentProduct==null){
                    return;
                }
                productAdapterV3.setCurrentSelectPosition(currentPos);
            }

            if (currentProduct != null) {
                toPay(currentProduct);
            }
        }
    };


    /**
     * Guards against double taps and null, records the buy-now event, then runs
     * performActionAfterUnlock either through the verify dialog or at once when isVerified is
     * already true; leaving the dialog through exit does nothing.
     */
    private void toPay(ProductBean.Product product) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if(product==null){
            return;
        }
        currentProduct=product;
        payBuyNowPoint();

        verifyCallback = new VerifyDialog.Callback() {
            @Override
            public void onUnlocked() {
                isVerified = true;
                performActionAfterUnlock();
            }

            @Override
            public void onExit() {

            }
        };

        if (!isVerified) {
            new VerifyDialog(getContext(), true)
                    .setCallback(verifyCallback)
                    .show();
        } else {
            verifyCallback.onUnlocked();
        }
    }

    /**
     * Guests and missing users are sent to the login page in paid mode instead of paying;
     * onUserLoginStatusChanged then reloads the SKUs after login event 1001.
     */
    private void performActionAfterUnlock() {
        final UserEntity user = DataManager.getUserInfo();
        if (user == null || user.isGuestLogin()) {
            RouteDelegate.build("/login/loginactivity_new_version")
                    .withString("data", LoginEntranceDescribe.STORE.getDescribe())
                    .withString("mode", "topaid")
                    .jump();
        } else {
            performActionAfterUnlock(false, currentProduct);
        }
    }

    /**
     * SPUProxyer decides which of the four callbacks runs for the product. For sub-goods, a retry
     * from the failure dialog (isRepay true) reuses the last chosen GoodData so the user is not
     * asked to pick again; otherwise the picker opens.
     */
    private void performActionAfterUnlock(boolean isRepay, ProductBean.Product currentProduct) {
        if(currentProduct == null){
            return;
        }
        SPUProxyer.INSTANCE.dispatch(currentProduct, new ISpuCallback() {
            @Override
            public void processLevelGoods() {
                showOrderPopup(null, null);
            }

            @Override
            public void processSubGoods(List<GoodData> list) {
                if (isRepay && mGoodData != null) {
                    checkSubGoods(mGoodData);
                }else {
                    showSelectProduct();
                }
            }

            @Override
            public void onRealGift() {
                toOrderDetail(null,"","","","");
            }

            @Override
            public void processPayChannel() {
                showOrderPopup(null,null);
            }
        });
    }

    /**
     * A product with exactly one sub-good skips the picker and goes straight to checkSubGoods;
     * with none or several, a PaymentSelectProductPopupView replaces any open popup and reports
     * the choice to checkSubGoods.
     */
    private void showSelectProduct() {
        if (pop != null) {
            pop.dismiss();
        }

        if (currentProduct.goods != null && currentProduct.goods.size() == 1) {
            checkSubGoods(currentProduct.goods.get(0));
        } else {
            pop = new PaymentSelectProductPopupView(mContext, currentProduct, this::checkSubGoods,isLandscapeScreen());
            pop.show(scrollLay);
        }
    }

    /**
     * Opens the upsell dialog, either from the floating icon (isClick true) or after a successful
     * payment whose extend request returned entries. The icon is made visible and events tracked
     * first; the dialog opens only for a non-empty expandList and a host that is an
     * AppCompatActivity neither finishing nor destroyed.
     */
    private void showExpendAdDialog(boolean isClick){
        if(mImgAd.getVisibility()!=View.VISIBLE){
            mImgAd.setVisibility(View.VISIBLE);
        }

        if(isClick){
            StatisticsHelper.getHelper().customEventTrack("upsellFloatIconClick", "支付成功弹窗显示", new HashMap<>());
        }

        Map<String,String> map=new HashMap<>();
        map.put("entrance_describe",isClick?"icon":"购买成功");//icon or 购买成功
        if(currentProduct!=null){
            map.put("goods_id",currentProduct.product_id);
        }

        StatisticsHelper.getHelper().customEventTrack("payBuySucUpsellPopupView", "支付成功弹窗显示", map);

        if(expandList!=null && !expandList.isEmpty()){

            // Dismissing first keeps at most one upsell dialog referenced by mPayExpandAdDialog.
            if(mPayExpandAdDialog!=null && mPayExpandAdDialog.isShowing()){
                mPayExpandAdDialog.dismiss();
                mPayExpandAdDialog=null;
            }


            Activity activity = getActivity();

            if(activity instanceof AppCompatActivity) {

                if(activity.isFinishing() || activity.isDestroyed()){
                    return;
                }

            }else {
                return;
            }
            PayExpandAdDialog.Builder builder=new PayExpandAdDialog.Builder();

            builder.setDialogListener(new PayExpandAdDialog.OnDialogListener() {
                // Stores the chosen product and opens the goods-detail screen with its foot_pic
                // images under request 20004; a failed start is printed and reported through
                // CrashReport rather than thrown. The cast needs foot_pic to be an ArrayList at
                // runtime.
                @Override
                public void onItemSelected(Dialog dialog, ProductBean.Product product) {
                    //跳转至商品详情页
                    selectExpandProduct=product;
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            ARouterURI.formatUri("payment", "/goods/detail", null));
                    intent.putParcelableArrayListExtra("extra_goods_images",(ArrayList<? extends Parcelable>) product.foot_pic);
                    intent.putExtra("extra_is_land",isLandscapeScreen());
                    Activity activity = getActivity();
                    if (activity != null) {
                        try {
                            activity.startActivityForResult(intent, 20004);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                    Map<String,String> map=new HashMap<>();
                    map.put("button_name","拿下");
                    if(product!=null){
                        map.put("goods_id",product.product_id);
                        map.put("goods_name",product.goods_name);
                        map.put("goods_price",product.price);
                    }

                    StatisticsHelper.getHelper()
                            .customEventTrack("payBuySucUpsellPopupClick", "支付成功弹窗点击", map);
                }

                @Override
                public void onCloseClick(Dialog dialog) {
                    Map<String,String> map=new HashMap<>();
                    map.put("button_name","关闭");

                    StatisticsHelper.getHelper()
                            .customEventTrack("payBuySucUpsellPopupClick", "支付成功弹窗点击", map);
                }
            });
            builder.setClick(isClick);
            builder.setDatas(expandList);
            builder.setLand(false);
            mPayExpandAdDialog=builder.build((AppCompatActivity)activity);
            mPayExpandAdDialog.show();
        }



    }

    /**
     * Sub-goods choice from the last checkSubGoods call, reused when the failure dialog retries
     * the purchase.
     */
    private GoodData mGoodData;
    /**
     * Records the package choice, then sends real-gift packages to the order-detail page and all
     * others to the order popup with the package id; the real-gift flag on paymentDe is cleared
     * here and set again only in onOrderPayClick.
     */
    private void checkSubGoods(GoodData data) {
        mGoodData = data;
        addPointWithParams(StatisticsMap.create()
                .setEventId("packagePayBuyNowClick")
                .put("package_name", data.getPackageName()));
        if (SPUProxyer.INSTANCE.checkGoodDataContainsRealGift(data)){
            toOrderDetail(data,"","","","");
        }else {
            paymentDe.setHasReadGoodsInOrder(false);
            showOrderPopup(data.getPackageId(), data);
        }
    }
    /**
     * Returns false in this class, which selects the portrait variants of the adapters and popups
     * it is passed to.
     */
    public boolean isLandscapeScreen() {
        return false;
    }
    private boolean isLenovoPay() {
        return ChannelUtils.isLenovoChannel(AppContext.get());
    }

    private boolean isHonorPay() {
        return new UnionDelegate(getContext()).isHonor();
    }

    private boolean isHuaWeiPay() {
        return ChannelUtils.isHuaWeiChannel(AppContext.get());
    }

    /**
     * The SkuClickEvent is posted sticky before the route so the order-detail page can still read
     * it after it starts; the page opens with request 20002, and result code 1 from it starts the
     * success flow in onActivityResult.
     */
    private void toOrderDetail(GoodData goodData, String extra, String type, String step, String payChannel) {
            EventBus.getDefault()
                    .postSticky(new SkuClickEvent(currentProduct, goodData, extra, type, step, payChannel,activityAb));
            RouteDelegate.build("/payment/order_detail")
                    .withInt("request", mRequestCode)
                    .withInt("fromType", mFromType)
                    .jump(getActivity(), 20002);
    }

    /**
     * initOrderPopup always leaves a PaymentOrderPopupView in pop, which is what makes the casts
     * below hold. On matching channels the popup is not shown and payNow is called directly with a
     * channel code, first for single-good SVIP products, then under the later channel and review
     * rules; every other case shows the popup.
     */
    private void showOrderPopup(Integer packageId, GoodData goodData) {
        initOrderPopup(packageId,goodData);
        if (currentProduct.isSVIP()
                && currentProduct.goods != null
                && currentProduct.goods.size() == 1) {
            if (isHuaWeiPay()) {
                ((PaymentOrderPopupView) pop).payNow("4");
                return;
            }
            if (isLenovoPay()) {
                ((PaymentOrderPopupView) pop).payNow("7");
                return;
            }
            if (isHonorPay()) {
                ((PaymentOrderPopupView) pop).payNow("32");
                return;
            }
        }

        // A single-good SVIP product that matched one of the channels above has already returned,
        // so these rules only see the remaining cases.
        if (isLenovoPay() && (currentProduct.goods == null || currentProduct.goods.size() <= 0)) {
            ((PaymentOrderPopupView) pop).payNow("7");
            return;
        }
        // in_review must be 0 here, so while the config reports review this case shows the popup
        // instead of paying directly.
        if (DataManager.getConfigData().in_review == 0 && new UnionDelegate(getContext()).isHuawei() && (currentProduct.goods == null || currentProduct.goods.size() <= 0)) {
            ((PaymentOrderPopupView) pop).payNow("4");
            return;
        }

        if (new UnionDelegate(getContext()).isHonor() && DataManager.getConfigData().in_review == 0) {
            ((PaymentOrderPopupView) pop).payNow("32");
            return;
        }
        // Shown anchored to the scroll view so the user picks level, channel and agreement before
        // confirming.
        pop.show(scrollLay);
    }

    /**
     * Closes any open popup and builds a new order popup for currentProduct and the optional
     * package; its confirm callback starts the actual payment.
     */
    private void initOrderPopup(Integer package_id, GoodData goodData) {
        if (pop != null) {
            pop.dismiss();
        }

        pop = new PaymentOrderPopupView(getContext(), new PaymentOrderPopupView.OrderItemClickListener() {
            @Override
            public void onOrderPayClick(PaymentProductInfo info, String extra, boolean isSelectAgreement,String payChannel, String bookLevel,String cardCode) {
                // Tracking and trackBean are recorded before the agreement check, so a confirm
                // without the agreement still sends payBuySureClick and replaces trackBean.
                StatisticsMap smap = StatisticsMap.create().setEventId("payBuySureClick");
                trackBean = new PaySucceedBean();
                trackBean.bookLevel = bookLevel;
                trackBean.goodsName = info.goods_name;
                trackBean.goodsId = info.product_id;
                trackBean.goodsPrice = info.price;
                smap.put("book_level", bookLevel);
                smap.put("goods_name", info.goods_name);
                addPointWithParams(smap);
                if (isSelectAgreement) {
                    // Real-gift level products go to the order-detail page with the chosen level
                    // and channel instead of paying here.
                    if(currentProduct!=null && currentProduct.isLevel()){

                        if(currentProduct.isRealGiftProduct()){
                            toOrderDetail(null, extra, bookLevel, "",payChannel);
                            return;
                        }
                    }
                    // setData runs before onPayClickV2 because it hands paymentDe the product info
                    // and flags the payment uses; the outcome comes back through the OnPaymentAns
                    // set in initPaymentMainDe.
                    paymentDe.setData(info, extra, mRequestCode, mFromType, currentProduct.checkIsSvipOrAiAnimaSku(), currentProduct.checkRealSubstance());
                    if(goodData!=null) {
                        paymentDe.setHasReadGoodsInOrder(SPUProxyer.INSTANCE.checkGoodDataContainsRealGift(goodData));
                    }
                    paymentDe.onPayClickV2(payChannel, bookLevel, cardCode, null, package_id, goodData,currentProduct.activity_id,currentProduct.checkIsSvipOrAiAnimaSku(),currentProduct.checkRealSubstance(),activityAb);
                } else {
                    ToastUtil.showV2(getContext(), "请勾选同意付费协议");
                }

            }

            @Override
            public void onPayAgreementClick() {
                RouteDelegate.webView(IncumbentOperators.INSTANCE.getContractLinkMap().get("payContract"),"ABC Reading付费协议").jump();
            }

            @Override
            public void onLevelSuggestionClick() {
                RouteDelegate.webView("https://www.sylanix.com/level_suggest.html","级别建议").jump();
            }
        }, currentProduct,isLandscapeScreen(), goodData);
    }


    /**
     * One map is shared by the three callbacks, each overwriting button_name before tracking; only
     * the left button finishes the activity, and only when it is not already finishing.
     */
    private void showExitDialog() {
        HashMap<String, String> map = new HashMap<>();
        StatisticsHelper.getHelper().customEventTrack("shopBackAlertView", "商店挽留弹窗显示", map);

        Map<String, String> clickMap = new HashMap<>();
        final PaymentExitFuliDialog dialog = new PaymentExitFuliDialog().setCallBackLis(new PaymentExitFuliDialog.ClickCallBack() {
            @Override
            public void onLeftClick() {
                clickMap.put("button_name", "确认退出");
                StatisticsHelper.getHelper().customEventTrack("shopBackAlertClick", "商店挽留弹窗点击", clickMap);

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
                clickMap.put("button_name", "咨询老师");
                StatisticsHelper.getHelper().customEventTrack("shopBackAlertClick", "商店挽留弹窗点击", clickMap);
            }

            @Override
            public void onCloseClick() {
                clickMap.put("button_name", "关闭弹窗");
                StatisticsHelper.getHelper().customEventTrack("shopBackAlertClick", "商店挽留弹窗点击", clickMap);
            }
        });
        dialog.create(getContext()).show();
    }

    /**
     * The right button retries the purchase through performActionAfterUnlock with isRepay true,
     * skipping the verify dialog and login check; the left closes the popup and opens the
     * consultation page.
     */
    private void showPayFail() {
        mPaymentDelegate.handleBind("payBuyFailPopupShow", "");

        final StatisticsMap smap = StatisticsMap.create().setEventId("payBuyFailPopupClick");
        PaymentErrorTipsDialog dialog = new PaymentErrorTipsDialog().setCallBackLis(new PaymentErrorTipsDialog.ClickCallBack() {
            @Override
            public void onLeftClick() {
                smap.put("button_name", "咨询老师");
                addPointWithParams(smap);

                if (pop != null) {
                    pop.dismiss();
                }
                RouteDelegate.build("/socialize/main")
                        .withInt("SOCIALIZE_TYPE_KEY", -3208)
                        .jump();
            }

            @Override
            public void onRightClick() {
                smap.put("button_name", "payNow");
                addPointWithParams(smap);
                performActionAfterUnlock(true, currentProduct);
            }
        });
        dialog.create(getContext(), 0).show();
    }

    /**
     * Tracks the success, closes any earlier success dialog, then chooses what to show. Outside
     * review, a non-animation product with real substance shows the success dialog at once; other
     * products call requestExtendProduct(true), whose action 154 data reaches
     * refreshExpandProduct, which opens the upsell dialog or, with no entries, calls back here
     * with isLand true to show the success dialog.
     */
    private void showPaySuccedDialog(boolean isLand,ProductBean.Product product) {
        if(product==null){
            return;
        }
        Map<String,String> showMap=new HashMap<>();
        showMap.put("activity_ab",activityAb+"");
        showMap.put("payment_way",paymentDe.getPayCurrentPaymentName());
        StatisticsHelper.getHelper().customEventTrack("payBuySucPopupShow", "", showMap);

        final StatisticsMap smap = StatisticsMap.create().setEventId("payBuySucPopupClick");

        Map<String,String> paySuccessMap=new HashMap<>();
        if(!TextUtils.isEmpty(ActivityRecorder.deepLinkSource)){
            paySuccessMap.put("deeplink_source",ActivityRecorder.deepLinkSource);
        }
        // order_price is added only when paymentDe already holds product data, and
        // paySuccess_deeplink is sent only when at least one field was filled.
        if(paymentDe!=null && paymentDe.mProductData !=null){
            paySuccessMap.put("order_price", product.price);
        }
        if (!paySuccessMap.isEmpty()) {
            StatisticsHelper.getHelper().customEventTrack("paySuccess_deeplink","", paySuccessMap);
        }

        if(!TextUtils.isEmpty(ActivityRecorder.deepLinkSource)){
            smap.put("deeplink_source",ActivityRecorder.deepLinkSource);
        }

        if(mPaymentSucceedDialog!=null && mPaymentSucceedDialog.isShowing()){
            try {
                mPaymentSucceedDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
            mPaymentSucceedDialog = null;
        }

        if (isLand) {
            showRealSuccessDialogNow(smap,product);
        } else {
            if (DataManager.isReviewing()) {
                showRealSuccessDialogNow(smap,product);
            } else {

                if(product.isAiAnimationLessons()){
                    requestExtendProduct(true);
                }else if (product.checkRealSubstance()){
                    showRealSuccessDialogNow(smap,product);
                }else {
                    requestExtendProduct(true);
                }

            }
        }
    }

    /**
     * Kept so showPaySuccedDialog can close an earlier success dialog before another one is
     * created.
     */
    private PaymentSucceedDialog mPaymentSucceedDialog = null;
    private PayExpandAdDialog mPayExpandAdDialog=null;
    /**
     * Button behaviour depends on the presenter version: the new version opens the study page and
     * finishes; otherwise, outside ZRPD and for non-animation products, real-substance purchases
     * reload the SKU list and others open the library page and finish, and in the remaining cases
     * the activity just finishes.
     */
    private void showRealSuccessDialogNow(StatisticsMap smap,ProductBean.Product currentProduct) {
        mPaymentSucceedDialog = new PaymentSucceedDialog();

        mPaymentSucceedDialog
                .setCallBackLis(new PaymentSucceedDialog.ClickCallBack() {
                    @Override
                    public void onButtonClick() {
                        smap.put("button_name", "goToRead");
                        addPointWithParams(smap);
                        if (mPresenter.isNewVersion()) {
                            if (pop != null) {
                                pop.dismiss();
                            }
                            RouteDelegate.build("/study/main_page")
                                    .jump();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            if (!isFromZRPD() && !currentProduct.isAiAnimationLessons()) {
                                if (currentProduct.checkRealSubstance()){
                                    if (pop != null) {
                                        pop.dismiss();
                                    }
                                    mPresenter.doGetPaymentInfoV2(activityAb,null);
                                }else {
                                    if (pop != null) {
                                        pop.dismiss();
                                    }
                                    RouteDelegate.build("/library/main")
                                            .jump();
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }

                            } else {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onLeftButtonClick() {
                        smap.put("button_name", "转介绍");
                        addPointWithParams(smap);
                        RouteDelegate.build("/study/activity_hub")
                                .jump();
                    }

                    @Override
                    public void onCloseClick() {
                        smap.put("button_name", "close");
                        addPointWithParams(smap);
                        if (pop != null) {
                            pop.dismiss();
                        }
                    }
                }, currentProduct,isFromZRPD())
                .create(getContext())
                .show();
    }

    /**
     * 请求扩展商品
     * @param isPaySuccess 是否为购买成功
     */
    private void requestExtendProduct(boolean isPaySuccess) {
        // A pay-success request is always sent; a page-load request is skipped while reviewing, so
        // no upsell icon data is fetched then.
        if(isPaySuccess){
            mPresenter.requestExtendProduct(true,activityAb);
        }else {
            //审核中不请求
            if(!DataManager.isReviewing()) {
                mPresenter.requestExtendProduct(false,activityAb);
            }
        }

    }


    /**
     * Opens the upsell dialog from the floating icon using the list stored at page load.
     */
    private final View.OnClickListener expandClickListener=v -> {
        //展示弹窗
        showExpendAdDialog(true);
    };


    /**
     * Both buttons close the order popup and retry through paymentDe with a different channel
     * code.
     */
    private void showOtherPayDialog() {
        if (pop != null) {
            pop.dismiss();
        }
        HuaweiPayEnvErrorTipsDialog dialog = new HuaweiPayEnvErrorTipsDialog().setCallBackLis(new HuaweiPayEnvErrorTipsDialog.ClickCallBack() {
            @Override
            public void toWechatPay() {
                if (pop != null) {
                    pop.dismiss();
                }

                paymentDe.rePayWhenHuaweiEnvError("3");
            }

            @Override
            public void toAlipayPay() {
                if (pop != null) {
                    pop.dismiss();
                }
                paymentDe.rePayWhenHuaweiEnvError("2");
            }
        });
        dialog.create(getContext())
                .show();

    }

    /**
     * Forwards the event id and map to mPaymentDelegate and returns the same map so callers can
     * keep adding to it.
     */
    private StatisticsMap addPointWithParams(StatisticsMap smap) {
        mPaymentDelegate.handleBind(smap.getEventId(), smap.getMap());
        return smap;
    }


    /**
     * Nested scrolling is turned off so the detail list scrolls with the outer NestedScrollView;
     * the adapter shares paymentGoodsResourceBeans, which refreshFootView refills in place.
     */
    private void initGoodsDetailsRv() {
        mRvGoodsImgDetails.setNestedScrollingEnabled(false);
        goodsDetailsAdapter = new PaymentGoodsDetailsAdapter(requireContext(), paymentGoodsResourceBeans,isLandscapeScreen());
        mRvGoodsImgDetails.setAdapter(goodsDetailsAdapter);

    }

    private void refreshProductList() {
        productAdapterV3.notifyDataSetChanged();
    }

    /**
     * Called once per countdown second. A value of 5 becomes 4; 0 becomes -1 and is clamped back
     * to 0; negative values are left untouched. The page-level activity_left_time follows the same
     * rule.
     */
    private void refreshAllSkuCountdownInterval() {
        if (productList != null && productList.size() > 0) {
            for (ProductBean.Product product : productList) {
                if (product.activity_left_time >= 0) {
                    --product.activity_left_time;
                    if (product.activity_left_time < 0) {
                        product.activity_left_time = 0;
                    }
                }
            }
        }

        if (activity_left_time >= 0) {
            --activity_left_time;
            if (activity_left_time < 0) {
                activity_left_time = 0;
            }
        }
    }

    /**
     * Looks for a coupon of type 2 in the product's extra_time_coupon list and opens the
     * pay_success_yingwu route when one is found; hasYingwuReadType is reset first so an earlier
     * purchase cannot leave it set.
     */
    private void performToMiniAppYingWuReadIfNeeded(ProductBean.Product product) {
        hasYingwuReadType = false;
        if (product != null && product.extra_time_coupon != null && product.extra_time_coupon.size() > 0) {
            for (ProductBean.D21CouponBean couponBean : product.extra_time_coupon) {
                if (couponBean.type == 2) {
                    hasYingwuReadType = true;
                    break;
                }
            }
        }

        if (hasYingwuReadType) {
            RouteDelegate.jump("/payment/pay_success_yingwu");
        }
    }

    /**
     * Returns without change for an empty list or an out-of-range index. Otherwise it reselects
     * the product and redraws gallery, detail images, price, title, countdown and promotions, then
     * tracks payPageSpuClick. A zero activity_left_time does not overwrite the page value, but
     * updatePayCountDownView reads the product's own value anyway.
     */
    private void refreshViewByProduct() {
        if(productList ==null || productList.isEmpty()){
            return;
        }

        if(currentProductPosition>=productList.size()){
            return;
        }

        currentProduct=getCurrentProduct();
        if(currentProduct ==null){
            return;
        }
        productAdapterV3.setCurrentSelectPosition(currentProductPosition);
        if (currentProduct.activity_left_time > 0) {
            activity_left_time = currentProduct.activity_left_time;
        }

        List<PaymentGoodsResourceBean> resourceBeanList = new ArrayList<>();
        resourceBeanList.addAll(currentProduct.main_pic);

        initVpWithResource(resourceBeanList);
        refreshFootView(currentProduct.foot_pic);
        // The price text is "¥" followed by the price, e.g. "¥199", and buildAbsoluteSizeSpan
        // resizes only the currency sign.
        SpannableString spannableString = buildAbsoluteSizeSpan("¥"+String.format("%s", currentProduct.price));
        textPrice.setText(spannableString);
        textCardCategory.setText(currentProduct.title);

        updatePayCountDownView();
        refreshPromotions(currentProduct.extra_time_coupon);
        Map<String,String> spuViewMap=new HashMap<>();
        spuViewMap.put("goods_name",currentProduct.goods_name);
        StatisticsHelper.getHelper().customEventTrack("payPageSpuClick","商店商品spu点击",spuViewMap);
    }

    /**
     * Builds a new fragment adapter for each product. The offscreen limit equals the list size,
     * keeping every page alive; the label starts at "1/n", and selecting index 1 of 3 posts a
     * sticky code 100 poster and shows "2/3".
     */
    private void initVpWithResource(List<PaymentGoodsResourceBean> list) {
        tvIndex.setText(String.format(Locale.getDefault(), "%d/%d", 1, list.size()));
        resourceFragmentAdapter = new GoodsResourceFragmentAdapter(getChildFragmentManager(), list);
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(resourceFragmentAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventBusPoster busPoster = new EventBusPoster();
                busPoster.code = 100;
                EventBus.getDefault().postSticky(busPoster);
                tvIndex.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, list.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Clears and refills the list the details adapter already holds, so the adapter only needs a
     * notify.
     */
    private void refreshFootView(List<PaymentGoodsResourceBean> list) {
        paymentGoodsResourceBeans.clear();
        paymentGoodsResourceBeans.addAll(list);
        goodsDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores anything that is not a PopTaskList; picks the first task whose link action is
     * show_in_store and shows it in a CommonActiveDialog whose button follows the task link. With
     * no match nothing is shown.
     */
    private void onPopupGet(Object data) {
        if (data == null || !(data instanceof PopTaskList)) {
            return;
        }

        PopTaskList task = (PopTaskList) data;
        List<PopTaskList.Task> tasks = new ArrayList<>();

        if (task.list != null) {
            tasks.addAll(task.list);
        }
        taskToShow = null;
        for (int i = 0; i < tasks.size(); ++i) {
            PopTaskList.Task taskTmp = tasks.get(i);
            if (taskTmp.link != null && TextUtils.equals("show_in_store", taskTmp.link.action)) {
                taskToShow = taskTmp;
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
                    })
                    .create(mContext,
                            taskToShow.link.pic_path,
                            taskToShow.close_button,
                            taskToShow.target_title)
                    .show();

        }
    }

    /**
     * Null data is dropped before any cast. Actions 100 and 110 go to paymentDe, 101 is the SKU
     * list, 130 the pop task, 152 recent orders, and 153 and 154 the expand products for page load
     * and for pay success.
     */
    @Override
    public void onDataLoadSucc(int action, Object data) {
        if (data == null) {
            return;
        }
        switch (action) {
            case 100:
            case 110:
                if (paymentDe != null) {
                    paymentDe.onDataLoadSucc(action, data);
                }

                break;

            case 101:
                handleProductSKU((List<ProductBean.Product>) data);

                break;
            case 130:
                onPopupGet(data);

                break;
            case 152:
                refreshTradeBanner((List<TabProductResponse.HistoryOrders>) data);
                break;
            case 153:
                refreshExpandProduct((ExpandProductData) data,false);
                break;
            case 154:
                refreshExpandProduct((ExpandProductData) data,true);

                break;

            case 140:
                ((List<?>) data).isEmpty();
                break;
        }
    }

    /**
     * Every failure is forwarded to paymentDe whatever the action, so this class itself shows
     * nothing for a failed load.
     */
    @Override
    public void onDataLoadFailed(int action, ApiException t) {
        if (paymentDe != null) {
            paymentDe.onDataLoadFailed(action, t);
        }
    }

    /**
     * A null or empty list shows an error and reports customReport_adr, leaving the page as it
     * was. Otherwise productList is rebuilt, the selected SKU is drawn, the bottom bar starts
     * pulsing, and the refer event and behaviour report are sent.
     */
    private void handleProductSKU(List<ProductBean.Product> response) {
        //商品展示
        if (response == null || response.isEmpty()) {
            showErrorMsg("数据加载失败，请重试");
            Map<String, String> map = new HashMap<>();
            map.put("method", "PortraitPaymentMainFragmentV3-handleProductSKU()");
            map.put("exception", "response == null sku数据加载失败，请重试");
            map.put("page", "PortraitPaymentMainFragmentV3");
            StatisticsHelper.getHelper().customEventTrack("customReport_adr", "SKU加载失败", map);
            return;
        }
        // Clearing before filtering makes a reload replace the list rather than append;
        // currentProductPosition is not reset, so refreshViewByProduct returns early if the new
        // list is shorter.
        productList.clear();
        //过滤审核状态
        filterProductInReviewing(response);

        if (productList != null && productList.size() > 0) {
            refreshProductList();
        }

        refreshViewByProduct();
        //传参指定SKU
        if (!TextUtils.isEmpty(productId)) {
            // A non-empty productId wins over mSkuType; otherwise the sku type picks a product
            // type string, and with no match the current index stays selected.
            autoSelectSKUByProductId(productId);
        }else if (mSkuType == SkuJumpType.SHAN_KA.getValue()) {
            autoSelectSKU("30");
        } else if (mSkuType == SkuJumpType.TRAIL_REMIND.getValue()
                || mSkuType == SkuJumpType.ACCOUNT_INFO.getValue()) {
            autoSelectSKU("60");
        } else if (mSkuType == SkuJumpType.AI_ANIM_KA.getValue()) {
            autoSelectSKU("60");
        } else if (isFromZRPD()) {
            autoSelectSKU("60");
        }else if(mSkuType == SkuJumpType.VIP_PLUS2.getValue()){
            autoSelectSKU("51");
        }
        //底部按钮动画
        playAnimationLoop(lBottom);

        // The refer event and behaviour report are sent only when a product ended up selected.
        if(currentProduct!=null) {
            addReferPoint(currentProduct.activity_id, currentProduct.style_name);

            // 上传给使用行为统计服务器
            UserBehaviorHelper.INSTANCE.reportBehaviorInfo(10);
        }
    }

    /**
     * Scales the view between full and 90% size on both axes in a 1300 ms cycle repeated forever,
     * shaped by BreatheInterpolator; the set is kept in animatorSet so onDestroyView can cancel
     * it.
     */
    private void playAnimationLoop(View view) {
        if (view == null) {
            return;
        }

        // 创建 ScaleX 动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f);

        // 创建 ScaleY 动画
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f);

        // 设置无限重复播放
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        // 创建 AnimatorSet 并同时播放 ScaleX 和 ScaleY 动画
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);

        // 设置动画时长
        animatorSet.setDuration(1300);

        // 设置动画插值器
        animatorSet.setInterpolator(new BreatheInterpolator());

        // 开始动画
        animatorSet.start();

    }

    /**
     * Shows the trade banner with the recent orders, or hides it when the list is null or empty.
     */
    private void refreshTradeBanner(List<TabProductResponse.HistoryOrders> tradeInfoList) {
        if (tradeInfoList != null && !tradeInfoList.isEmpty()) {
            mTradingRecordBannerView.setVisibility(View.VISIBLE);
            mTradingRecordBannerView.bindData(tradeInfoList, 2);
        } else {
            mTradingRecordBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * isPaySuccess true is the post-payment path: with entries the upsell dialog opens, without
     * them the success dialog is shown directly. On page load, entries outside review show the
     * floating icon with the flow image and store the list for a later icon click; otherwise the
     * icon is hidden.
     */
    private void refreshExpandProduct(ExpandProductData expandProductData,boolean isPaySuccess) {

        if(isPaySuccess) {
            if(expandProductData!=null && expandProductData.hasEntry()){
                expandList.clear();
                expandList.addAll(expandProductData.getProduct_list());
                showExpendAdDialog(false);
            }else {
                showPaySuccedDialog(true,currentProduct);
            }
        }else {
            if (expandProductData!=null && expandProductData.hasEntry() && !DataManager.isReviewing()) {
                mImgAd.setVisibility(View.VISIBLE);
                StatisticsHelper.getHelper().customEventTrack("upsellFloatIconView", "支付成功弹窗显示", new HashMap<>());

                expandList.clear();
                expandList.addAll(expandProductData.getProduct_list());

                ImageLoaderManager.getInstance().loadImage(expandProductData.getFlow_pic_url(), mImgAd);
            }else {
                mImgAd.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the promotions view bound to the product's coupons, or hides it when the list is null
     * or empty.
     */
    private void refreshPromotions(List<ProductBean.D21CouponBean> promotions) {
        if (promotions != null && !promotions.isEmpty()) {
            mPromotionView.setVisibility(View.VISIBLE);
            mPromotionView.bindData(promotions);
        } else {
            mPromotionView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends each product that SkuReviewUtils allows to productList and sends a payPageSpuView
     * event for each kept product only.
     */
    private void filterProductInReviewing(List<ProductBean.Product> response) {
        if (response == null || response.isEmpty()) {
            return;
        }
        for (ProductBean.Product t : response) {
            if (!SkuReviewUtils.INSTANCE.skuEnable(t)){
                continue;
            }
            productList.add(t);
            Map<String, String> productViewMap = new HashMap<>();
            productViewMap.put("goods_name", t.goods_name);
            productViewMap.put("activity_ab",activityAb+"");
            StatisticsHelper.getHelper().customEventTrack("payPageSpuView", "商店商品spu显示", productViewMap);
        }
    }

    /**
     * Selects the first product whose type equals the given string, redraws for it and scrolls the
     * row to it; the scroll is posted to the view's queue so it runs after the current work. No
     * match leaves the selection unchanged.
     */
    private void autoSelectSKU(String skuStr1) {
        if (productList == null || productList.size() <= 0 || productAdapterV3 == null) {
            return;
        }
        //找到满足条件的SKU
        int pos = -1;
        for (int i = 0; i < productList.size(); ++i) {
            ProductBean.Product product = productList.get(i);
            if (product != null && !TextUtils.isEmpty(product.type) && product.type.equals(skuStr1)) {
                pos = i;
                break;
            }
        }
        //具备自动选取
        if (pos != -1) {
            currentProductPosition=pos;
            refreshViewByProduct();
            productRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    productRecyclerView.scrollToPosition(currentProductPosition);
                }
            });
        }
    }

    /**
     * Same as autoSelectSKU but matches product_id; used when the caller passed a product id.
     */
    private void autoSelectSKUByProductId(String productId) {
        if (productList == null || productList.size() <= 0 || productAdapterV3 == null) {
            return;
        }
        //找到满足条件的SKU
        int pos = -1;
        for (int i = 0; i < productList.size(); ++i) {
            ProductBean.Product product = productList.get(i);
            if (product != null && !TextUtils.isEmpty(product.product_id) && product.product_id.equals(productId)) {
                pos = i;
                break;
            }
        }
        //具备自动选取
        if (pos != -1) {
            currentProductPosition=pos;
            refreshViewByProduct();
            productRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    productRecyclerView.scrollToPosition(currentProductPosition);
                }
            });
        }
    }

    /**
     * Request 20002 with result code 1 is a purchase finished on the order-detail page and starts
     * the same delayed success flow as paySus; request 20004 with RESULT_OK buys the upsell
     * product chosen on the goods-detail screen. Every result is also passed to paymentDe.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20002) {
            if (resultCode == 1) {
                final ProductBean.Product product = currentProduct;
                backBtn.postDelayed(() -> {
                    showPaySuccedDialog(false,product);
                    performToMiniAppYingWuReadIfNeeded(product);
                    trackPaySucceedEven();
                }, 1000);
            }
        }else if(requestCode==20004){
            if(resultCode== Activity.RESULT_OK){
               //去下单
                toPay(selectExpandProduct);
            }
        }
        if (paymentDe != null) {
            paymentDe.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Releases what this view set up: detaches the details adapter, removes all registered video
     * views, unregisters from EventBus and cancels the bottom-bar animation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRvGoodsImgDetails != null) {
            mRvGoodsImgDetails.setAdapter(null);
        }
        VideoViewManager.instance().removeAll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

    }

    /**
     * On event 1001 the SKU type is reset unless the page came from ZRPD, so on reload only a
     * productId or ZRPD still drives auto-selection; the page countdown is zeroed and the SKUs
     * reload after 100 ms.
     */
    @Override
    public void onUserLoginStatusChanged(UserEntity userEntity, int eventType) {
        if (eventType == 1001) {
            if (!isFromZRPD()) {
                mSkuType = SkuJumpType.NONE.getValue();
            }
            activity_left_time = 0;
            backBtn.postDelayed((Runnable) () -> refreshSKU(), 100);
        }
    }

    private boolean isFromZRPD() {
        return mSkuType == SkuJumpType.ZRPD.getValue();
    }

    /**
     * Reloads the three page data sources: SKUs, recent orders and the page-load upsell products.
     */
    private void refreshSKU() {
           mPresenter.doGetPaymentInfoV2(activityAb,null);
        mPresenter.requestRecentOrders();

        requestExtendProduct(false);
    }

    /**
     * True when any detail bean has type 1; the scroll listener uses it to decide whether to pause
     * players.
     */
    private boolean hasVideoTypeInDetailsRow() {
        if(paymentGoodsResourceBeans !=null && paymentGoodsResourceBeans.size() > 0) {
            for (PaymentGoodsResourceBean bean : paymentGoodsResourceBeans) {
                if (bean.type == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks every view registered in VideoViewManager and pauses only those currently playing.
     */
    private void pauseAllDetailsPlayer() {
        Map<String, VideoView> playerMap = VideoViewManager.instance().getmVideoViews();
        Iterator<Map.Entry<String, VideoView>> it = playerMap.entrySet().iterator();
        VideoView player;

        while (it.hasNext()) {
            Map.Entry<String, VideoView> en = it.next();
            player = en.getValue();
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }
    }

    /**
     * Sends payPageActivityShow with the entrance name looked up from mFromType and the current
     * product's activity and style.
     */
    private void addReferPoint(String activityStr, String styleStr) {
        StatisticsMap smap = StatisticsMap.create().setEventId("payPageActivityShow");

        smap.put("entrance_describe", PayReferHelper.findNameByType(mFromType));
        smap.put("activity", activityStr);
        smap.put("style", styleStr);
        addPointWithParams(smap);
    }

    /**
     * Requires currentProduct to be non-null; toPay sets it just before calling.
     */
    private Map<String, String> payBuyNowPoint() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_name", currentProduct.product_name);
        map.put("goods_id", currentProduct.product_id);

        mPaymentDelegate.handleBind("payBuyNowClick", map);
        return map;
    }

    private void addMediaPlayPoint(String goodsName, String str) {
        StatisticsMap smap = StatisticsMap.create().setEventId("videoPlaying");

        smap.put("goods_name", goodsName);
        smap.put("video", str);

        addPointWithParams(smap);
    }

    /**
     * A back press never leaves directly; it opens the exit dialog, whose left button finishes the
     * activity.
     */
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends client_paySuccess from trackBean plus the channel name; skipped when no order-popup
     * confirmation has set trackBean.
     */
    private void trackPaySucceedEven() {
        if (trackBean == null) {
            return;
        }
        String channelName = ChannelUtils.getChannelName(requireContext());
        StatisticsMap smap = StatisticsMap.create().setEventId("client_paySuccess");
        smap.put("goods_price", trackBean.goodsPrice);
        smap.put("goods_name", trackBean.goodsName);
        smap.put("goods_id", trackBean.goodsId);
        smap.put("book_level", trackBean.bookLevel);
        smap.put("client_channel", channelName);
        addPointWithParams(smap);
    }

    /**
     * Applies a 14dp absolute size to the range 0 to 1, only the first character, which is the
     * currency sign in refreshViewByProduct's text.
     */
    private SpannableString buildAbsoluteSizeSpan(String priceStr) {
        SpannableString spannableString = new SpannableString(priceStr);
        spannableString.setSpan(new AbsoluteSizeSpan(
                        mContext.getResources().getDimensionPixelSize(
                                com.sylanix.businesslib.R.dimen.dp_14)),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns null instead of throwing when the index is outside productList, e.g. index 3 on a
     * three-item list.
     */
    private ProductBean.Product getCurrentProduct(){
        if(currentProductPosition<0 || currentProductPosition>=productList.size()){
            return null;
        }
        return productList.get(currentProductPosition);

    }

    /**
     * Shows the customer-service icon; a click opens the customer page with the shop URL from the
     * config, or an empty URL when the config is null, and tracks shopCsClick.
     */
    private void refreshCustomerEntry() {

        if(mImgCustomer!=null) {
            mImgCustomer.setVisibility(View.VISIBLE);
            mImgCustomer.setOnClickListener(v -> {
                //跳转客服
                ConfigResponse configResponse = DataManager.getConfigData();
                String url = configResponse != null ? configResponse.customer_url_shop : "";
                RouteDelegate.build("/usercenter/customer").withString("url", url).jump();

                Map<String, String> customerShopMap = new HashMap<>();
                customerShopMap.put("button_name", "咨询客服");
                StatisticsHelper.getHelper()
                        .customEventTrack("shopCsClick", "商店页客服点击", customerShopMap);
            });
        }
    }
}
