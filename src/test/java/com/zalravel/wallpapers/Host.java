package com.zalravel.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.zalravel.wallpapers.server.WallpaperServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

/**
 * The host's part of a run here, shared by the start command (AppHost) and the tests: what content
 * providers set up on a device, and the server replacement the app's base URL points at.
 */
public final class Host {
    private static WallpaperServer server;
    /** The application the startup provider last ran for: each test's application stands for a new process. */
    private static Application process;

    private Host() {
    }

    /** Starts a fresh server replacement, points config.ApiConfig at it and sets up the SDKs; answers the server. */
    public static WallpaperServer start() throws IOException {
        if (server != null) {
            server.stop();
        }
        // Activities get contexts bound to a display, as on a device (StartupActivity reads its display).
        System.setProperty("robolectric.createActivityContexts", "true");
        server = new WallpaperServer();
        System.setProperty("zalravel.api", server.start());
        Context context = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
        FacebookSdk.setApplicationId(context.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(context.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(context);
        startProcess(RuntimeEnvironment.getApplication());
        return server;
    }

    /**
     * Runs the manifest's androidx.startup provider once a process, as a device does before the first activity, so
     * ProcessLifecycleOwner follows this application's activities. AppInitializer and ProcessLifecycleOwner outlive
     * a test's application in this JVM, so they first go back to the state a new process has.
     */
    private static void startProcess(Application app) {
        if (process == app) {
            return;
        }
        process = app;
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "startedCounter", 0);
        ReflectionHelpers.setField(owner, "resumedCounter", 0);
        ReflectionHelpers.setField(owner, "pauseSent", true);
        ReflectionHelpers.setField(owner, "stopSent", true);
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zalravel.wallpapers.androidx-startup");
    }

    /** Runs the main looper for about ms of real time (answers from the server arrive meanwhile), the clock 10x faster. */
    public static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
