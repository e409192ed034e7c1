/*
 * Lists payment methods vertically with a check box per row and keeps at most one selected.
 * setData replaces the list, preselects the entry matching a given type and rebinds. A tap moves
 * the selection inside the adapter and passes the newly chosen type to the listener. The selected
 * index lives only in TypeChooseAdapter, and getCurrentPayType reads it back from there.
 */
package com.sylanix.payment.mvp.order.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.R;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.payment.mvp.order.bean.PaymentTypeBase;

import java.util.ArrayList;
import java.util.List;

public class PaymentChooseView extends RecyclerView {

    /**
     * The adapter is built on this same list, so setData's clear and addAll change what the
     * adapter shows.
     */
    private ArrayList<PaymentTypeBase> paymentTypeList = new ArrayList<>();
    private String paymentType;
    private TypeChooseAdapter currentAdapter;
    private OnPayTypeChangeListener lis;

    /**
     * Does not call initView, so no adapter, layout manager or click handling is set up; setData
     * then only stores the list, and getCurrentPayType needs the adapter.
     */
    public PaymentChooseView(Context context) {
        super(context);
    }

    public PaymentChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        currentAdapter = new TypeChooseAdapter(getContext(), paymentTypeList);
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        setAdapter(currentAdapter);

        currentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter parentAdapter, RecyclerView.ViewHolder viewHolder, int position) {
                // Selection changes before the listener runs, so getCurrentPayType already returns
                // the tapped entry.
                currentAdapter.setSelection(position);
                if (lis != null) {
                    lis.onPayTypeChange(getCurrentPayType());
                }
            }
        });
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Spacing goes above every row except the first, so the list has no leading gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_match_12);
                }
            }
        });
    }

    /**
     * Preselects the first entry whose type equals paymentType. If paymentType is empty or nothing
     * matches, nothing is selected.
     */
    public void setData(List<PaymentTypeBase> list, OnPayTypeChangeListener lis, String paymentType) {
        this.lis = lis;
        this.paymentType = paymentType;
        paymentTypeList.clear();
        paymentTypeList.addAll(list);
        if (currentAdapter != null) {
            // Cleared first so a previous selection never carries over to a new list.
            currentAdapter.setSelection(-1);
            if (!TextUtils.isEmpty(paymentType) && !paymentTypeList.isEmpty()) {
                for (int i = 0; i < paymentTypeList.size(); i++) {
                    if (paymentTypeList.get(i).getPaymentType().equals(paymentType)) {
                        currentAdapter.setSelection(i);
                        break;
                    }
                }
            }
            currentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null when nothing is selected.
     */
    public PaymentTypeBase getCurrentPayType() {
        return currentAdapter.getCurrentPaymentType();
    }

    /**
     * Returns the only entry when the list holds exactly one entry and its type is "32"; in every
     * other case, an empty list included, returns null.
     */
    public PaymentTypeBase onlyHonor(){
        if (paymentTypeList !=null && paymentTypeList.size()!=0 && paymentTypeList.size()==1
                && TextUtils.equals(paymentTypeList.get(0).getPaymentType(), "32")) {
            return paymentTypeList.get(0);
        }

        return null;
    }

    private static class TypeChooseAdapter extends CommonAdapter<PaymentTypeBase> {

        /**
         * -1 means no selection; any other value is an index into the adapter's list.
         */
        private int currentSelection = -1;

        public TypeChooseAdapter(Context context, List<PaymentTypeBase> dataList) {
            super(context, com.sylanix.payment.R.layout.payment_type_item_round, dataList);
        }

        /**
         * Rebinds every row so the old check mark is removed.
         */
        public void setSelection(int currentSelection) {
            this.currentSelection = currentSelection;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(com.sylanix.lib_common.base.baseadapter.base.ViewHolder holder, PaymentTypeBase item, int position) {
            holder.setText(com.sylanix.payment.R.id.payment_type_name_tv, item.getPaymentName());
            holder.setImageResource(com.sylanix.payment.R.id.payment_type_iv, item.getPaymentIcon());
            CheckBox cb = holder.getView(com.sylanix.payment.R.id.payment_type_cb);
            // Checked state is set on every bind, so a recycled row never keeps a stale tick.
            cb.setChecked(currentSelection == position);
        }

        public PaymentTypeBase getCurrentPaymentType() {
            return currentSelection == -1 ? null : getItemData(currentSelection);
        }
    }

    public interface OnPayTypeChangeListener {
        void onPayTypeChange(PaymentTypeBase paymentTypeBase);
    }

}
