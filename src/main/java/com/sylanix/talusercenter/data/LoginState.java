/*
 * Login outcome carrying the server code. errorResp is set only by the three-argument constructor
 * and is otherwise null.
 */
package com.sylanix.talusercenter.data;

public class LoginState {
    public String code;
    public ErrorResp errorResp;

    public LoginState(String code, int codeCode, String noticeMsg) {
        this.code = code;
        this.errorResp = new ErrorResp(codeCode, noticeMsg);
    }

    public LoginState(String code) {
        this.code = code;
    }
}
