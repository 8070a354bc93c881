/*
 * Gesture callback that treats a double tap as a back action by calling the activity's back
 * callback; it returns false, so the double tap is reported as not consumed.
 */
package assets;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.activity.getBackCallback().handleOnBackPressed();
        return false;
    }
}
