/*
 * Turns an incoming Intent into one WeChat OpenSDK request on behalf of SocializeMainActivity:
 * payment, image or web share, mini-program launch, opening the app, sending a log archive, or
 * opening customer-service chat. match reads the integer "SOCIALIZE_TYPE_KEY" extra and gates each
 * known type behind checkWechatInstall. It then unpacks that type's extras and calls a private
 * sender, which builds a request and passes it to the single IWXAPI created in the constructor.
 * Share paths set the isShare flag, which the activity can read back through isShare(). The
 * mini-program, open-app, log and customer-service paths finish the activity right after sending.
 */
package com.sylanix.socialize.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.aoplib.aspect.statistics.utils.StatisticsFileUtil;
import com.sylanix.businesslib.wechat.BitmapBinder;
import com.sylanix.businesslib.wechat.bean.WeChatPaymentBean;
import com.sylanix.businesslib.wechat.bean.WeChatShareBean;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.socialize.BuildConfig;
import com.sylanix.socialize.WeChatConfig;
import com.sylanix.socialize.view.SocializeMainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WechatDelegate {

    /**
     * The one API handle, bound to the configured app ID; every send, install check and
     * client-version check in this class goes through it.
     */
    private final IWXAPI mWXApi;
    private final SocializeMainActivity mActivity;
    /**
     * Set to true once share() receives a non-null bean, even when its type matches no case, and
     * never reset afterwards.
     */
    private boolean isShare = false;

    public WechatDelegate(SocializeMainActivity activity) {
        mWXApi = WXAPIFactory.createWXAPI(activity, WeChatConfig.getWexinID()
        );
        mActivity = activity;
    }

    /**
     * Returns true for each of the six handled codes, including when WeChat is missing and
     * checkWechatInstall has already finished the activity. Any other value returns false,
     * including -1 when the extra is absent, so the caller can try another handler.
     */
    public boolean match(Intent intent) {
        int type = intent.getIntExtra("SOCIALIZE_TYPE_KEY", -1);
        if (type == -3204) {
            if (!checkWechatInstall("啊哦，请安装微信后支付哦"))
                return true;
            // A missing payment extra sends nothing, yet match still returns true.
            WeChatPaymentBean wechat = (WeChatPaymentBean)
                    intent.getSerializableExtra("WECHAT_KEY_CONTENT");
            if (wechat != null) {
                wechatPay(wechat);
            }
        } else if (type == -3205) {
            if (!checkWechatInstall("啊哦，请安装微信后分享哦"))
                return true;
            // The share bean comes as a Parcelable while its bitmap travels separately as a binder
            // inside a nested Bundle. The bitmap is attached only when the bundle and the bean
            // both exist and the binder is a BitmapBinder.
            WeChatShareBean share = intent.getParcelableExtra("WECHAT_KEY_CONTENT");
            if(intent.hasExtra("WECHAT_SHARE_BITMAP_KEY")){
                Bundle mBundle = intent.getBundleExtra("WECHAT_SHARE_BITMAP_KEY");
                if(mBundle!=null && share!=null){
                    IBinder Binder = mBundle.getBinder("WECHAT_SHARE_BITMAP_KEY");
                    if(Binder instanceof BitmapBinder){
                        share.bitmap = ((BitmapBinder) Binder).getBitmap();
                    }
                }
            }
            // share() returns early on a null bean, so a missing share extra sends nothing.
            share(share);
        }  else if (type == -3206) {
            if (!checkWechatInstall("啊哦，请安装微信后跳转小程序哦"))
                return true;
            // "WECHAT_PARAM_2" carries the mini-program user name and "WECHAT_PARAM_1" the page
            // path, in that order of arguments below.
            String minProgram = intent.getStringExtra("WECHAT_PARAM_2");
            String path = intent.getStringExtra("WECHAT_PARAM_1");
            postToMinprogram(minProgram, path);
            mActivity.finish();
        } else if (type == -3207) {
            if (!checkWechatInstall("啊哦，请安装微信"))
                return true;
            openWechat();
            mActivity.finish();
        } else if (type == -3333) {
            if (!checkWechatInstall("啊哦，请安装微信后上传日志"))
                return true;
            // The archive is read from the statistics save path plus ".zip"; the name the
            // recipient sees is built separately in shareFile.
            shareFile(StatisticsFileUtil.fileSavePath + ".zip");
            mActivity.finish();
        }else if(type == -3208){
            if (!checkWechatInstall("请先安装微信再添加老师哦～"))
                return true;
            toWechatCustomServicePage();
            mActivity.finish();
        }
        else {
            return false;
        }
        return true;
    }

    private void openWechat() {
        mWXApi.openWXApp();
        new StatisticsRecord("打开微信").write();
    }

    /**
     * Sends the file to a chat session, never the timeline, with a content limit of 10 * 1024 *
     * 1024 = 10485760 bytes.
     */
    private void shareFile(String filePath) {
        WXFileObject fileObject = new WXFileObject();
        fileObject.setContentLengthLimit(10 * 1024 * 1024);
        fileObject.setFilePath(filePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = fileObject;
        // For example, a release build with version code 5 gives
        // "EvdaNiaLog_Android_release_5_<millis>.zip".
        msg.title = "EvdaNiaLog_" +
                "Android" + "_"
                + BuildConfig.BUILD_TYPE + "_"
                + BuildConfig.VERSION_CODE + "_"
                + System.currentTimeMillis() + ".zip";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("file");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
        new StatisticsRecord("微信分享文件 filePath " + filePath).write();
    }

    private void postToMinprogram(String minProgram, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // A blank name falls back to the configured ID, but the equals check below compares the
        // raw argument.
        req.userName = TextUtils.isEmpty(minProgram) ? WeChatConfig.getWXMinprogramID() : minProgram;
        // For example, a null minProgram gets the configured user name here but fails this test,
        // so an empty path stays "" rather than the index page. Only an explicit configured ID
        // gets the default index path.
        if (WeChatConfig.getWXMinprogramID().equals(minProgram)) {
            req.path = TextUtils.isEmpty(path) ? "/pages/index/index?TDChannelId=app_Android" : path;
        } else {
            req.path = TextUtils.isEmpty(path) ? "" : path;
        }
        if (BuildConfig.DEBUG)
            req.miniprogramType = 2;//拉取体验版
        else
            req.miniprogramType = 0;//拉起正式版本
        mWXApi.sendReq(req);
        new StatisticsRecord("微信跳转到小程序").write();
    }

    /**
     * Only TYPE_IMAGE and TYPE_WEB send anything; any other type returns silently with isShare
     * already true.
     */
    private void share(WeChatShareBean shareBean) {
        if (shareBean == null)
            return;
        isShare = true;
        switch (shareBean.type) {
            case WeChatShareBean.TYPE_IMAGE:
                shareImage(shareBean);
                break;
            case WeChatShareBean.TYPE_WEB:
                shareWeb(shareBean);
                break;
        }
    }

    private void shareImage(WeChatShareBean shareBean) {
        if (!isInstallWX()) {
            ToastUtil.show(AppContext.get(), "啊哦，请安装微信后分享哦");
            return;
        }
        WXImageObject imgObj;
        // An old client or a device before Android 7.0 gets the raw file path. Otherwise the path
        // is turned into a FileProvider content URI that WeChat can read. In both branches a
        // bitmap, when present, takes precedence over the path.
        if (!checkVersionValid() || !checkAndroidNotBelowN()) {
            //android 7.0之前或者微信客户端版本过低
            if (shareBean.bitmap == null) {
                imgObj = new WXImageObject();
                imgObj.setImagePath(shareBean.imageUrl);
            } else {
                imgObj = new WXImageObject(shareBean.bitmap);
            }

        } else {
            if (shareBean.bitmap == null) {
                imgObj = new WXImageObject();
                if (!TextUtils.isEmpty(shareBean.imageUrl)) {
                    // getFileUri returns null for a file that does not exist, so the image path is
                    // then set to null.
                    imgObj.setImagePath(getFileUri(AppContext.get(), new File(shareBean.imageUrl)));
                }
            } else {
                imgObj = new WXImageObject(shareBean.bitmap);
            }
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = shareBean.title;
        msg.description = shareBean.description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Only SCENE_TIMELINE goes to the timeline; any other value goes to a chat session.
        req.scene = shareBean.scene == WeChatShareBean.SCENE_TIMELINE ?
                SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        mWXApi.sendReq(req);
        new StatisticsRecord("微信分享image url " + shareBean.imageUrl).write();
    }

    private void shareWeb(WeChatShareBean shareBean) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The two timestamps come from separate calls and may differ. For example, "page?a=1"
        // becomes "page?a=1&wx_T1=T2", where T1 and T2 are the current millis.
        webpage.webpageUrl = shareBean.webUrl
                + "&wx_" + System.currentTimeMillis()
                + "=" + System.currentTimeMillis();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareBean.title;
        msg.description = shareBean.description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("wxWebpageObject");
        req.message = msg;
        req.scene = shareBean.scene == WeChatShareBean.SCENE_TIMELINE ?
                SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // With a thumbnail URL the send waits for Glide's asynchronous load and happens in the
        // success or the failure callback. So the statistics record below is written before the
        // request goes out.
        if (!TextUtils.isEmpty(shareBean.imageUrl)) {
            try {
                // A per-call timestamp signature makes every thumbnail load unique. Together with
                // skipping the memory cache and the disk cache, this forces a fresh fetch and
                // writes nothing to disk.
                Key key = new ObjectKey(System.currentTimeMillis());
                // The thumbnail is scaled to 120 by 120 pixels before it is attached.
                RequestOptions options = new RequestOptions()
                        .override(120, 120)
                        .encodeFormat(Bitmap.CompressFormat.JPEG)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .signature(key);
                Glide.with(mActivity).asBitmap()
                        .load(shareBean.imageUrl)
                        .apply(options)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The request object is captured by the callback, so the thumbnail
                                // is set on the same message the fields above were filled into.
                                req.message.setThumbImage(resource);
                                mWXApi.sendReq(req);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                mWXApi.sendReq(req);
                            }

                            // Nothing is held after onResourceReady hands the bitmap to the
                            // message, so there is nothing to release here.
                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            } catch (Exception e) {
                // If starting the load throws, only the stack trace is printed and no request is
                // sent.
                e.printStackTrace();
            }
        } else {
            mWXApi.sendReq(req);
        }
        new StatisticsRecord("微信分享到web title " + shareBean.title
                + " description " + shareBean.description
                + " webUrl " + shareBean.webUrl).write();
    }

    /**
     * The transaction ID is the prefix followed by the current millis, such as "img" + T. A null
     * prefix gives the millis alone.
     */
    private String buildTransaction(String object) {
        return object == null ?
                String.valueOf(System.currentTimeMillis()) : object + System.currentTimeMillis();
    }

    /**
     * Every field is copied unchanged from the bean; no signing or validation happens here.
     */
    private void wechatPay(WeChatPaymentBean wechat) {
        PayReq req = new PayReq();
        req.appId = wechat.appId;
        req.partnerId = wechat.partnerId;
        req.prepayId = wechat.prepayId;
        req.packageValue = wechat.packageValue;
        req.nonceStr = wechat.nonceStr;
        req.timeStamp = wechat.timeStamp;
        req.sign = wechat.sign;
        mWXApi.sendReq(req);
        new StatisticsRecord("微信支付").write();
    }

    /**
     * Returns true when WeChat is installed. Otherwise it records the hint, sets result code
     * 13062, finishes the activity and returns false. The result is set before finish so that it
     * reaches the caller.
     */
    private boolean checkWechatInstall(final String hint) {
        boolean install = isInstallWX();
        if (!install) {
            new StatisticsRecord(hint).write();
            mActivity.setResult(13062);
            mActivity.finish();
            // The toast is posted on the main looper 1000 ms later, after finish has been called,
            // and uses the finishing activity as its context.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.shortShow(mActivity, hint);
                }
            }, 1000);
            return false;
        } else {
            return true;
        }
    }

    private boolean isInstallWX() {
        return mWXApi.isWXAppInstalled();
    }

    public boolean isShare() {
        return isShare;
    }

    /**
     * Returns null for a null or missing file. Otherwise it builds a content URI under the
     * "<package name>.fileprovider" authority and grants the WeChat package "com.tencent.mm" read
     * access before returning the URI as a string.
     */
    public String getFileUri(Context context, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        //通过FileProvider生成Uri并授权微信读取
        Uri stickerUri = null;
        stickerUri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider",
                file);
        context.grantUriPermission("com.tencent.mm", stickerUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return stickerUri.toString();
    }

    /**
     * 检查微信客户端支持的API版本是否满足要求
     *
     * @return
     */
    public boolean checkVersionValid() {
        // 注意此处为** 微信客户端 **是否支持 而不是api
        // 获取微信客户端版本
        int wxSdkVersion = mWXApi.getWXAppSupportAPI();
        // Compares the client's reported support level against a fixed threshold; shareImage needs
        // both this and checkAndroidNotBelowN to use the content-URI path.
        return wxSdkVersion >= 0x27000D00;
    }

    public boolean checkAndroidNotBelowN() {
        // Android版本不能低于7.0
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public void toWechatCustomServicePage() {
        // Opens customer-service chat only when the client reports at least this fixed support
        // level; older clients get a toast and no request.
        if (mWXApi.getWXAppSupportAPI() >= 0x2800073A) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = WeChatConfig.getCorpId(); // 企业ID
            req.url = WeChatConfig.getWechatCustomUrl();
            // 填上获取到的url
            mWXApi.sendReq(req);
        } else {
            ToastUtil.shortShow(mActivity, "当前微信版本不支持打开客服页");
        }
    }
}
