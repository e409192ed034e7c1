/*
 * Attached by BaseMVPActivity in onCreate and detached in its onDestroy.
 */
package com.sylanix.lib_common.base;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
