/*
 * Response data holding only the token returned by the account check.
 */
package com.sylanix.businesslib.pdaccount;

/**
 * 熊猫登录验证，返回结果
 */
public class PdLoginResp {
    String tal_token;
}
