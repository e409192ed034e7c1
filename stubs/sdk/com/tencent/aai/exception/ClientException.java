// Stand-in for Tencent Cloud ASR (com.tencent.aai.exception.ClientException): an error on the client side.
package com.tencent.aai.exception;

public class ClientException extends Exception {
    public final int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ClientException{code=" + code + ", message=" + getMessage() + "}";
    }
}
