// Stand-in for the Xiaoe-tech web SDK's login token (com.xiaoe.shop.webcore.core.XEToken): a key and
// its value, handed to the live page by XiaoEWeb.sync.
package com.xiaoe.shop.webcore.core;

public class XEToken {
    private final String tokenKey;
    private final String tokenValue;

    public XEToken(String tokenKey, String tokenValue) {
        this.tokenKey = tokenKey;
        this.tokenValue = tokenValue;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getTokenValue() {
        return tokenValue;
    }
}
