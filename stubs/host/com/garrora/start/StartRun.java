package com.garrora.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrora.microphone.Microphone;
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
import java.util.List;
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

    @Test
    public void run() {
        app = RuntimeEnvironment.getApplication();
        say("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        startProcessComponents();
        // The microphone: the user has allowed the app to record; AudioRecord hears what say: gives.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        HostMicrophone.install();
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

        for (String step : System.getProperty(INTENT_PROPERTY, "").split(";")) {
            step(step.trim().replace("{sms}", System.getProperty(LoginHandler.LAST_SMS_PROPERTY, "")));
        }
        writePng();
    }

    /**
     * One step of the argument (steps are separated by ';'; {sms} stands for the last SMS code the
     * server issued): a view is named by "<id>", "<id>#<n>" (the n-th shown, 1-based, in the order
     * the screen is printed) or "\"<text>\"" (the view showing the text); anything else is an
     * intent to launch. README.md lists the steps.
     */
    private void step(String step) {
        if (step.equals("widgets")) {
            placeWidgets();
        } else if (step.startsWith("widget-tap:")) {
            tapWidget(step.substring("widget-tap:".length()).trim());
        } else if (step.startsWith("tap:")) {
            // Several views separated by ',' (outside quotes).
            for (String view : step.substring("tap:".length()).split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
                tap(view.trim());
            }
        } else if (step.startsWith("press:")) {
            String view = step.substring("press:".length()).trim();
            int eq = view.lastIndexOf('=');
            boolean timed = eq > 0 && view.substring(eq + 1).trim().matches("\\d+");
            press(timed ? view.substring(0, eq).trim() : view, timed ? Long.parseLong(view.substring(eq + 1).trim()) : 1000);
        } else if (step.startsWith("key:") && step.indexOf('=') > 0) {
            int eq = step.lastIndexOf('=');
            key(step.substring("key:".length(), eq).trim(), step.substring(eq + 1).trim());
        } else if (step.startsWith("type:") && step.indexOf('=') > 0) {
            int eq = step.indexOf('=');
            type(step.substring("type:".length(), eq).trim(), step.substring(eq + 1));
        } else if (step.startsWith("say:")) {
            say("\n=== Say \"" + step.substring("say:".length()).trim() + "\" (for the next listening)");
            Microphone.say(step.substring("say:".length()));
        } else if (step.equals("back")) {
            back();
        } else if (!step.isEmpty()) {
            launchChain(parseIntent(step), "intent argument");
        }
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

    /**
     * The windows as the screen is printed: the last shown screen, its shown dialogs, then the shown
     * popup window.
     */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (lastShown != null) {
            windows.add(lastShown.getWindow().getDecorView());
        }
        for (Dialog dialog : shownDialogs()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        View popup = shownPopup();
        if (popup != null) {
            windows.add(popup);
        }
        return windows;
    }

    /**
     * The view a step names: "<id>" or "<id>#<n>" (the n-th shown with that id, 1-based, in the
     * order the screen is printed), "\"<text>\"" or "\"<text>\"#<n>" (a view showing that text, else
     * one whose text holds it). It is looked for in the top-most window that shows one: the popup,
     * the dialogs (top-most first), the screen. When none is shown, a hidden one is returned (the
     * caller refuses it); null, with the reason printed under the step's name, when there is none.
     */
    private View findView(String named, String selector) {
        String name = selector;
        int n = 1;
        int hash = selector.lastIndexOf('#');
        if (hash > 0 && selector.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(selector.substring(hash + 1));
            name = selector.substring(0, hash);
        }
        boolean byText = name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"");
        String text = byText ? name.substring(1, name.length() - 1) : null;
        int id = byText ? 0 : app.getResources().getIdentifier(name, "id", app.getPackageName());
        List<View> windows = windows();
        View hidden = null;
        for (boolean exact : byText ? new boolean[] {true, false} : new boolean[] {true}) {
            for (int w = windows.size() - 1; w >= 0 && (id != 0 || byText); w--) {
                List<View> shown = new ArrayList<>();
                List<View> notShown = new ArrayList<>();
                collect(windows.get(w), true, id, text, exact, shown, notShown);
                if (shown.size() >= n) {
                    return shown.get(n - 1);
                } else if (!shown.isEmpty()) {
                    say("");
                    say("=== " + named + ": only " + shown.size() + " shown");
                    return null;
                } else if (hidden == null && !notShown.isEmpty()) {
                    hidden = notShown.get(0);
                }
            }
        }
        if (hidden == null) {
            say("");
            say("=== " + named + ": no such view on the screen");
        }
        return hidden;
    }

    /** Views of the window matching the id or text, in print order, apart by whether they are shown. */
    private static void collect(View view, boolean visible, int id, String text, boolean exact,
            List<View> shown, List<View> notShown) {
        visible = visible && view.getVisibility() == View.VISIBLE;
        boolean match;
        if (text == null) {
            match = view.getId() == id;
        } else {
            String showing = view instanceof TextView ? String.valueOf(((TextView) view).getText()).trim() : "";
            match = exact ? showing.replace('\n', ' ').equals(text) : showing.contains(text);
        }
        if (match) {
            (visible ? shown : notShown).add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), visible, id, text, exact, shown, notShown);
            }
        }
    }

    /**
     * The view a step acts on, or null (the reason printed): found by the selector, then for a tap
     * the nearest clickable of it and its parents (where a finger's touch lands). A view not shown
     * or disabled is refused, as a finger can't press it.
     */
    private View reachable(String step, String selector, String detail, boolean clickable) {
        String named = step + " " + (selector.startsWith("\"") ? "" : "#") + selector + detail;
        View found = findView(named, selector);
        if (found == null) {
            return null;
        }
        View target = found;
        while (clickable && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.isClickable()) {
            target = found;
        }
        say("");
        if (!isShownIn(found)) {
            say("=== " + named + ": refused, the view is not shown");
            return null;
        }
        if (!target.isEnabled()) {
            say("=== " + named + ": refused, the view is disabled");
            return null;
        }
        say("=== " + named + (target == found ? "" : " (on its clickable parent "
                + target.getClass().getSimpleName() + (idName(target) == null ? "" : " #" + idName(target)) + ")"));
        return target;
    }

    /** Whether the view and all its parents are visible (also in a window that is not attached). */
    private static boolean isShownIn(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** Clicks the view a selector names as a user would; then follows what the app starts. */
    private void tap(String selector) {
        View target = reachable("Tap", selector, "", true);
        if (target == null) {
            return;
        }
        try {
            if (!target.performClick()) {
                say("    (nothing handles the click)");
            }
        } catch (Throwable e) {
            say("    tap failed: " + e);
        }
        follow("the tap");
    }

    /**
     * Holds the view pressed as a finger does: a touch down in its middle, the time passing (on the
     * looper and the clock), then the touch up; long-press and hold handlers run as on a device.
     */
    private void press(String selector, long millis) {
        View target = reachable("Press", selector, " " + millis + " ms", selector.startsWith("\""));
        if (target == null) {
            return;
        }
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        try {
            target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            for (long held = 0; held < millis; held += 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - held)));
                sleep(Math.min(50, millis - held));
            }
            target.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, x, y, 0));
        } catch (Throwable e) {
            say("    press failed: " + e);
        }
        follow("the press");
    }

    /** Sends the keyboard's action key (search, done, next, go, send) to a text field, as the keyboard does. */
    private void key(String selector, String action) {
        int code;
        switch (action) {
            case "search": code = EditorInfo.IME_ACTION_SEARCH; break;
            case "done": code = EditorInfo.IME_ACTION_DONE; break;
            case "next": code = EditorInfo.IME_ACTION_NEXT; break;
            case "go": code = EditorInfo.IME_ACTION_GO; break;
            case "send": code = EditorInfo.IME_ACTION_SEND; break;
            default:
                say("");
                say("=== Key " + selector + ": no keyboard action \"" + action + "\" (search, done, next, go, send)");
                return;
        }
        View target = reachable("Key", selector, " " + action, false);
        if (target == null) {
            return;
        }
        if (!(target instanceof TextView)) {
            say("    not a text field");
            return;
        }
        try {
            target.requestFocus();
            ((TextView) target).onEditorAction(code);
        } catch (Throwable e) {
            say("    key failed: " + e);
        }
        follow("the key");
    }

    /**
     * Sets the text of the view a selector names as a user types it: focused, then cleared and
     * typed one character after the other, so that its filters, listeners and watchers run.
     */
    private void type(String selector, String text) {
        View target = reachable("Type", selector, " \"" + text + "\"", false);
        if (target == null) {
            return;
        }
        if (!(target instanceof TextView)) {
            say("    not a text view");
            return;
        }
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
     * Presses back as a user would: a focusable popup window closes, else it goes to the top-most
     * shown dialog, else to the last shown screen.
     */
    private void back() {
        List<Dialog> dialogs = shownDialogs();
        say("");
        say("=== Back");
        try {
            if (shownPopup() != null && shadowOf(app).getLatestPopupWindow().isFocusable()) {
                shadowOf(app).getLatestPopupWindow().dismiss();
                follow("back");
                return;
            }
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
        return next;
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
                } else if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else if (key.endsWith(":long")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
                } else if (key.endsWith(":bool")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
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
        View popup = shownPopup();
        if (popup != null) {
            say("--- Popup " + shadowOf(app).getLatestPopupWindow().getClass().getName());
            printView(popup, 1);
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

    /** The shown dialogs of the last shown screen (or of no screen), oldest first. */
    private List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && onLastShown(dialog.getContext())) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** Whether a window of this context shows over the last shown screen: it is that screen's, or no screen's. */
    private boolean onLastShown(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == lastShown;
    }


    /**
     * The shown popup window's root, measured and laid out in the screen's size: Robolectric adds a
     * PopupWindow to no window (it keeps only the latest), so nothing else lays it out.
     */
    private View shownPopup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup == null || !popup.isShowing() || popup.getContentView() == null || lastShown == null
                || !onLastShown(popup.getContentView().getContext())) {
            return null;
        }
        View root = popup.getContentView().getRootView();
        View screen = lastShown.getWindow().getDecorView();
        root.measure(popupSpec(popup.getWidth(), screen.getWidth()), popupSpec(popup.getHeight(), screen.getHeight()));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    private static int popupSpec(int size, int screen) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT
                        ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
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
            if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                line.append(" [checked]");
            }
            if (!view.isEnabled()) {
                line.append(" [disabled]");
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
        if ((id >>> 24) == 0) {
            return String.format(Locale.ROOT, "0x%08x", id); // generated at run time: no resource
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
            View popup = shownPopup();
            if (popup != null) {
                int save = canvas.save();
                canvas.translate((w - popup.getWidth()) / 2f, (h - popup.getHeight()) / 2f);
                popup.draw(canvas);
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
            List<String> extras = new ArrayList<>();
            for (String key : intent.getExtras().keySet()) {
                String value = String.valueOf(intent.getExtras().get(key));
                extras.add(key + "=" + (value.length() > 60 ? value.substring(0, 60) + "..." : value));
            }
            s.append(extras);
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
