package com.sylanix.businesslib.base.webscheme;

import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;

public class EvdaNiaScheme extends BaseWebScheme {

    @Override
    public boolean needIntercept(WebView view, String url) {
        return url.startsWith("evdania://talabc");
    }

    @Override
    public void process(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // ARouter resolves the route from the whole parsed URI.
        ARouter.getInstance().build(uri).navigation();
    }
}
