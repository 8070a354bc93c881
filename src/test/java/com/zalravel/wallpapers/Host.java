package com.zalravel.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.zalravel.wallpapers.server.WallpaperServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

/**
 * The host's part of a run here, shared by the start command (AppHost) and the tests: what content
 * providers set up on a device, and the server replacement the app's base URL points at.
 */
public final class Host {
    private static WallpaperServer server;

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
        return server;
    }

    /** Runs the main looper for about ms of real time (answers from the server arrive meanwhile), the clock 10x faster. */
    public static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
