/*
 * Presenter for the scan screen that runs each request through a Model, registers the subscription
 * with addSubscribe, and reports to the View through onDataLoadSucc or onDataLoadFailed with a
 * request code. Book lookups and AR image data use code 1, AR playback type uses
 * REQUEST_CODE_IS_SHOW, and a failed profile refresh uses 10011. A book lookup may first refresh
 * the stored user profile through LoginModel before it reports the book. Book details skip the
 * View and answer through a callback the caller supplies.
 */
package com.xys.libzxing.zxing.mvp.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.mvp.login.model.LoginModel;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.xys.libzxing.zxing.mvp.Bean.ARShowBeanT;
import com.xys.libzxing.zxing.mvp.Bean.ArListItemBean;
import com.xys.libzxing.zxing.mvp.BookInfo;
import com.xys.libzxing.zxing.mvp.contract.QrcodeContract;
import com.xys.libzxing.zxing.mvp.model.QrcodeModel;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

public class QrcodePresenter extends RxPresenter<QrcodeContract.View> implements QrcodeContract.Presenter {

    /**
     * Source of the scan-related requests: book info, book details, AR image data and AR playback
     * type.
     */
    QrcodeModel qrcodeModel;
    /**
     * Used only to reload the user profile in doAutoLogin.
     */
    LoginModel loginModel;

    @Inject
    public QrcodePresenter(QrcodeModel qrcodeModel,LoginModel loginModel) {
        this.qrcodeModel = qrcodeModel;
        this.loginModel=loginModel;
    }

    @Override
    public void doGetBookInfo(int id, int type) {
        addSubscribe(qrcodeModel.getBookInfo(id, type).subscribeWith(new SimpleRequestSubscriber<ApiResponse<BookInfo>>(mView, new SimpleRequestSubscriber.ActionConfig(true, 1)) {
            @Override
            public void onResponse(ApiResponse<BookInfo> response) {
                super.onResponse(response);
                // A successful response with null data reaches neither branch, so the View gets no
                // call.
                if (response.isSuccess() && response.data != null) {
                    UserEntity userEntity = DataManager.getUserInfo();
                    // refresh the user info first unless the QR code was already used
                    if (userEntity!=null && userEntity.isUsedQrcode()){
                        // The stored profile already shows the QR code as used, so the book is
                        // reported at once with code 1.
                        QrcodePresenter.this.mView.onDataLoadSucc(1,response.data);
                    }else{
                        // No stored user, or the code is not yet marked used: the profile is
                        // refreshed first and the book is reported afterwards.
                        doAutoLogin(response.data);
                    }
                }
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                // Book lookup failures use code 1, the same code as a successful lookup, and the
                // View tells them apart by the callback method.
                QrcodePresenter.this.mView.onDataLoadFailed(1,e);
            }
        }));
    }
    /**
     * Tags AR playback-type results so the View can tell them from code 1 results.
     */
    public static final  int REQUEST_CODE_IS_SHOW = 1091;

    /**
     * The listener gets true on a successful response and false only on failure code 100000
     * (members only). Other failures never call it, so the caller may get no answer.
     */
    public void fetchBookDetails(int bookId,Function1<Boolean,Object> listener) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("book_id", bookId);
        // The member id comes from DataManagerV5, while doAutoLogin reads it from DataManager.
        params.put("uid", DataManagerV5.INSTANCE.getMemberId());
        params.put("scan", 1);

        addSubscribe(qrcodeModel.fetchBookDetails(params)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<Object>>(mView, new SimpleRequestSubscriber.ActionConfig(true, 1)) {
                    @Override
                    public void onResponse(ApiResponse<Object> response) {
                        super.onResponse(response);
                        // onResponse sees failed answers too (they then reach onFailed).
                        if (response.isSuccess()) {
                            listener.invoke(true);
                        }

                    }
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        if (e.code==100000){
                            listener.invoke(false);
                        }
                    }
                }));
    }

    public void doAutoLogin(final BookInfo bookInfo) {
        // The profile is fetched for the member id currently stored in DataManager.
        addSubscribe(loginModel.getUserInfo(DataManager.getMemberid()).subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserEntity>>(mView) {
            @Override
            public void onResponse(ApiResponse<UserEntity> response) {
                super.onResponse(response);
                if (response.isSuccess() && response.data != null) {
                    // The refreshed profile is saved only when the response succeeds and has data,
                    // so a later lookup can take the direct path.
                    DataManager.saveUserInfo(response.data);
                }
                // Reached for every response handled here, whether or not the profile was saved,
                // so the book still gets through even when the refresh returned no data.
                QrcodePresenter.this.mView.onDataLoadSucc(1,bookInfo);

            }
            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                // Code 10011 lets the View tell a failed profile refresh from a failed book lookup
                // (code 1). The book already fetched is not reported in this case.
                QrcodePresenter.this.mView.onDataLoadFailed(10011,e);
            }
        }));
    }
    @Override
    public void doGetArImageData(int deviceId) {
        addSubscribe(qrcodeModel.getArImageData(deviceId).subscribeWith(new SimpleRequestSubscriber<ApiResponse<ArListItemBean>>(mView) {
            @Override
            public void onResponse(ApiResponse<ArListItemBean> response) {
                super.onResponse(response);
                if (response.isSuccess() && response.data != null) {
                    // As with book info, a successful response with null data is not passed on.
                    QrcodePresenter.this.mView.onDataLoadSucc(1, response.data);
                }
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                QrcodePresenter.this.mView.onDataLoadFailed(1,e);
            }
        }));
    }

    @Override
    public void doGetDeviceForAR(String device_id, String signs, int expireTime) {
        addSubscribe(qrcodeModel.getDeviceForAR(device_id, signs, expireTime).subscribeWith(new SimpleRequestSubscriber<ApiResponse<ARShowBeanT>>(mView) {
            @Override
            public void onResponse(ApiResponse<ARShowBeanT> response) {
                super.onResponse(response);
                if (response.isSuccess() && response.data != null) {
                    // Only non-null data is reported; a successful response with no data leaves
                    // the View without a result.
                    QrcodePresenter.this.mView.onDataLoadSucc(REQUEST_CODE_IS_SHOW, response.data);
                }
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                QrcodePresenter.this.mView.onDataLoadFailed(REQUEST_CODE_IS_SHOW,e);
            }
        }));
    }
}
