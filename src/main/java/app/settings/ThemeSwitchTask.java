/*
 * Runs a coroutine body as a SuspendLambda. create builds a fresh instance bound to the given
 * continuation; invoke creates one and runs invokeSuspend at once. The body never suspends, so it
 * finishes in one step. It flips the app-wide night mode between yes and no, stores the new mode
 * under nightMode, then applies it.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Switches the app between light and dark and remembers the choice under "nightMode".
 */
public final class ThemeSwitchTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;

    public ThemeSwitchTask(Context context, Continuation<? super ThemeSwitchTask> continuation) {
        // Arity 2 matches Function2: the scope plus the continuation.
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new ThemeSwitchTask(context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ThemeSwitchTask) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCE_ZALRAVEL", 0);
        // Any mode other than yes, including follow-system, switches to yes; only yes switches to
        // no.
        int mode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
                ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES;
        // The stored int is the AppCompatDelegate constant itself.
        prefs.edit().putInt("nightMode", mode).apply();
        AppCompatDelegate.setDefaultNightMode(mode);
        return Unit.INSTANCE;
    }
}
