package com.sylanix.lib_common.base;

import com.sylanix.lib_common.data.network.exception.ApiException;

/**
 * A view that gets each request's result tagged with the request code the presenter chose.
 */
public interface CommonDataLoadView extends BaseView {

    void onDataLoadSucc(int requestCode, Object data);

    void onDataLoadFailed(int requestCode, ApiException apiException);
}
