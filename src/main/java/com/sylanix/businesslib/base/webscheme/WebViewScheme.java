/*
 * Dispatches a URL to the first registered handler whose needIntercept accepts it and reports
 * whether one did. Registration order sets the priority, and DefaultScheme sits last as the
 * catch-all.
 */
package com.sylanix.businesslib.base.webscheme;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewScheme {

    private List<BaseWebScheme> schemes = new ArrayList<>();

    public WebViewScheme() {
        schemes.add(new EvdaNiaScheme());
        schemes.add(new WeixinWapPayScheme());
        schemes.add(new HuaweiMarketScheme());
        schemes.add(new JumpExtApp());
        schemes.add(new WeixinBizScheme());
        schemes.add(new WeixinJumpToKfChat());
        schemes.add(new DefaultScheme());
    }

    /**
     * Returns the live list, so a handler appended here runs only for URLs that every earlier
     * handler, DefaultScheme included, declines.
     */
    public List<BaseWebScheme> getSchemes() {
        return schemes;
    }

    public boolean process(WebView view, String url) {
        for (BaseWebScheme baseWebScheme : schemes) {
            if (baseWebScheme.needIntercept(view, url)) {
                baseWebScheme.process(view, url);
                return true;
            }
        }
        return false;
    }
}
