package com.sylanix.lib_common.data.network;

import android.util.Log;

import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.data.network.exception.ExceptionEngine;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber for one request of an MVP page. It shows the loading dialog while the request runs
 * (if asked), passes successful answers to onResponse, and turns errors and unsuccessful answers
 * into onFailed. errorAction says what to do with a failure beyond that: ERROR_ACTION_TOAST shows its
 * message, ERROR_ACTION_NETWORK_DIALOG shows the network-error dialog when the request never got
 * an answer. Login-expired codes always notify the view and the logout interceptor.
 */
public class SimpleRequestSubscriber<T> extends ResourceSubscriber<T> {

    private static final String TAG = "SimpleRequestSubscriber";

    public static final int ERROR_ACTION_NONE = 0;
    public static final int ERROR_ACTION_TOAST = 1;
    public static final int ERROR_ACTION_NETWORK_DIALOG = 2;

    /**
     * Server codes that mean the login is no longer valid.
     */
    private static final int[] LOGIN_EXPIRED_CODES = {900, 2004, 308};
    private static final String LOGOUT_EVENT = "com.sylanix.businesslib.event.logout.EventLogout";
    private static final String NETWORK_ERROR_DIALOG = "com.sylanix.businesslib.dialog.NetworkErrorDialog";

    private final BaseView mBaseView;
    protected ActionConfig mActionConfig;

    public SimpleRequestSubscriber(BaseView view) {
        this(view, new ActionConfig(false, ERROR_ACTION_TOAST));
    }

    public SimpleRequestSubscriber(BaseView view, boolean showLoading) {
        this(view, new ActionConfig(showLoading, ERROR_ACTION_TOAST));
    }

    public SimpleRequestSubscriber(BaseView view, boolean showLoading, int errorAction) {
        this(view, new ActionConfig(showLoading, errorAction));
    }

    public SimpleRequestSubscriber(BaseView view, ActionConfig actionConfig) {
        mBaseView = view;
        mActionConfig = actionConfig == null ? new ActionConfig(false, ERROR_ACTION_TOAST) : actionConfig;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mActionConfig.showLoading && mBaseView != null) {
            mBaseView.showLoadingDialog("");
        }
    }

    @Override
    public void onNext(T t) {
        hideLoading();
        if (t instanceof BaseResponse && !((BaseResponse) t).isSuccess()) {
            BaseResponse response = (BaseResponse) t;
            handleLoginExpired(response.getResponseCode());
            onFailed(new ApiException(response.getResponseCode(), response.getErrorMsg()));
            return;
        }
        onResponse(t);
    }

    @Override
    public void onError(Throwable t) {
        hideLoading();
        Log.w(TAG, "request failed", t);
        ApiException exception = ExceptionEngine.handleException(t);
        handleLoginExpired(exception.code);
        onFailed(exception);
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    /**
     * A successful answer (an unsuccessful one goes to onFailed).
     */
    public void onResponse(T response) {
    }

    /**
     * A transport error or an unsuccessful answer.
     */
    public void onFailed(ApiException e) {
        if (mBaseView == null || e == null) return;
        if ((mActionConfig.errorAction & ERROR_ACTION_TOAST) != 0 && !isLoginExpired(e.code)) {
            mBaseView.showErrorMsg(e.getMessage());
        }
        if ((mActionConfig.errorAction & ERROR_ACTION_NETWORK_DIALOG) != 0 && e.isNetworkConnectError()) {
            try {
                com.sylanix.lib_common.base.BizDialog.showInstance(NETWORK_ERROR_DIALOG, mBaseView.getContext());
            } catch (Exception ignored) {
            }
        }
    }

    private void hideLoading() {
        if (mActionConfig.showLoading && mBaseView != null) {
            mBaseView.hideLoadingDialog();
        }
    }

    private static boolean isLoginExpired(int code) {
        for (int c : LOGIN_EXPIRED_CODES) {
            if (c == code) return true;
        }
        return false;
    }

    private void handleLoginExpired(int code) {
        if (!isLoginExpired(code)) return;
        if (mBaseView != null) {
            mBaseView.onLoginStatusError();
        }
        try {
            EventBus.getDefault().post(Class.forName(LOGOUT_EVENT).getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            Log.w(TAG, "logout event not posted", e);
        }
    }

    public static class ActionConfig {
        public boolean showLoading;
        public int errorAction;

        public ActionConfig(boolean showLoading, int errorAction) {
            this.showLoading = showLoading;
            this.errorAction = errorAction;
        }
    }
}
