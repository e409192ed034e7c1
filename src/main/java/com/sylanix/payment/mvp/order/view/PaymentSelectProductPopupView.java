/*
 * Bottom sheet, or in landscape a right-side panel, that lists the package variants of one
 * product, lets the user pick one, and on confirm either hands the chosen GoodData to
 * OnSubmitListener or sends a guest to login. initView builds everything once from the
 * constructor: header prices come from the first variant, a RecyclerView shows cloned variants,
 * and its click handler moves the selection index and refreshes the prices. show() places the
 * window, fades the host Activity window from alpha 1 to 0.5 and slides the content in. dismiss()
 * cancels that fade, and the dismiss listener restores alpha 1. mSelectIndex links the list to the
 * confirm handler.
 */
package com.sylanix.payment.mvp.order.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.util.UiUtil;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.BottomBarExitsUtil;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.GoodData;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.factory.PopupWindowFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择商品包含的子商品并确认下单的弹窗
 */
public class PaymentSelectProductPopupView extends PopupWindow implements PopupWindowFactory {
    private View rootView;
    /**
     * Adapter position of the chosen variant. It also indexes mProduct.goods, because cloneData
     * keeps the list order. It starts at 0, matching the header prices set in initView.
     */
    private int mSelectIndex = 0;
    private ProductBean.Product mProduct;
    private OnSubmitListener submitListener;
    private Context context;
    /**
     * True gives a full-height popup anchored right with slide-from-right animations; false gives
     * a full-width sheet anchored at the bottom.
     */
    private boolean isLandscape = false;
    /**
     * Kept so dismiss() can cancel a dim animation that is still running.
     */
    private ValueAnimator backgroundChangeAnimator;

    public PaymentSelectProductPopupView(Context context, ProductBean.Product data, OnSubmitListener submitListener) {
        this(context, data, submitListener, false);
    }

    /**
     * mProduct must be assigned before initView, which reads it at once. goods needs at least one
     * entry, because initView reads index 0.
     */
    public PaymentSelectProductPopupView(Context context, ProductBean.Product data, OnSubmitListener submitListener, boolean isLandscape) {
        this.mProduct = data;
        this.submitListener = submitListener;
        this.isLandscape = isLandscape;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.payment_select_product_popup, null);
        TextView goodName = rootView.findViewById(R.id.popup_product_name_tv);
        goodName.setText(mProduct.title);
        TextView goodPrice = rootView.findViewById(R.id.popup_product_price_tv_small);
        // Header prices start from the first variant, in line with mSelectIndex = 0.
        goodPrice.setText("¥" + mProduct.goods.get(0).getPrice());

        TextView originalPrice = rootView.findViewById(R.id.popup_original_price);
        if (originalPrice.getPaint() != null) {
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        int packageDataPrice = mProduct.goods.get(0).getListPrice();
        originalPrice.setText("¥" + packageDataPrice);
        // The struck-through list price shows only when it is positive. For example, a list price
        // of 0 hides it while the current price still shows.
        UiUtil.setVisible(originalPrice, packageDataPrice > 0);


        RecyclerView productRv = rootView.findViewById(R.id.payment_product);
        // The adapter works on clone() results. The selected flags toggled below live on these
        // items, while prices and the submitted item are read from mProduct.goods at the same
        // index.
        CommonAdapter commonAdapter = new CommonAdapter<GoodData>(context, R.layout.item_select_product_layout, cloneData()) {
            @Override
            protected void convert(ViewHolder holder, final GoodData item, int position) {
                holder.setText(R.id.tv_content, item.getPackageName());
                View view = holder.getView(R.id.root_item);
                // A selected cell is disabled and drawn white on orange; the others are black on
                // light grey.
                view.setEnabled(!item.isSelected());
                RoundFrameLayout frameLayout = (RoundFrameLayout) holder.getView(R.id.root_item);

                if (item.isSelected()) {
                    holder.setTextColor(R.id.tv_content, Color.WHITE);
                    frameLayout.getDelegate().setBackgroundColor(context.getResources().getColor(com.sylanix.businesslib.R.color.clr_FF6B3E));
                } else {
                    holder.setTextColor(R.id.tv_content, Color.BLACK);
                    frameLayout.getDelegate().setBackgroundColor(Color.parseColor("#ECECEC"));
                }
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
                // Clears the old selection before marking the new one, and notifies both positions
                // so only those two cells rebind. Clicking the current item clears the same entry
                // and then sets it again.
                GoodData selectData = (GoodData) commonAdapter.getItemData(mSelectIndex);
                selectData.setSelected(false);
                commonAdapter.notifyItemChanged(mSelectIndex);
                GoodData data = (GoodData) commonAdapter.getItemData(position);
                data.setSelected(true);
                commonAdapter.notifyItemChanged(position);
                mSelectIndex = position;
                // Header prices follow the new index. The list price view is hidden again whenever
                // the new variant's list price is not positive.
                goodPrice.setText("¥" + mProduct.goods.get(mSelectIndex).getPrice());
                originalPrice.setText("¥" + mProduct.goods.get(mSelectIndex).getListPrice());
                UiUtil.setVisible(originalPrice, mProduct.goods.get(mSelectIndex).getListPrice() > 0);
            }
        });
        productRv.setAdapter(commonAdapter);
        productRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets a 12dp bottom gap, converted to pixels with the popup content's
                // context.
                outRect.bottom = DensityUtils.dp2px(getContentView().getContext(), 12);
            }
        });
        rootView.findViewById(R.id.order_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserEntity userinfo = DataManager.getUserInfo();
                // Only a logged-in, non-guest user can submit. The exit animation's end callback
                // dismisses the popup, and the listener receives the GoodData from mProduct.goods,
                // not the adapter's clone. Anyone else goes to the login route with mode "topaid",
                // and the popup stays open.
                if (userinfo != null && !userinfo.isGuestLogin()) {
                    playAnimationBeforeDismiss(true);
                    submitListener.result(mProduct.goods.get(mSelectIndex));
                } else {
                    RouteDelegate.build("/login/loginactivity_new_version").withString("mode", "topaid").jump();
                }
                // The tracking event fires on every confirm click, logged in or not, with the
                // product and the currently selected package.
                if (mProduct != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("goods_name", mProduct.goods_name);
                    map.put("goods_id", mProduct.product_id);
                    map.put("goods_price", mProduct.price);
                    map.put("package_name", mProduct.goods.get(mSelectIndex).getPackageName());
                    map.put("package_id", String.valueOf(mProduct.goods.get(mSelectIndex).getPackageId()));
                    StatisticsHelper.getHelper().customEventTrack("paySkuSelectedClick", "选完子商品点击确定时", map);
                }
            }
        });
        setContentView(rootView);
        setWidth(isLandscape ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // However the popup closes, this listener returns the host window to full opacity after
        // the dimming done in show().
        setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    @NonNull
    private List<GoodData> cloneData() {
        List<GoodData> data = new ArrayList<>();
        for (GoodData goodData : mProduct.goods) {
            data.add(goodData.clone());
        }
        return data;
    }

    /**
     * Receives the variant chosen when a logged-in user confirms.
     */
    public interface OnSubmitListener {
        void result(GoodData goodData);
    }

    @Override
    public void show(View parentView) {
        // Anchored to the right edge in landscape or the bottom otherwise. The y offset is the
        // height BottomBarExitsUtil reports for the navigation bar.
        showAtLocation(parentView, isLandscape ? Gravity.RIGHT : Gravity.BOTTOM, 0, BottomBarExitsUtil.getNavigationBarHeight(context));
        // Dims the host window from alpha 1 to 0.5 over 200 ms, calling setBackgroundAlpha on each
        // animation frame.
        backgroundChangeAnimator = ValueAnimator.ofFloat(1f, 0.5f).setDuration(200);
        backgroundChangeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBackgroundAlpha((Float) animation.getAnimatedValue());
            }
        });
        backgroundChangeAnimator.start();


        Animation animation = AnimationUtils.loadAnimation(context, isLandscape ? com.sylanix.businesslib.R.anim.step_in_right : R.anim.push_bottom_in);
        rootView.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        // Starts the exit animation without a listener, stops any running dim, then closes the
        // window; the dismiss listener then resets alpha to 1.
        playAnimationBeforeDismiss(false);
        if (backgroundChangeAnimator != null) {
            backgroundChangeAnimator.cancel();
        }
        super.dismiss();
    }

    private void setBackgroundAlpha(float f) {
        // The popup content's context must be an Activity, since the cast is unchecked. The alpha
        // is written to that Activity's window attributes, with FLAG_DIM_BEHIND added.
        WindowManager.LayoutParams layoutParams = ((Activity) getContentView().getContext()).getWindow().getAttributes();
        layoutParams.alpha = f;
        ((Activity) getContentView().getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) getContentView().getContext()).getWindow().setAttributes(layoutParams);
    }

    // 退场动画
    private void playAnimationBeforeDismiss(boolean addToVip) {
        // addToVip true attaches a listener that calls dismiss() when the animation ends, as the
        // confirm path does. False only plays the animation, as dismiss() does before closing.
        if (context != null && rootView != null) {
            Animation animation = AnimationUtils.loadAnimation(context,
                    isLandscape ? com.sylanix.businesslib.R.anim.step_out_right : com.sylanix.payment.R.anim.push_bottom_out);
            if (addToVip) {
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
            }
            rootView.startAnimation(animation);
        }
    }
}
