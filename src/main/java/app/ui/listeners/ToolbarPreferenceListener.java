package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import ads.ApiConfig;

import assets.SetHomeWallpaperAction;
import assets.SetWallpaperAction;

import com.zalravel.wallpapers.R;
import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

import premium.AppConfig;
import premium.DeviceCapabilities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import params.ConfigKeys;

/**
 * Opens the configured link on a preference click, and sets the wallpaper from the home and
 * lock screen menu items of the editor toolbar.
 */
public final class ToolbarPreferenceListener implements Toolbar.OnMenuItemClickListener, Preference.OnPreferenceClickListener {
    /**
     * Any Context works for preference clicks; for menu clicks it must be an AssetsActivity or a
     * ClassCastException is thrown.
     */
    public final Context context;

    public ToolbarPreferenceListener(Context context) {
        this.context = context;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(preference, "it");
        DeviceCapabilities.getInstance().getClass();
        Activity activity;
        // With a non-Activity context the click is still consumed, but nothing opens.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.Companion.get().configuration.get(ConfigKeys.LINK))));
        }
        return true;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AssetsActivity activity = (AssetsActivity) this.context;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int itemId = item.getItemId();
        Function0 action;
        // The two item ids call setWallpaper with false and true respectively.
        if (itemId == R.id.set_home) {
            // Premium users save at once; others get the same call deferred through runAfterAd.
            if (DeviceCapabilities.isPremium()) {
                activity.setWallpaper(false);
                return true;
            }
            action = new SetHomeWallpaperAction(activity);
        } else if (itemId == R.id.set_lock) {
            if (DeviceCapabilities.isPremium()) {
                activity.setWallpaper(true);
                return true;
            }
            action = new SetWallpaperAction(activity, true);
        } else {
            // Other menu items are consumed with no action.
            return true;
        }
        ApiConfig.runAfterAd(activity, action);
        return true;
    }
}
