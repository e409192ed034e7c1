/*
 * Shows purchasable items in a four-column grid grouped by category, with a column of group labels
 * whose heights match the grid rows beside them. setGoodData flattens each group's entries into
 * goodCatList and pads each group with placeholder cells so the next group starts on a new row. It
 * also builds one label per group, sized by that group's row count. A tap on a real cell records
 * its position in currentSelection, redraws the grid with the highlight and reports the choice
 * through PaymentDelegate; the getters read the selected entry back out.
 */
package com.sylanix.payment.mvp.order.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.data.GoodCatData;
import com.sylanix.payment.mvp.order.data.GoodData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsView extends LinearLayout {
    private final List<GoodData> goodsList = new ArrayList<>();
    /**
     * Flat list the grid adapter shows: real entries plus placeholders (realItem false, realData
     * null) that fill each group's last row up to a multiple of horItemNum.
     */
    private final List<GoodCatBean> goodCatList = new ArrayList<>();

    /**
     * Gap between cells in dp; the decoration puts half of it on each side of a cell.
     */
    private int itemSpace = 15;
    private int horItemNum = 4;

    private LinearLayout goodsDescribeLay;
    private View goodsAdviceView;
    private RecyclerView goodsItemRv;
    private GoodsItemAdapter adapt;

    /**
     * Index into goodCatList, counting placeholders, or -1 when nothing is selected.
     */
    private int currentSelection = -1;

    /**
     * Pixel size of a grid cell; portrait cells use it as their height and the labels use it to
     * compute row height.
     */
    private int realItemWidth;


    private PaymentDelegate mpaymentDelegate =new PaymentDelegate();

    public GoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = new DisplayMetrics();
        View rootView = LayoutInflater.from(context).inflate(R.layout.payment_goods_view, this);
        goodsItemRv = rootView.findViewById(R.id.goods_item_rv);
        goodsDescribeLay = (LinearLayout) rootView.findViewById(R.id.goods_describe_lay);
        goodsAdviceView=rootView.findViewById(R.id.goods_advice_iv);
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            // Screen width minus dp2px(31 * 4 + 3 * 15), which is dp2px(169), split over four
            // columns. For example, if that margin converts to 507 px on a 1080 px screen, each
            // cell is (1080 - 507) / 4 = 143 px. It stays 0 when no WindowManager is returned.
            realItemWidth = (dm.widthPixels - DensityUtils.dp2px(context, 31 * 4 + (horItemNum - 1) * itemSpace)) / horItemNum;
        }

        goodsItemRv.setLayoutManager(new GridLayoutManager(context, horItemNum));
        adapt = new GoodsItemAdapter(context, goodCatList);
        goodsItemRv.setAdapter(adapt);
        goodsItemRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Half the gap goes on each side, so neighbouring cells are one full itemSpace
                // apart and each row takes realItemWidth + itemSpace vertically, which buildTv
                // relies on.
                int space = DensityUtils.dp2px(context, itemSpace) / 2;
                outRect.top = space;
                outRect.bottom = space;
                outRect.left = space;
                outRect.right = space;
            }
        });
        adapt.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter parentAdapter, RecyclerView.ViewHolder viewHolder, int position) {
                // Placeholder cells ignore taps.
                if (!goodCatList.get(position).realItem) {
                    return;
                }
                currentSelection = position;
                // Full rebind so the old highlight is cleared and the new one drawn.
                adapt.notifyDataSetChanged();
                VIPStore_createdOrder_Grade_click();
            }
        });
    }


    /**
     * Reports the selection: the chosen entry's name goes under goods_grade with a fixed
     * goods_name, and the map is passed to handleBind under this method's event name.
     * currentSelection must point at a real entry, since realData is read without a check.
     */
    private Map<String, String> VIPStore_createdOrder_Grade_click (){
        Map<String, String> map = new HashMap<>();
        map.put("goods_grade", goodCatList.get(currentSelection).realData.name);
        map.put("goods_name", "VIP Level年卡");
        mpaymentDelegate.handleBind("VIPStore_createdOrder_Grade_click", map);

        return map;
    }

    /**
     * 给当前未选择的类型,做一个手动选中
     */
    public void setCrruentSlectPosition(int selectedPosition) {
        // Only stores the index without rebinding, so the highlight appears on the grid's next
        // bind; a later setGoodData resets it to -1.
        currentSelection = selectedPosition;
    }

    public View getGoodsAdviceView() {
        return goodsAdviceView;
    }

    /**
     * 获取当前选择的cat在goodCatList中的位置
     */
    public int getCatIndex() {
        return currentSelection;
    }

    public String getCatId() {
        // Returns an empty string when nothing is selected or the index is past the end of the
        // list.
        if (currentSelection != -1 && currentSelection < goodCatList.size()) {
            return goodCatList.get(currentSelection).realData.id;
        } else {
            return "";
        }
    }
    public String getBookLevel() {
        if (currentSelection != -1 && currentSelection < goodCatList.size()) {
            return goodCatList.get(currentSelection).realData.name;
        } else {
            return "";
        }
    }
    public void setGoodData(List<GoodData> data,boolean landscape) {
        // Replaces all content and clears the selection before rebuilding.
        goodsList.clear();
        goodCatList.clear();
        currentSelection = -1;
        goodsList.addAll(data);
        List<DesBean> dlist = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            GoodData gdata = goodsList.get(i);
            // Groups with a null cat list get neither cells nor a label.
            if (gdata.cat != null) {
                List<GoodCatData> clist = new ArrayList<>();
                clist.addAll(gdata.cat);
                for (int j=0;j<clist.size();j++){
                    goodCatList.add(new GoodCatBean(true,clist.get(j)));
                }
                // Pads this group's last row so the next group starts in column zero.
                plusData(clist);
                // Rows are rounded up: 5 entries give 5 / 4 = 1, plus 1 for the remainder, so 2
                // rows, matching the 3 placeholders plusData adds. An empty group gives 0 rows and
                // a zero-height label.
                int rownum = clist.size() / horItemNum;
                if (clist.size() % horItemNum > 0) {
                    rownum += 1;
                }
                dlist.add(new DesBean(gdata.age, rownum));
            }
        }
        refreshDescribeView(dlist ,landscape);
        // The mode is set before the rebind so convert picks the matching cell height.
        adapt.isLandscape=landscape;
        adapt.notifyDataSetChanged();
    }

    private void refreshDescribeView(List<DesBean> dlist,boolean landscape) {
        // One label per group, in the same order as the groups appear in the grid.
        goodsDescribeLay.removeAllViews();
        for (int i = 0; i < dlist.size(); i++) {
            goodsDescribeLay.addView(buildTv(dlist.get(i),landscape ));
        }
    }

    private TextView buildTv(DesBean bean,boolean landscape) {
        int space = DensityUtils.dp2px(getContext(), itemSpace);
        TextView tv = new TextView(getContext());
        tv.setText(strCheck(bean.des));
        if (landscape){   //横向
            // In landscape the field itself is set to 50 dp, so this value stays in realItemWidth
            // after the call.
            realItemWidth=DensityUtils.dp2px(getContext(),50);
        }
        // Label height spans its group's rows: with realItemWidth 143 px, space 45 px and 2 rows
        // it is (143 + 45) * 2 = 376 px.
        LayoutParams pm = new LayoutParams(LayoutParams.MATCH_PARENT, (realItemWidth + space) * bean.rowNum);
        tv.setLayoutParams(pm);
        // Top padding of half a gap lines the text up with the first cell, whose decoration adds
        // the same offset.
        tv.setPadding(0, space / 2, 0, 0);
        tv.setTextColor(0xff000000);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        return tv;
    }

    /**
     * Breaks two known age-range labels onto two lines at the space; any other text, and null,
     * comes back unchanged.
     */
    private String strCheck(String str) {
        if (str != null) {
            if (TextUtils.equals("启蒙 0～6岁", str)) {
                return "启蒙\n0～6岁";
            }
            if (TextUtils.equals("小学 7～12岁", str)) {
                return "小学\n7～12岁";
            }
        }
        return str;
    }

    //补齐数组长度,多一点空的item
    private void plusData(List<GoodCatData> clist) {
        // Placeholder count is (4 - size % 4) % 4: 5 entries give 3 and 8 entries give 0; the
        // outer modulo stops a full row from getting 4 extra cells.
        int itemcount = horItemNum;
        int plusNum = (itemcount - clist.size() % itemcount) % itemcount;
        while (plusNum > 0) {
            plusNum--;
            goodCatList.add(new GoodCatBean( false,null));
        }
    }


    /**
     * Binds goodCatList to cells, reading currentSelection and realItemWidth from the enclosing
     * view.
     */
    private class GoodsItemAdapter extends CommonAdapter<GoodCatBean> {

        /**
         * Set by setGoodData; true gives wrap-content cells with vertical padding, false gives
         * fixed-height cells.
         */
        public boolean isLandscape;
        private int padding = 0;

        public GoodsItemAdapter(Context context, List<GoodCatBean> dataList) {
            super(context, R.layout.payment_goods_item_view, dataList);
            padding = DensityUtils.dp2px(mContext, 10);
        }


        @Override
        protected void convert(ViewHolder holder, GoodCatBean item, int position) {
            if (item.realItem) {
                // Visibility is set again explicitly because a recycled holder may have been
                // hidden for a placeholder.
                holder.setVisible(R.id.payment_goods_name_view, true);
                if (isLandscape) {
                    holder.itemView.setPadding(0, padding, 0, padding);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                } else {
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, realItemWidth));
                }

                holder.setText(R.id.payment_goods_name_view, item.realData.name);
                RoundTextView tv = holder.getView(R.id.payment_goods_name_view);
                int bgColor = Color.parseColor("#ECECEC");
                int textColor = 0xff000000;
                // The selected cell gets the orange background and white text; every other real
                // cell gets grey and black.
                if (position == currentSelection) {
                    bgColor = Color.parseColor("#FF6B3E");
                    textColor = 0xffffffff;
                }
                tv.getDelegate().setBackgroundColor(bgColor);
                tv.setTextColor(textColor);

            } else {
                // Placeholders keep their slot in the grid but show nothing.
                holder.setVisible(R.id.payment_goods_name_view, false);
            }


        }
    }

    /**
     * Label text and row count for one group.
     */
    private static class DesBean {
        String des;
        int rowNum;

        public DesBean(String des, int rownum) {
            this.des = des;
            this.rowNum = rownum;
        }
    }

    /**
     * One grid cell; realItem false marks a placeholder whose realData is null.
     */
    private static class GoodCatBean{
        public GoodCatBean(Boolean realItem, GoodCatData realData) {
            this.realItem = realItem;
            this.realData = realData;
        }
       public   Boolean realItem=true;
       public GoodCatData realData;
    }
}
