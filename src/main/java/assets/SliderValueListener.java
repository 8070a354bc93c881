/*
 * Slider listener that acts only on user-made changes: it reads the R, X and Y sliders from the
 * activity's binding and applies one of them to the preview gradient's drawable, chosen by the
 * type string. Nothing happens if the ColorMesh has no drawable yet; an unset previewGradient
 * throws.
 */
package assets;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.GradientDrawable;

import com.google.android.material.slider.Slider;
import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

import gradient.ColorMesh;

public final class SliderValueListener implements Slider.OnChangeListener {
    public final AssetsActivity activity;
    /**
     * Chooses which gradient property this listener updates; strings other than R, X and Y do
     * nothing.
     */
    public final String type;

    public SliderValueListener(AssetsActivity assetsActivity, String str) {
        this.activity = assetsActivity;
        this.type = str;
    }

    @Override
    public final void onValueChange(Slider slider, float newValue, boolean fromUser) {
        AssetsActivity assetsActivity = this.activity;
        Intrinsics.checkNotNullParameter(assetsActivity, "this$0");
        String str = this.type;
        Intrinsics.checkNotNullParameter(str, "$type");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        if (fromUser) {
            int value = (int) assetsActivity.getBinding().sliderR.getValue();
            // Dividing by 100 turns a slider value of 50 into a center coordinate of 0.5.
            float value2 = assetsActivity.getBinding().sliderX.getValue() / 100.0f;
            float value3 = assetsActivity.getBinding().sliderY.getValue() / 100.0f;
            ColorMesh colorMesh = assetsActivity.previewGradient;
            if (colorMesh == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorMesh");
                throw null;
            }
            GradientDrawable gradientDrawable = colorMesh.drawable;
            if (gradientDrawable != null) {
                // "R" changes the radius, "X" and "Y" move the gradient center
                switch (str.hashCode()) {
                    // The switch uses String hash codes, which for one-character strings equal the
                    // character codes of R, X and Y; equals then confirms the exact string.
                    case 82:
                        if (str.equals("R")) {
                            gradientDrawable.setGradientRadius((float) value);
                            return;
                        }
                        return;
                    case 88:
                        if (str.equals("X")) {
                            // Both X and Y set the center from both sliders, so moving one keeps
                            // the other coordinate at its slider's current value.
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
