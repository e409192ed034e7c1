/*
 * Hosts a BridgeWebView that loads a URL passed in the launching Intent, optionally with no title
 * bar or in portrait. onCreate reads the orientation extra before the base class runs.
 * initEventAndData then wires the views, sets a session-token cookie, installs a WebViewClient
 * that forwards to the client the bridge view already had, and installs a chrome client for
 * alerts, progress and fullscreen video. It then registers bridge handlers and loads the URL,
 * adding user query parameters for invite pages. Later lifecycle hooks request landscape, pause
 * and then destroy the WebView, and a result carrying the login request code reloads the page.
 */
package com.sylanix.businesslib.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.R;
import com.sylanix.businesslib.base.webscheme.WebViewScheme;
import com.sylanix.businesslib.bridgewrapper.BridgeDelegate;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.restreminder.RestReminderHelper;
import com.sylanix.lib.widget.LoadingDialog;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.ReflectUtils;
import com.sylanix.talusercenter.TalUCApi;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CommonWebViewClient;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CustomAdapt;

public class CommonWebViewActivity extends BaseMVPActivity implements CustomAdapt {

    /**
     * Intent extra keys read in initEventAndData; TAG_URL holds the page address and BRIDGES a
     * parcelable list handed to BridgeDelegate.
     */
    public final static String TAG_URL = "TAG_URL";
    public final static String TAG_FROM = "from";
    /**
     * Request code compared in onActivityResult; a result carrying it reloads the current page.
     */
    public final static int CODE_LOGIN = 11011;
    public final static String TITLE_INTENT = "TITLE_INTENT";
    public final static String NEW_USER_AGENT = "NEW_USER_AGENT";
    public final static String BRIDGES = "BRIDGES";

    private String mUrl;
    private BridgeWebView mWebView;
    private ProgressBar progressBar;
    private TextView mTitleView;
    private FrameLayout mLayoutVideo;
    private FrameLayout mEnhaceWebLayout;
    private LoadingDialog mLoadingDialog;

    /**
     * Parsed from the "portrait" string extra; any value other than 0 asks for portrait and
     * switches the design width returned by getSizeInDp.
     */
    private int mPortrait; // 0表示横屏

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String portrait = getIntent().getStringExtra("portrait");
        // A missing or non-numeric extra makes parseInt throw, which falls back to 0, the
        // landscape mode.
        try {
            mPortrait = Integer.parseInt(portrait);
        } catch (Exception e) {
            mPortrait = 0;
        }
        // mPortrait is already set when the base class runs, so anything it calls during creation,
        // such as getSizeInDp, sees the parsed value.
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);

    }

    /**
     * Reads all launch extras and configures views and the WebView; bridge handlers must be
     * registered before the loadUrl call at its end.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra(TAG_URL);
        String title = getIntent().getStringExtra(TITLE_INTENT);
        String from = getIntent().getStringExtra(TAG_FROM);
        ArrayList regBridges = getIntent().getParcelableArrayListExtra(BRIDGES);
        String fullscreen = getIntent().getStringExtra("fullScreen");
        String needRestReminder = getIntent().getStringExtra("needRestReminder"); // 打开页面是否需要休息
        // The rest reminder is stopped only when the caller passes "1" and DataManager reports the
        // rest state.
        if (TextUtils.equals("1", needRestReminder) && DataManager.isRest()) {
            RestReminderHelper.stop();
        }
        // A fullScreen value of "1" hides the title bar and shows a loading dialog that
        // MyWebViewClient.onPageFinished dismisses.
        if (TextUtils.equals("1", fullscreen)) {
            findViewById(R.id.layout_title).setVisibility(View.GONE);
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.show();
        }
        // changeToPortrait only acts when the screen is currently landscape.
        if (mPortrait != 0) {
            changeToPortrait();
        }
        mTitleView = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
        TextView btnBack = findViewById(R.id.btn_back);
        if (btnBack != null) {
            //返回按钮
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


        mWebView = findViewById(R.id.webview);
        //进度条
        progressBar = findViewById(R.id.progressbar);
        mLayoutVideo = findViewById(R.id.layout_video);
        mEnhaceWebLayout = findViewById(R.id.enhace_web_layout);

        // setCookie runs before any load so the first request already carries the token cookie; it
        // uses mWebView, which is assigned just above.
        setCookie(this);
        mWebView.setWebChromeClient(new FullScreenChromeClient(mEnhaceWebLayout, mLayoutVideo));
        try {
            // On API 26 and later getWebViewClient returns the client the bridge view installed,
            // and MyWebViewClient forwards page events and URL overrides to it. Older versions
            // lack that getter, so the client is read by reflection through the provider's
            // internal fields; if that chain yields no WebViewClient or throws, MyWebViewClient
            // runs without a delegate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWebView.setWebViewClient(new MyWebViewClient(mWebView, mWebView.getWebViewClient()));
            } else {
                // Android 8.0 以下兼容
                Object mProvider = ReflectUtils.getField(mWebView, "mProvider");
                Object mContentsClientAdapter = ReflectUtils.getField(mProvider, "mContentsClientAdapter");
                Object mWebViewClientObj = ReflectUtils.getField(mContentsClientAdapter, "mWebViewClient");
                if (mWebViewClientObj instanceof WebViewClient) {
                    mWebView.setWebViewClient(new MyWebViewClient(mWebView, (WebViewClient) mWebViewClientObj));
                } else {
                    mWebView.setWebViewClient(new MyWebViewClient(mWebView, null));
                }
            }
        } catch (Throwable e) {
            Log.e("tal", "webview client setting fail", e);
            mWebView.setWebViewClient(new MyWebViewClient(mWebView, null));
        }

        WebSettings settings = mWebView.getSettings();
        // The suffix is appended with no separator, so an agent "X" becomes "XABC Reading".
        settings.setUserAgentString(settings.getUserAgentString() + "ABC Reading");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        boolean newUserAgent = getIntent().getBooleanExtra(NEW_USER_AGENT, false);
        // With the NEW_USER_AGENT extra, "/evdania-<package>-<versionName>" is appended after that
        // suffix.
        if (newUserAgent) {
            settings.setUserAgentString(settings.getUserAgentString() + "/evdania-" + getPackageName() + "-" + BuildConfig.VERSION_NAME);
        }
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        if (settings.supportZoom()) {
            settings.setSupportZoom(false);
        }
        settings.setJavaScriptEnabled(true);        //设置JS
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        settings.setTextZoom(100); //禁止系统字体影响
        settings.setMediaPlaybackRequiresUserGesture(false);//视频自动播放
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存


        //webview和原生交互注册,需在loadurl之前
        BridgeDelegate.registerBridgeJS(mWebView, regBridges);

        UserEntity userEntity = DataManager.getUserInfo();
        // WebView timers are process-wide, so this resumes timers even if another WebView paused
        // them.
        mWebView.resumeTimers();
        // For an invite URL such as "h/invite/a", member id 42, no "from" extra and a signed-in
        // user whose subcribe is 1, the loaded URL is
        // "h/invite/a?userID=42&entrance=homebanner&appDistributeStatus=0&appLoginStatus=1&appVIPStatus=0";
        // with no user info all three status values are 0.
        if (isInviteUrl(mUrl)) {
            StringBuilder sb = new StringBuilder(mUrl);
            // Uses "&" when the URL already has a query string; otherwise it starts one with "?".
            if (mUrl.contains("?")) {
                sb.append("&userID=");
            } else {
                sb.append("?userID=");
            }
            sb.append(DataManager.getMemberid());
            sb.append("&entrance=");

            if (!TextUtils.isEmpty(from)) {
                sb.append(from);
            } else {
                sb.append("homebanner");
            }


            sb.append("&appDistributeStatus=");
            if (userEntity != null) {
                // A subcribe value of 1 gives 0, and any other value gives 1.
                sb.append((userEntity.subcribe == 1) ? 0 : 1);
            } else {
                sb.append(0);
            }

            sb.append("&appLoginStatus=");
            if (userEntity != null) {
                // Guest sessions report 0 and signed-in users report 1.
                sb.append(userEntity.isGuestLogin() ? 0 : 1);
            } else {
                sb.append(0);
            }

            sb.append("&appVIPStatus=");
            if (userEntity != null) {
                sb.append((userEntity.subcribe == 1) ? 0 : 1);
            } else {
                sb.append(0);
            }

            mWebView.loadUrl(sb.toString());

        } else {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Matches any non-empty URL containing "/invite/" anywhere, including inside its query.
     */
    private boolean isInviteUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("/invite/");
    }

    /**
     * Clears every stored and session cookie, then sets one token cookie from the user-center
     * session on the passport domain (the test domain in debug builds) and on the learning domain,
     * and flushes to persist it. Any exception, including one thrown while reading the session, is
     * logged and reported to Bugly, and the page still loads.
     */
    public void setCookie(Context context) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookies(null);
            cookieManager.removeSessionCookies(null);
            String domain = "passport.example";
            if (BuildConfig.DEBUG) {
                domain = "test-passport.example";
            }
            String cookie = String.format("tal_token=%s", TalUCApi.getTalUserSession().getToken());
            // Third-party cookies are enabled on this WebView, so the cookie is also sent with
            // cross-site subresource requests.
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            // This overload is asynchronous; its boolean result is ignored.
            cookieManager.setCookie(domain, cookie, new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {

                }
            });
            cookieManager.setCookie(".learning.example", cookie);
            cookieManager.flush();

        } catch (Exception e) {
            e.printStackTrace();

            Log.e("tal", "cookie setting fail");

            CrashReport.postCatchedException(e);
        }


    }

    /**
     * Requests portrait and calls hideNavigationBar only when the screen is landscape; in portrait
     * it does nothing.
     */
    private void changeToPortrait() {
        int stateOrientation = getResources().getConfiguration().orientation;
        if (stateOrientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            hideNavigationBar();
        }
    }

    /**
     * 转换为横屏
     */
    private void changeToLandscape() {
        // The mirror of changeToPortrait; onPreDestroy calls it to request landscape again before
        // the activity closes.
        int stateOrientation = getResources().getConfiguration().orientation;
        if (stateOrientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            hideNavigationBar();
        }
    }

    /**
     * For AutoSize, scaling is based on screen width measured against the design width from
     * getSizeInDp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * The design width in dp is 812 when mPortrait is 0 and 1300 otherwise.
     */
    @Override
    public float getSizeInDp() {
        if (mPortrait == 0) {
            return 812;
        } else {
            return 1300;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RestReminderHelper.exclude(this);
    }

    /**
     * Moves back through the WebView history first; the activity closes only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * Requests landscape and pauses the WebView; onDestroy later destroys it.
     */
    @Override
    protected void onPreDestroy() {
        super.onPreDestroy();
        changeToLandscape();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the field makes the null checks in onBackPressed and onActivityResult skip the
        // destroyed view.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_LOGIN) {
            LogUtil.i("webview reload");
            if (mWebView != null) {
                mWebView.reload();
            }
        }
    }


    /**
     * Extends the jsbridge client so bridge messages keep working, and forwards page start, page
     * finish and URL overrides to the client it replaced, which may be null. It also drives the
     * progress bar, the loading dialog and the statistics records.
     */
    private class MyWebViewClient extends CommonWebViewClient {

        private WebViewClient mWebViewClient;
        private WebErrorHandler mWebErrorHandler = new WebErrorHandler();
        private WebViewScheme mWebViewScheme = new WebViewScheme();

        public MyWebViewClient(BridgeWebView webView, WebViewClient webViewClient) {
            super(webView);
            this.mWebViewClient = webViewClient;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The bridge superclass runs first, then the wrapped client; the progress bar is
            // hidden and the WebView shown whenever any page finishes.
            super.onPageFinished(view, url);
            if (mWebViewClient != null) {
                mWebViewClient.onPageFinished(view, url);
            }
            progressBar.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);


            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            LogUtil.i("onPageFinished " + url);

            new StatisticsRecord("onPageFinished " + url).write();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            if (mWebViewClient != null) {
                mWebViewClient.onPageStarted(view, url, favicon);
            }
            progressBar.setVisibility(View.VISIBLE);

            LogUtil.i("onPageStarted " + url);

            new StatisticsRecord("onPageStarted " + url).write();

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Order matters: schemes handled by WebViewScheme take priority, then the wrapped
            // client; only URLs neither handles are logged and passed to the bridge superclass.
            if (mWebViewScheme.process(view, url)) {
                return true;
            }

            if (mWebViewClient != null && mWebViewClient.shouldOverrideUrlLoading(view, url)) {
                return true;
            }

            LogUtil.i("shouldOverrideUrlLoading " + url);

            new StatisticsRecord("shouldOverrideUrlLoading " + url).write();


            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // WebErrorHandler returns true when it has handled the error; otherwise the default
            // handling runs.
            if (!mWebErrorHandler.onReceivedError(view, request, error)) {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtil.i("onReceivedError description" + description + " failingUrl " + failingUrl);
            if (!mWebErrorHandler.onReceivedError(view, errorCode, description, failingUrl)) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (!mWebErrorHandler.onReceivedHttpError(view, request, errorResponse)) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        /**
         * WebErrorHandler is told about the SSL error, and then the load is cancelled in every
         * case, never continued.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            mWebErrorHandler.onReceivedSslError(CommonWebViewActivity.this, webView, sslError);
            sslErrorHandler.cancel();
        }
    }

    /**
     * Shows JS alerts as native dialogs, feeds the progress bar and logs console messages. For
     * fullscreen video it swaps the web layout for the video container.
     */
    private class FullScreenChromeClient extends WebChromeClient {

        private FrameLayout mFSWebLayout;
        private FrameLayout mFSFrameLayout;

        public FullScreenChromeClient(FrameLayout enhaceWebLayout, FrameLayout videoLayout) {
            mFSWebLayout = enhaceWebLayout;
            mFSFrameLayout = videoLayout;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // result.confirm() is called right after the dialog shows, so the page script
            // continues without waiting for the user to press the button.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            progressBar.setProgress(newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            LogUtil.i("onConsoleMessage " + consoleMessage.message());

            new StatisticsRecord("onConsoleMessage " + consoleMessage.message()).write();
            return super.onConsoleMessage(consoleMessage);
        }


        /**
         * The fullscreen view goes into the video container while the web layout is hidden;
         * onHideCustomView reverses this and removes the view.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (mFSWebLayout != null) {
                mFSWebLayout.setVisibility(View.GONE);
            }
            if (mFSFrameLayout != null) {
                mFSFrameLayout.setVisibility(View.VISIBLE);
                mFSFrameLayout.addView(view);
            }
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            if (mFSWebLayout != null) {
                mFSWebLayout.setVisibility(View.VISIBLE);
            }
            if (mFSFrameLayout != null) {
                mFSFrameLayout.setVisibility(View.GONE);
                mFSFrameLayout.removeAllViews();
            }
            super.onHideCustomView();
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            finish();
        }
    }


}
