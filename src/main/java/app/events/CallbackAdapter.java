/*
 * Bridges two callbacks onto one wrapped object. When a palette finishes, it gathers six swatch
 * colors and opens a wallpaper info sheet over the wrapped activity. When a preference is clicked,
 * it starts a theme-switch coroutine in the activity's lifecycle scope. The palette path needs a
 * WallpaperActivity delegate and the preference path needs a Context; any other type fails with
 * ClassCastException.
 */
package app.events;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import app.home.ui.WallpaperInfoSheet;
import app.settings.ThemeSwitchTask;

import com.zalravel.wallpapers.models.WallpaperItem;
import com.zalravel.wallpapers.layout.WallpaperActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import premium.AppConfig;
import premium.DeviceCapabilities;

import java.util.ArrayList;

// One adapter for two callback interfaces; each method casts the wrapped object to the type it needs.
public final class CallbackAdapter implements Palette.PaletteAsyncListener,
        Preference.OnPreferenceClickListener {

    /**
     * Untyped on purpose, so an instance should only be registered for the callback that matches
     * its delegate's type.
     */
    public final Object delegate;

    public CallbackAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onGenerated(Palette palette) {
        WallpaperActivity activity = (WallpaperActivity) delegate;

        if (palette != null) {
            // The colors go in a fixed order: vibrant, dark vibrant, light vibrant, muted, dark
            // muted, light muted. A missing swatch adds the default 0 instead of being skipped, so
            // the list always has six entries.
            ArrayList colorList = new ArrayList();
            colorList.add(palette.getColorForTarget(Target.VIBRANT, 0));
            colorList.add(palette.getColorForTarget(Target.DARK_VIBRANT, 0));
            colorList.add(palette.getColorForTarget(Target.LIGHT_VIBRANT, 0));
            colorList.add(palette.getColorForTarget(Target.MUTED, 0));
            colorList.add(palette.getColorForTarget(Target.DARK_MUTED, 0));
            colorList.add(palette.getColorForTarget(Target.LIGHT_MUTED, 0));

            AppConfig.Companion.get().settings.dirty = true;

            WallpaperItem wallpaper = activity.wallpaperItem;

            WallpaperInfoSheet infoSheet = new WallpaperInfoSheet();
            // Passing the wallpaper and colors through the arguments bundle lets them survive
            // fragment recreation.
            Bundle bundle = new Bundle();
            bundle.putParcelable("WALL", wallpaper);
            bundle.putIntegerArrayList("COLORS", colorList);
            infoSheet.setArguments(bundle);
            infoSheet.show(activity.getSupportFragmentManager(), "DF");
        } else {
            // A null palette means extraction failed; the user sees a toast and no sheet opens.
            Toast.makeText(activity, "Oops, can't extract colors.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = (Context) delegate;

        // The returned instance is not used here.
        DeviceCapabilities.getInstance();

        // A Context that is not an AppCompatActivity has no lifecycle scope, so the click is
        // consumed without starting the task.
        AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        if (activity != null) {
            // Tying the task to the activity's lifecycle scope cancels it when the activity is
            // destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new ThemeSwitchTask(context, null));
        }

        // Returning true marks the click as handled, so no default preference handling follows.
        return true;
    }

}
