// Stand-in for Tencent SOE oral evaluation (com.tencent.cloud.soe.entity.ClientException): a client-side error.
package com.tencent.cloud.soe.entity;

public class ClientException extends Exception {
    public final int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
