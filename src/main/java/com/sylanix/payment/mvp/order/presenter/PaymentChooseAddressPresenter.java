/*
 * Loads the user's address list and saves an address edit through PaymentChooseAddressModel,
 * reporting each result to the view as onDataLoadSucc or onDataLoadFailed tagged with a request
 * code. Each subscription is registered through RxPresenter.addSubscribe. Address entries have
 * their name, phone and address replaced before the list reaches the view.
 */
package com.sylanix.payment.mvp.order.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.payment.mvp.order.contract.PaymentChooseAddressContract;
import com.sylanix.payment.mvp.order.data.AddressInfo;
import com.sylanix.payment.mvp.order.data.AddressSaveInfo;
import com.sylanix.payment.mvp.order.model.PaymentChooseAddressModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PaymentChooseAddressPresenter extends RxPresenter<PaymentChooseAddressContract.View>
        implements PaymentChooseAddressContract.Presenter {

    private PaymentChooseAddressModel mModel;

    /**
     * Request codes returned with each result so the view can tell which call it belongs to;
     * PaymentEditAddressPresenter uses the same value 102 for its save.
     */
    public static final int GET_ADDRESS_LIST = 101;
    public static final int PROPOSE_SAVE_ADDRESS = 102;

    @Inject
    public PaymentChooseAddressPresenter(PaymentChooseAddressModel model){
        this.mModel = model;
    }

    @Override
    public void getAddressList(String userId) {
        addSubscribe(mModel.getAddressList(userId)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<List<AddressInfo>>>(mView){
                    @Override
                    public void onResponse(ApiResponse<List<AddressInfo>> data) {
                        super.onResponse(data);
                        // When data.data is null the view gets no callback at all, neither success
                        // nor failure.
                        if (data.data != null) {
                            List<AddressInfo> list = new ArrayList<>();
                            // Each entry's name, phone and address are overwritten with the
                            // results of decryptName, decryptPhone and decryptAddress, so the
                            // objects in data.data are changed in place and the new list holds
                            // those same objects. An empty response list still reaches the view as
                            // an empty list.
                            for (AddressInfo info : data.data) {
                                info.setName(info.decryptName());
                                info.setPhone(info.decryptPhone());
                                info.setAddress(info.decryptAddress());
                                list.add(info);
                            }
                            mView.onDataLoadSucc(GET_ADDRESS_LIST,list);
                        }
                    }

                     @Override
                     public void onFailed(ApiException exp) {
                        // super.onFailed runs first, then the view receives the failure tagged
                        // GET_ADDRESS_LIST.
                        super.onFailed(exp);
                        mView.onDataLoadFailed(GET_ADDRESS_LIST,exp);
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
                        // Unlike getAddressList, data.data is passed even when null, so the view
                        // receives a null AddressSaveInfo in that case.
                        mView.onDataLoadSucc(PROPOSE_SAVE_ADDRESS,data.data);
                    }

                    @Override
                    public void onFailed(ApiException exp) {
                        super.onFailed(exp);
                        mView.onDataLoadFailed(PROPOSE_SAVE_ADDRESS, exp);
                    }
                }));
    }
}
