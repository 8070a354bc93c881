/*
 * Callable that, when enabled, builds a report task from the core and settings. It wraps that task
 * with a fresh TaskCompletionSource in a runnable and queues it on the core's executor. call
 * returns null in every case and does not wait for the report work to finish.
 */
package app.crashreport;

import com.google.android.gms.tasks.TaskCompletionSource;

import reporting.CoreExecutors;
import reporting.CoreReportTask;
import reporting.CoreTaskRunnable;
import reporting.CrashlyticsCore;

import settings.Settings;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class DeferredReportTask implements Callable {
    public final boolean enabled;
    public final CrashlyticsCore core;
    public final Settings settings;

    public DeferredReportTask(boolean enabled, CrashlyticsCore crashlyticsCore, Settings settings) {
        this.enabled = enabled;
        this.core = crashlyticsCore;
        this.settings = settings;
    }

    @Override
    public final Object call() throws Exception {
        // When disabled, nothing is built or scheduled.
        if (this.enabled) {
            CrashlyticsCore crashlyticsCore = this.core;
            crashlyticsCore.getClass();
            CoreReportTask coreReportTask = new CoreReportTask(crashlyticsCore, this.settings);
            ExecutorService executorService = CoreExecutors.sharedExecutor;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            CoreTaskRunnable coreTaskRunnable = new CoreTaskRunnable(coreReportTask, taskCompletionSource);
            // execute only enqueues the runnable, and getTask does not block, so call returns
            // before the report task runs.
            crashlyticsCore.executor.execute(coreTaskRunnable);
            taskCompletionSource.getTask();
            return null;
        }
        return null;
    }
}
