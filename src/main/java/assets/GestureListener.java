package assets;

import R7.l_2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AssetsActivity activity;

    public GestureListener(AssetsActivity assetsActivity) {
        this.activity = assetsActivity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        l_2.f(motionEvent, "e");
        // A double tap runs the activity's back callback; returning false reports the event as not
        // consumed.
        this.activity.backCallback.a();
        return false;
    }
}
