/*
 * Click handler that turns the clicked view's current rotation into a ColorMesh orientation on the
 * activity, then redraws the preview.
 */
package assets;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

import gradient.ColorMesh;

public final class RotationClickListener implements View.OnClickListener {
    public final AssetsActivity activity;

    public RotationClickListener(AssetsActivity assetsActivity) {
        this.activity = assetsActivity;
    }

    @Override
    public final void onClick(View view) {
        AssetsActivity assetsActivity = this.activity;
        Intrinsics.checkNotNullParameter(assetsActivity, "this$0");
        // The button's rotation angle selects the gradient orientation
        switch ((int) view.getRotation()) {
            case 0:
                assetsActivity.orientation = ColorMesh.ORIENTATION_0;
                break;
            case 45:
                assetsActivity.orientation = ColorMesh.ORIENTATION_45;
                break;
            case 90:
                assetsActivity.orientation = ColorMesh.ORIENTATION_90;
                break;
            case 135:
                assetsActivity.orientation = ColorMesh.ORIENTATION_135;
                break;
            case 180:
                assetsActivity.orientation = ColorMesh.ORIENTATION_180;
                break;
            case 225:
                assetsActivity.orientation = ColorMesh.ORIENTATION_225;
                break;
            case 270:
                assetsActivity.orientation = ColorMesh.ORIENTATION_270;
                break;
            case 315:
                assetsActivity.orientation = ColorMesh.ORIENTATION_315;
                break;
            default:
                // An unmatched angle keeps the previous orientation but still refreshes the
                // preview.
                assetsActivity.updatePreview();
                return;
        }
        // Runs after every matched case, so the preview shows the newly chosen orientation.
        assetsActivity.updatePreview();
    }
}
