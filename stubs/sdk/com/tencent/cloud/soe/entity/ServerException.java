// Stand-in for Tencent SOE oral evaluation (com.tencent.cloud.soe.entity.ServerException): an error from the server.
package com.tencent.cloud.soe.entity;

public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ServerException{code=" + code + ", message=" + getMessage() + "}";
    }
}
