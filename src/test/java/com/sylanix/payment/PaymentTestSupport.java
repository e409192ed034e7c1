package com.sylanix.payment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.ApiServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.manage.abtest.SensorABManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/**
 * Shared set-up of the store and payment tests: the one stand-in API server of the sandbox
 * (com.sylanix.host.TestApi), the app's start after consent with a signed-in user of the data file
 * and no A/B answer yet,
 * and the hop from a started intent to the activity it starts, as Android would.
 */
public final class PaymentTestSupport {

    /** The data file's member without VIP (Max). */
    public static final long MEMBER = 10002;

    private PaymentTestSupport() {
    }

    public static ApiServer server() {
        return com.sylanix.host.TestApi.server();
    }

    /** The app after privacy consent, with the data file's member signed in. */
    public static void begin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(null) != app) {
            com.sylanix.host.TestApi.resetARouter();
            com.alibaba.android.arouter.core.ClassPathRouteTables.register();
            ARouter.init(app);
        }
        // A new process has no A/B answer yet (LaunchActivity asks for them; an earlier test's stay).
        Field experiments = SensorABManager.class.getDeclaredField("experimentCache");
        experiments.setAccessible(true);
        ((java.util.Map<?, ?>) experiments.get(SensorABManager.INSTANCE)).clear();
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        JsonObject member;
        synchronized (server().data().lock()) {
            member = server().data().userById(MEMBER);
        }
        UserEntity user = new UserEntity();
        user.member_id = (int) MEMBER;
        user.token = member.get("token").getAsString();
        DataManager.saveUserInfo(user);
    }

    /** The message the app's toast (ToastUtil) shows over activity now. */
    public static String toast(Activity activity) {
        settle(200);
        View message = activity.getWindow().getDecorView().findViewById(R.id.tv_toast_msg);
        return message == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                : ((TextView) message).getText().toString();
    }

    /** What another device or an earlier purchase did: a form POST to the server as the member. */
    public static JsonObject post(String path, String form) throws Exception {
        String token;
        synchronized (server().data().lock()) {
            token = server().data().userById(MEMBER).get("token").getAsString();
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("token=" + token + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** The number of the order the server made last. */
    public static String lastOrder() {
        synchronized (server().data().lock()) {
            String last = null;
            for (String orderNo : server().data().object("pay_orders").keySet()) {
                last = orderNo;
            }
            return last;
        }
    }

    public static void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    public static void settle(long millis) {
        com.sylanix.host.TestApi.settle(millis);
    }

    /**
     * In the store: chooses the product at position product (its price then shows), buys it, passes
     * the parent lock (the circle held until its sweep ends), agrees and pays with the pay type at
     * position payType of the order sheet (a payType below 0 stops after the lock).
     */
    public static void buy(Activity store, int product, String price, int payType) {
        RecyclerView products = store.findViewById(R.id.goods_rv);
        products.findViewHolderForAdapterPosition(product).itemView.performClick();
        settle(300);
        assertEquals(price, ((TextView) store.findViewById(R.id.text_price)).getText().toString());
        store.findViewById(R.id.payment_pay_btn).performClick();
        passLock();
        if (payType < 0) {
            return;
        }

        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CheckBox) sheet.findViewById(R.id.pay_agreement_cb)).setChecked(true);
        RecyclerView payTypes = sheet.findViewById(R.id.payment_type_rv);
        payTypes.findViewHolderForAdapterPosition(payType).itemView.performClick();
        sheet.findViewById(R.id.order_pay_now).performClick();
    }

    /** The parent lock shown by a buy: the circle held until its sweep ends. */
    public static void passLock() {
        settle(300);
        Dialog lock = ShadowDialog.getLatestDialog();
        View finger = lock.findViewById(com.sylanix.businesslib.R.id.process_finger_print_view);
        long now = SystemClock.uptimeMillis();
        finger.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, finger.getWidth() / 2f, finger.getHeight() / 2f, 0));
        settle(800);
    }

    /** The next activity that from started (resolved through the manifest as Android would), set up. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> page) {
        ActivityController<A> controller = nextController(from, page);
        return controller == null ? null : controller.get();
    }

    /** As next, but gives the page's controller, for a test that drives its lifecycle. */
    public static <A extends Activity> ActivityController<A> nextController(Activity from, Class<A> page) {
        // ARouter runs the interceptors on its own threads before it starts the page.
        settle(300);
        Intent intent;
        while ((intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(intent, 0);
                if (info == null) {
                    continue;
                }
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            if (page.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(page, intent).setup();
            }
        }
        return null;
    }
}
