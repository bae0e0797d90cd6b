/*
 * Counts the app's started activities through one set of lifecycle callbacks on the Application.
 * Each registered listener gets onForeground when the count rises from zero and onBackground when
 * it falls back to zero. The callbacks are installed by the first register call that finds
 * NimCore's context to be an Application; until then no change is reported. Listeners are kept in
 * a copy-on-write list, so the notification loops run over a snapshot.
 */
package com.netease.nimlib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.netease.nimlib.NimCore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground (its first activity starts) and goes to
 * the background (its last started activity stops).
 */
public final class AppForegroundWatcherCompat {

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    private static final List<ForegroundListener> LISTENERS = new CopyOnWriteArrayList<>();

    /**
     * Activities started and not yet stopped, counted only since the callbacks were registered.
     */
    private static int started;

    /**
     * Set once the callbacks are registered, so later register calls do not add a second set.
     */
    private static boolean watching;

    private AppForegroundWatcherCompat() {
    }

    /**
     * Synchronized so two first registrations cannot both pass the watching check; a duplicate
     * listener is ignored.
     */
    public static synchronized void register(ForegroundListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
        // Runs even for a null or duplicate listener, so a later register retries once
        // NimCore.init has set an Application context.
        watch();
    }

    public static void unregister(ForegroundListener listener) {
        LISTENERS.remove(listener);
    }

    private static void watch() {
        Context context = NimCore.getContext();
        // A null or non-Application context registers nothing and leaves watching false for the
        // next try.
        if (watching || !(context instanceof Application)) {
            return;
        }
        watching = true;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment: only the 0 to 1 step fires; a second activity starting takes the
                // count from 1 to 2 silently.
                if (started++ == 0) {
                    for (ForegroundListener listener : LISTENERS) {
                        listener.onForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count at 0 when an activity started before registration
                // stops, and no background event fires then.
                if (started > 0 && --started == 0) {
                    for (ForegroundListener listener : LISTENERS) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
