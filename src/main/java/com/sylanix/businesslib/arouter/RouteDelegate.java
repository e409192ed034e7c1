/*
 * Wraps ARouter navigation so pages are opened through one class. Each static factory builds a
 * Postcard for a route path and wraps it in a Jumper. The Jumper's with* methods copy extras onto
 * that postcard and return the same Jumper, so calls can be chained. A jump variant then calls the
 * postcard's navigation. The login, payment, web view and book download pages get their own
 * factories, which fill in each page's extra keys, so callers need not repeat them.
 */
package com.sylanix.businesslib.arouter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.businesslib.base.CommonWebViewActivity;
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry for ARouter navigation: build a path (or one of the common pages), add extras to the
 * returned {@link Jumper}, then jump.
 */
public class RouteDelegate {

    /**
     * These strings must equal the paths the target pages register with ARouter. If one is changed
     * on only one side, navigation ends as an unknown route.
     */
    public static final String LOGIN_PATH = "/login/loginactivity_new_version";
    public static final String PAYMENT_PATH = "/payment/main";
    public static final String WEB_VIEW_PATH = "/webview/commonwebviewactivity";
    public static final String BOOK_DOWNLOAD_PATH = "/library/book_download";

    public static Jumper build(String path) {
        // An empty path (UriLinkIOSMapping's Unity entries, which DeepLinkRouter builds and then
        // drops) gives a jumper that only holds extras: ARouter.build throws on it, and navigating
        // it ends as an unknown route does.
        return new Jumper(TextUtils.isEmpty(path) ? new Postcard() : ARouter.getInstance().build(path));
    }

    /**
     * Unlike build, an empty path returns at once, so no extras-only postcard is made and nothing
     * is navigated. Any other path is navigated with no extras.
     */
    public static void jump(String path) {
        if (TextUtils.isEmpty(path)) return;
        build(path).jump();
    }

    public static Jumper login() {
        return build(LOGIN_PATH);
    }

    /** The login page, told which entrance opened it (statistics "data" extra). */
    public static Jumper login(LoginEntranceDescribe describe) {
        // With a null describe this is the plain login jumper. Otherwise the entrance text is
        // added under the "data" key before the Jumper is returned for more extras.
        Jumper jumper = login();
        if (describe != null) {
            jumper.withString("data", describe.getDescribe());
        }
        return jumper;
    }

    public static Jumper payment() {
        return build(PAYMENT_PATH);
    }

    /**
     * The URL and title go under CommonWebViewActivity's own key constants, so the page reads them
     * with the same names.
     */
    public static Jumper webView(String url, String title) {
        return build(WEB_VIEW_PATH)
                .withString(CommonWebViewActivity.TAG_URL, url)
                .withString(CommonWebViewActivity.TITLE_INTENT, title);
    }

    public static Jumper webView(String url, String title, ArrayList<? extends Parcelable> bridges) {
        // Each bridge travels as its class name (BridgeImpl.writeToParcel) and is rebuilt through
        // its no-argument constructor when the page unparcels the list.
        return webView(url, title).withParcelableArrayList(CommonWebViewActivity.BRIDGES, bridges);
    }

    /** @param portrait "1" keeps the page in portrait. */
    public static Jumper webView(String url, String title, String portrait, ArrayList<? extends Parcelable> bridges) {
        // The three-argument overload runs first, so the URL, title and bridges are already set. A
        // null portrait leaves the "portrait" key out of the extras entirely.
        Jumper jumper = webView(url, title, bridges);
        if (portrait != null) {
            jumper.withString("portrait", portrait);
        }
        return jumper;
    }

    /** The download page of a book package; it returns to the caller when the book is ready. */
    public static Jumper downloadBook(String downloadUrl, String bookId, String bookName, String bookLevel) {
        // The four values go in as plain string extras under these literal keys, which the
        // download page must read with the same names.
        return build(BOOK_DOWNLOAD_PATH)
                .withString("downloadUrl", downloadUrl)
                .withString("bookId", bookId)
                .withString("bookName", bookName)
                .withString("bookLevel", bookLevel);
    }

    /** A path with its extras, waiting to be opened. */
    public static class Jumper {
        /**
         * A Jumper owns exactly one Postcard. Every with* call changes it in place, so extras
         * build up on the same object until a jump sends them.
         */
        private final Postcard postcard;

        Jumper(Postcard postcard) {
            this.postcard = postcard;
        }

        /**
         * This is the live postcard: changes made through it also change what a later jump sends.
         */
        public Postcard getPostcard() {
            return postcard;
        }

        public String getPath() {
            return postcard.getPath();
        }

        public Bundle getExtras() {
            return postcard.getExtras();
        }

        public Jumper withString(String key, String value) {
            postcard.withString(key, value);
            return this;
        }

        public Jumper withInt(String key, int value) {
            postcard.withInt(key, value);
            return this;
        }

        public Jumper withLong(String key, long value) {
            postcard.withLong(key, value);
            return this;
        }

        public Jumper withFloat(String key, float value) {
            postcard.withFloat(key, value);
            return this;
        }

        public Jumper withDouble(String key, double value) {
            postcard.withDouble(key, value);
            return this;
        }

        public Jumper withBoolean(String key, boolean value) {
            postcard.withBoolean(key, value);
            return this;
        }

        public Jumper withParcelable(String key, Parcelable value) {
            postcard.withParcelable(key, value);
            return this;
        }

        public Jumper withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
            postcard.withParcelableArrayList(key, value);
            return this;
        }

        public Jumper withSerializable(String key, Serializable value) {
            postcard.withSerializable(key, value);
            return this;
        }

        public Jumper withBundle(String key, Bundle value) {
            postcard.withBundle(key, value);
            return this;
        }

        public Jumper with(Bundle bundle) {
            postcard.with(bundle);
            return this;
        }

        /**
         * withFlag replaces the intent flags, while addFlags ORs into them. For example,
         * withFlag(A) then addFlags(B) gives A|B, but addFlags(B) then withFlag(A) leaves only A.
         */
        public Jumper withFlag(int flag) {
            postcard.withFlags(flag);
            return this;
        }

        public Jumper addFlags(int flag) {
            postcard.addFlags(flag);
            return this;
        }

        /**
         * Green channel makes ARouter skip its interceptors for this navigation only.
         */
        public Jumper greenChannel() {
            postcard.greenChannel();
            return this;
        }

        /**
         * Returns whatever Postcard.navigation returns. Without a context, ARouter uses the
         * context it was initialised with.
         */
        public Object jump() {
            return postcard.navigation();
        }

        public Object jump(Context context) {
            return postcard.navigation(context);
        }

        public Object jump(Context context, NavigationCallback callback) {
            return postcard.navigation(context, callback);
        }

        /** Opens the page for a result when the context is an activity. */
        public void jump(Context context, int requestCode) {
            // A request code works only from an Activity, through startActivityForResult. Any
            // other context falls back to plain navigation, and the requestCode is dropped.
            if (context instanceof Activity) {
                postcard.navigation((Activity) context, requestCode);
            } else {
                postcard.navigation(context);
            }
        }
    }
}
