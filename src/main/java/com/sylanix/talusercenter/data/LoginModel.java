/*
 * Input for code login. The two-argument constructor leaves phoneCode null.
 */
package com.sylanix.talusercenter.data;

public class LoginModel {
    public String phoneCode;
    public String phone;
    public String code;

    public LoginModel(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public LoginModel() {

    }
}
