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
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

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
@org.robolectric.annotation.Config(shadows = StartRun.SystemBack.class)
public class StartRun {

    static final String INTENT_PROPERTY = "start.intent";
    /** How many activities started one after the other are followed: the whole chain (a loop guard). */
    private static final int MAX_STEPS = 100;
    private static final File SCREEN_PNG = new File("target/screen.png");

    protected Application app;
    protected Activity lastShown;
    /** The screens launched so far, oldest first: back to one of them when the shown one finishes. */
    private final List<Activity> shown = new ArrayList<>();
    /** Screens started for a result: the screen that asked and its request code. */
    private final Map<Activity, Object[]> resultTo = new HashMap<>();
    /** Each screen's lifecycle, and the screens covered by the next one (paused and stopped, as Android does). */
    private final Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers =
            new HashMap<>();
    private final java.util.Set<Activity> covered = new java.util.HashSet<>();

    @Test
    public void run() throws Exception {
        startHost();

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
            if (processEnded()) {
                return;
            }
            step(step.trim().replace("{sms}", System.getProperty(LoginHandler.LAST_SMS_PROPERTY, "")));
        }
        if (!processEnded()) {
            writePng();
        }
    }

    /**
     * Whether the app ended its own process (Process.killProcess, as its exit does), which Robolectric
     * only records: as on a device, nothing of the app is left, so the run ends there (printed once).
     */
    private boolean processEnded() {
        if (!org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid())) {
            return false;
        }
        if (!exitSaid) {
            SCREEN_PNG.getAbsoluteFile().delete();
            say("");
            say("=== The app ended its process (Process.killProcess): the run ends here, no screen is left");
            exitSaid = true;
        }
        return true;
    }

    private boolean exitSaid;

    /** The host's part before the first screen (Unity's side, a subclass, starts with it too). */
    protected void startHost() {
        app = RuntimeEnvironment.getApplication();
        // The device's clock runs in China's time, as the app's users' devices (and the server's days) do.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        limitFramesToTheClock();
        say("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        startProcessComponents();
        // The microphone: the user has allowed the app to record; AudioRecord hears what say: gives.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        HostMicrophone.install();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle saved) {
                reportTask(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                reportTask(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) { }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivityStopped(Activity activity) { }

            @Override
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }

            @Override
            public void onActivityDestroyed(Activity activity) { }
        });
        HostMediaPlayer.install(app);
        // The shared storage is mounted, as on a device (the camera's and gallery's pictures go there).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        settle(500);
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
            // Several views separated by ',' (outside quotes), tapped one right after the other as a finger does.
            String[] views = step.substring("tap:".length()).split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
            for (int i = 0; i < views.length; i++) {
                tap(views[i].trim(), i < views.length - 1);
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
        } else if (step.matches("wait:\\s*\\d+")) {
            say("");
            say("=== Wait " + step.substring("wait:".length()).trim() + " ms");
            waitFor(Long.parseLong(step.substring("wait:".length()).trim()));
            follow("waiting");
        } else if (step.startsWith("swipe:")) {
            String view = step.substring("swipe:".length()).trim();
            String way = view.matches(".*=\\s*(right|up|down)") ? view.substring(view.lastIndexOf('=') + 1).trim() : "left";
            swipe(way.equals("left") ? view : view.substring(0, view.lastIndexOf('=')).trim(), way);
        } else if (step.startsWith("js:")) {
            pageCalls(step.substring("js:".length()).trim());
        } else if (step.startsWith("camera:")) {
            camera(step.substring("camera:".length()).trim());
        } else if (step.startsWith("say:")) {
            say("\n=== Say \"" + step.substring("say:".length()).trim() + "\" (for the next listening)");
            Microphone.say(step.substring("say:".length()));
        } else if (step.equals("allow") || step.equals("deny")) {
            answerPermissions(step.equals("allow"));
        } else if (step.equals("back") || step.matches("back:\\s*\\d+")) {
            back(step.equals("back") ? 1 : Integer.parseInt(step.substring("back:".length()).trim()));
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
        boolean tapped = name != null && launcher.tap(name);
        // The launcher is in front while the widget is tapped: the app's screen is stopped under it.
        Activity top = tapped && lastShown != null && !lastShown.isFinishing() && controllers.containsKey(lastShown)
                && covered.add(lastShown) ? lastShown : null;
        if (top != null) {
            controllers.get(top).pause().stop();
        }
        say("");
        say("=== Tap widget " + receiver + (tapped ? "" : ": no such widget"));
        settle(1000);
        Intent next = nextStarted();
        if (next != null) {
            launchChain(next, "started by the widget");
        } else if (top != null) {
            // The app brought its task to the front (moveTaskToFront): its screen is shown again.
            say("");
            say("=== Back on " + lastShownName() + " (the app's task brought to the front)");
            comeBack(top, screen -> { });
            follow("the widget's tap");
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
            windows.addAll(popupViews(lastShown));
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
        if (selector.matches("\\w+(#\\d+)?(/\\d+)+")) {
            return row(named, selector);
        }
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

    /**
     * A row of a list named "<id>/<n>" (or "<id>#<m>/<n>"): the list's n-th row on the screen, 1-based
     * in its order (a row with neither id nor text, such as an image of a RecyclerView); "<id>/<n>/<k>" is
     * that row's k-th child.
     */
    private View row(String named, String selector) {
        int slash = selector.lastIndexOf('/');
        View list = findView(named, selector.substring(0, slash));
        int n = Integer.parseInt(selector.substring(slash + 1));
        if (list instanceof ViewGroup && n >= 1 && ((ViewGroup) list).getChildCount() >= n) {
            return ((ViewGroup) list).getChildAt(n - 1);
        } else if (list != null) {
            say("");
            say("=== " + named + ": only " + (list instanceof ViewGroup ? ((ViewGroup) list).getChildCount() : 0)
                    + " rows shown");
        }
        return null;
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
        while (clickable && !target.isClickable() && target.getParent() instanceof View
                && !(target.getParent() instanceof android.widget.AdapterView)) {
            target = (View) target.getParent();
        }
        // A row of a list (ListView, the date picker's years) takes the touch as an item click.
        boolean row = clickable && !target.isClickable() && target.getParent() instanceof android.widget.AdapterView;
        if (!target.isClickable() && !row) {
            target = found;
        }
        View parent = target;
        if (target != found && target.isClickable()) {
            // A clickable view inside that parent under the touch takes it first (a picture the word lies on).
            View hit = touchedAtMiddleOf(found, target);
            target = hit == null ? target : hit;
        }
        say("");
        if (!isShownIn(found)) {
            say("=== " + named + ": refused, the view is not shown");
            return null;
        }
        if (offScreen(target)) {
            // As a finger scrolls first: a scrolling parent (ScrollView, RecyclerView, ListView) brings it into view.
            target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
            idleFor(100);
            if (offScreen(target)) {
                say("=== " + named + ": refused, the view is off the screen");
                return null;
            }
            named += " (scrolled into view)";
        }
        if (!windows().contains(found.getRootView())) { // let go from its window meanwhile (as a page scrolled away)
            say("=== " + named + ": refused, the view is not on the screen");
            return null;
        }
        String over = coveredBy(found);
        if (over == null && !step.equals("Swipe") && (target.isClickable() || row || !clickable)) {
            over = coveredInWindow(found); // a swipe and a finger's tap go through the window itself
        }
        if (over != null) {
            say("=== " + named + ": refused, the view is under " + over);
            return null;
        }
        if (!target.isEnabled()) {
            say("=== " + named + ": refused, the view is disabled");
            return null;
        }
        say("=== " + named + (target == found ? "" : row ? " (on its list row)" : (target == parent
                ? " (on its clickable parent " : " (on what a touch there reaches in its clickable parent: ")
                + target.getClass().getSimpleName() + (idName(target) == null ? "" : " #" + idName(target)) + ")"));
        return target;
    }

    /**
     * What lies over the view so that a finger can't reach it, or null: a modal dialog shown over its
     * window (a dialog's window takes every touch unless FLAG_NOT_TOUCH_MODAL or FLAG_NOT_TOUCHABLE),
     * or, over the screen, a popup in view mode (it takes every touch unless touch-through).
     */
    private String coveredBy(View view) {
        View root = view.getRootView();
        boolean under = lastShown != null && root == lastShown.getWindow().getDecorView();
        String over = null;
        for (Dialog dialog : shownDialogs()) {
            if (under && (dialog.getWindow().getAttributes().flags & (android.view.WindowManager.LayoutParams
                    .FLAG_NOT_TOUCH_MODAL | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0) {
                over = "the dialog " + dialog.getClass().getName();
            }
            under = under || dialog.getWindow().getDecorView() == root;
        }
        View window = shownPopup();
        if (over == null && window != null && !isInside(view, window) && popupTakes(window, view)) {
            over = "the popup " + shadowOf(app).getLatestPopupWindow().getClass().getName();
        }
        if (over == null && lastShown != null && root == lastShown.getWindow().getDecorView()) {
            for (BasePopupView popup : popupViews(lastShown)) { // oldest first: those under its own don't count
                over = isInside(view, popup) ? null : popup.popupInfo != null && popup.popupInfo.isTouchThrough
                        ? over : "the popup " + popup.getClass().getName();
            }
        }
        return over;
    }

    /**
     * Whether a touch at the view's middle goes to the popup window over its screen: a touchable one takes it
     * where it lies (its gravity and offset in the screen) and, when touch-modal (focusable, as PopupWindow is
     * unless told), everywhere.
     */
    private boolean popupTakes(View popup, View view) {
        android.view.WindowManager.LayoutParams lp = popup.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                ? (android.view.WindowManager.LayoutParams) popup.getLayoutParams() : new android.view.WindowManager.LayoutParams();
        if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
            return false;
        }
        View screen = lastShown.getWindow().getDecorView();
        android.graphics.Rect at = new android.graphics.Rect();
        android.view.Gravity.apply(lp.gravity, popup.getWidth(), popup.getHeight(),
                new android.graphics.Rect(0, 0, screen.getWidth(), screen.getHeight()), lp.x, lp.y, at);
        int[] middle = new int[2];
        view.getLocationInWindow(middle);
        return (lp.flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0
                || at.contains(middle[0] + view.getWidth() / 2, middle[1] + view.getHeight() / 2);
    }

    /**
     * What a finger's touch at the view's middle reaches instead, in its own window, from a panel added over the
     * screen's layout (a view added to its content frame, as ClockTaskViewV2 is, or to the window's decor itself,
     * as RestCover is), or null: the view found there as touch dispatch finds it, the top-most child first (by Z,
     * then drawing order), the deepest that takes a touch (clickable), named by its panel. What the screen's own
     * layout lays over its views is left to it; the decor's popups (XPopup's) to coveredBy.
     */
    private String coveredInWindow(View found) {
        View root = found.getRootView();
        for (View frame : new View[] {root.findViewById(android.R.id.content), root}) {
            View layer = found;
            while (layer != null && layer.getParent() != frame) {
                layer = layer.getParent() instanceof View ? (View) layer.getParent() : null;
            }
            if (frame == null || layer == null) {
                continue;
            }
            View hit = touchedAtMiddleOf(found, frame);
            while (hit != null && hit.getParent() != frame) {
                hit = hit.getParent() instanceof View ? (View) hit.getParent() : null; // named by the panel that holds it
            }
            if (hit != null && hit != layer && !(hit instanceof BasePopupView)) {
                return "the view " + hit.getClass().getName() + (idName(hit) == null ? "" : " #" + idName(hit));
            }
        }
        return null;
    }

    /** What a touch at the view's middle reaches inside the frame that holds it. */
    private static View touchedAtMiddleOf(View found, View frame) {
        int[] at = new int[2];
        int[] origin = new int[2];
        found.getLocationInWindow(at);
        frame.getLocationInWindow(origin);
        return touched(frame, at[0] - origin[0] + found.getWidth() / 2f, at[1] - origin[1] + found.getHeight() / 2f);
    }

    private static View touched(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort(java.util.Comparator.comparingDouble(View::getZ)); // stable: drawing order within a Z
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                float[] in = {x + group.getScrollX() - child.getLeft(), y + group.getScrollY() - child.getTop()};
                if (!child.getMatrix().isIdentity()) {
                    android.graphics.Matrix inverse = new android.graphics.Matrix();
                    child.getMatrix().invert(inverse);
                    inverse.mapPoints(in);
                }
                View hit = (child.getVisibility() == View.VISIBLE || child.getAnimation() != null) && in[0] >= 0
                        && in[1] >= 0 && in[0] < child.getWidth() && in[1] < child.getHeight() ? touched(child, in[0], in[1]) : null;
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || view.isContextClickable() ? view : null;
    }

    /** Whether no part of the view (laid out, with a size) shows in its window, its parents' clipping counted. */
    private static boolean offScreen(View view) {
        return view.getWidth() > 0 && view.getHeight() > 0 && !view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static boolean isInside(View view, View group) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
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
        tap(selector, false);
    }

    /**
     * quick: a tap that the next one of its step follows at once (the app runs 300 ms, its screen is printed, what it
     * starts is followed), as a finger taps a control that shows for a moment (a player's panel).
     */
    private void tap(String selector, boolean quick) {
        View target = reachable("Tap", selector, "", true);
        if (target == null) {
            return;
        }
        try {
            if (target.getParent() instanceof android.widget.AdapterView && !target.isClickable()) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
            } else if (!target.isClickable()) {
                fingerTap(target);
            } else if (!target.performClick()) {
                say("    (nothing handles the click)");
            }
        } catch (Throwable e) {
            say("    tap failed: " + e);
        }
        if (quick && shadowOf(app).peekNextStartedActivity() == null) {
            for (int i = 0; i < 3; i++) {
                idleFor(100);
            }
            if (lastShown != null) {
                printScreen(lastShown);
            }
            if (shadowOf(app).peekNextStartedActivity() == null) {
                return;
            }
        }
        follow("the tap");
    }

    /**
     * A view that nothing clicks (a map's marker, a picture a gesture detector watches) gets a
     * finger's tap: touch down and up in its middle, through its window as the screen hands them on.
     */
    private static void fingerTap(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        say("    (a touch at " + (int) x + "," + (int) y + ": nothing on it is clickable)");
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The system's permission dialog that a screen asked for and that no step has answered yet. */
    private ShadowActivity.PermissionsRequest answered;
    /** The dialogs answered on other screens (a screen shown again asked no new one). */
    private final java.util.Set<ShadowActivity.PermissionsRequest> answeredBefore = new java.util.HashSet<>();

    private ShadowActivity.PermissionsRequest askedPermissions() {
        ShadowActivity.PermissionsRequest asked = lastShown == null ? null
                : shadowOf(lastShown).getLastRequestedPermission();
        return asked == answered || answeredBefore.contains(asked) ? null : asked;
    }

    /** The user's answer in the system's permission dialog: allow grants what was asked, deny refuses it. */
    private void answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest asked = askedPermissions();
        say("");
        if (asked == null) {
            say("=== " + (allow ? "Allow" : "Deny") + ": no permission dialog is shown");
            return;
        }
        answered = asked;
        answeredBefore.add(asked);
        say("=== " + (allow ? "Allow " : "Deny ") + String.join(", ", asked.requestedPermissions));
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        try {
            lastShown.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        } catch (Throwable e) {
            say("    answer failed: " + e);
        }
        follow("the answer");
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
            allowFrames(0); // while it is held, the frames come at the display's pace
            target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            for (long held = 0; held < millis; held += 16) {
                idleFor(Math.min(16, millis - held));
                sleep(Math.min(16, millis - held));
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
        if (!(target instanceof TextView) && target instanceof ViewGroup) {
            // A code box drawn over a hidden field: the keys go to the field inside it.
            target = firstEditText((ViewGroup) target);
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
     * Swipes a finger across the view from right to left (a book's next page), or from left to right
     * (the page before), through its window as a touch reaches it (a view over it gets the touch
     * first); then follows what the app starts.
     */
    private void swipe(String selector, String way) {
        boolean right = way.equals("right");
        boolean vertical = way.equals("up") || way.equals("down");
        View target = reachable("Swipe", selector, way.equals("left") ? "" : " " + (right ? "to the right" : way), false);
        if (target == null) {
            return;
        }
        try {
            int[] at = new int[2];
            target.getLocationInWindow(at);
            // Left and up: from 80 % of the view to 20 %; right and down: the other way (up: bottom to top).
            boolean back = right || way.equals("down");
            float across = vertical ? at[0] + target.getWidth() / 2f : at[1] + target.getHeight() / 2f;
            float from = at[vertical ? 1 : 0] + (vertical ? target.getHeight() : target.getWidth()) * (back ? 0.2f : 0.8f);
            float to = at[vertical ? 1 : 0] + (vertical ? target.getHeight() : target.getWidth()) * (back ? 0.8f : 0.2f);
            long down = android.os.SystemClock.uptimeMillis();
            for (int i = 0; i <= 11; i++) {
                int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                        : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                float along = from + (to - from) * Math.min(i, 10) / 10;
                android.view.MotionEvent event = android.view.MotionEvent.obtain(down,
                        android.os.SystemClock.uptimeMillis(), action, vertical ? across : along, vertical ? along : across, 0);
                target.getRootView().dispatchTouchEvent(event);
                event.recycle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
        } catch (Throwable e) {
            say("    swipe failed: " + e);
        }
        follow("the swipe");
    }

    /** Holds a picture in front of the camera (the camera stand-in hands it to the scanner). */
    private void camera(String file) {
        Bitmap picture = BitmapFactory.decodeFile(new File(file).getAbsolutePath());
        say("");
        if (picture == null) {
            say("=== Camera: no picture in " + file);
            return;
        }
        say("=== Camera sees " + file + " (" + picture.getWidth() + "x" + picture.getHeight() + ")");
        com.xys.libzxing.zxing.camera.CameraManager.show(picture);
        cameraPicture = picture;
        if (captureAsked != null) {
            takePicture();
            return;
        }
        follow("the camera");
    }

    /** What the camera sees (camera:), and the capture intent the camera app has open, with its asker. */
    private Bitmap cameraPicture;
    private Intent captureAsked;
    private Object[] captureAsker;

    /**
     * The camera app's part for MediaStore.ACTION_IMAGE_CAPTURE: it takes what the camera sees
     * (camera:, now or in a later step), writes it to the intent's EXTRA_OUTPUT and answers RESULT_OK.
     */
    private Activity capture(Intent intent) {
        captureAsked = intent;
        captureAsker = askerOf(intent);
        say("");
        say("=== Camera app opened (" + describe(intent) + ")");
        if (cameraPicture == null) {
            say("    it takes the picture that the camera sees (step camera:<image file>)");
            return null;
        }
        takePicture();
        return null;
    }

    private void takePicture() {
        Intent intent = captureAsked;
        Object[] asker = captureAsker;
        captureAsked = null;
        Uri out = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try {
            if (out != null) {
                try (java.io.OutputStream stream = app.getContentResolver().openOutputStream(out)) {
                    cameraPicture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                }
            }
            say("=== Camera app: picture taken" + (out == null ? "" : ", written to " + out) + ", RESULT_OK");
            if (asker != null) {
                Activity to = (Activity) asker[0];
                lastShown = to;
                comeBack(to, now -> shadowOf(now).callOnActivityResult((Integer) asker[1], Activity.RESULT_OK,
                        out == null ? new Intent().putExtra("data", cameraPicture) : null));
            }
        } catch (Throwable e) {
            say("    camera failed: " + e);
        }
        follow("the camera app");
    }

    /**
     * The web page's part (js:<handler>[=<data>]): the page's script calls the app's bridge handler
     * by its name with data (WebViewJavascriptBridge.callHandler), on the shown screen's web view;
     * the answer is printed, then what the app opens.
     */
    private void pageCalls(String call) {
        int eq = call.indexOf('=');
        String name = eq > 0 ? call.substring(0, eq).trim() : call;
        String data = eq > 0 ? call.substring(eq + 1) : "";
        say("");
        say("=== Page calls " + name + "(" + data + ")");
        View web = lastShown == null ? null : findBridge(lastShown.getWindow().getDecorView());
        if (web == null) {
            say("    no web page on the screen");
            return;
        }
        try {
            if (!((com.github.lzyzsd.jsbridge.BridgeWebView) web).dispatch(name, data,
                    answer -> say("    answer to the page: " + answer))) {
                say("    the app has no handler " + name);
            }
        } catch (Throwable e) {
            say("    call failed: " + e);
        }
        follow("the page's call");
    }

    private static View findBridge(View view) {
        if (view instanceof com.github.lzyzsd.jsbridge.BridgeWebView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findBridge(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The tags the app gave its push client id (printed when they change). */
    private List<String> pushTags = new ArrayList<>();

    private void printPush() {
        List<String> tags = com.igexin.sdk.PushManager.getInstance().getTags();
        if (!tags.equals(pushTags)) {
            pushTags = tags;
            say("--- Push: client id " + com.igexin.sdk.PushManager.getInstance().getClientid(app)
                    + ", tags set by the app " + tags);
        }
    }

    private static View firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof EditText ? child
                    : child instanceof ViewGroup ? firstEditText((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Presses back as a user would: a focusable popup window closes, else it goes to the top-most
     * shown dialog, else to the last shown screen.
     */
    private void back(int times) {
        say("");
        say("=== Back" + (times > 1 ? " " + times + " times, half a second apart" : ""));
        for (int press = 0; press < times; press++) {
            if (press > 0) {
                idleFor(500);
            }
            pressBack();
        }
        follow("back");
    }

    private void pressBack() {
        List<Dialog> dialogs = shownDialogs();
        try {
            if (shownPopup() != null && shadowOf(app).getLatestPopupWindow().isFocusable()) {
                shadowOf(app).getLatestPopupWindow().dismiss();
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
    }

    /**
     * After a step: lets the app work, prints the screen, then follows what the app starts; when it
     * starts nothing and the screen finished, the screen under it is shown again.
     */
    protected void follow(String step) {
        settle(3000);
        if (lastShown != null) {
            printScreen(lastShown);
        }
        Intent next = nextStarted();
        String why = "started after " + step;
        // A screen that finishes on a result it got hands its own result on, as far as the chain goes.
        while (next == null && lastShown != null && lastShown.isFinishing() && handResultBack(lastShown)) {
            next = nextStarted();
            why = "started after the result";
        }
        if (next != null) {
            launchChain(next, why);
        } else if (lastShown != null && (lastShown.isFinishing() || movedToBack(lastShown))) {
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (!shown.get(i).isFinishing() && !movedToBack(shown.get(i))) {
                    lastShown = shown.get(i);
                    say("");
                    say("=== Back on " + lastShownName());
                    try {
                        comeBack(lastShown, screen -> { });
                    } catch (Throwable e) {
                        say("    resuming failed: " + e);
                    }
                    settle(1000);
                    printScreen(lastShown);
                    Intent again = nextStarted(); // what the screen shown again opens (the dispatcher: the game)
                    if (again != null) {
                        launchChain(again, "started by " + lastShownName() + " shown again");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Whether the screen's task went to the back (moveTaskToBack, the game host's exit): it is
     * stopped, as Android does, and the screen under it is shown; a new intent brings it back.
     */
    private boolean movedToBack(Activity screen) {
        if (screen.isFinishing() || !shadowOf(screen).isTaskMovedToBack()) {
            return false;
        }
        if (controllers.containsKey(screen) && covered.add(screen)) {
            controllers.get(screen).pause().stop();
        }
        return true;
    }

    /** Launches intent, then each activity that the app starts next, up to MAX_STEPS. */
    protected void launchChain(Intent intent, String why) {
        for (int step = 0; step < MAX_STEPS && intent != null && !processEnded(); step++) {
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
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return null; // the system's permission dialog: printed with the screen, answered by allow or deny
        }
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            return capture(intent);
        }
        Intent explicit = resolve(intent);
        if (explicit == null) {
            return null;
        }
        String className = explicit.getComponent().getClassName();
        Activity running = runningInstance(explicit);
        if (running != null) {
            // As Android does for a singleTask screen (or a singleTop one on top): the screens above
            // it close and it gets the intent.
            say("");
            say("=== New intent to " + className + " (" + why + ")");
            say("    intent: " + describe(intent));
            for (int i = shown.indexOf(running) + 1; i < shown.size(); i++) {
                shown.get(i).finish();
            }
            try {
                java.lang.reflect.Field back = ShadowActivity.class.getDeclaredField("isTaskMovedToBack");
                back.setAccessible(true);
                back.setBoolean(shadowOf(running), false); // its task comes to the front again
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            try {
                pauseFinished();
                if (covered.remove(running)) {
                    controllers.get(running).restart();
                } else {
                    controllers.get(running).pause();
                }
                controllers.get(running).newIntent(explicit);
                controllers.get(running).resume();
            } catch (Throwable e) {
                say("    new intent failed: " + e);
            }
            lastShown = running;
            settle(3000);
            printScreen(running);
            return running;
        }
        say("");
        say("=== Launch " + className + " (" + why + ")");
        say("    intent: " + describe(intent));
        Object[] asker = askerOf(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
            allowFrames(400);
            Activity under = lastShown != null && !lastShown.isFinishing() && controllers.containsKey(lastShown)
                    ? lastShown : null;
            if (under != null) {
                controllers.get(under).pause();
            }
            pauseFinished();
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(cls, explicit);
            // The orientation the manifest asks for, as Android reports it to the screen; the device turns for it.
            int orientation = app.getPackageManager().getActivityInfo(explicit.getComponent(), 0).screenOrientation;
            controller.get().setRequestedOrientation(orientation);
            if (turnFor(orientation, controller.get().getClass().getSimpleName()) && under != null) {
                turnedAway.put(under, windowsOnDisplay(0, -1));
            }
            controller.setup();
            Activity activity = controller.get();
            controllers.put(activity, controller);
            if (under != null) {
                controllers.get(under).stop();
                covered.add(under);
            }
            lastShown = activity;
            shown.add(activity);
            if (asker != null) {
                resultTo.put(activity, asker);
            }
            settle(3000);
            printScreen(activity);
            if (activity.isFinishing()) {
                handResultBack(activity);
            }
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

    /**
     * The screen that started intent for a result (the one shown when it was started: Robolectric
     * records the request, not who made it), with its request code; null when it was not.
     */
    private Object[] askerOf(Intent intent) {
        if (lastShown == null) {
            return null;
        }
        ShadowActivity asker = shadowOf(lastShown);
        for (ShadowActivity.IntentForResult started = asker.getNextStartedActivityForResult(); started != null;
                started = asker.getNextStartedActivityForResult()) {
            if (started.intent.filterEquals(intent)) {
                return new Object[] {lastShown, started.requestCode};
            }
        }
        return null;
    }

    /**
     * As Android does when a screen started for a result finishes: its result goes to the screen
     * that asked (onActivityResult), which is shown again. False when no screen asked.
     */
    private boolean handResultBack(Activity finished) {
        Object[] asker = resultTo.remove(finished);
        if (asker == null) {
            return false;
        }
        Activity to = (Activity) asker[0];
        int code = shadowOf(finished).getResultCode();
        say("");
        say("=== Result " + code + " of " + finished.getClass().getSimpleName() + " to " + to.getClass().getSimpleName());
        lastShown = to;
        try {
            comeBack(to, now -> shadowOf(now).callOnActivityResult((Integer) asker[1], code,
                    shadowOf(finished).getResultIntent()));
        } catch (Throwable e) {
            say("    result failed: " + e);
        }
        settle(3000);
        printScreen(lastShown);
        return true;
    }

    /**
     * A covered screen shown again, as Android does: restarted (onRestart, onStart), then what
     * comes before its onResume (a result), then resumed. When the device turns for it, it turns back to
     * the orientation the screen was shown in before it was covered (a stopped screen hears no change of
     * configuration), so the screen is not re-created: the device turns first, then the screen comes back.
     */
    private void comeBack(Activity screen, java.util.function.Consumer<Activity> beforeResume) {
        pauseFinished();
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = controllers.get(screen);
        if (controller == null || !covered.remove(screen)) {
            beforeResume.accept(screen);
            return;
        }
        boolean turned = turnFor(screen.getRequestedOrientation(), screen.getClass().getSimpleName());
        backOnDisplay(screen); // its windows come back whether or not the device turns for it
        if (turned) {
            oriented = screen;
            orientedPortrait = portrait;
        }
        controller.restart();
        beforeResume.accept(screen);
        controller.resume();
    }

    /**
     * A re-created screen takes the place of the one before: in the task, its lifecycle, its asker, the
     * orientation asked before it was destroyed (what the old one asks while destroyed is not kept).
     */
    private void replaced(Activity before, Activity now,
            org.robolectric.android.controller.ActivityController<? extends Activity> controller, int asked) {
        now.setRequestedOrientation(asked);
        controllers.remove(before);
        controllers.put(now, controller);
        shown.set(shown.indexOf(before), now);
        Object[] asker = resultTo.remove(before);
        if (asker != null) {
            resultTo.put(now, asker);
        }
        if (lastShown == before) {
            lastShown = now;
        }
        oriented = now;
        orientedPortrait = portrait;
    }

    /** The shown instance that takes this intent by its launch mode (singleTask, or singleTop on top), or null. */
    private Activity runningInstance(Intent explicit) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(explicit.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity a = shown.get(i);
            if (!a.isFinishing() && controllers.containsKey(a)
                    && a.getClass().getName().equals(explicit.getComponent().getClassName())
                    && (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                    || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP && a == lastShown))) {
                return a;
            }
        }
        return null;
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

    /**
     * A wait: settles; past its first ten seconds the clock goes from one task of the main looper to
     * the next as fast as they run (a timer of minutes), a frame a second (not one in each 16 ms:
     * animations), with a short pause for the background work each second of the clock.
     */
    private void waitFor(long millis) {
        settle(Math.min(millis, 10000));
        long end = SystemClock.uptimeMillis() + millis - Math.min(millis, 10000);
        Duration frames = ShadowChoreographer.getFrameDelay();
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1000));
        while (SystemClock.uptimeMillis() < end) {
            try {
                reportTask(lastShown);
                idleFor(Math.min(1000, end - SystemClock.uptimeMillis()));
                noteMessages();
            } catch (Throwable e) {
                say("    (main looper task failed: " + e + ")");
            }
            sleep(2);
        }
        ShadowChoreographer.setFrameDelay(frames);
    }

    /** The device's orientation: portrait while the shown screen asks for it, else landscape (812x375). */
    private boolean portrait;
    /** The screen last given the device's orientation, and which (once each turn). */
    private Activity oriented;
    private boolean orientedPortrait;

    private static boolean isPortrait(int orientation) {
        return orientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || orientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
    }

    /**
     * The windows of a covered screen the device turned away from. On Android a stopped screen's
     * windows hear no resize of the turned display; Robolectric resizes every window on the display
     * when one is added (a covered store would adapt its scale to the landscape page and keep it), so
     * they are taken off the display until their screen comes back.
     */
    private final java.util.Map<Activity, java.util.List<Object>> turnedAway = new java.util.HashMap<>();

    /** Moves every window on one display to another; returns them (Robolectric's window records). */
    private static java.util.List<Object> windowsOnDisplay(int from, int to) {
        java.util.List<Object> moved = new java.util.ArrayList<>();
        try {
            java.lang.reflect.Method delegate = org.robolectric.shadows.ShadowWindowManagerGlobal.class
                    .getDeclaredMethod("getWindowSessionDelegate");
            delegate.setAccessible(true);
            java.lang.reflect.Field windows = delegate.getReturnType().getDeclaredField("windows");
            windows.setAccessible(true);
            for (Object window : ((java.util.Map<?, ?>) windows.get(delegate.invoke(null))).values()) {
                java.lang.reflect.Field display = displayIdOf(window);
                if (display.getInt(window) == from) {
                    display.setInt(window, to);
                    moved.add(window);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return moved;
    }

    /** A window record's display id (Robolectric's WindowInfo.displayId). */
    private static java.lang.reflect.Field displayIdOf(Object window) throws ReflectiveOperationException {
        java.lang.reflect.Field id = window.getClass().getDeclaredField("displayId");
        id.setAccessible(true);
        return id;
    }

    private void backOnDisplay(Activity screen) {
        try {
            for (Object window : turnedAway.getOrDefault(screen, java.util.List.of())) {
                displayIdOf(window).setInt(window, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        turnedAway.remove(screen);
    }

    /** The device turns when a screen asks for the other orientation: 375x812 for portrait, 812x375 otherwise. */
    private boolean turnFor(int orientation, String screen) {
        if (isPortrait(orientation) == portrait) {
            return false;
        }
        portrait = !portrait;
        RuntimeEnvironment.setQualifiers(portrait ? "w375dp-h812dp-port-mdpi" : "w812dp-h375dp-land-mdpi");
        say("");
        say("=== The device turns to " + (portrait ? "portrait (375x812)" : "landscape (812x375)") + " for " + screen);
        return true;
    }

    /**
     * The shown screen's orientation: one that asked for the other at run time (setRequestedOrientation)
     * or one shown again over which the device had turned: the device turns and the screen gets the
     * configuration change (recreated, unless it handles it), as on Android.
     */
    private void orientShown() {
        if (lastShown == null || lastShown.isFinishing() || !controllers.containsKey(lastShown)) {
            return;
        }
        int asked = lastShown.getRequestedOrientation();
        boolean turned = turnFor(asked, lastShownName());
        backOnDisplay(lastShown);
        int wanted = portrait ? android.content.res.Configuration.ORIENTATION_PORTRAIT
                : android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (!turned && (lastShown.getResources().getConfiguration().orientation == wanted
                || lastShown == oriented && portrait == orientedPortrait)) {
            return;
        }
        oriented = lastShown;
        orientedPortrait = portrait;
        Activity before = lastShown;
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = controllers.get(before);
        controller.configurationChange(new android.content.res.Configuration(app.getResources().getConfiguration()));
        Activity now = controller.get();
        if (now != before) { // recreated: the same screen in the task, its asked orientation kept, its window shown
            replaced(before, now, controller, asked);
            controller.visible();
        }
    }

    /** The screen whose window has focus (null: none has, or a dialog's or popup window's has it). */
    private Activity focused;

    /**
     * Window focus as Android gives it: the shown screen has it while no dialog or focusable popup
     * window is over it and it has started no other screen; it hears onWindowFocusChanged(true) each
     * time it gets it (shown again, a dialog gone) and false when it loses it.
     */
    private void giveFocus() {
        PopupWindow popup = shownPopup() == null ? null : shadowOf(app).getLatestPopupWindow();
        Activity top = lastShown != null && !lastShown.isFinishing() && controllers.containsKey(lastShown)
                && !covered.contains(lastShown) && shownDialogs().isEmpty() && (popup == null || !popup.isFocusable())
                && shadowOf(app).peekNextStartedActivity() == null && shadowOf(lastShown).peekNextStartedActivity() == null
                ? lastShown : null;
        if (top == focused || (top != null && top.getWindow().getDecorView().getViewRootImpl() == null)) {
            return; // a window not yet drawn has no root to hear it: it gets focus on a later turn
        }
        if (focused != null && controllers.containsKey(focused) && focused.getWindow().getDecorView().getViewRootImpl() != null) {
            controllers.get(focused).windowFocusChanged(false);
        }
        focused = top;
        if (top != null && top.getWindow().getDecorView().getViewRootImpl() != null) {
            controllers.get(top).windowFocusChanged(true);
        }
    }

    /**
     * Lets the main looper and the app's background work (network on real threads) run; frames come
     * at once for the first 400 ms of the clock, then at the display's pace (an endless animation,
     * FM's while it plays, would else run the clock on by 400 ms at each turn).
     */
    protected void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        allowFrames(400);
        do {
            try {
                orientShown();
                createSurfaces(lastShown == null ? null : lastShown.getWindow().getDecorView());
                destroyFinished();
                reportTask(lastShown);
                giveFocus();
                idleFor(100);
                noteMessages();
            } catch (Throwable e) {
                say("    (main looper task failed: " + e + ")");
            }
            sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * As Android does, a screen that finished is destroyed once another is shown (paused and stopped
     * first when it was not covered): the app's callbacks hear onActivityDestroyed.
     */
    private void destroyFinished() {
        for (Activity screen : new ArrayList<>(shown)) {
            if (screen != lastShown && screen.isFinishing() && controllers.containsKey(screen)) {
                org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                        controllers.remove(screen);
                try {
                    if (!covered.remove(screen)) {
                        (leaving.remove(screen) ? controller : controller.pause()).stop();
                    }
                    controller.destroy();
                } catch (Throwable e) {
                    say("    destroying " + screen.getClass().getSimpleName() + " failed: " + e);
                }
            }
        }
    }

    /** Finished screens paused before the next one resumed, not yet stopped. */
    private final java.util.Set<Activity> leaving = new java.util.HashSet<>();

    /** As Android does, a screen that finished (and was not covered) is paused before the next one resumes. */
    private void pauseFinished() {
        for (Activity screen : shown) {
            if (screen.isFinishing() && controllers.containsKey(screen) && !covered.contains(screen) && leaving.add(screen)) {
                try {
                    controllers.get(screen).pause();
                } catch (Throwable e) {
                    say("    pausing " + screen.getClass().getSimpleName() + " failed: " + e);
                }
            }
        }
    }

    /** The surface views whose surface the host has made. */
    private final java.util.Set<View> surfaces = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * The system's part for a SurfaceView: once it is shown in a window, its surface is made and
     * the holder's callbacks hear surfaceCreated and surfaceChanged (Robolectric tells them nothing).
     */
    private void createSurfaces(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof SurfaceView && view.getWidth() > 0 && surfaces.add(view)) {
            SurfaceHolder holder = ((SurfaceView) view).getHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(
                    ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Runs the main looper for this much time on the clock. */
    private static void idleFor(long millis) {
        keepVsyncForMainThread();
        drawWindowsInFrames();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** WindowManagerGlobal's window roots, a view's AttachInfo and its drawing time (looked up once: each frame reads them). */
    private static java.lang.reflect.Field windowViews, attachInfo, drawingTime;

    /** The window roots that are drawn in each of their frames. */
    private static final java.util.Set<View> drawnRoots = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * As on Android, a shown window is drawn in each frame its views ask for (Robolectric lays its
     * windows out but draws none): what moves only while drawn (a pager's or scroller's scroll in
     * computeScroll, a view animation) goes on. Drawn into a recording canvas of the window's size.
     */
    @SuppressWarnings("unchecked")
    private static void drawWindowsInFrames() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            if (windowViews == null) {
                windowViews = global.getClass().getDeclaredField("mViews");
                windowViews.setAccessible(true);
            }
            for (View root : new ArrayList<>((List<View>) windowViews.get(global))) {
                if (drawnRoots.add(root)) {
                    root.getViewTreeObserver().addOnPreDrawListener(() -> {
                        drawFrame(root);
                        return true;
                    });
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void drawFrame(View root) {
        if (!root.isShown() || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        try {
            if (attachInfo == null) {
                attachInfo = View.class.getDeclaredField("mAttachInfo");
                attachInfo.setAccessible(true);
                drawingTime = attachInfo.getType().getDeclaredField("mDrawingTime");
                drawingTime.setAccessible(true);
            }
            drawingTime.setLong(attachInfo.get(root), SystemClock.uptimeMillis());
            android.graphics.Picture frame = new android.graphics.Picture();
            root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
            frame.endRecording();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Until when (on the clock) a frame asked for is drawn at once. */
    private static volatile long framesAtOnceUntil;

    /**
     * Robolectric draws each frame as soon as it is asked for and moves the clock on by a frame
     * itself; a view that asks for a frame in every frame (an endless animation, a view that
     * re-posts itself until it is measured) then never lets the looper go idle, and an activity's
     * setup or a settle never returns. So frames come at once only for a while after each step of
     * the host (allowFrames), as before; past that, at the display's pace, when the clock reaches
     * them.
     */
    private static void limitFramesToTheClock() {
        try {
            Class<?> listener = Class.forName("org.robolectric.shadows.ShadowPausedSystemClock$Listener");
            java.lang.reflect.Method add = org.robolectric.shadows.ShadowPausedSystemClock.class
                    .getDeclaredMethod("addStaticListener", listener);
            add.setAccessible(true);
            add.invoke(null, java.lang.reflect.Proxy.newProxyInstance(listener.getClassLoader(),
                    new Class<?>[] {listener}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "onClockAdvanced":
                                if (SystemClock.uptimeMillis() >= framesAtOnceUntil) {
                                    ShadowChoreographer.setPaused(true);
                                }
                                return null;
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return "frame limit";
                        }
                    }));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Frames asked for in the next millis on the clock are drawn at once (none: 0). */
    private static void allowFrames(long millis) {
        framesAtOnceUntil = SystemClock.uptimeMillis() + millis;
        ShadowChoreographer.setPaused(millis <= 0);
    }

    /**
     * While frames are paced by the clock, Robolectric hands each vsync to the first choreographer
     * that listens, whether it asked for one or not; a choreographer of another thread (ExoPlayer's
     * frame release thread) would take every one, and the main thread's windows would wait for a
     * frame for ever. As on a device, where each asks the display itself, the main thread's gets
     * them: the others stop listening.
     */
    @SuppressWarnings("unchecked")
    private static void keepVsyncForMainThread() {
        try {
            java.lang.reflect.Field active =
                    org.robolectric.shadows.ShadowPausedChoreographer.class.getDeclaredField("activeChoreographers");
            java.lang.reflect.Field looper = android.view.Choreographer.class.getDeclaredField("mLooper");
            java.lang.reflect.Field receiver = android.view.Choreographer.class.getDeclaredField("mDisplayEventReceiver");
            active.setAccessible(true);
            looper.setAccessible(true);
            receiver.setAccessible(true);
            for (Object choreographer : new ArrayList<>((java.util.Set<Object>) active.get(null))) {
                Object events = receiver.get(choreographer);
                if (looper.get(choreographer) != Looper.getMainLooper() && events != null) {
                    events.getClass().getMethod("dispose").invoke(events);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        printPopupViews(activity);
        for (Dialog dialog : shownDialogs()) {
            say("--- Dialog " + dialog.getClass().getName());
            printView(dialog.getWindow().getDecorView(), 1);
        }
        View popup = shownPopup();
        if (popup != null) {
            say("--- Popup " + shadowOf(app).getLatestPopupWindow().getClass().getName());
            printView(popup, 1);
        }
        ShadowActivity.PermissionsRequest asked = askedPermissions();
        if (asked != null && asked.requestedPermissions != null) {
            say("--- System dialog: allow " + String.join(", ", asked.requestedPermissions) + "? (steps allow, deny)");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && ShadowToast.shownToastCount() != plainToasts) { // a new one since the last print
            say("--- Toast: " + toast);
        }
        plainToasts = ShadowToast.shownToastCount();
        for (String message : toasts) {
            say("--- Toast: " + message);
        }
        toasts.clear();
        printRouteMisses();
        printPush();
    }

    private int logsSeen;
    private int plainToasts;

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

    /**
     * XPopup's popups in view mode (views over the screen, in its decor) are printed as dialogs; one
     * that closed by itself before the print (a score shown for a while) with what it showed then.
     */
    private void printPopupViews(Activity activity) {
        List<BasePopupView> showing = popupViews(activity);
        for (Map.Entry<BasePopupView, String> seen : popupsSeen.entrySet()) {
            if (!showing.contains(seen.getKey()) && seen.getKey().getParent() == null) {
                say("--- Dialog " + seen.getKey().getClass().getName() + " (shown a while, closed again)");
                for (String line : seen.getValue().split("\n")) {
                    say(line);
                }
            }
        }
        popupsSeen.clear();
        for (BasePopupView popup : showing) {
            say("--- Dialog " + popup.getClass().getName());
            printView(popup, 1);
        }
    }

    /** The shown popups in view mode over the screen (children of its decor), oldest first. */
    private static List<BasePopupView> popupViews(Activity activity) {
        List<BasePopupView> popups = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof BasePopupView && decor.getChildAt(i).getVisibility() == View.VISIBLE) {
                popups.add((BasePopupView) decor.getChildAt(i));
            }
        }
        return popups;
    }

    /** ToastUtil's messages, noted as they show (each is gone after a while), printed with the next screen. */
    private final List<String> toasts = new ArrayList<>();
    private final Map<View, String> toastViews = new java.util.WeakHashMap<>();
    /** The popups in view mode seen on the screen since the last print, with their print then. */
    private final Map<BasePopupView, String> popupsSeen = new java.util.LinkedHashMap<>();

    /**
     * Notes what shows only for a while: ToastUtil's message (its AToast view, added to the top
     * screen's decor, its text tv_toast_msg) and the popups in view mode over the shown screen.
     */
    private void noteMessages() {
        toastViews.keySet().removeIf(view -> view.getParent() == null);
        int id = app.getResources().getIdentifier("tv_toast_msg", "id", app.getPackageName());
        for (Activity screen : shown) {
            ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
            for (int i = 0; i < decor.getChildCount(); i++) {
                View message = decor.getChildAt(i).findViewById(id);
                String text = message instanceof TextView ? String.valueOf(((TextView) message).getText()).trim() : "";
                if (!text.isEmpty() && !text.equals(toastViews.put(decor.getChildAt(i), text))) {
                    toasts.add(text);
                }
            }
        }
        for (BasePopupView popup : lastShown == null ? new ArrayList<BasePopupView>() : popupViews(lastShown)) {
            printing = new StringBuilder();
            try {
                printView(popup, 1);
                popupsSeen.put(popup, printing.toString());
            } finally {
                printing = null;
            }
        }
    }

    /**
     * As Android reports it (ActivityManager.getRunningTasks, where LogoutInterceptor looks for the
     * top screen): the app's task, on top the screen shown or the one just created or resumed (a
     * screen is the task's top from its start, before the start shows it).
     */
    private void reportTask(Activity top) {
        if (top == null) {
            return;
        }
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = top.getComponentName();
        for (Activity screen : shown) {
            if (!screen.isFinishing()) {
                task.baseActivity = task.baseActivity == null ? screen.getComponentName() : task.baseActivity;
                task.numActivities++;
            }
        }
        shadowOf(app.getSystemService(android.app.ActivityManager.class))
                .setTasks(java.util.Collections.singletonList(task));
    }

    /**
     * Android's part of a back press that the screen leaves to Activity.onBackPressed (API 35): the
     * system asks the screen to finish, posted to its thread, and finishAfterTransition calls the
     * screen's own finish(). (Robolectric's ShadowActivity marks the screen finished at once, past
     * its finish().)
     */
    @org.robolectric.annotation.Implements(Activity.class)
    public static class SystemBack extends ShadowActivity {
        @org.robolectric.annotation.Implementation
        @Override
        protected void onBackPressed() {
            new android.os.Handler(Looper.getMainLooper()).post(realActivity::finishAfterTransition);
        }
    }

    /** The shown dialogs of the last shown screen (or of no screen), oldest first. */
    private List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && onLastShown(dialog.getContext())) {
                shown.remove(dialog); // a dialog shown again is one window, on top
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
        if (view.getVisibility() != View.VISIBLE || (depth > 1 && view instanceof BasePopupView)) {
            return; // a popup in view mode is printed as a dialog
        }
        String id = idName(view);
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()).trim() : "";
        if (id != null || !text.isEmpty() || view instanceof ImageView || view instanceof android.webkit.WebView) {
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
            if (view instanceof android.webkit.WebView) {
                line.append(" loads ").append(shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
            }
            if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                line.append(" [checked]");
            }
            if (!view.isEnabled()) {
                line.append(" [disabled]");
            }
            if (offScreen(view)) {
                line.append(" [off screen]");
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

    protected static void say(String line) {
        if (printing != null) {
            printing.append(line).append('\n');
        } else {
            System.out.println(line);
        }
    }

    /** While a popup is noted: what say prints goes here instead. */
    private static StringBuilder printing;

    /**
     * The host's part when the process starts: the manifest's content providers are created (as
     * androidx.startup's, which initialises WorkManager), the device is online, and bindService
     * creates the manifest's service it names and answers with that service's own binder
     * (Robolectric by default creates no service for bindService).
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
                Robolectric.buildContentProvider(   // with the manifest's info (FileProvider grants URI permissions)
                        (Class<? extends android.content.ContentProvider>) Class.forName(p.name)).create(p);
            }
            android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                    true, android.net.NetworkInfo.State.CONNECTED));
            android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
            LauncherHost.installProviders(app);
            // As Android does: bindService creates the manifest's service the intent resolves to
            // and hands its own binder (onBind) to the connection.
            System.setProperty("robolectric.bindRealServices", "true");
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
