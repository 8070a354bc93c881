/*
 * Zero-argument callback holding an activity and a boolean captured at construction. Invoking it
 * passes that boolean to handleAction and returns ClickResult.INSTANCE, the same steps
 * ActivityToggleAction takes.
 */
package app.gradient.ui;

import com.zalravel.wallpapers.gradient.GradientActivity;

import functions.Function0Wrapper;

import lang.ClickResult;

import runtime.Lambda;

public final class ActivityToggleRetryAction extends Lambda implements Function0Wrapper {
    public final GradientActivity activity;
    public final boolean flag;

    public ActivityToggleRetryAction(GradientActivity gradientActivity, boolean z) {
        super(0);
        this.activity = gradientActivity;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        int initMarker = GradientActivity.initMarker;
        this.activity.handleAction(this.flag);
        return ClickResult.INSTANCE;
    }
}
