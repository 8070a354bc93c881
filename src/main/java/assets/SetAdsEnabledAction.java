package assets;

import F7.v_2;

import R7.m_2;

import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

public final class SetAdsEnabledAction extends m_2 implements Q7.a_2 {
    /**
     * Fixed at false, so every invoke calls setWallpaper(false); SetAdsEnabledAction2 takes the
     * flag from its caller.
     */
    public final boolean enabled = false;
    public final AssetsActivity activity;

    public SetAdsEnabledAction(AssetsActivity assetsActivity) {
        super(0);
        this.activity = assetsActivity;
    }

    @Override
    public final Object invoke() {
        int i = AssetsActivity.initMarker;
        this.activity.setWallpaper(this.enabled);
        return v_2.a;
    }
}
