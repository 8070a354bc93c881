/*
 * Click listener that maps the clicked view's rotation in degrees to one of eight ColorMesh
 * orientations. It stores that orientation on the activity and redraws the gradient.
 */
package app.gradient.ui;

import android.view.View;

import com.zalravel.wallpapers.gradient.GradientActivity;

import mesh.ColorMesh;

import runtime.Preconditions;

public final class RotationClickListener implements View.OnClickListener {
    public final GradientActivity activity;

    public RotationClickListener(GradientActivity gradientActivity) {
        this.activity = gradientActivity;
    }

    @Override
    public final void onClick(View view) {
        int initMarker = GradientActivity.initMarker;
        GradientActivity gradientActivity = this.activity;
        Preconditions.checkParameter(gradientActivity, "this$0");
        // The float rotation is truncated to int, so 44.9 becomes 44 and matches no case. Values
        // such as 360 or -45 are not normalised either.
        int rotation = (int) view.getRotation();
        // Any other rotation keeps the current orientation.
        gradientActivity.orientation = rotation != 0 ? rotation != 45 ? rotation != 90 ? rotation != 135 ? rotation != 180 ? rotation != 225 ? rotation != 270 ? rotation != 315 ? gradientActivity.orientation : ColorMesh.orientation315 : ColorMesh.orientation270 : ColorMesh.orientation225 : ColorMesh.orientation180 : ColorMesh.orientation135 : ColorMesh.orientation90 : ColorMesh.orientation45 : ColorMesh.orientation0;
        gradientActivity.refreshGradient();
    }
}
