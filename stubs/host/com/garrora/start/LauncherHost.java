package com.garrora.start;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher's part for home-screen widgets (Robolectric is the host here): it finds the widget
 * providers the manifest declares, places one widget of each and asks each provider for its update
 * (ACTION_APPWIDGET_UPDATE with the widget's id), as a launcher does when a widget is added; then
 * it reads what each widget shows from the RemoteViews the app handed to AppWidgetManager.
 */
public final class LauncherHost {

    private final Context app;
    private final ShadowAppWidgetManager widgets;
    /** Receiver class name → the id of its placed widget. */
    private final Map<String, Integer> placed = new LinkedHashMap<>();

    public LauncherHost(Context app) {
        this.app = app;
        this.widgets = shadowOf(AppWidgetManager.getInstance(app));
        startProviders();
        installProviders(app);
    }

    /**
     * The system's part at process start: creates the content providers the manifest declares
     * (androidx.startup's, which initialises WorkManager, the runner of Glance's sessions), which
     * Robolectric does not do by itself.
     */
    private void startProviders() {
        if (androidx.work.WorkManager.isInitialized()) {
            return;
        }
        // The app runs in its main process, named after the package (WorkManager runs work only there).
        if (app.getApplicationInfo().processName == null) {
            app.getApplicationInfo().processName = app.getPackageName();
        }
        org.robolectric.shadows.ShadowApplication.setProcessName(app.getPackageName());
        org.robolectric.shadows.ShadowProcess.setProcessName(app.getPackageName());
        try {
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(
                    app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            for (android.content.pm.ProviderInfo p : info.providers == null
                    ? new android.content.pm.ProviderInfo[0] : info.providers) {
                @SuppressWarnings("unchecked")
                Class<android.content.ContentProvider> cls =
                        (Class<android.content.ContentProvider>) Class.forName(p.name);
                org.robolectric.Robolectric.buildContentProvider(cls).create(p); // with the manifest's info
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The system's part when the package is installed: the widget providers its manifest declares
     * are known to AppWidgetManager from then on, placed or not (Glance lists them to record its
     * receivers the first time the app updates its widgets).
     */
    public static void installProviders(Context app) {
        if (!AppWidgetManager.getInstance(app).getInstalledProviders().isEmpty()) {
            return; // installed with the package already
        }
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(update, 0)) {
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
            shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info);
        }
    }

    /** Places one widget of each installed provider and sends each its update request. */
    public Map<String, Integer> placeAll() {
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(app).getInstalledProviders()) {
            ComponentName provider = info.provider;
            int id = placed.size() + 1;
            widgets.bindAppWidgetId(id, provider);
            placed.put(provider.getClassName(), id);
        }
        // As when a widget is added: enabled (the provider's first), update, then the host's options.
        for (Map.Entry<String, Integer> w : placed.entrySet()) {
            ComponentName provider = new ComponentName(app, w.getKey());
            deliver(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider));
            deliver(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {w.getValue()}));
            android.os.Bundle options = new android.os.Bundle();
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 145);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 145);
            AppWidgetManager.getInstance(app).updateAppWidgetOptions(w.getValue(), options);
            deliver(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, w.getValue())
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));
        }
        return placed;
    }

    /**
     * The system's part: hands a broadcast to the manifest receivers it resolves to (Robolectric
     * itself delivers only to receivers registered at run time).
     */
    public void deliver(Intent intent) {
        List<String> receivers = new ArrayList<>();
        if (intent.getComponent() != null) {
            receivers.add(intent.getComponent().getClassName()); // explicit: whatever its filters
        } else {
            for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                receivers.add(r.activityInfo.name);
            }
        }
        for (String name : receivers) {
            try {
                BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(name)
                        .getDeclaredConstructor().newInstance();
                // A pending result, as the system gives, so that goAsync() works.
                java.lang.reflect.Method create = ShadowBroadcastPendingResult.class.getDeclaredMethod(
                        "create", int.class, String.class, android.os.Bundle.class, boolean.class);
                create.setAccessible(true);
                receiver.setPendingResult((BroadcastReceiver.PendingResult) create.invoke(null, 0, null, null, false));
                receiver.onReceive(app, new Intent(intent));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create receiver " + name, e);
            }
        }
    }

    /** Receiver class name → the id of its placed widget. */
    public Map<String, Integer> placed() {
        return placed;
    }

    /** The widget of this receiver as the launcher shows it (null before the app gave it views). */
    public View viewOf(String receiverClass) {
        Integer id = placed.get(receiverClass);
        return id == null ? null : widgets.getViewFor(id);
    }

    /** The texts a widget shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the widget as a user does: clicks the first view of it that has a click action. */
    public boolean tap(String receiverClass) {
        View clickable = firstClickable(viewOf(receiverClass));
        int sent = shadowOf((android.app.Application) app).getBroadcastIntents().size();
        boolean clicked = clickable != null && clickable.performClick();
        List<Intent> broadcasts = shadowOf((android.app.Application) app).getBroadcastIntents();
        for (Intent intent : new ArrayList<>(broadcasts.subList(sent, broadcasts.size()))) {
            deliver(intent);
        }
        return clicked;
    }

    private static View firstClickable(View view) {
        if (view == null) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints each placed widget and the texts it shows. */
    public void print(java.io.PrintStream out) {
        for (String receiver : placed.keySet()) {
            View view = viewOf(receiver);
            out.println("--- Widget " + receiver.substring(receiver.lastIndexOf('.') + 1) + ": "
                    + (view == null ? "(no views yet)" : texts(view)));
        }
    }
}
