/*
 * MVP contract for choosing a delivery address: the Presenter fetches the address list and saves
 * edits, and the Model returns each call as a Flowable of ApiResponse. The View adds nothing
 * beyond CommonDataLoadView.
 */
package com.sylanix.payment.mvp.order.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.payment.mvp.order.data.AddressInfo;
import com.sylanix.payment.mvp.order.data.AddressSaveInfo;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

/**
 * @description 选择地址
 */

public interface PaymentChooseAddressContract {
    interface View extends CommonDataLoadView {
    }

    interface Presenter extends BasePresenter<View> {
        void getAddressList(String addressId);

        /**
         * Edits are sent as a string-to-string map; the Model's matching call answers with an
         * AddressSaveInfo.
         */
        void editReceiveAddress(HashMap<String, String> map);
    }


    interface Model extends IBaseModle {
        Flowable<ApiResponse<AddressSaveInfo>> editReceiveAddress(HashMap<String, String> map);

        Flowable<ApiResponse<List<AddressInfo>>> getAddressList(String addressId);
    }
}
