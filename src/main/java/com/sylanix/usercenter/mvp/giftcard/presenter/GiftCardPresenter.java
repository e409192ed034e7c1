/*
 * Runs the gift-card list and bind requests through GiftCardModel and reports each outcome to the
 * attached view, tagged with a request code. Each subscription is handed to RxPresenter's
 * addSubscribe. Each handler calls the SimpleRequestSubscriber default before choosing a view
 * callback. Network connection errors trigger no view callback here, while other failures pass
 * their error code.
 */
package com.sylanix.usercenter.mvp.giftcard.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.giftcard.contract.GiftCardContract;
import com.sylanix.usercenter.mvp.giftcard.model.GiftCardModel;
import com.sylanix.usercenter.service.PostGiftCardResponse;
import com.sylanix.usercenter.service.UserCenterGiftList;

import javax.inject.Inject;

public class GiftCardPresenter extends RxPresenter<GiftCardContract.View> implements GiftCardContract.Presenter {


    /**
     * These codes let the view tell the two requests apart through a single pair of callbacks, and
     * REQ_POSTCARD works out to 10102.
     */
    public static final int REQ_GETCARDLIST = 10101;
    public static final int REQ_POSTCARD = REQ_GETCARDLIST + 1;

    GiftCardModel mGiftCardMode;

    @Inject
    public GiftCardPresenter(GiftCardModel giftCardMode) {
        mGiftCardMode = giftCardMode;
    }

    @Override
    public void getGiftCard() {
        // The list request passes ActionConfig(true, 3), while the bind request passes only true,
        // and SimpleRequestSubscriber decides what these values mean.
        addSubscribe(mGiftCardMode.getGiftCard().subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserCenterGiftList>>(mView, new SimpleRequestSubscriber.ActionConfig(true, 3)) {
            @Override
            public void onFailed(ApiException error) {
                super.onFailed(error);
                if (!error.isNetworkConnectError()) {
                    mView.onDataLoadFailed(REQ_GETCARDLIST, error.code);
                }
            }

            @Override
            public void onResponse(ApiResponse<UserCenterGiftList> response) {
                super.onResponse(response);
                // The list counts as loaded only when data is present, and a null body is reported
                // as a failure with null in place of an error code.
                if (response.data != null) {
                    mView.onDataLoadSucc(REQ_GETCARDLIST, response.data);
                } else {
                    mView.onDataLoadFailed(REQ_GETCARDLIST, null);

                }
            }
        }));
    }


    @Override
    public void bindGiftCard(String code) {
        addSubscribe(mGiftCardMode.bindGiftCard(code).subscribeWith(new SimpleRequestSubscriber<ApiResponse<PostGiftCardResponse>>(mView, true) {
            @Override
            public void onFailed(ApiException error) {
                super.onFailed(error);
                if (!error.isNetworkConnectError()) {
                    mView.onDataLoadFailed(REQ_POSTCARD, error.code);
                }
            }

            @Override
            public void onResponse(ApiResponse<PostGiftCardResponse> response) {
                super.onResponse(response);
                // Binding is judged by isSuccess rather than by data, and response.data is passed
                // on as it is.
                if (response.isSuccess()) {
                    mView.onDataLoadSucc(REQ_POSTCARD, response.data);
                } else {
                    mView.onDataLoadFailed(REQ_POSTCARD, null);

                }
            }
        }));
    }
}
