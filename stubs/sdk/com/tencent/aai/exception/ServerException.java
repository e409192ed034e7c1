// Stand-in for Tencent Cloud ASR (com.tencent.aai.exception.ServerException): an error answered by the server.
package com.tencent.aai.exception;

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
