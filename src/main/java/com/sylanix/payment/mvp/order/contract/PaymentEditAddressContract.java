/*
 * MVP contract for adding or editing an address: the Presenter saves the address and loads region
 * choices, and the Model backs each with a Flowable of ApiResponse.
 */
package com.sylanix.payment.mvp.order.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.payment.mvp.order.data.AddressSaveInfo;
import com.sylanix.payment.mvp.order.data.CommonBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

/**
 * @description 新增地址
 */

public interface PaymentEditAddressContract {
    interface View extends CommonDataLoadView {
    }

    interface Presenter extends BasePresenter<View> {
        void editReceiveAddress(HashMap<String, String> map);

        void getAddressRegions(int type, String code);
    }


    interface Model extends IBaseModle {
        Flowable<ApiResponse<AddressSaveInfo>> editReceiveAddress(HashMap<String, String> map);

        /**
         * Unlike the Presenter's type and code pair, the Model takes region query parameters as a
         * string map and returns a list of CommonBean.
         */
        Flowable<ApiResponse<List<CommonBean>>> getAddressRegions(HashMap<String, String> map);
    }
}
