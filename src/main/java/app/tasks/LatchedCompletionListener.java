/*
 * Turns a completion callback into the result of a TaskCompletionSource. A failure fails the task
 * at once. A success first starts a LatchTask on a new thread and waits up to two seconds on a
 * shared one-count latch before completing the task with the stored result.
 */
package app.tasks;

import callbacks.CompletionListener;

import com.google.android.gms.tasks.TaskCompletionSource;

import workers.LatchTask;

import core.TaskResult;
import core.CoreExecutors;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class LatchedCompletionListener
implements CompletionListener {
    public final Dispatcher target;
    public final TaskCompletionSource taskSource;
    public final TaskResult result;

    public LatchedCompletionListener(TaskCompletionSource taskSource, TaskResult result, Dispatcher target) {
        this.target = target;
        this.taskSource = taskSource;
        this.result = result;
    }

    @Override
    public final void onComplete(Exception exception) {
        Dispatcher target = this.target;
        target.getClass();
        TaskCompletionSource taskSource = this.taskSource;
        // Failure skips the latch entirely, and trySetException leaves an already completed task
        // as it is instead of throwing.
        if (exception != null) {
            taskSource.trySetException(exception);
            return;
        }
        // The latch goes to the LatchTask so the wait below can end before the timeout once its
        // count reaches zero.
        CountDownLatch latch = new CountDownLatch(1);
        new Thread(new LatchTask(target, 1, latch)).start();
        ExecutorService executorService = CoreExecutors.executorService;
        // Wait up to two seconds for the latch, ignoring interrupts until done
        boolean interrupted = false;
        try {
            long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
            long deadline = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                    break;
                } catch (InterruptedException interruptedException) {
                    // Each retry waits only for the time left before the fixed deadline, so
                    // repeated interrupts cannot stretch the total wait; a negative remainder
                    // makes await return at once.
                    remainingNanos = deadline - System.nanoTime();
                    interrupted = true;
                }
            }
        } finally {
            // Restoring the flag lets code further up still see that an interrupt happened during
            // the wait.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        // Reached whether the latch opened or the wait timed out, because the boolean from await
        // is not checked.
        taskSource.trySetResult(this.result);
    }
}
