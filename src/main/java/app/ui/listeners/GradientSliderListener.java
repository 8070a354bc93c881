/*
 * Applies a user's slider moves to the color mesh's GradientDrawable. Whatever slider fired, all
 * three sliders are read again from the activity binding. The type fixed at construction picks
 * which property is set: X and Y both set the whole center, and R sets the radius.
 */
package app.ui.listeners;

import android.graphics.drawable.GradientDrawable;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;
import com.zalravel.wallpapers.editable.EditableActivity;

import gradient.ColorMesh;

import kotlin.jvm.internal.Intrinsics;

/**
 * Slider listener that updates the gradient center ("X"/"Y") or radius ("R") of the color mesh.
 */
public final class GradientSliderListener implements BaseOnChangeListener {
    public final EditableActivity activity;
    public final String type;

    public GradientSliderListener(EditableActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onValueChange(Object obj, float newValue, boolean fromUser) {
        String str = type;
        EditableActivity ed = activity;
        Intrinsics.checkNotNullParameter(ed, "this$0");
        Intrinsics.checkNotNullParameter(str, "$type");
        Intrinsics.checkNotNullParameter((Slider) obj, "<anonymous parameter 0>");
        // Changes made in code report fromUser as false and are ignored, so setting slider values
        // programmatically leaves the drawable untouched.
        if (fromUser) {
            float value = ed.getBinding().radiusSlider.getValue();
            // The center slider values are divided by 100 because setGradientCenter takes
            // fractions of the bounds, e.g. 25 becomes 0.25. The radius value is passed on
            // unscaled.
            float centerX = ed.getBinding().centerXSlider.getValue() / 100.0f;
            float centerY = ed.getBinding().centerYSlider.getValue() / 100.0f;
            ColorMesh colorMesh = ed.colorMesh;
            if (colorMesh == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorMesh");
                throw null;
            }
            GradientDrawable gradientDrawable = colorMesh.drawable;
            // A mesh that has no drawable yet is skipped without error.
            if (gradientDrawable != null) {
                // For a one-character string, hashCode equals its char code, so 82, 88 and 89 are
                // the hashes of R, X and Y. equals then confirms the match, and any other type
                // does nothing.
                int hash = str.hashCode();
                if (hash != 82) {
                    if (hash != 88) {
                        if (hash == 89 && str.equals("Y")) {
                            gradientDrawable.setGradientCenter(centerX, centerY);
                        }
                    } else if (str.equals("X")) {
                        gradientDrawable.setGradientCenter(centerX, centerY);
                    }
                } else if (str.equals("R")) {
                    gradientDrawable.setGradientRadius(value);
                }
            }
        }
    }
}
