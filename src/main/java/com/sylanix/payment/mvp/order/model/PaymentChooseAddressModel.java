/*
 * Fetches a user's saved address list and submits an address edit through the payment API service,
 * returning each as a Flowable of ApiResponse. Each method gets the service from the injected
 * HttpHelper and applies RxUtil.rxSchedulerHelper, so a caller such as
 * PaymentChooseAddressPresenter only has to subscribe. The helper is the only state held.
 */
package com.sylanix.payment.mvp.order.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.payment.mvp.order.contract.PaymentChooseAddressContract;
import com.sylanix.payment.mvp.order.data.AddressInfo;
import com.sylanix.payment.mvp.order.data.AddressSaveInfo;
import com.sylanix.payment.service.PaymentApiService;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PaymentChooseAddressModel implements PaymentChooseAddressContract.Model {

    private HttpHelper mHelper;

    @Inject
    public PaymentChooseAddressModel(HttpHelper helper) {
        this.mHelper = helper;
    }

    @Override
    public Flowable<ApiResponse<List<AddressInfo>>> getAddressList(String userId) {
        // The service is obtained from the helper on each call rather than kept in a field, and
        // userId is passed through unchanged.
        return mHelper.create(PaymentApiService.class)
                .getAddressList(userId)
                .compose(RxUtil.<ApiResponse<List<AddressInfo>>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<AddressSaveInfo>> editReceiveAddress(HashMap<String, String> data) {
        // Uses the same service method as PaymentEditAddressModel.editReceiveAddress, so both
        // address screens save through one request.
        return mHelper.create(PaymentApiService.class)
                .editReceiveAddress(data)
                .compose(RxUtil.<ApiResponse<AddressSaveInfo>>rxSchedulerHelper());
    }
}
