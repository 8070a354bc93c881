/*
 * Looks up the crash-reporting component in the default component registry and records non-fatal
 * exceptions. It does this by handing them to the core's report executor. recordException captures
 * the calling thread and the time on the caller's side, then submits an event task.
 */
package app.crashreport;

import android.util.Log;

import registry.ComponentRegistry;

import reporting.CrashlyticsCore;
import reporting.ExceptionEvent;
import reporting.ExceptionEventTask;
import reporting.ExceptionHandler;
import reporting.ReportExecutor;

public class Crashlytics {
    public final CrashlyticsCore core;

    public Crashlytics(CrashlyticsCore crashlyticsCore) {
        this.core = crashlyticsCore;
    }

    public static Crashlytics getInstance() {
        Crashlytics crashlytics = ComponentRegistry.getDefault().get(Crashlytics.class);
        if (crashlytics != null) {
            return crashlytics;
        }
        // Callers never receive null: a missing registration throws instead.
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }

    public final void recordException(Throwable th) {
        // A null throwable is logged as a warning and never reaches the executor.
        if (th == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
        } else {
            ExceptionHandler exceptionHandler = this.core.exceptionHandler;
            // The thread and timestamp are taken before the handoff to the executor, so they
            // describe the point of the call rather than when the task runs.
            Thread currentThread = Thread.currentThread();
            exceptionHandler.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            ReportExecutor reportExecutor = exceptionHandler.reportExecutor;
            reportExecutor.getClass();
            reportExecutor.submit(new ExceptionEventTask(new ExceptionEvent(exceptionHandler, currentTimeMillis, th, currentThread)));
        }
    }
}
