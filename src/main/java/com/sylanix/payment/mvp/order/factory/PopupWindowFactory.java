/*
 * Contract for a popup that is shown against an anchor view and later dismissed.
 */
package com.sylanix.payment.mvp.order.factory;

import android.view.View;

/**
 * 弹窗设计工程类
 *
 */
public interface PopupWindowFactory {

    void show(View anchor);

    void dismiss();
}
