package assets;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

public final class SetWallpaperAction extends Lambda implements Function0 {
    public final AssetsActivity activity;
    /**
     * Supplied by the caller, so invoke passes it straight to setWallpaper, unlike
     * SetHomeWallpaperAction where it is always false.
     */
    public final boolean enabled;

    public SetWallpaperAction(AssetsActivity assetsActivity, boolean lockScreen) {
        super(0);
        this.activity = assetsActivity;
        this.enabled = lockScreen;
    }

    @Override
    public final Object invoke() {
        this.activity.setWallpaper(this.enabled);
        return Unit.INSTANCE;
    }
}
