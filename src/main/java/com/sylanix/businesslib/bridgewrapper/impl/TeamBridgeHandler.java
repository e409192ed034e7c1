/*
 * Registers named JavaScript handlers on a BridgeWebView so a web page can ask the app for the
 * member id and token, start login, close its page, open an external app, open a Unity scene,
 * check whether WeChat is installed, and share links, images or generated posters. Every share
 * path ends the same way: it fills a WeChatShareBean and navigates through ARouter to
 * "/socialize/main" with that bean as a parcelable. Posters are built off-screen by inflating a
 * layout, measuring and laying it out by hand, drawing it to a bitmap and writing it as a JPEG to
 * the app's external pictures directory. The saved path is then what gets shared. Image downloads
 * and QR generation run on RxJava io threads, with results handled on the main thread. The paths
 * that write to the gallery first pass a PermissionSafe check that shows a custom-sized dialog.
 */
package com.sylanix.businesslib.bridgewrapper.impl;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.R;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.webscheme.JumpExtApp;
import com.sylanix.businesslib.bridgewrapper.BridgeAdapter;
import com.sylanix.businesslib.bridgewrapper.BridgeRegisterHelper;
import com.sylanix.businesslib.bridgewrapper.IBridge;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.InviteQrEntity;
import com.sylanix.businesslib.data.PosterEntity;
import com.sylanix.businesslib.data.ShareEntity;
import com.sylanix.businesslib.data.ShowUnityModule;
import com.sylanix.businesslib.permission_safe.PermissionSafe;
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback;
import com.sylanix.businesslib.wechat.BitmapBinder;
import com.sylanix.businesslib.wechat.bean.WeChatShareBean;
import com.sylanix.ktx.utils.ActivityUtil;
import com.sylanix.ktx.utils.ClipboardUtil;
import com.sylanix.ktx.utils.MediaScanner;
import com.sylanix.ktx.utils.QRUtil;
import com.sylanix.lib.imageloader.GlideApp;
import com.sylanix.lib.widget.dialog.newversion.DialogSize;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.unityrouter.IUnityJumpProvider;
import com.sylanix.lib_common.base.unityrouter.IUnityJumpProviderHandler;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

/**
 * Keeps no per-instance state; the only fields are the two dialog-size constants, and every
 * handler gets its web view and host activity from the callHandler call that registered it.
 */
public class TeamBridgeHandler implements IBridge {

    /**
     * Sizes in dp for the storage-permission dialog. They are turned into pixels with
     * XPopupUtils.dp2px where they are used, and they apply only because both permission callbacks
     * return DialogSize.CUSTOM.
     */
    private static final int PERMISSION_DIALOG_WIDTH = 330;
    private static final int PERMISSION_DIALOG_HEIGHT = 190;

    @Override
    public void callHandler(BridgeWebView webView) {
        // The cast fixes a precondition: the web view must be hosted by a BaseMVPActivity, or
        // registration fails right here with a ClassCastException before any handler is added.
        BaseMVPActivity context = (BaseMVPActivity) webView.getContext();
        // Replies with a User that holds only the member id; the token field is left null in this
        // variant.
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("GetUserMem") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("===web View Mem===", "");
                function.onCallBack(GsonUtil.GsonString(new User(DataManager.getMemberid())));
            }
        });


        // Same as GetUserMem, but the reply carries both the token and the member id.
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("GetUserMemNew") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("===web View handler===", "GetUserMemNew");
                function.onCallBack(GsonUtil.GsonString(new User(DataManager.getToken(), DataManager.getMemberid())));
            }
        });

        // Expects a JSON object with a "url" key. Malformed JSON, a missing key and any exception
        // from JumpExtApp all lead to the "failed" reply. The page gets "ok" only after
        // processWithException returns normally.
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("JumpExtApp") {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject dataJson = new JSONObject(data);
                    new JumpExtApp().processWithException(webView, dataJson.getString("url"));
                    function.onCallBack("{\"result\":\"ok\"}");

                } catch (Exception e) {
                    function.onCallBack("{\"result\":\"failed\"}");
                }
            }
        });

        // Sends no reply to the page. The host activity is passed along so the permission check
        // and its dialogs for the save-to-gallery case have an activity to attach to.
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("shareImg") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("===web View handler===", "shareImg");
                shareImage(data, context);
            }
        });

        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("Login") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("===web View Login ===", "");
                // GsonToBean returning null for empty or unparsable data falls back to an empty
                // config. In that case hint, isShowLook and isShowBack are all passed to the route
                // as null, while mode is always "h5".
                LoginConfig config = GsonUtil.GsonToBean(data, LoginConfig.class);
                if (config == null) {
                    config = new LoginConfig();
                }
                RouteDelegate.build("/login/loginactivity")
                        .withString("hint", config.hint)
                        .withString("mode", "h5")
                        .withString("isShowLook", config.isShowLook)
                        .withString("isShowBack", config.isShowBack)
                        .jump(context, 11011);
            }
        });
        // Closes the host activity of this web view and sends no reply to the page.
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("GoBack") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("===web View GoBack ===", "");
                boolean isActivity = webView.getContext() instanceof BaseMVPActivity;
                ((BaseMVPActivity) webView.getContext()).finish();
            }
        });
        // Forwards the raw JSON unchanged to share, which ignores empty input itself.
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("ShareForTeaming") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("===web View share===", data);
                share(data);
            }
        });

        // Empty data is ignored. Any parse failure, or an exception thrown while building the
        // poster, is caught and only printed. For example, data of "null" yields a null entity,
        // and createPoster then fails on its first field read.
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("SharePoster") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("===web View poster===", data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        PosterEntity entity = GsonUtil.GsonToBean(data, PosterEntity.class);
                        createPoster(webView.getContext(), entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The gallery permission is requested before the data is parsed, so the invite poster is
        // built only inside permissionGranted. Both the plain and the never-ask denial show the
        // same settings prompt, while onPermissionSafeDenied does nothing.
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("ShareForInvite") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("---ShareForInvite---", data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        PermissionSafe.checkPermission(context, new String[]{PermissionUtils.getGalleryPermission()}, new PermissionSafeCallback() {
                            @Override
                            public void permissionGranted(String permission) {
                                InviteQrEntity entity = GsonUtil.GsonToBean(data, InviteQrEntity.class);
                                createInvitePoster(webView.getContext(), entity);
                            }

                            @Override
                            public void permissionDenied(String permission) {
                                PermissionUtils.showNeverAskAgainDialog(context, context.getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限");
                            }

                            @Override
                            public void permissionDeniedWithNeverAsk(String permission) {
                                PermissionUtils.showNeverAskAgainDialog(context, context.getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限");
                            }

                            @Override
                            public void onPermissionSafeDenied(String[] permissions) {

                            }

                            @Override
                            public DialogSize getPermissionDialogSizeModel() {
                                return DialogSize.CUSTOM;
                            }

                            @Override
                            public int getPermissionDialogHeight() {
                                return XPopupUtils.dp2px(context,PERMISSION_DIALOG_HEIGHT);
                            }

                            @Override
                            public int getPermissionDialogWidth() {
                                return XPopupUtils.dp2px(context,PERMISSION_DIALOG_WIDTH);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Nothing is ever returned to the page. Each failure (a null module, no registered Unity
        // provider, or any exception) writes a StatisticsRecord that carries the raw data so the
        // case can be traced. A null or empty scene content is passed on as "".
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("ShowUnityModule") {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    ShowUnityModule module = GsonUtil.GsonToBean(data, ShowUnityModule.class);
                    if (module != null) {
                        IUnityJumpProvider provider = IUnityJumpProviderHandler.INSTANCE.getProvider();
                        if (provider != null) {
                            provider.jumpToUnityPage(
                                    (Activity) webView.getContext(),
                                    module.getSceneType(),
                                    TextUtils.isEmpty(module.getSceneContent()) ? "" : module.getSceneContent()
                            );
                        } else {
                            new StatisticsRecord("ShowUnityModule data = "+data+",provider is null.").write();
                        }
                    } else {
                        new StatisticsRecord("ShowUnityModule data = "+data+",un-support scene type.").write();
                    }
                } catch (Exception e) {
                    new StatisticsRecord("ShowUnityModule data = "+data+" , error "+e.getMessage()).write();
                }
            }
        });

        // Starts at false, so the page always gets a reply. If creating the API or the check
        // throws, the error is recorded and the reply is {"installed":false}. A successful check
        // on a device with the app installed replies {"installed":true}.
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("IsWeChatInstalled") {
            @Override
            public void handler(String data, CallBackFunction function) {
                boolean isInstalled = false;
                try {
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(webView.getContext(), "YOUR_WECHAT_APP_ID");
                    isInstalled = wxapi.isWXAppInstalled();
                } catch(Exception e) {
                    new StatisticsRecord("IsWechatInstalled failed e = "+e.getMessage()).write();
                }
                String jsonString = "{\"installed\":"+isInstalled+"}";
                function.onCallBack(jsonString);

            }
        });
    }


    /**
     * Shares a web link card. The scene is chosen from the target field: 1 picks SCENE_SESSION,
     * and any other value, such as 2 or 0, picks SCENE_TIMELINE.
     */
    public void share(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Log.i("webview share json = ", json);
        ShareEntity entity = null;
        try {
            entity = GsonUtil.GsonToBean(json, ShareEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        WeChatShareBean wcBean = new WeChatShareBean();
        wcBean.type = WeChatShareBean.TYPE_WEB;
        wcBean.imageUrl = entity.imgUrl;
        wcBean.title = entity.title;
        wcBean.description = entity.desc;
        // The link is copied only when it is non-empty, so an empty link leaves webUrl at whatever
        // WeChatShareBean sets by default.
        if (!TextUtils.isEmpty(entity.link)) {
            wcBean.webUrl = entity.link;
        }
        wcBean.scene = entity.target == 1 ? WeChatShareBean.SCENE_SESSION : WeChatShareBean.SCENE_TIMELINE;
        // Hands the bean to the socialize route with the fixed type value used by every share path
        // in this class. No context is passed, so ARouter starts the route from its own
        // application context.
        ARouter.getInstance()
                .build("/socialize/main")
                .withInt("SOCIALIZE_TYPE_KEY", -3205)
                .withParcelable("WECHAT_KEY_CONTENT", wcBean)
                .navigation();
    }


    /**
     * Routes an image share by target. Target 3 means save the image to the public gallery after a
     * storage-permission check, and every other target shares the downloaded bitmap. A parse
     * failure or a null entity ends here silently.
     */
    private void shareImage(String json, Activity activity) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Log.i("webview share json = ", json);
        ShareEntity entity;
        try {
            entity = GsonUtil.GsonToBean(json, ShareEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (entity == null) {
            return;
        }

        if (entity.target == 3) {
            PermissionSafe.checkPermission(activity, new String[]{PermissionUtils.getGalleryPermission()}, new PermissionSafeCallback() {
                @Override
                public void permissionGranted(String permission) {
                    saveImageByUrl(entity.imgUrl);
                }

                @Override
                public void permissionDenied(String permission) {
                    PermissionUtils.showNeverAskAgainDialog(activity, activity.getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限");
                }

                @Override
                public void permissionDeniedWithNeverAsk(String permission) {
                    PermissionUtils.showNeverAskAgainDialog(activity, activity.getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限");
                }

                @Override
                public void onPermissionSafeDenied(String[] permissions) {

                }

                @Override
                public DialogSize getPermissionDialogSizeModel() {
                    return DialogSize.CUSTOM;
                }

                @Override
                public int getPermissionDialogHeight() {
                    return XPopupUtils.dp2px(activity,PERMISSION_DIALOG_HEIGHT);
                }

                @Override
                public int getPermissionDialogWidth() {
                    return XPopupUtils.dp2px(activity,PERMISSION_DIALOG_WIDTH);
                }
            });

            // Stops target 3 from also reaching shareImageByUrl once the permission flow has
            // started.
            return;
        }
        shareImageByUrl(entity.imgUrl, entity.target);
    }

    /**
     * Downloads the image and copies it into the public Pictures directory, then toasts success or
     * failure on whatever activity is on top. Glide's downloadOnly(...).get() blocks, which is why
     * the subscription runs on Schedulers.io.
     */
    private void saveImageByUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(AppContext.get(), "图片地址为空");
            return;
        }

        // The target directory and the timestamped file name are computed once on the calling
        // thread, before the download starts.
        final String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        final String name = getFileNameFromUrl(url);
        // Emits a single file and never calls onComplete. An exception from get() is passed by
        // Flowable.create to onError, which shows the failure toast.
        Flowable.create((FlowableOnSubscribe<File>) emitter -> {
            File file = GlideApp.with(AppContext.get())
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            emitter.onNext(file);
        }, BackpressureStrategy.BUFFER)
                .flatMap((Function<File, Publisher<Boolean>>) file -> {
                    boolean success = false;
                    InputStream inStream = null;
                    OutputStream out = null;
                    try {
                        // A missing cache file counts as a normal failure. It emits false rather
                        // than an error, so onNext shows the failure toast.
                        if (file == null || !file.exists()) {
                            success = false;
                        } else {
                            File newFile = new File(root);
                            // mkdir creates only the last directory level and its result is not
                            // checked. If the directory is still missing, the FileOutputStream
                            // below throws and success stays false.
                            if (!newFile.exists()) {
                                newFile.mkdir();
                            }

                            File saveFile = new File(newFile, name);
                            inStream = new FileInputStream(file);
                            out = new FileOutputStream(saveFile);
                            // Copies the cached download in 1 KB chunks. read returns -1 at end of
                            // stream, which ends the loop.
                            byte[] buf = new byte[1024];
                            int count = 0;
                            while ((count = inStream.read(buf)) > 0) {
                                out.write(buf, 0, count);
                            }
                            // Announces the new file both through the legacy scan broadcast and
                            // through MediaScanner, so gallery apps can list it. success is set
                            // only after both calls return.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(saveFile);
                            intent.setData(uri);
                            AppContext.get().sendBroadcast(intent);
                            MediaScanner.INSTANCE.scanFile(saveFile, false);
                            success = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes both streams whatever happened above. A close failure is only
                        // printed and does not change the success value already computed.
                        try {
                            if (inStream != null) {
                                inStream.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return Flowable.just(success);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean s) {
                        // Uses the current top activity rather than a captured one, because the
                        // page that started the save may be gone by the time the download ends. If
                        // no activity is found, no toast is shown.
                        Activity activity = ActivityUtil.Companion.getInstance().currentTopActivityOrNull();
                        if (activity != null) {
                            ToastUtil.show(activity, s ? "图片保存成功" : "图片保存失败");
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        Activity activity = ActivityUtil.Companion.getInstance().currentTopActivityOrNull();
                        if (activity != null) {
                            ToastUtil.show(activity, "图片保存失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 通过网络链接分享图片
     *
     * @param url    网络图片地址
     * @param target 分享目标
     */
    private void shareImageByUrl(String url, int target) {
        // Without a URL only a toast is shown and nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(AppContext.get(), "图片地址为空");
            return;
        }

        // 分享场景
        final int scene = target == 1 ? WeChatShareBean.SCENE_SESSION : WeChatShareBean.SCENE_TIMELINE;
        // Glide is started with the application context, so the load is not tied to the page's
        // lifecycle. If the load fails, SimpleTarget's default failure handling does nothing, so
        // no share starts and the user sees no message.
        Glide.with(AppContext.get())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        WeChatShareBean wcBean = new WeChatShareBean();
                        wcBean.type = WeChatShareBean.TYPE_IMAGE;
                        wcBean.scene = scene;

                        Bundle bundle = new Bundle();
                        // The bitmap travels as a BitmapBinder inside a Bundle, stored under the
                        // same key that names the bundle extra. The bean itself carries only the
                        // type and the scene.
                        bundle.putBinder("WECHAT_SHARE_BITMAP_KEY", new BitmapBinder(resource));

                        ARouter.getInstance()
                                .build("/socialize/main")
                                .withInt("SOCIALIZE_TYPE_KEY", -3205)
                                .withBundle("WECHAT_SHARE_BITMAP_KEY", bundle)
                                .withParcelable("WECHAT_KEY_CONTENT", wcBean)
                                .navigation();
                    }
                });
    }

    /**
     * Builds a unique file name by prefixing the last path segment with the current time in
     * milliseconds. For example, ".../img/a.jpg" becomes "<millis>_a.jpg". A trailing slash is
     * dropped by split, so ".../img/" gives "<millis>_img". Any query string stays in the name.
     */
    private static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return System.currentTimeMillis() + ".png";
        }

        String[] array = url.split("/");
        // Guards the case where the URL is only slashes. For example, "/".split("/") returns an
        // empty array, which falls back to "<millis>.png".
        if (array.length > 0) {
            return System.currentTimeMillis() + "_" + array[array.length - 1];
        }
        return System.currentTimeMillis() + ".png";
    }

    /**
     * Expects a data URI such as "data:image/png;base64,AAAA" and decodes only the part after the
     * first comma. Input with no comma, a null string or bad Base64 throws and is caught, so the
     * result is null. Bytes that are not an image make decodeByteArray return null.
     */
    public Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Works like share, except that webUrl is always set to the link, even when the link is null
     * or empty.
     */
    public void sharePicture(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Log.i("webview share json = ", json);
        ShareEntity entity = null;
        try {
            entity = GsonUtil.GsonToBean(json, ShareEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        WeChatShareBean wcBean = new WeChatShareBean();
        wcBean.type = WeChatShareBean.TYPE_WEB;
        wcBean.imageUrl = entity.imgUrl;
        wcBean.title = entity.title;
        wcBean.description = entity.desc;
        wcBean.webUrl = entity.link;
        wcBean.scene = entity.target == 1 ? WeChatShareBean.SCENE_SESSION : WeChatShareBean.SCENE_TIMELINE;
        ARouter.getInstance()
                .build("/socialize/main")
                .withInt("SOCIALIZE_TYPE_KEY", -3205)
                .withParcelable("WECHAT_KEY_CONTENT", wcBean)
                .navigation();
    }

    /**
     * Builds and shares an invite poster. It copies optional text to the clipboard, lays out the
     * poster view, loads the background into it, then generates the QR code, draws the whole view
     * to a JPEG and shares that file.
     */
    private void createInvitePoster(Context context, InviteQrEntity entity) {
        if (entity == null) {
            ToastUtil.show(AppContext.get(), "分享海报数据为空。请刷新尝试");
            return;
        }

        if (!TextUtils.isEmpty(entity.clip_text)) {
            ClipboardUtil.copyToClipboard(context, entity.clip_text);
            ToastUtil.show(AppContext.get(), "文案复制成功，粘贴分享给好友吧~");
        }

        // 分享场景值
        final int scene = entity.target == 1 ? WeChatShareBean.SCENE_SESSION : WeChatShareBean.SCENE_TIMELINE;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_invite_poster, null);
        RelativeLayout posterLayout = view.findViewById(R.id.layout_poster);

        // The poster's layout params are used as the exact size. The layout must therefore give
        // fixed sizes, since the view is never attached to a window that could size it.
        ViewGroup.LayoutParams params = posterLayout.getLayoutParams();
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);

        ImageView img = view.findViewById(R.id.img);
        ImageView img_qr = view.findViewById(R.id.img_qr);

        layoutView(posterLayout, widthMeasureSpec, heightMeasureSpec);

        // The background is loaded at its original size. Both listener methods return false, so
        // Glide still places the result into img itself. On failure no QR code is made and nothing
        // is shared.
        GlideApp.with(context)
                .asBitmap()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .load(entity.invite_bg_img_url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The QR bitmap is generated on io and handled on the main thread. Because
                        // onNext arrives later through the main scheduler, Glide has already set
                        // the background into img by the time the poster is drawn.
                        createInviteQRCodeBitmap(entity.invite_qr_code_url)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new ResourceSubscriber<Bitmap>() {
                                    @Override
                                    public void onNext(Bitmap b) {
                                        img_qr.setImageBitmap(b);
                                        // Draws only after the QR image is set, so the snapshot
                                        // holds both images. saveInvitePoster recycles the
                                        // snapshot bitmap itself.
                                        boolean result = saveInvitePoster(context, loadBitmapFromView(posterLayout));
                                        if (result) {
                                            WeChatShareBean wcBean = new WeChatShareBean();
                                            wcBean.type = WeChatShareBean.TYPE_IMAGE;
                                            wcBean.imageUrl = getInvitePosterFile(context).getAbsolutePath();
                                            wcBean.scene = scene;

                                            ARouter.getInstance()
                                                    .build("/socialize/main")
                                                    .withInt("SOCIALIZE_TYPE_KEY", -3205)
                                                    .withParcelable("WECHAT_KEY_CONTENT", wcBean)
                                                    .navigation();

                                            // The QR bitmap is recycled only after a successful
                                            // save and share; if the save fails, it stays in
                                            // img_qr.
                                            b.recycle();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        LogUtil.e("upload behavior data failed", t);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                        return false;
                    }
                })
                .into(img);
    }

    /**
     * Produces a cold Flowable: each subscription creates a new 300x300 QR bitmap of the text,
     * with black modules on white. It emits once and never completes.
     */
    public Flowable<Bitmap> createInviteQRCodeBitmap(String text) {
        return Flowable.create(new FlowableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(FlowableEmitter<Bitmap> emitter) throws Exception {
                Bitmap b = QRUtil.createQRCodeBitmap(text, 300, 300, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.0F, null);
                emitter.onNext(b);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Builds the team poster synchronously on the caller's thread: it fills four text fields, lays
     * out the view, saves a JPEG snapshot and shares it. A null field just shows as empty text.
     */
    private void createPoster(Context context, PosterEntity entity) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_team_poster, null);
        LinearLayout posterLayout = view.findViewById(R.id.layout_poster);
        ViewGroup.LayoutParams params = posterLayout.getLayoutParams();
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);

        TextView numberView = view.findViewById(R.id.team_poster_number);
        TextView titleView = view.findViewById(R.id.team_poster_title);
        TextView prizeDayView = view.findViewById(R.id.team_poster_prize_day);
        TextView prizeDescView = view.findViewById(R.id.team_poster_prize_desc);

        numberView.setText(entity.stage);
        titleView.setText(entity.user);
        prizeDayView.setText(entity.prizeLeft);
        prizeDescView.setText(entity.prizeRight);

        layoutView(posterLayout, widthMeasureSpec, heightMeasureSpec);

        // If the save fails, nothing is shared.
        boolean result = saveTeamPoster(context, loadBitmapFromView(posterLayout));
        if (!result) {
            return;
        }

        WeChatShareBean wcBean = new WeChatShareBean();
        wcBean.type = WeChatShareBean.TYPE_IMAGE;
        wcBean.imageUrl = getTeamPosterFile(context).getAbsolutePath();
        // The scene is always the timeline here; the poster data has no target.
        wcBean.scene = WeChatShareBean.SCENE_TIMELINE;

        ARouter.getInstance()
                .build("/socialize/main")
                .withInt("SOCIALIZE_TYPE_KEY", -3205)
                .withParcelable("WECHAT_KEY_CONTENT", wcBean)
                .navigation();
    }

    /**
     * Sizes a detached view so it can be drawn. The final layout call uses the measured size, so
     * the view ends up at its measured size whatever the first layout call used.
     */
    public void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * Draws the view into a new bitmap of its current size. A view that was never laid out has a
     * width or height of 0, which makes createBitmap throw.
     */
    private Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // RGB_565 uses 2 bytes per pixel and has no alpha. A 750x1334 poster, for example, takes
        // about 2 MB.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(screenshot);
        // Shifts the canvas by the scroll offset so the view's visible area lands at the bitmap
        // origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }


    /**
     * Each poster type uses one fixed file name in the app-specific external pictures directory. A
     * new poster overwrites the previous one, and its path stays valid for the share that follows.
     */
    private File getTeamPosterFile(Context context) {
        File filterPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String fullPath = filterPath.getAbsolutePath();
        return new File(fullPath, "ABC_Reading_Team_Poster.jpg");
    }

    private File getInvitePosterFile(Context context) {
        File filterPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String fullPath = filterPath.getAbsolutePath();
        return new File(fullPath, "ABC_Reading_Invite_Poster.jpg");
    }


    /**
     * Writes the snapshot as JPEG at quality 70 and returns compress's result. The bitmap is
     * recycled after a successful write, so callers must not use it afterwards.
     */
    private boolean saveTeamPoster(Context context, Bitmap bitmap) {
        boolean result = false;
        if (bitmap == null) {
            return result;
        }
        try {
            File file = getTeamPosterFile(context);
            FileOutputStream fos = new FileOutputStream(file);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same as saveTeamPoster, but at JPEG quality 80 and with the invite poster file name.
     */
    private boolean saveInvitePoster(Context context, Bitmap bitmap) {
        boolean result = false;
        if (bitmap == null) {
            return result;
        }
        try {
            File file = getInvitePosterFile(context);
            FileOutputStream fos = new FileOutputStream(file);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Adds a MediaStore row for an existing, non-empty image file. A null context, an empty path,
     * a missing file or a zero-length file returns without doing anything.
     */
    public static void ablumUpdate(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath) || context == null) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists() || file.length() == 0) {
            return;
        }

        ContentValues values = new ContentValues(2);
        // type is fixed, so the MIME type is always "image/jpg"; the "jpeg" fallback applies only
        // when type is empty.
        String type = "jpg";
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (TextUtils.isEmpty(type) ? "jpeg" : type));

        values.put(MediaStore.Images.Media.DATA, filePath);
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        // MediaColumns.DATA names the same column as Images.Media.DATA. This later put therefore
        // leaves the absolute path as that column's value.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Filled by name from the Login handler's JSON. Each value is passed to the login route as a
     * string exactly as parsed, and it is null when absent.
     */
    public static class LoginConfig {
        public String hint;
        public String isShowBack;
        public String isShowLook;
    }

    /**
     * Reply body for the GetUserMem handlers, serialized with GsonUtil. The one-argument
     * constructor leaves token null.
     */
    public static class User {
        public String member_id;
        public String token;

        public User(String token, String member_id) {
            this.token = token;
            this.member_id = member_id;
        }

        public User(String member_id) {
            this.member_id = member_id;
        }
    }
}
