/*
 * Screen for adding, editing or deleting a shipping address, with one record, mAddressInfo, shared
 * by the form, the region dialog and the response handler. The intent decides between add mode and
 * edit mode. A region dialog fills in the province, city and area ids by asking the presenter for
 * each level. The save and delete buttons both send a parameter map to editReceiveAddress. The
 * response comes back in onDataLoadSucc, which returns the record to the caller with RESULT_OK and
 * closes the screen.
 */
package com.sylanix.payment.mvp.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.evdania.screenmatch.ScreenMatch;
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.utils.AESUtils;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.payment.R;
import com.sylanix.payment.di.DiHelper;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.contract.PaymentEditAddressContract;
import com.sylanix.payment.mvp.order.data.AddressInfo;
import com.sylanix.payment.mvp.order.data.AddressSaveInfo;
import com.sylanix.payment.mvp.order.data.CommonBean;
import com.sylanix.payment.mvp.order.presenter.PaymentEditAddressPresenter;
import com.sylanix.payment.mvp.order.view.SelectAddressDialog;

import java.util.HashMap;
import java.util.List;

public class PaymentEditAddressActivity extends MvpActivity<PaymentEditAddressPresenter> implements PaymentEditAddressContract.View, ScreenMatch {

    /**
     * Sent as is_default and starts at 1. The switch listener sets it to 1 when checked and 0 when
     * unchecked.
     */
    private int defaultAddress = 1; //1是，0否
    /**
     * Set once from the intent and never reset. It stays true even after the region dialog creates
     * mAddressInfo, so the save handler picks the add payload (member_id) by this flag rather than
     * by a null check on the record.
     */
    private boolean isNew = false; //是否为新增地址
    /**
     * Read when the shared save response arrives: true after delete, false after save. It picks
     * the success toast and decides whether save tracking runs.
     */
    private boolean isAddOrRemove = false; //是否为删除地址
    private EditText etReceiver, etMobile, etDetails;
    private AddressInfo mAddressInfo; //需要编辑的地址信息
    /**
     * Handed over by the open dialog and cleared when it is dismissed. Region lists that arrive
     * while it is null are dropped.
     */
    private SelectAddressDialog.OnAddressResultCallback mCallback;
    private TextView mTvAddress;
    private PaymentDelegate mPaymentDelegate;

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        if (intent != null) {
            // A missing extra means add mode. With a null intent neither field changes, so isNew
            // stays false.
            mAddressInfo = intent.getParcelableExtra("AddressInfo");
            if (mAddressInfo == null) {
                isNew = true;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_edit_address;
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
        //点击选择地址弹窗
        mTvAddress = $(R.id.tvAddress);
        mTvAddress.setOnClickListener(v -> {
            SelectAddressDialog selectAddressDialog = new SelectAddressDialog(PaymentEditAddressActivity.this);
            selectAddressDialog.setCallback(new SelectAddressDialog.AddressCallback() {
                @Override
                public void requestAddress(int type, int parent) {
                    // A parent of -1 is sent as an empty string, the same form used for the first
                    // level further down. A parent of 12 is sent as "12".
                    mPresenter.getAddressRegions(type, parent == -1 ? "" : (parent + ""));
                }

                @Override
                public void selectResult(CommonBean[] commonBeans) {
                    // In add mode this is where the record first comes into being. Until then the
                    // save check treats the null record as no region chosen.
                    if (mAddressInfo == null) {
                        mAddressInfo = new AddressInfo();
                    }
                    // Entries 0, 1 and 2 are taken as province, city and area, each giving an id
                    // and a display name.
                    mAddressInfo.setProvinceId(commonBeans[0].getCode());
                    mAddressInfo.setProvince(commonBeans[0].getName());
                    mAddressInfo.setCityId(commonBeans[1].getCode());
                    mAddressInfo.setCity(commonBeans[1].getName());
                    mAddressInfo.setAreaId(commonBeans[2].getCode());
                    mAddressInfo.setArea(commonBeans[2].getName());
                    // The three names are joined with no separator for display.
                    mTvAddress.setText(commonBeans[0].getName() + commonBeans[1].getName() + commonBeans[2].getName());
                }

                @Override
                public void onDismiss() {
                    mCallback = null;
                }

                @Override
                public void initOnAddressResultCallback(SelectAddressDialog.OnAddressResultCallback callback) {
                    mCallback = callback;
                }
            });
            selectAddressDialog.show();
            // Type 1 with an empty parent loads the first level for the dialog just shown. The
            // result comes back in onDataLoadSucc as action GET_REGION_LIST.
            mPresenter.getAddressRegions(1, "");
        });
        //设置默认地址switch
        Switch switchDefault = $(R.id.switchDefault);
        switchDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                defaultAddress = isChecked ? 1 : 0;
            }
        });
        //删除按钮，不是新增地址才会出现
        View layoutDelete = $(R.id.layoutDelete);
        // Delete appears only when an existing address was passed in. That is also why the delete
        // handler below always finds a non-null record.
        layoutDelete.setVisibility(mAddressInfo != null ? View.VISIBLE : View.GONE);
        $(R.id.tvDelete).setOnClickListener(v -> {
            // The local record is marked deleted and non-default, so the caller receives it in
            // that state. The request itself carries only id and is_delete.
            mAddressInfo.setIsDefault(0);
            mAddressInfo.setIsDelete(1);
            //请求接口
            HashMap<String, String> params = new HashMap<>();
            params.put("id", mAddressInfo.getId() + "");
            params.put("is_delete", "1");
            mPresenter.editReceiveAddress(params);
            // Marks the pending response as a delete, which gives the delete toast and skips save
            // tracking.
            isAddOrRemove = true;
        });
        //保存按钮
        $(R.id.layoutAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收货人姓名最少2个字符
                String receiver = etReceiver.getText().toString();
                // A one-character name such as "A" is rejected, and so is an empty one.
                if (receiver.length() < 2) {
                    ToastUtil.showV2(mContext, "请输入收货人姓名");
                    return;
                }
                String mobile = etMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showV2(mContext, "请输入收货人手机号");
                    return;
                }
                if (!DataManager.isPhoneAvailable(mobile)) {
                    ToastUtil.showV2(mContext, "请输入正确的收货人手机号");
                    return;
                }
                // An id of 0 counts as not chosen. The record is null in add mode until the region
                // dialog returns a result.
                if (mAddressInfo == null || mAddressInfo.getProvinceId() == 0 || mAddressInfo.getCityId() == 0
                        || mAddressInfo.getAreaId() == 0) {
                    ToastUtil.showV2(mContext, "请选择所在地区");
                    return;
                }
                String details = etDetails.getText().toString();
                if (details.length() < 2) {
                    ToastUtil.showV2(mContext, "请输入详细地址");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // The two payloads differ only in how the record is identified: member_id for a
                // new address, id for an existing one. Name, phone and detail text go through
                // AESUtils.encryptCBC. Region ids and the default flag are sent as plain strings.
                if (isNew) {//新增地址
                    params.put("member_id", DataManager.getMemberid());
                    params.put("name", AESUtils.encryptCBC(receiver));
                    params.put("phone", AESUtils.encryptCBC(mobile));
                    params.put("province_id", mAddressInfo.getProvinceId() + "");
                    params.put("city_id", mAddressInfo.getCityId() + "");
                    params.put("area_id", mAddressInfo.getAreaId() + "");
                    params.put("address", AESUtils.encryptCBC(details));
                    params.put("is_default", defaultAddress == 0 ? "0" : "1");
                } else {//编辑地址
                    params.put("id", mAddressInfo.getId() + "");
                    params.put("name", AESUtils.encryptCBC(receiver));
                    params.put("phone", AESUtils.encryptCBC(mobile));
                    params.put("province_id", mAddressInfo.getProvinceId() + "");
                    params.put("city_id", mAddressInfo.getCityId() + "");
                    params.put("area_id", mAddressInfo.getAreaId() + "");
                    params.put("address", AESUtils.encryptCBC(details));
                    params.put("is_default", defaultAddress == 0 ? "0" : "1");
                }
                // The local record keeps the plain values rather than the encrypted ones, because
                // onDataLoadSucc hands this record back to the caller.
                mAddressInfo.setIsDefault(defaultAddress == 0 ? 0 : 1);
                mAddressInfo.setIsDelete(0);
                mAddressInfo.setName(receiver);
                mAddressInfo.setPhone(mobile);
                mAddressInfo.setAddress(details);
                mPresenter.editReceiveAddress(params);
                isAddOrRemove = false;
                //保存地址点击通知
                mPaymentDelegate.handleBind("saveAddress", "");
            }
        });
        // The edit fields are looked up after the listeners are set. This works because the
        // listeners only read these fields when clicked.
        etReceiver = $(R.id.etReceiver);
        etMobile = $(R.id.etMobile);
        etDetails = $(R.id.etDetails);
        if (mAddressInfo != null) {
            etReceiver.setText(mAddressInfo.getName());
            etMobile.setText(mAddressInfo.getPhone());
            etDetails.setText(mAddressInfo.getAddress());
            // The switch listener is already registered, so if this call changes the checked state
            // it also updates defaultAddress.
            switchDefault.setChecked(mAddressInfo.getIsDefault() == 1);
            TextView tvAddress = $(R.id.tvAddress);
            tvAddress.setText(mAddressInfo.getProvince() + mAddressInfo.getCity() + mAddressInfo.getArea());
        }
    }

    @Override
    public void onDataLoadSucc(int action, Object data) {
        // GET_REGION_LIST carries a region list for the open dialog. PROPOSE_SAVE_ADDRESS is the
        // add, edit or delete response. Other actions are ignored.
        switch (action) {
            case PaymentEditAddressPresenter.GET_REGION_LIST:
                // mCallback is null when no dialog is open, so a region list that arrives late is
                // ignored.
                if (mCallback != null) {
                    mCallback.onRequestResult((List<CommonBean>) data);
                }
                break;
            case PaymentEditAddressPresenter.PROPOSE_SAVE_ADDRESS:
                ToastUtil.showV2(mContext, isAddOrRemove ? "删除成功" : "保存成功");
                // Only an AddressSaveInfo response carries an id. Its string id is parsed into the
                // record, so "37" becomes 37 and a newly added address returns with that id.
                if (data instanceof AddressSaveInfo) {
                    AddressSaveInfo result = (AddressSaveInfo) data;
                    mAddressInfo.setId(Integer.parseInt(result.getId()));
                }
                // The caller receives the updated record plus a "default" flag derived from its
                // isDefault, and then the screen closes.
                setResult(RESULT_OK, new Intent()
                        .putExtra("AddressInfo", mAddressInfo)
                        .putExtra("default", mAddressInfo.getIsDefault() == 1));
                onBackPressed();
                if (!isAddOrRemove) {
                    StatisticsHelper.getHelper().customEventTrack("shopAddressSave",
                            "地址填写页，保存地址，返回“保存成功”状态时",
                            new HashMap<>());
                }
                break;
        }
    }

    @Override
    public void onDataLoadFailed(int action, ApiException apiException) {
        // A connection failure shows a generic toast. Any other error shows the message carried by
        // the exception.
        if (apiException.isNetworkConnectError()) {
            ToastUtil.showV2(mContext, "网络开小差");
        } else {
            ToastUtil.shortShow(mContext, apiException.getMessage());
        }
    }

    @Override
    public void initInject() {
        // Injection supplies mPresenter, which the dialog callback and both buttons call.
        DiHelper.getActivityComponent(getActivityModule())
                .inject(this);
    }
}
