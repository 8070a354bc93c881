package assets;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

public final class SetHomeWallpaperAction extends Lambda implements Function0 {
    /**
     * Fixed at false, so every invoke calls setWallpaper(false); SetWallpaperAction takes the
     * flag from its caller.
     */
    public final boolean enabled = false;
    public final AssetsActivity activity;

    public SetHomeWallpaperAction(AssetsActivity assetsActivity) {
        super(0);
        this.activity = assetsActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.setWallpaper(this.enabled);
        return Unit.INSTANCE;
    }
}
