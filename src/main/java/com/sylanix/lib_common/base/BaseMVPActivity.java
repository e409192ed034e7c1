package com.sylanix.lib_common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * MVP page: sets the layout from getLayout(), attaches the presenter (if a subclass injected one
 * before super.onCreate) and hands over to initEventAndData. onPreDestroy runs once, as soon as
 * the page is finishing.
 */
public abstract class BaseMVPActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    public T mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    private ProgressDialog mProgressDialog;
    private boolean preDestroyed;

    protected int getLayout() {
        return 0;
    }

    /** findViewById typed by the caller's variable (the app's pages look views up with $(id)). */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) findViewById(id);
    }

    /** The screen is off (the device not interactive): pages hold back their sounds then. */
    public boolean isScreenOff() {
        android.os.PowerManager pm = (android.os.PowerManager) getSystemService(Context.POWER_SERVICE);
        return pm != null && !pm.isInteractive();
    }

    protected void initEventAndData(Bundle savedInstanceState) {
    }

    /**
     * Called once when the page is about to go away (finishing in onPause, or at the latest in
     * onDestroy), while its views are still alive.
     */
    protected void onPreDestroy() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        int layout = getLayout();
        if (layout != 0) {
            setContentView(layout);
        }
        onViewCreated();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initEventAndData(savedInstanceState);
    }

    /** Runs once the layout is set, before the presenter is attached and initEventAndData. */
    protected void onViewCreated() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            callPreDestroy();
        }
    }

    @Override
    protected void onDestroy() {
        callPreDestroy();
        hideLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    private void callPreDestroy() {
        if (!preDestroyed) {
            preDestroyed = true;
            onPreDestroy();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoadingDialog(String msg) {
        showLoadingDialog(msg, false);
    }

    /** cancelable: whether back closes the dialog. */
    public void showLoadingDialog(String msg, boolean cancelable) {
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setMessage(msg == null ? "" : msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The login dialog itself is shown by the app's logout interceptor, which the request
     * subscriber notifies; pages override this to react further.
     */
    @Override
    public void onLoginStatusError() {
    }
}
