/*
 * Lists the member's shipping addresses, fetched through the presenter, and returns the picked
 * AddressInfo to the caller. Tapping a row's child view opens PaymentEditAddressActivity to edit
 * that address, and the add button opens it empty. When the edit screen returns an address marked
 * default, every other default address is reset through the presenter, and each successful save
 * reloads the list. selectedId holds the id the caller passed in, and it is cleared once a reload
 * no longer contains that address so that back can report it as deleted.
 */
package com.sylanix.payment.mvp.order;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdania.screenmatch.ScreenMatch;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.payment.R;
import com.sylanix.payment.di.DiHelper;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.adapter.PaymentChooseAddressAdapter;
import com.sylanix.payment.mvp.order.contract.PaymentChooseAddressContract;
import com.sylanix.payment.mvp.order.data.AddressInfo;
import com.sylanix.payment.mvp.order.presenter.PaymentChooseAddressPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentChooseAddressActivity extends MvpActivity<PaymentChooseAddressPresenter>
        implements PaymentChooseAddressContract.View, ScreenMatch {

    private PaymentChooseAddressAdapter mAdapter;
    private PaymentDelegate mPaymentDelegate;
    /**
     * -1 means that no id was passed or that the selected address is no longer in the loaded list.
     */
    private int selectedId = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_choose_address;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // The -1 default is kept unless the caller passed an "id" extra.
        if (intent.hasExtra("id")) {
            selectedId = intent.getIntExtra("id", -1);
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mPaymentDelegate = new PaymentDelegate();
        $(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        $(R.id.layout_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request 100 is for adding. onActivityResult does not check the request code, so
                // adding and editing are handled alike.
                PaymentChooseAddressActivity.this.startActivityForResult(new Intent(PaymentChooseAddressActivity.this.mContext, PaymentEditAddressActivity.class), 100);
                mPaymentDelegate.handleBind("saveAddress", "");
            }
        });

        RecyclerView rvAddress = (RecyclerView) $(R.id.rvAddress);
        mAdapter = new PaymentChooseAddressAdapter(mContext, new ArrayList<AddressInfo>());
        mAdapter.setChildItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
                // Request 101 opens the editor with the tapped address passed as a Parcelable.
                startActivityForResult(new Intent(PaymentChooseAddressActivity.this.mContext, PaymentEditAddressActivity.class)
                                .putExtra("AddressInfo", (Parcelable) mAdapter.getItemData(position)),
                        101);
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
                // Picking a row returns it with RESULT_OK at once. finish does not end the method,
                // so handleBind still runs afterwards.
                setResult(RESULT_OK, new Intent()
                        .putExtra("AddressInfo", (Parcelable) mAdapter.getItemData(position)));
                finish();
                mPaymentDelegate.handleBind("saveAddress", "");
            }
        });

        rvAddress.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, the first one included, gets a 12 dp top gap and no other offset.
                outRect.top = DensityUtils.dp2px(mContext, 12.0f);
            }
        });

        rvAddress.setAdapter(mAdapter);

        // Initial load, and the same call made after each change.
        mPresenter.getAddressList(DataManager.getMemberid());
    }

    @Override
    public void onDataLoadSucc(int requestCode, Object data) {
        // These are presenter request codes. GET_ADDRESS_LIST (101) is unrelated to the 101 passed
        // to startActivityForResult.
        switch (requestCode) {
            case PaymentChooseAddressPresenter.GET_ADDRESS_LIST:
                // 地址列表加载完成
                List<AddressInfo> addressInfoList = (List<AddressInfo>) data;
                // The list is replaced before checkSelect runs, so selectedId is checked against
                // the new data.
                mAdapter.setmDatas(addressInfoList);
                mAdapter.notifyDataSetChanged();
                checkSelect();
                break;
            case PaymentChooseAddressPresenter.PROPOSE_SAVE_ADDRESS:
                // 地址修改完成，重新拉取列表
                mPresenter.getAddressList(DataManager.getMemberid());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataLoadFailed(int requestCode, ApiException exception) {
        // Network failures show a fixed network message, and every other failure shows the
        // exception's message.
        if (exception.isNetworkConnectError()) {
            ToastUtil.showV2(mContext, "请检查网络是否正常");
        } else {
            ToastUtil.shortShow(mContext, exception.getMessage());
        }
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and so no reload happens on cancel.
        if (resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("default", false)) {
                AddressInfo updateInfo = data.getParcelableExtra("AddressInfo");
                boolean refresh = true;

                List<AddressInfo> addressInfos = mAdapter.getDatas();
                for (int i = 0; i < addressInfos.size(); i++) {
                    AddressInfo info = addressInfos.get(i);
                    // Every other address still marked default gets an edit request setting
                    // is_default to 0, and the reload waits for that save's success. For example,
                    // with address 5 as default and address 7 returned as default, id 5 is sent
                    // with is_default 0. If no other default exists, the list reloads directly.
                    if (info.getIsDefault() == 1 && updateInfo.getId() != info.getId()) {
                        refresh = false;

                        HashMap<String, String> bodyMap = new HashMap<>();
                        bodyMap.put("id", "" + info.getId());
                        bodyMap.put("is_default", "0");
                        mPresenter.editReceiveAddress(bodyMap);
                    }
                }

                if (refresh) {
                    mPresenter.getAddressList(DataManager.getMemberid());
                }
            } else {
                mPresenter.getAddressList(DataManager.getMemberid());
            }
        }
    }

    /**
     * Clears selectedId when the loaded list has no address with that id. For example, selected id
     * 9 with list ids 5 and 7 becomes -1.
     */
    private void checkSelect() {
        List<AddressInfo> addressInfos = mAdapter.getDatas();
        boolean isDelete = true;
        for (int i = 0; i < addressInfos.size(); i++) {
            if (addressInfos.get(i).getId() == selectedId) {
                isDelete = false;
                break;
            }
        }
        if (isDelete) {
            selectedId = -1;
        }
    }

    @Override
    public void onBackPressed() {
        // With no valid selection, the caller gets RESULT_OK with isDelete set to true instead of
        // an address.
        if (selectedId == -1) {
            setResult(RESULT_OK, new Intent().putExtra("isDelete", true));
            finish();
        } else {
            // Sets the selected address as the result, and super.onBackPressed then finishes with
            // it.
            setResult();
            super.onBackPressed();
        }
    }

    /**
     * Leaves the result unset when the selected id is not in the current list, for example before
     * the first load has finished.
     */
    private void setResult() {
        List<AddressInfo> addressInfos = mAdapter.getDatas();
        for (int i = 0; i < addressInfos.size(); i++) {
            if (addressInfos.get(i).getId() == selectedId) {
                setResult(RESULT_OK, new Intent()
                        .putExtra("AddressInfo", (Parcelable) addressInfos.get(i)));
                return;
            }
        }
    }
}
