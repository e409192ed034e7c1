/*
 * Adds one non-cancelable loading dialog and toast error messages on top of MvpActivity's view
 * callbacks, calling each super method first.
 */
package com.sylanix.businesslib.base;

import com.sylanix.lib.widget.LoadingDialog;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BasePresenter;

/**
 * 带有Loading的Activity基类
 */
public abstract class LoadingActivity<T extends BasePresenter> extends MvpActivity<T> {

    /**
     * Created lazily on the first show and then reused; its title is replaced with the new tips on
     * each show.
     */
    private LoadingDialog loadingDialog;

    /**
     * 显示LoadingDialog
     */
    @Override
    public void showLoadingDialog(String tips) {
        super.showLoadingDialog(tips);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setTitle(tips);
        loadingDialog.show();
    }

    /**
     * 隐藏LoadingDialog
     */
    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        ToastUtil.show(this, msg);
    }
}
