/*
 * Touch listener that passes every touch event on its view to the given GestureDetector, and
 * returns the detector's result as whether the event was handled.
 */
package assets;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
