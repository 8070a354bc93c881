package assets;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

public final class SetAdsEnabledAction2 extends Lambda implements Function0 {
    public final AssetsActivity activity;
    /**
     * Supplied by the caller, so invoke passes it straight to setWallpaper, unlike
     * SetAdsEnabledAction where it is always false.
     */
    public final boolean enabled;

    public SetAdsEnabledAction2(AssetsActivity assetsActivity, boolean z2) {
        super(0);
        this.activity = assetsActivity;
        this.enabled = z2;
    }

    @Override
    public final Object invoke() {
        this.activity.setWallpaper(this.enabled);
        return Unit.INSTANCE;
    }
}
