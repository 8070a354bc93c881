package assets;

import F7.v_2;

import R7.m_2;

import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

public final class SetAdsEnabledAction2 extends m_2 implements Q7.a_2 {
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
        int i = AssetsActivity.initMarker;
        this.activity.setWallpaper(this.enabled);
        return v_2.a;
    }
}
