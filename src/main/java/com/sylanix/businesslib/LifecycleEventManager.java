/*
 * Keeps one static list of interceptors, filled once by setupApp, and calls each of them with
 * every activity on create and destroy, and with every support fragment of a FragmentActivity on
 * create and destroy. The same register and unregister methods are public for other objects, and
 * they reach only the interceptors present at the time of the call.
 */
package com.sylanix.businesslib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every activity and (support) fragment to the app's interceptors while it lives: register
 * on create, unregister on destroy. The interceptors decide which pages they care about.
 */
public class LifecycleEventManager {

    public interface Interceptor {
        void register(Object object);

        void unregister(Object object);
    }

    public interface ILifecycleEventProvider {
        List<Interceptor> get();
    }

    private static final List<Interceptor> interceptors = new ArrayList<>();
    private static boolean setup;

    public static synchronized void setupApp(Application application, ILifecycleEventProvider provider) {
        // Only the first call with a non-null application and provider takes effect; later calls,
        // even with another provider, do nothing.
        if (setup || application == null || provider == null) return;
        setup = true;
        // The provider is asked once, so its list is fixed here; a null list leaves interceptors
        // empty and no page reaches an interceptor.
        List<Interceptor> list = provider.get();
        if (list != null) {
            interceptors.addAll(list);
        }
        // One callback object serves every activity's fragment manager and forwards each fragment
        // to the same register and unregister.
        final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                register(f);
            }

            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                unregister(f);
            }
        };
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                register(activity);
                // The true flag also reports fragments nested inside fragments; activities that
                // are not a FragmentActivity get no fragment tracking.
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                unregister(activity);
            }
        });
    }

    /** Pages outside the activity and fragment lifecycle (views, dialogs) register themselves. */
    public static void register(Object object) {
        // Calls run in list order on the caller's thread; before setupApp the list is empty and
        // nothing happens.
        for (Interceptor interceptor : interceptors) {
            interceptor.register(object);
        }
    }

    public static void unregister(Object object) {
        for (Interceptor interceptor : interceptors) {
            interceptor.unregister(object);
        }
    }
}
