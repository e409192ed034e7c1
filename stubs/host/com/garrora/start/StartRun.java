package com.garrora.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.server.handlers.LoginHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

/**
 * What the start runs inside Robolectric (the name does not end in Test, so surefire leaves it
 * alone). Robolectric has booted the Application named in the manifest (HostApp) before run().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    static final String INTENT_PROPERTY = "start.intent";
    /** How many activities started one after the other are followed from each launch. */
    private static final int MAX_STEPS = 4;
    private static final File SCREEN_PNG = new File("target/screen.png");

    private Application app;
    private Activity lastShown;
    /** The screens launched so far, oldest first: back to one of them when the shown one finishes. */
    private final List<Activity> shown = new ArrayList<>();
    /** The intent each screen was launched with; the screens that started an intent for a result. */
    private final Map<Activity, Intent> launchedWith = new HashMap<>();
    private final Map<Intent, Activity> resultCallers = new HashMap<>();

    @Test
    public void run() {
        app = RuntimeEnvironment.getApplication();
        say("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        startProcessComponents();
        settle(500);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            say("No launcher activity in the manifest.");
        } else {
            ResolveInfo launcher = launchers.get(0);
            main.setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name));
            main.setPackage(null);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchChain(main, "launcher");
        }

        // The argument: steps separated by ';', each an intent to launch, "tap:<id>[,<id>...]",
        // "type:<id>=<text>" or "back"; {sms} in a step stands for the last SMS code the server issued.
        for (String step : System.getProperty(INTENT_PROPERTY, "").split(";")) {
            step = step.trim().replace("{sms}", System.getProperty(LoginHandler.LAST_SMS_PROPERTY, ""));
            if (step.equals("widgets")) {
                placeWidgets();
            } else if (step.startsWith("widget-tap:")) {
                tapWidget(step.substring("widget-tap:".length()).trim());
            } else if (step.startsWith("tap:")) {
                for (String id : step.substring("tap:".length()).split(",")) {
                    tap(id.trim());
                }
            } else if (step.startsWith("type:") && step.indexOf('=') > 0) {
                int eq = step.indexOf('=');
                type(step.substring("type:".length(), eq).trim(), step.substring(eq + 1));
            } else if (step.startsWith("swipe:")) {
                swipe(step.substring("swipe:".length()).trim());
            } else if (step.equals("back")) {
                back();
            } else if (!step.isEmpty()) {
                launchChain(parseIntent(step), "intent argument");
            }
        }
        writePng();
    }

    private LauncherHost launcher;

    /** The launcher's part: places one of each home-screen widget, asks for their update, prints them. */
    private void placeWidgets() {
        launcher = new LauncherHost(app);
        say("");
        say("=== Widgets placed: " + launcher.placeAll().keySet());
        settle(6000);
        launcher.print(System.out);
    }

    /** Taps a placed widget (its receiver's simple name), then follows what the app starts. */
    private void tapWidget(String receiver) {
        if (launcher == null) {
            placeWidgets();
        }
        String name = null;
        for (String placed : launcher.placed().keySet()) {
            if (placed.endsWith("." + receiver)) {
                name = placed;
            }
        }
        say("");
        say("=== Tap widget " + receiver + (name != null && launcher.tap(name) ? "" : ": no such widget"));
        settle(1000);
        Intent next = nextStarted();
        if (next != null) {
            launchChain(next, "started by the widget");
        }
    }

    /** The view with this id name: in the top-most shown dialog, else on the last shown screen. */
    private View findView(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View target = null;
        List<Dialog> dialogs = shownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && target == null && id != 0; i--) {
            target = dialogs.get(i).findViewById(id);
        }
        if (target == null && lastShown != null && id != 0) {
            target = lastShown.findViewById(id);
        }
        return target;
    }

    /** Clicks the view with this id name as a user would; then follows what the app starts. */
    private void tap(String idName) {
        View target = findView(idName);
        say("");
        if (target == null) {
            say("=== Tap #" + idName + ": no such view on the screen");
            return;
        }
        say("=== Tap #" + idName);
        try {
            target.performClick();
        } catch (Throwable e) {
            say("    tap failed: " + e);
        }
        follow("the tap");
    }

    /**
     * Sets the text of the view with this id name as a user types it: focused, then cleared and
     * typed one character after the other, so that its filters, listeners and watchers run.
     */
    private void type(String idName, String text) {
        View target = findView(idName);
        say("");
        if (!(target instanceof TextView)) {
            say("=== Type #" + idName + ": no such text view on the screen");
            return;
        }
        say("=== Type #" + idName + " \"" + text + "\"");
        TextView field = (TextView) target;
        try {
            field.requestFocus();
            if (field instanceof EditText) {
                Editable typed = ((EditText) field).getText();
                typed.clear();
                for (int i = 0; i < text.length(); i++) {
                    typed.append(text.charAt(i));
                }
            } else {
                field.setText(text);
            }
        } catch (Throwable e) {
            say("    typing failed: " + e);
        }
        follow("typing");
    }

    /**
     * Swipes a finger across the view from right to left (a book's next page), through its window
     * as a touch reaches it (a view over it gets the touch first); then follows what the app starts.
     */
    private void swipe(String idName) {
        View target = findView(idName);
        say("");
        if (target == null) {
            say("=== Swipe #" + idName + ": no such view on the screen");
            return;
        }
        say("=== Swipe #" + idName);
        try {
            int[] at = new int[2];
            target.getLocationInWindow(at);
            float y = at[1] + target.getHeight() / 2f;
            float from = at[0] + target.getWidth() * 0.8f;
            float to = at[0] + target.getWidth() * 0.2f;
            long down = android.os.SystemClock.uptimeMillis();
            for (int i = 0; i <= 11; i++) {
                int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                        : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                android.view.MotionEvent event = android.view.MotionEvent.obtain(down,
                        android.os.SystemClock.uptimeMillis(), action, from + (to - from) * Math.min(i, 10) / 10, y, 0);
                target.getRootView().dispatchTouchEvent(event);
                event.recycle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
        } catch (Throwable e) {
            say("    swipe failed: " + e);
        }
        follow("the swipe");
    }

    /** Presses back as a user would: on the top-most shown dialog, else on the last shown screen. */
    private void back() {
        List<Dialog> dialogs = shownDialogs();
        say("");
        say("=== Back");
        try {
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (!dialogs.isEmpty()) {
                    dialogs.get(dialogs.size() - 1).dispatchKeyEvent(key);
                } else if (lastShown != null) {
                    lastShown.dispatchKeyEvent(key);
                }
            }
        } catch (Throwable e) {
            say("    back failed: " + e);
        }
        follow("back");
    }

    /**
     * After a step: lets the app work, prints the screen, then follows what the app starts; when it
     * starts nothing and the screen finished, the screen under it is shown again.
     */
    private void follow(String step) {
        settle(3000);
        if (lastShown != null) {
            printScreen(lastShown);
        }
        Intent next = nextStarted();
        if (next != null) {
            launchChain(next, "started after " + step);
        } else if (lastShown != null && lastShown.isFinishing() && returnResult(lastShown)) {
            next = nextStarted();
            if (next != null) {
                launchChain(next, "started after the result");
            }
        } else if (lastShown != null && lastShown.isFinishing()) {
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (!shown.get(i).isFinishing()) {
                    lastShown = shown.get(i);
                    say("");
                    say("=== Back on " + lastShownName());
                    printScreen(lastShown);
                    break;
                }
            }
        }
    }

    /** Launches intent, then each activity that the app starts next, up to MAX_STEPS. */
    private void launchChain(Intent intent, String why) {
        for (int step = 0; step < MAX_STEPS && intent != null; step++) {
            String reason = step == 0 ? why : "started by " + lastShownName();
            Activity activity = launch(intent, reason);
            if (activity == null) {
                return;
            }
            intent = nextStarted();
            if (intent == null && activity.isFinishing() && returnResult(activity)) {
                intent = nextStarted();
            }
        }
        if (intent != null) {
            say("Next (not followed): " + describe(intent));
        }
    }

    private Activity launch(Intent intent, String why) {
        Intent explicit = resolve(intent);
        if (explicit == null) {
            return null;
        }
        String className = explicit.getComponent().getClassName();
        say("");
        say("=== Launch " + className + " (" + why + ")");
        say("    intent: " + describe(intent));
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
            Activity activity = Robolectric.buildActivity(cls, explicit).setup().get();
            lastShown = activity;
            shown.add(activity);
            launchedWith.put(activity, intent);
            settle(3000);
            printScreen(activity);
            return activity;
        } catch (Throwable e) {
            say("    launch failed: " + e);
            Throwable cause = e.getCause();
            while (cause != null) {
                say("      caused by: " + cause);
                cause = cause.getCause();
            }
            return null;
        }
    }

    /** As Android would: an explicit intent as it is; an implicit one through the manifest filters. */
    private Intent resolve(Intent intent) {
        if (intent.getComponent() != null) {
            return intent;
        }
        PackageManager pm = app.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null) {
            List<ResolveInfo> all = pm.queryIntentActivities(intent, 0);
            info = all.isEmpty() ? null : all.get(0);
        }
        if (info == null || info.activityInfo == null) {
            say("");
            say("=== No activity in the manifest handles " + describe(intent));
            return null;
        }
        Intent explicit = new Intent(intent);
        explicit.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return explicit;
    }

    private Intent nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && lastShown != null) {
            next = shadowOf(lastShown).getNextStartedActivity();
        }
        if (next != null && lastShown != null) {
            // Robolectric lists each start a second time with its request code: taken in step.
            org.robolectric.shadows.ShadowActivity.IntentForResult started =
                    shadowOf(lastShown).getNextStartedActivityForResult();
            if (started != null && started.intent == next && started.requestCode >= 0) {
                resultCallers.put(next, lastShown);
            }
        }
        return next;
    }

    /**
     * As Android does when a screen started for a result finishes: the screen that started it gets
     * the result (onActivityResult) and is shown again. False when the finished one was not
     * started for a result (or its caller is gone).
     */
    private boolean returnResult(Activity finished) {
        Intent intent = launchedWith.get(finished);
        Activity caller = intent == null ? null : resultCallers.remove(intent);
        if (caller == null || caller.isFinishing()) {
            return false;
        }
        int code = shadowOf(finished).getResultCode();
        lastShown = caller;
        say("");
        say("=== Back on " + lastShownName() + " with the result " + code + " of "
                + finished.getClass().getSimpleName());
        try {
            shadowOf(caller).receiveResult(intent, code, shadowOf(finished).getResultIntent());
        } catch (Throwable e) {
            say("    result failed: " + e);
        }
        settle(3000);
        printScreen(caller);
        return true;
    }

    /** Lets the main looper and the app's background work (network on real threads) run. */
    private void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (Throwable e) {
                say("    (main looper task failed: " + e + ")");
            }
            sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private static Intent parseIntent(String arg) {
        if (arg.startsWith("component:")) {
            String[] parts = arg.substring("component:".length()).trim().split("\\s+");
            Intent intent = new Intent();
            intent.setClassName(RuntimeEnvironment.getApplication().getPackageName(), parts[0]);
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String key = parts[i].substring(0, eq);
                String value = parts[i].substring(eq + 1);
                if ("data".equals(key)) {
                    intent.setData(Uri.parse(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
            return intent;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
    }

    private void printScreen(Activity activity) {
        say("--- Screen of " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        printView(root, 1);
        for (Dialog dialog : shownDialogs()) {
            say("--- Dialog " + dialog.getClass().getName());
            printView(dialog.getWindow().getDecorView(), 1);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            say("--- Toast: " + toast);
        }
        printRouteMisses();
    }

    private int logsSeen;

    /** Navigations that ARouter could not serve (their part is not in the build yet). */
    private void printRouteMisses() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logsSeen; i < logs.size(); i++) {
            ShadowLog.LogItem item = logs.get(i);
            if (item.msg != null && item.msg.contains("There is no route match")) {
                say("--- " + item.msg.replace("ARouter::", "ARouter: ").trim());
            }
        }
        logsSeen = logs.size();
    }

    private static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private void printView(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()).trim() : "";
        if (id != null || !text.isEmpty() || view instanceof ImageView) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                line.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            say(line.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), depth + 1);
            }
        }
    }

    private String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) == 0x01) {
            return null; // no id, or one of the framework's own (decor, content)
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return String.format(Locale.ROOT, "0x%08x", id);
        }
    }

    /** Draws the last shown activity and any dialogs over it into target/screen.png. */
    private void writePng() {
        if (lastShown == null) {
            say("No screen to save.");
            return;
        }
        try {
            View root = lastShown.getWindow().getDecorView();
            int w = Math.max(1, root.getWidth());
            int h = Math.max(1, root.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            for (Dialog dialog : shownDialogs()) {
                View decor = dialog.getWindow().getDecorView();
                if (decor.getWidth() == 0 || decor.getHeight() == 0) {
                    decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                    decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
                }
                canvas.drawColor(0x66000000);
                int save = canvas.save();
                canvas.translate((w - decor.getWidth()) / 2f, (h - decor.getHeight()) / 2f);
                decor.draw(canvas);
                canvas.restoreToCount(save);
            }
            File out = SCREEN_PNG.getAbsoluteFile();
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            say("");
            say("Screen saved: " + out + " (" + w + "x" + h + ", " + lastShownName() + ")");
        } catch (Throwable e) {
            say("Screen not saved: " + e);
        }
    }

    private String lastShownName() {
        return lastShown == null ? "-" : lastShown.getClass().getSimpleName();
    }

    private static String describe(Intent intent) {
        StringBuilder s = new StringBuilder();
        if (intent.getAction() != null) {
            s.append(intent.getAction()).append(' ');
        }
        if (intent.getData() != null) {
            s.append(intent.getData()).append(' ');
        }
        if (intent.getComponent() != null) {
            s.append(intent.getComponent().getClassName()).append(' ');
        }
        if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            s.append(intent.getExtras().keySet());
        }
        return s.toString().trim();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void say(String line) {
        System.out.println(line);
    }

    /**
     * The host's part when the process starts: the manifest's content providers are created (as
     * androidx.startup's, which initialises WorkManager), the device is online, and the media
     * session services answer a controller's bindService with their binder (Robolectric creates
     * no service for bindService).
     */
    @SuppressWarnings("unchecked")
    private void startProcessComponents() {
        // The app runs in its main process, named after the package (WorkManager runs work only there).
        app.getApplicationInfo().processName = app.getPackageName();
        org.robolectric.shadows.ShadowApplication.setProcessName(app.getPackageName());
        org.robolectric.shadows.ShadowProcess.setProcessName(app.getPackageName());
        try {
            for (android.content.pm.ProviderInfo p : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(
                        (Class<? extends android.content.ContentProvider>) Class.forName(p.name), p.authority);
            }
            android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                    true, android.net.NetworkInfo.State.CONNECTED));
            android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
            Intent session = new Intent("androidx.media3.session.MediaSessionService").setPackage(app.getPackageName());
            for (ResolveInfo r : app.getPackageManager().queryIntentServices(session, 0)) {
                Class<? extends android.app.Service> cls =
                        (Class<? extends android.app.Service>) Class.forName(r.serviceInfo.name);
                android.app.Service service = Robolectric.buildService(cls).create().get();
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                        service.onBind(new Intent(session).setClass(app, cls)));
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
