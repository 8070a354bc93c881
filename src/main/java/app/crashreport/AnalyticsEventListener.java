/*
 * Receives analytics messages, logs each at verbose level, and forwards a named event's parameter
 * bundle to one of two handlers chosen by the event's origin. Both handler fields are public and
 * set from outside; if the chosen one is null, the event is dropped.
 */
package app.crashreport;

import android.os.Bundle;
import android.util.Log;

import analytics.AnalyticsApi;

import handlers.AnalyticsMessageHandler;

import java.util.Locale;

public final class AnalyticsEventListener implements AnalyticsApi.Listener {
    public AnalyticsMessageHandler crashlyticsHandler;
    public AnalyticsMessageHandler fallbackHandler;

    @Override
    public final void onMessageReceived(int i, Bundle bundle) {
        String format = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(i), bundle);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, null);
        }
        String string = bundle.getString("name");
        // A message with no name is ignored before any handler is chosen.
        if (string == null) {
            return;
        }
        Bundle bundle2 = bundle.getBundle("params");
        if (bundle2 == null) {
            // Missing params become an empty bundle, so the origin check fails and the fallback
            // handler is used.
            bundle2 = new Bundle();
        }
        // Events whose origin "_o" is "clx" go to the Crashlytics handler.
        AnalyticsMessageHandler analyticsMessageHandler = "clx".equals(bundle2.getString("_o")) ? this.crashlyticsHandler : this.fallbackHandler;
        if (analyticsMessageHandler != null) {
            analyticsMessageHandler.onEvent(bundle2, string);
        }
    }
}
