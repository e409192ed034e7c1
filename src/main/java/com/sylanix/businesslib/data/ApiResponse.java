/*
 * Generic envelope for server replies, mapped onto BaseResponse: success is exactly code 200, the
 * error text comes from the reply fields, and the request URL is recorded.
 */
package com.sylanix.businesslib.data;

import android.text.TextUtils;

import com.sylanix.lib_common.data.network.BaseResponse;

public class ApiResponse<T> extends BaseResponse{

    public String requestUrl = "";

    //==================服务器数据结构===========================
    //直接最外层数据
    public int code;
    public String msg;
    public String tipmsg;
    public T data;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public int getResponseCode() {
        return code;
    }
    @Override
    public String getErrorMsg() {
        // tipmsg wins when non-empty; otherwise msg is returned, even if it is null.
        return TextUtils.isEmpty(tipmsg) ? msg : tipmsg;
    }

    @Override
    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

}
