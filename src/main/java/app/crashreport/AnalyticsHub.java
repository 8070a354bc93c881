/*
 * Holds the volatile analytics sink and logger for crash reporting, plus a list for pending
 * events. They start as a default sink and an event buffer. The constructor subscribes a listener
 * built over this hub, so the provider must also be an EventSource or the cast throws
 * ClassCastException.
 */
package app.crashreport;

import com.google.android.gms.internal.ads.Gm;

import analytics.AnalyticsApi;

import buffers.AnalyticsEventBuffer;
import buffers.AnalyticsLogger;

import events.EventSource;

import handlers.AnalyticsEventSink;

import inject.Provider;

import listeners.AnalyticsListener;

import java.util.ArrayList;

public final class AnalyticsHub {
    public volatile AnalyticsEventSink analytics;
    public volatile AnalyticsLogger logger;
    public final ArrayList pendingEvents;

    public AnalyticsHub(Provider<AnalyticsApi> provider) {
        AnalyticsEventBuffer analyticsEventBuffer = new AnalyticsEventBuffer();
        Gm gm = new Gm();
        this.logger = analyticsEventBuffer;
        this.pendingEvents = new ArrayList();
        this.analytics = gm;
        ((EventSource) provider).subscribe(new AnalyticsListener(this));
    }
}
