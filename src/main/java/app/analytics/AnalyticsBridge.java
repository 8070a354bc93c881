/*
 * Adapts the N0_2 object given to the constructor to AnalyticsInterface, and every method forwards
 * to it. Methods that return a List, Map, int or long call one of its methods and return the
 * result unchanged. The setters and logEvent instead wrap their arguments, together with the same
 * N0_2, in a new task object (n0_2, m0_2, f0_2, B0_2 or g0_2) and pass it to b. The four String
 * getters create a fresh Q_2, hand it to b inside a task, and return what t0 gives on that Q_2.
 * The only shared state is the appMeasurement field, set once at construction.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.B0_2;
import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.t0_2;

import java.util.List;
import java.util.Map;

import tracking.AnalyticsInterface;

public final class AnalyticsBridge implements AnalyticsInterface {
    /**
     * Final and assigned only in the constructor, so every method works on the same N0_2 instance.
     */
    public final N0_2 appMeasurement;

    public AnalyticsBridge(N0_2 appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    @Override
    public final long getLongValue() {
        return this.appMeasurement.d();
    }

    @Override
    public final void setUserId(String str) {
        N0_2 sdk = this.appMeasurement;
        // getClass() is called only for its side effect: it throws NullPointerException when
        // appMeasurement is null, before any task object is built.
        sdk.getClass();
        sdk.b(new n0_2(sdk, str));
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return this.appMeasurement.f(str, str2);
    }

    @Override
    public final void endAdUnitExposure(String str) {
        N0_2 sdk = this.appMeasurement;
        sdk.getClass();
        sdk.b(new m0_2(sdk, str));
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.appMeasurement.g(str, str2, z);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.appMeasurement.c(str);
    }

    @Override
    public final String getGmpAppId() {
        N0_2 sdk = this.appMeasurement;
        sdk.getClass();
        // A new Q_2 is made on each call, so two calls never share a holder; the same instance is
        // passed into the q0_2 task and then read through t0.
        Q_2 result = new Q_2();
        sdk.b(new q0_2(sdk, result));
        // This getter passes 50 to t0, while the screen name, screen class and app instance id
        // getters pass 500; apart from the task type, that number is their only difference.
        return result.t0(50L);
    }

    @Override
    public final String getCurrentScreenName() {
        N0_2 sdk = this.appMeasurement;
        sdk.getClass();
        Q_2 result = new Q_2();
        sdk.b(new t0_2(sdk, result));
        return result.t0(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        N0_2 sdk = this.appMeasurement;
        sdk.getClass();
        Q_2 result = new Q_2();
        sdk.b(new s0_2(sdk, result));
        return result.t0(500L);
    }

    @Override
    public final String getAppInstanceId() {
        N0_2 sdk = this.appMeasurement;
        sdk.getClass();
        Q_2 result = new Q_2();
        sdk.b(new p0_2(sdk, result));
        return result.t0(500L);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        N0_2 sdk = this.appMeasurement;
        sdk.getClass();
        sdk.b(new f0_2(sdk, bundle));
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        N0_2 sdk = this.appMeasurement;
        sdk.getClass();
        // The trailing true is fixed here, so callers of logEvent have no way to pass a different
        // value to B0_2.
        sdk.b(new B0_2(sdk, str, str2, bundle, true));
    }

    @Override
    public final void setConditionalUserProperty(String str, String str2, Bundle bundle) {
        N0_2 sdk = this.appMeasurement;
        sdk.getClass();
        sdk.b(new g0_2(sdk, str, str2, bundle));
    }
}
