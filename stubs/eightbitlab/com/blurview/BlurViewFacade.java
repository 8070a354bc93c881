// Stand-in for BlurView's settings facade (see BlurView).
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public class BlurViewFacade {
    private final BlurView view;

    BlurViewFacade(BlurView view) {
        this.view = view;
    }

    public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
        view.frameClearDrawable = drawable;
        return this;
    }

    /**
     * Only stores the radius and asks for a redraw; unlike the library, whose facade applies the
     * radius to the blur it draws, nothing is blurred.
     */
    public BlurViewFacade setBlurRadius(float radius) {
        view.blurRadius = radius;
        view.invalidate();
        return this;
    }
}
