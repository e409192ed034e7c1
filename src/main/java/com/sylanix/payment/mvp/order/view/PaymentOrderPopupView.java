/*
 * Shows a full-screen popup for confirming an order, with the product title and price, a list of
 * payment channels, an agreement checkbox and, for some products, a level picker, then reports the
 * user's choices to an OrderItemClickListener. The constructor inflates and fills the views in
 * init, sets up the window and then attaches listeners. show slides the bottom panel in and dims
 * the activity window. Taps outside the panel play an exit animation and dismiss only when it
 * ends. currentPaymentTypeIndex holds the shared selection state: it decides the pay button's
 * drawable and is checked by payNow. The context must be an Activity, because show and the dimming
 * code cast it.
 */
package com.sylanix.payment.mvp.order.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib.widget.util.UiUtil;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.utils.BottomBarExitsUtil;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.NumberFormatUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.adapter.PaymentTypeListAdapter;
import com.sylanix.payment.mvp.order.bean.PaymentTypeBase;
import com.sylanix.payment.mvp.order.data.GoodData;
import com.sylanix.payment.mvp.order.data.PaymentProductInfo;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.factory.PopupWindowFactory;
import com.sylanix.payment.mvp.order.helper.SPUProxyer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentOrderPopupView extends PopupWindow implements PopupWindowFactory {

    private View mPopView;
    private RecyclerView paymentTypeRv;
    private CheckBox agreementCb;
    private TextView orderPriceTv;
    private TextView orderPriceTvBig;
    private TextView productNameTv;

    private OrderItemClickListener clickLis;
    private ArrayList<PaymentTypeBase> paymentTypes = new ArrayList<>();
    /**
     * -1 means no channel is chosen yet. An item click in init sets it, and payNow falls back to 0
     * while it is still -1.
     */
    private int currentPaymentTypeIndex = -1;
    public GoodsView goodsView;
    public View goodsViewDivider;

    private Context mContext;
    /**
     * Set to true in init only when the product has goods and isLevel(). When true, payNow refuses
     * to continue until goodsView has a level selected.
     */
    private boolean withGoods = false;
    private boolean isLandscape = false;//是否横屏
    private LinearLayout bottom_lay;
    private View spaceLayout;

    //记录传入的product
    private ProductBean.Product currentProduct;
    private PaymentDelegate paymentDelegate;

    /**
     * When non-null, its price is used instead of currentProduct.price, unless a coupon price
     * applies.
     */
    private GoodData mGoodData = null;


    public interface OrderItemClickListener {
        void onOrderPayClick(PaymentProductInfo productInfo, String catId, boolean isAgreementAccept, String paymentTypeName, String levelDesc, String couponId);

        void onLevelSuggestionClick();

        void onPayAgreementClick();
    }

    public PaymentOrderPopupView(Context context, OrderItemClickListener clickLis, ProductBean.Product
            currentProduct) {
        this(context, clickLis, currentProduct, false);
    }

    public PaymentOrderPopupView(Context context, OrderItemClickListener clickLis, ProductBean.Product
            currentProduct, boolean isLandscape) {
        this(context, clickLis, currentProduct, isLandscape, null);
    }

    /**
     * The order matters: init reads currentProduct and isLandscape, so both must be assigned
     * first, and initListener uses views that init looks up. If null is passed for mGoodData, the
     * field stays null.
     */
    public PaymentOrderPopupView(Context context, OrderItemClickListener clickLis, ProductBean.Product
            currentProduct, boolean isLandscape, GoodData mGoodData) {
        super(context);
        if (mGoodData != null) this.mGoodData = mGoodData;
        this.isLandscape = isLandscape;
        this.currentProduct = currentProduct;
        mContext = context;
        paymentDelegate = new PaymentDelegate();
        this.clickLis = clickLis;
        init(context);
        setPopupWindow();
        initListener();
    }



    /**
     * Collects order details for an analytics event, hands them to paymentDelegate.handleBind
     * under this method's name and returns them. The caller must ensure currentPaymentTypeIndex
     * lies between 0 and paymentTypes.size() - 1, or the get call throws; payNow checks this
     * before it calls here.
     */
    public Map<String, String> payConfirmPayClick() {
        Map<String, String> map = new HashMap<>();

        map.put("goods_name", currentProduct.goods_name);
        map.put("goods_id", currentProduct.product_id);
        map.put("goods_price", getProductPrice());
        map.put("coupon_type", "未使用");
        map.put("coupon_amount", "0");
        map.put("payment_way", paymentTypes.get(currentPaymentTypeIndex).getPaymentType());
        map.put("actual_payment_amount", getProductPrice());
        map.put("goods_grade", goodsView.getBookLevel());

        paymentDelegate.handleBind("payConfirmPayClick", map);
        return map;
    }

    /**
     * This method and the next each report the product's goods_name under their own event name and
     * return it.
     */
    public String VIPStore_createdOrder_UserProtocol_click() {
        paymentDelegate.handleBind("VIPStore_createdOrder_UserProtocol_click", currentProduct.goods_name);
        return currentProduct.goods_name;
    }


    public String payUserProtocolClick() {
        paymentDelegate.handleBind("payUserProtocolClick", currentProduct.goods_name);
        return currentProduct.goods_name;
    }


    private void initListener() {
        agreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The pay button gets the "on" drawable only when the box is checked and a channel
                // is already selected. In every other case it gets the "off" drawable.
                VIPStore_createdOrder_UserProtocol_click();
                if (b && currentPaymentTypeIndex > -1) {
                    mPopView.findViewById(R.id.order_pay_now).setBackground(mContext.getResources().getDrawable(R.drawable.paynow_on));
                } else {
                    mPopView.findViewById(R.id.order_pay_now).setBackground(mContext.getResources().getDrawable(R.drawable.paynow_off));
                }
            }
        });
        // In landscape spaceLayout is never looked up, so it stays null; this tap-to-close area
        // exists only in portrait.
        if (!isLandscape && spaceLayout != null) spaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAnimationBeforeDismiss();
            }
        });
        mPopView.findViewById(R.id.pay_agreement_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NoDoubleClickUtils.isDoubleClick()) return;
                payUserProtocolClick();
                if (clickLis != null) clickLis.onPayAgreementClick();
            }
        });

        mPopView.findViewById(R.id.order_pay_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two validation toasts run before the double-click guard, so a tap that fails
                // validation still shows its message.
                if (!agreementCb.isChecked()) {
                    ToastUtil.showV2(mContext, "请先阅读付费协议");
                    return;
                }
                if (currentPaymentTypeIndex == -1) {
                    ToastUtil.showV2(mContext, "请选择付费方式");
                    return;
                }
                if(NoDoubleClickUtils.isDoubleClick()) return;
                payNow();
            }
        });

        // Every dismissal path restores the window alpha that show lowered.
        setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /**
     * Passing null makes payNow use the selected channel's own payment type name.
     */
    public void payNow() {
        payNow(null);
    }

    public void payNow(String paymentName) {
        // Because this method is public, it can be called with no selection, and then it defaults
        // to the first channel. With an empty channel list, index 0 is not less than a size of 0,
        // so it returns without doing anything. It also returns silently when there is no
        // listener.
        if (currentPaymentTypeIndex == -1) currentPaymentTypeIndex = 0;
        if (clickLis == null || currentPaymentTypeIndex >= paymentTypes.size()) {
            return;
        }
        String catId = "0";
        String bookLevel = "";
        if (withGoods) {
            // For level products, payment stops here with a toast until a level is picked.
            // Otherwise catId stays "0" and bookLevel stays empty.
            if (goodsView.getCatIndex() == -1) {
                ToastUtil.showV2(mContext, "请选择一个级别");
                return;
            }
            catId = goodsView.getCatId();
            bookLevel = goodsView.getBookLevel();
        }
        String couponId = "";
        // The analytics event fires after validation and before the coupon lookup and the listener
        // call.
        payConfirmPayClick();
        // couponId is filled only when has_coupon is true and a coupon object exists. Otherwise it
        // is passed as an empty string.
        if (currentProduct.has_coupon
                && currentProduct.coupon != null) {
            couponId = "" + currentProduct.coupon.member_coupon_id;
        }

        clickLis.onOrderPayClick(generatePaymentInfo(), catId, agreementCb.isChecked(), paymentName == null ?paymentTypes.get(currentPaymentTypeIndex).getPaymentType():paymentName, bookLevel, couponId);
    }

    /**
     * Copies the product fields into a new PaymentProductInfo. The price comes from
     * getProductPrice, so a coupon or mGoodData price overrides the list price here as well.
     */
    private PaymentProductInfo generatePaymentInfo() {
        PaymentProductInfo paymentInfo = new PaymentProductInfo();
        paymentInfo.product_id = currentProduct.product_id;
        paymentInfo.price = getProductPrice();
        paymentInfo.type = currentProduct.type;
        paymentInfo.reduce = currentProduct.reduce;
        paymentInfo.goods_name = currentProduct.type;
        paymentInfo.product_name = currentProduct.product_name;
        paymentInfo.goods_name = currentProduct.goods_name;
        paymentInfo.enableThirdSDK = currentProduct.enableThirdSDK;
        paymentInfo.desc = currentProduct.desc;
        return paymentInfo;
    }

    /**
     * Price precedence is: the coupon price, formatted by NumberFormatUtils, then mGoodData's
     * price, then currentProduct.price. For example, if has_coupon is true but coupon is null, the
     * method falls through to mGoodData, or to the product price when mGoodData is null.
     */
    private String getProductPrice() {
        if (currentProduct.has_coupon && currentProduct.coupon != null) {
            return NumberFormatUtils.formatData(currentProduct.coupon.coupon_price);
        } else {
            if (mGoodData != null) {
                return String.valueOf(mGoodData.getPrice());
            }
            return currentProduct.price;
        }
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.payment_order_popup_lay, null);
        // The empty tap area exists only in the portrait layout path.
        if (!isLandscape) spaceLayout = mPopView.findViewById(R.id.space_content);
        bottom_lay = mPopView.findViewById(R.id.bottom_lay);
        productNameTv = mPopView.findViewById(R.id.popup_product_name_tv);
        orderPriceTv = mPopView.findViewById(R.id.popup_product_price_tv_small);
        orderPriceTvBig = mPopView.findViewById(R.id.popup_product_price_tv_big);
        agreementCb = mPopView.findViewById(R.id.pay_agreement_cb);
        paymentTypeRv = mPopView.findViewById(R.id.payment_type_rv);
        goodsView = mPopView.findViewById(R.id.goods_view);
        goodsViewDivider = mPopView.findViewById(R.id.goods_view_divider);
        // Any click that reaches the root view plays the exit animation and then dismisses.
        mPopView.setOnClickListener(v -> playAnimationBeforeDismiss());
        productNameTv.setText(currentProduct.title);
        orderPriceTv.setText("¥" + getProductPrice());
        orderPriceTvBig.setText(getProductPrice());
        // The list is cleared first so it holds only the channels that SPUProxyer returns for this
        // product. The adapter below is given this same list.
        paymentTypes.clear();
        paymentTypes.addAll(SPUProxyer.INSTANCE.getPayChannelList(currentProduct));
        PaymentTypeListAdapter mAdapter = new PaymentTypeListAdapter(mContext, paymentTypes);
        paymentTypeRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int pos) {
                // Stores the tapped position as the shared selection, redraws the adapter so the
                // highlight moves, and turns the pay button "on" if the agreement is already
                // accepted.
                currentPaymentTypeIndex = pos;
                mAdapter.setCurrentSelection(pos);
                mAdapter.notifyDataSetChanged();
                if (agreementCb.isChecked()) {
                    mPopView.findViewById(R.id.order_pay_now).setBackground(mContext.getResources().getDrawable(R.drawable.paynow_on));
                }
            }
        });

        paymentTypeRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 5dp gap above every row except the first, so the list starts flush at the
                // top.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = DensityUtils.dp2px(mContext, 5);
                }
            }
        });

        // The level picker is shown only for level products that have a non-empty goods list.
        // Otherwise goodsView and its divider keep the visibility set in the layout, and withGoods
        // stays false.
        if (currentProduct.goods != null
                && currentProduct.goods.size() > 0
                && currentProduct.isLevel()) {
            withGoods = true;
            UiUtil.setVisible(goodsView, true);
            UiUtil.setVisible(goodsViewDivider, true);
            goodsView.setGoodData(currentProduct.goods, isLandscape);
            goodsView.getGoodsAdviceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickLis != null) {
                        clickLis.onLevelSuggestionClick();
                    }
                }
            });
        }
    }


    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-size and non-focusable, with a fully transparent background, so the dimming comes
        // only from setBackgroundAlpha.
        this.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void show(View view) {
        // In landscape the popup is anchored at the right edge, vertically centred. In portrait it
        // is anchored at the bottom. Both are offset by the navigation bar height.
        if (isLandscape) {
            if (mContext != null) {
                Window window = ((Activity) mContext).getWindow();
                int windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                setWidth(windowWidth);
                showAtLocation(view, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, BottomBarExitsUtil.getNavigationBarHeight(mContext));
            }
        }else {
            showAtLocation(view, Gravity.BOTTOM, 0, BottomBarExitsUtil.getNavigationBarHeight(mContext));
        }
        // Animates the activity window alpha from 1 to 0.5 over 240ms, calling setBackgroundAlpha
        // on every frame.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.5f).setDuration(240);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setBackgroundAlpha((Float) animation.getAnimatedValue());
                    }
                }
        );
        valueAnimator.start();
        Animation animation = AnimationUtils.loadAnimation(mContext, isLandscape ? com.sylanix.businesslib.R.anim.step_in_right : R.anim.push_bottom_in);
        bottom_lay.startAnimation(animation);
        // 联想渠道默认点击第一个支付方式
        if(ChannelUtils.isLenovoChannel(mContext)){
            // Posting the click delays it until the RecyclerView has laid out its rows. If no row
            // exists yet, getChildAt returns null and nothing is selected.
            paymentTypeRv.post(new Runnable() {
                @Override
                public void run() {
                    View firstChild = paymentTypeRv.getChildAt(0);
                    if (firstChild != null) firstChild.performClick();
                }
            });
        }
    }


    /**
     * 用于处理背景变暗
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Writes the alpha into the activity window's attributes and adds FLAG_DIM_BEHIND. The
        // cast means this throws if the popup was built with a context that is not an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns without dismissing if the context or the panel is missing. Otherwise dismissal waits
     * for onAnimationEnd, and that dismiss then fires the listener that restores alpha to 1.
     */
    private void playAnimationBeforeDismiss() {
        if (mContext == null || bottom_lay == null)
            return;
        Animation animation = AnimationUtils.loadAnimation(mContext, isLandscape ? com.sylanix.businesslib.R.anim.step_out_right : R.anim.push_bottom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottom_lay.startAnimation(animation);
    }
}
