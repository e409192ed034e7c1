/*
 * Binds product rows into a list of selectable cards, filling each card's tag, price, subtitle,
 * short name and struck-through original price, and styling the card at currentSelectPosition as
 * selected. The constructor fixes landscape mode and a screen width. convert uses the landscape
 * flag for each row, and getPrice builds the price text with a smaller currency sign. Calling
 * setCurrentSelectPosition rebinds every row, so only one card carries the selected style.
 */
package com.sylanix.payment.mvp.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylanix.lib.widget.roundview.RoundRelativeLayout;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.NumberFormatUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.ProductBean;

import java.util.List;

/**
 * 商品信息
 */
public class PaymentProductAdapterV3 extends CommonAdapter<ProductBean.Product> {

    /**
     * Defaults to 0, so the first product shows as selected until a new position is set.
     */
    private int currentSelectPosition = 0;

    private int screenWidth;
    private boolean isLand = false;

    public PaymentProductAdapterV3(Context context, List<ProductBean.Product> productList, boolean isLand) {
        super(context, R.layout.payment_product_item_v3, productList);
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        this.isLand = isLand;
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Landscape takes the larger display side and portrait the smaller, so screenWidth does
        // not depend on the device's current rotation. For example, a 1080x2340 display gives 2340
        // in landscape and 1080 otherwise.
        if (this.isLand) {
            screenWidth = Math.max(width, height);
        } else {
            screenWidth = Math.min(width, height);
        }
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
        // All rows are rebound because the previously selected card must also lose its highlight.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ProductBean.Product product, int position) {
        RoundRelativeLayout roundRelativeLayout = holder.getView(R.id.goods_lay1);
        // In landscape each card gets a fixed 163 by 109 dp size and a 24 dp price text, applied
        // before the shared binding below.
        if (isLand) {
            ViewGroup.LayoutParams params = roundRelativeLayout.getLayoutParams();
            params.width = DensityUtils.dp2px(mContext, 163);
            params.height = DensityUtils.dp2px(mContext, 109);
            roundRelativeLayout.setLayoutParams(params);

            TextView tvPrice = holder.getView(R.id.goods_price_tv);
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        }

        if (!TextUtils.isEmpty(product.tag_name)) {
            holder.setText(R.id.goods_tag_name, product.tag_name);
            holder.setVisible(R.id.goods_tag_name, true);
        } else {
            holder.setVisible2(R.id.goods_tag_name, false);
        }
        // The price is first shown from product.price; a coupon further down may replace it.
        TextView tvPrice = (TextView) holder.getView(R.id.goods_price_tv);
        tvPrice.setText(getPrice("¥" + product.price, product.checkRealSubstance()));


        TextView tvDesc = holder.getView(R.id.goods_des_tv);
        holder.setText(R.id.goods_des_tv, product.subtitle);

        TextView tvShortName = holder.getView(R.id.goods_short_name);
        if (TextUtils.isEmpty(product.short_name)) {
            tvShortName.setVisibility(View.GONE);
        } else {
            tvShortName.setVisibility(View.VISIBLE);
            tvShortName.setText(String.format("%s", product.short_name));
        }

        TextView tvOrgPrice = holder.getView(R.id.goods_origin_price_tv);
        // Only an empty value or exactly "0" hides the original price; a value such as "0.00"
        // would still be shown struck through.
        if (TextUtils.isEmpty(product.list_price) || TextUtils.equals("0", product.list_price)) {
            tvOrgPrice.setVisibility(View.GONE);
        } else {
            tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
            tvOrgPrice.setVisibility(View.VISIBLE);
            tvOrgPrice.setText("¥" + product.list_price);
        }

        // When a coupon is present, the coupon price formatted by NumberFormatUtils overwrites the
        // price text set earlier and keeps the same starting-price suffix rule.
        if (product.has_coupon && product.coupon != null) {
            tvPrice = (TextView) holder.getView(R.id.goods_price_tv);
            tvPrice.setText(getPrice("¥" + NumberFormatUtils.formatData(product.coupon.coupon_price), product.checkRealSubstance()));
        }

        // Both branches set the stroke, background, description background and text color,
        // background image and arrow, so a reused view never keeps the other state's look.
        if (currentSelectPosition == position) {//选中状态
            roundRelativeLayout.getDelegate().setStrokeColor(Color.parseColor("#E76A2D"));
            roundRelativeLayout.getDelegate().setBackgroundColor(Color.parseColor("#E76A2D"));
            tvDesc.setBackgroundResource(R.drawable.payment_bg_sku_desc_checked);
            tvDesc.setTextColor(mContext.getResources().getColor(com.sylanix.businesslib.R.color.clr_ffffff));
            holder.setBackgroundRes(R.id.img_bg, R.drawable.payment_bg_sku_checked);
            holder.setVisible(R.id.img_arrow, true);
        } else {
            holder.setBackgroundRes(R.id.img_bg, R.drawable.payment_bg_sku_unchecked);
            roundRelativeLayout.getDelegate().setBackgroundColor(Color.parseColor("#FAE5B6"));
            roundRelativeLayout.getDelegate().setStrokeColor(Color.parseColor("#FAE5B6"));
            tvDesc.setBackgroundResource(R.drawable.payment_bg_sku_desc_unchecked);
            tvDesc.setTextColor(Color.parseColor("#BE5613"));
            holder.setVisible2(R.id.img_arrow, false);
        }
    }

    /**
     * Wraps the price text and sizes the leading currency sign to the dp_14 dimension; for a
     * starting price, the appended suffix character gets the same size. For "¥99" the span covers
     * index 0 to 1; for "¥99起" spans cover 0 to 1 and 3 to 4.
     */
    private SpannableString getPrice(String str, boolean isStartingPrice) {
        //true 代表为起售价、起定价，需要加在价格后面
        SpannableString spannableString = null;
        if (isStartingPrice) {
            spannableString = new SpannableString(str + "起");
        } else {
            spannableString = new SpannableString(str);

        }
        // Requires str to be non-empty, since this span always covers index 0 to 1; both callers
        // in this class prefix the currency sign.
        spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize
                (com.sylanix.businesslib.R.dimen.dp_14)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (isStartingPrice) {
            spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize
                    (com.sylanix.businesslib.R.dimen.dp_14)), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
