/*
 * Requests address regions and submits receive-address edits through the payment API service, each
 * as a Flowable of ApiResponse with RxUtil.rxSchedulerHelper applied. Both HashMap arguments go to
 * the service unchanged; PaymentEditAddressPresenter builds the region map with a type entry and
 * an optional parent_code entry before calling in.
 */
package com.sylanix.payment.mvp.order.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.payment.mvp.order.contract.PaymentEditAddressContract;
import com.sylanix.payment.mvp.order.data.AddressSaveInfo;
import com.sylanix.payment.mvp.order.data.CommonBean;
import com.sylanix.payment.service.PaymentApiService;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PaymentEditAddressModel implements PaymentEditAddressContract.Model {
    private HttpHelper mHelper;

    @Inject
    public PaymentEditAddressModel(HttpHelper helper){
        this.mHelper = helper;
    }

    @Override
    public Flowable<ApiResponse<List<CommonBean>>> getAddressRegions(HashMap<String, String> data) {
        // The map's keys and values are forwarded as given; this model adds no query fields of its
        // own.
        return mHelper.create(PaymentApiService.class)
                .getAddressRegions(data)
                .compose(RxUtil.<ApiResponse<List<CommonBean>>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<AddressSaveInfo>> editReceiveAddress(HashMap<String, String> data) {
        // Same service request as PaymentChooseAddressModel.editReceiveAddress.
        return mHelper.create(PaymentApiService.class)
                .editReceiveAddress(data)
                .compose(RxUtil.<ApiResponse<AddressSaveInfo>>rxSchedulerHelper());
    }
}
