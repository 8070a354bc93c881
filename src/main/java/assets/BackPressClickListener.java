/*
 * Click handler that sends any click on its view to the activity's back-pressed dispatcher, so the
 * button acts like the system back action for the given AssetsActivity.
 */
package assets;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final AssetsActivity activity;

    public BackPressClickListener(AssetsActivity assetsActivity) {
        this.activity = assetsActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity componentActivity = this.activity;
        Intrinsics.checkNotNullParameter(componentActivity, "this$0");
        componentActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
