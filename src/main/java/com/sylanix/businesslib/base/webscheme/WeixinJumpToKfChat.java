package com.sylanix.businesslib.base.webscheme;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.data.DataManagerV5;

public class WeixinJumpToKfChat extends BaseWebScheme {
    @Override
    public boolean needIntercept(WebView view, String url) {
        return url.startsWith("weixin://jumptokfchat");
    }

    @Override
    public void process(WebView view, String url) {
        try {
            if (DataManagerV5.INSTANCE.isWeChatInstalled()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                // NEW_TASK allows starting from a WebView whose context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } else {
                Toast.makeText(view.getContext(), "微信未安装", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The label matches WeixinBizScheme's, so the statistics event alone does not tell the
            // two handlers apart.
            new StatisticsRecord("isWechatBiz error：" + e.getMessage())
                    .write();
        }
    }
}
