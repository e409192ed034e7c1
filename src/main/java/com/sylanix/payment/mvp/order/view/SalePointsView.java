/*
 * Shows a list of promotional sale points as a vertical stack of inflated rows inside a rounded
 * linear container, and hides itself when the list is null or empty. setSalePointData clears the
 * old children, then adds each row built by buildItemView with side and top margins. A thin
 * divider from buildDivider goes before every row except the first. Each row's badge text and
 * colours depend only on whether the entry's type matches the gift code.
 */
package com.sylanix.payment.mvp.order.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.lib_common.utils.sys.ScreenUtil;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class SalePointsView extends RoundLinearLayout {
    /**
     * Type code compared with SalePoint.type in buildItemView; any value other than this one,
     * including null, gets the discount styling.
     */
    private final String TYPE_GIFT = "1";
    private final String TYPE_DISCOUNT = "2";

    /**
     * The two-argument constructor lets this view be inflated from XML.
     */
    public SalePointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置促销数据
     */
    public void setSalePointData(List<ProductBean.SalePoint> list){
        // Clearing the children and hiding first makes each call replace the earlier content
        // instead of appending to it, and leaves the view gone on empty input.
        removeAllViews();
        setVisibility(View.GONE);
        if(list == null || list.size() == 0){
            return;
        }
        setVisibility(View.VISIBLE);
        for(int i = 0; i < list.size(); i ++){
            // Three entries give row, divider, row, divider, row, so five children in all.
            if(i > 0){
                addView(buildDivider());
            }
            View itemView = buildItemView(list.get(i));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT ,LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8),ScreenUtil.dip2px(10),0);
            itemView.setLayoutParams(params);
            addView(itemView);
        }
    }

    private View buildDivider(){
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#EFE8DB"));
        // The 0.5dp height is converted to pixels and cast to int, which drops any fraction.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT ,
                (int)(DensityUtils.dp2px(getContext(), 0.5f)) );
        layoutParams.setMargins(ScreenUtil.dip2px(10),
                ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(4));
        view.setLayoutParams(layoutParams);
        return view;
    }

   private List<ProductBean.SalePoint> makeTestData(){
        ArrayList<ProductBean.SalePoint> list = new ArrayList<>();
       ProductBean.SalePoint salePoint = new ProductBean.SalePoint();
       salePoint.type = "1";
       salePoint.text = "96节绘本精讲课";
       ProductBean.SalePoint salePoint2 = new ProductBean.SalePoint();
       salePoint2.type = "1";
       salePoint2.text = "ABCReading精品教辅礼盒";

       ProductBean.SalePoint salePoint3 = new ProductBean.SalePoint();
       salePoint3.type = "2";
       salePoint3.text = "开通VIP畅玩年卡额外获得2个月";
       list.add(salePoint);
       list.add(salePoint2);
       list.add(salePoint3);
       return  list;
    }
    private View buildItemView(ProductBean.SalePoint salePoint){
        // Inflated with a null parent, so the layout root's own layout params are not applied;
        // setSalePointData sets params on the returned view afterwards.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.payment_sale_point, null);
        RoundTextView icon = (RoundTextView)view.findViewById(R.id.item_icon);
        TextView name = (TextView)view.findViewById(R.id.item_name_tv);
        name.setText(salePoint.text);
        // TextUtils.equals copes with a null type, which takes the else branch.
        if(TextUtils.equals(TYPE_GIFT, salePoint.type)){
            icon.setText("赠品");
            icon.getDelegate().setBackgroundColor(Color.parseColor("#FFA205"));
            name.setTextColor(Color.BLACK);
        }else{
            icon.setText("优惠");
            icon.getDelegate().setBackgroundColor(Color.parseColor("#FF6B3E"));
            name.setTextColor(Color.parseColor("#FF5420"));
        }
        return view;
    }

}
