/*
 * Gson target for the response envelope: a status code, which RSAInterceptor compares with 200,
 * and the data object that getInfo and setInfo read and write.
 */
package com.sylanix.lib_common.data.network.rsa;

public class RespContainer {
    public int code;
    public CheckInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CheckInfo getInfo() {
        return data;
    }

    public void setInfo(CheckInfo info) {
        this.data = info;
    }
}
