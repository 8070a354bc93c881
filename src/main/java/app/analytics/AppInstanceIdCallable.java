/*
 * Wraps one read from a FirebaseAnalytics instance as a Callable so it can run on an executor:
 * call() takes that instance's a field, passes a z0_2 task holding a new Q_2 to its b method, and
 * returns t0(120000L) on that Q_2.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.z0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public final Object call() throws Exception {
        N0_2 sdk = analytics.a;
        sdk.getClass();
        Q_2 result = new Q_2();
        sdk.b(new z0_2(sdk, result));
        return result.t0(120000L);
    }
}
