/*
 * Slider listener that reacts only to user-driven changes. It reads the radius slider and both
 * center sliders from the activity binding and applies them to the GradientDrawable of the
 * activity's color mesh. The type string fixed at construction picks which property is written; a
 * type other than R, X or Y writes nothing.
 */
package app.gradient.ui;

import android.graphics.drawable.GradientDrawable;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;
import com.zalravel.wallpapers.gradient.GradientActivity;

import mesh.ColorMesh;

import runtime.Preconditions;

public final class SliderChangeListener implements BaseOnChangeListener {
    public final GradientActivity activity;
    public final String type;

    public SliderChangeListener(GradientActivity gradientActivity, String str) {
        this.activity = gradientActivity;
        this.type = str;
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        Slider slider = (Slider) obj;
        int initMarker = GradientActivity.initMarker;
        GradientActivity gradientActivity = this.activity;
        Preconditions.checkParameter(gradientActivity, "this$0");
        String str = this.type;
        Preconditions.checkParameter(str, "$type");
        Preconditions.checkParameter(slider, "<anonymous parameter 0>");
        // Changes made in code arrive with the flag false and are ignored, so setting slider
        // values programmatically leaves the drawable alone.
        if (z) {
            // The radius is truncated, so 12.7 becomes 12.
            int radius = (int) gradientActivity.getBinding().radiusSlider.getValue();
            // Center sliders hold percentages: a value of 50 becomes 0.5, the middle of the
            // drawable.
            float value = gradientActivity.getBinding().centerXSlider.getValue() / 100.0f;
            float value2 = gradientActivity.getBinding().centerYSlider.getValue() / 100.0f;
            ColorMesh colorMesh = gradientActivity.colorMesh;
            if (colorMesh == null) {
                Preconditions.throwUninitialized("colorMesh");
                throw null;
            }
            GradientDrawable gradientDrawable = colorMesh.drawable;
            // If the mesh has no drawable yet, the change is dropped.
            if (gradientDrawable != null) {
                // "R" sets the radius, "X" and "Y" move the center.
                int hashCode = str.hashCode();
                // The branches compare against the hash codes of the one-letter strings, and
                // equals confirms each match. X and Y both set the full center, so moving one
                // slider also reapplies the other slider's current value.
                if (hashCode != 82) {
                    if (hashCode != 88) {
                        if (hashCode == 89 && str.equals("Y")) {
                            gradientDrawable.setGradientCenter(value, value2);
                            return;
                        }
                        return;
                    }
                    if (str.equals("X")) {
                        gradientDrawable.setGradientCenter(value, value2);
                        return;
                    }
                    return;
                }
                if (str.equals("R")) {
                    gradientDrawable.setGradientRadius(radius);
                }
            }
        }
    }
}
