/*
 * Loads address regions one level at a time and saves a receive-address edit through
 * PaymentEditAddressModel, reporting results to the view as onDataLoadSucc or onDataLoadFailed
 * with a request code. The region query map is built here from a level and an optional parent
 * code. Both requests are registered through RxPresenter.addSubscribe.
 */
package com.sylanix.payment.mvp.order.presenter;

import android.text.TextUtils;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.payment.mvp.order.contract.PaymentEditAddressContract;
import com.sylanix.payment.mvp.order.data.AddressSaveInfo;
import com.sylanix.payment.mvp.order.data.CommonBean;
import com.sylanix.payment.mvp.order.model.PaymentEditAddressModel;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PaymentEditAddressPresenter extends RxPresenter<PaymentEditAddressContract.View>
        implements PaymentEditAddressContract.Presenter{

    private PaymentEditAddressModel mModel;
    /**
     * GET_REGION_LIST shares the value 101 with PaymentChooseAddressPresenter.GET_ADDRESS_LIST,
     * and PROPOSE_SAVE_ADDRESS matches that class's 102.
     */
    public static final int GET_REGION_LIST = 101;
    public static final int PROPOSE_SAVE_ADDRESS = 102;

    @Inject
    public PaymentEditAddressPresenter(PaymentEditAddressModel model){
        this.mModel = model;
    }

    @Override
    public void getAddressRegions(int level, String parentCode) {
        HashMap<String, String> map = new HashMap<>();
        // The level is sent as a string, so level 2 becomes "2" under the key type.
        map.put("type", "" + level);
        // A null or empty parentCode leaves parent_code out, so only type is sent; for example (1,
        // "") sends just type=1.
        if(!TextUtils.isEmpty(parentCode)){
            map.put("parent_code", parentCode);
        }
        addSubscribe(mModel.getAddressRegions(map)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<List<CommonBean>>>(mView){
                    @Override
                    public void onResponse(ApiResponse<List<CommonBean>> data) {
                        super.onResponse(data);
                        // A response whose data is null reaches the view through no callback,
                        // neither success nor failure.
                        if (data.data != null) {
                            mView.onDataLoadSucc(GET_REGION_LIST, data.data);
                        }
                    }

                     @Override
                     public void onFailed(ApiException exp) {
                        super.onFailed(exp);
                        // super.onFailed runs before the view is told of the failure under
                        // GET_REGION_LIST.
                        mView.onDataLoadFailed(GET_REGION_LIST, exp);
                     }
                }));
    }

    @Override
    public void editReceiveAddress(HashMap<String, String> data) {
        addSubscribe(mModel.editReceiveAddress(data)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<AddressSaveInfo>>(mView) {
                    @Override
                    public void onResponse(ApiResponse<AddressSaveInfo> data) {
                        super.onResponse(data);
                        // Unlike PaymentChooseAddressPresenter, a null AddressSaveInfo is dropped
                        // here instead of being passed to the view.
                        if(data.data != null){
                            mView.onDataLoadSucc(PROPOSE_SAVE_ADDRESS, data.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException exp) {
                        super.onFailed(exp);
                        mView.onDataLoadFailed(PROPOSE_SAVE_ADDRESS, exp);
                    }
                }));
    }
}
