/*
 * Declares the three roles of the gift-card screen: a model returning RxJava Flowables of API
 * responses for listing and binding cards, a presenter that drives those two requests, and a view
 * that receives the results.
 */
package com.sylanix.usercenter.mvp.giftcard.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.usercenter.service.PostGiftCardResponse;
import com.sylanix.usercenter.service.UserCenterGiftList;

import io.reactivex.Flowable;

public interface GiftCardContract {
    interface View extends BaseView {
        /**
         * requstCode tells which request finished, and data carries that request's payload or
         * error code.
         */
        void onDataLoadSucc(int requstCode, Object data);

        void onDataLoadFailed(int requstCode, Object data);
    }

    interface Model extends IBaseModle {
        Flowable<ApiResponse<UserCenterGiftList>> getGiftCard();
        Flowable<ApiResponse<PostGiftCardResponse>> bindGiftCard(String code);
    }

    interface Presenter extends BasePresenter<View> {
        void getGiftCard();
        void bindGiftCard(String code);
    }
}
