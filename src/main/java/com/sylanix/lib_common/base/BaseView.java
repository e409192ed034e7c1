package com.sylanix.lib_common.base;

import android.content.Context;

/**
 * The view side of an MVP page.
 */
public interface BaseView {

    Context getContext();

    void showLoadingDialog(String msg);

    void hideLoadingDialog();

    void showErrorMsg(String msg);

    /**
     * The server said the login is no longer valid.
     */
    void onLoginStatusError();
}
