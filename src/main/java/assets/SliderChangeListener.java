package assets;

import R7.l_2;

import android.graphics.drawable.GradientDrawable;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;
import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

import mesh.ColorMesh;

public final class SliderChangeListener implements BaseOnChangeListener {
    public final AssetsActivity activity;
    public final String type;

    public SliderChangeListener(AssetsActivity assetsActivity, String str) {
        this.activity = assetsActivity;
        this.type = str;
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        Slider slider = (Slider) obj;
        int i = AssetsActivity.initMarker;
        AssetsActivity assetsActivity = this.activity;
        l_2.f(assetsActivity, "this$0");
        String str = this.type;
        l_2.f(str, "$type");
        l_2.f(slider, "<anonymous parameter 0>");
        // Only changes made by the user are applied; value changes set from code are skipped.
        if (z) {
            // Radius is truncated to a whole number before being set, e.g. 37.8 becomes 37.0f.
            int value = (int) assetsActivity.getBinding().radiusSlider.getValue();
            // Center sliders run in percent and the drawable takes a fraction of its size, e.g. 50
            // becomes 0.5f.
            float value2 = assetsActivity.getBinding().centerXSlider.getValue() / 100.0f;
            float value3 = assetsActivity.getBinding().centerYSlider.getValue() / 100.0f;
            ColorMesh colorMesh = assetsActivity.previewGradient;
            if (colorMesh == null) {
                l_2.l("colorMesh");
                throw null;
            }
            GradientDrawable gradientDrawable = colorMesh.drawable;
            if (gradientDrawable != null) {
                // "R" changes the radius, "X" and "Y" move the gradient center
                switch (str.hashCode()) {
                    // 82, 88 and 89 are the hash codes of the one-letter strings R, X and Y;
                    // equals guards against collisions.
                    case 82:
                        if (str.equals("R")) {
                            gradientDrawable.setGradientRadius((float) value);
                            return;
                        }
                        return;
                    case 88:
                        if (str.equals("X")) {
                            gradientDrawable.setGradientCenter(value2, value3);
                            return;
                        }
                        return;
                    case 89:
                        if (str.equals("Y")) {
                            gradientDrawable.setGradientCenter(value2, value3);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
