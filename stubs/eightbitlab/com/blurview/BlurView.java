// Stand-in for BlurView (com.github.Dimezis:BlurView, not served): a frame that lays out its child.
// A renderer is not rebuilt, so it keeps the blur settings and draws no blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    ViewGroup blurRoot;
    BlurAlgorithm algorithm;
    Drawable frameClearDrawable;
    float blurRadius;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        this.blurRoot = rootView;
        this.algorithm = algorithm;
        return new BlurViewFacade(this);
    }

    public ViewGroup getBlurRoot() {
        return blurRoot;
    }

    public float getBlurRadius() {
        return blurRadius;
    }
}
