package callbacks

import com.google.android.gms.ads.appopen.AppOpenAd
import com.zalravel.wallpapers.adnetworks.AppOpenAdManager
import java.util.Date

/**
 * Keeps a loaded app-open ad and its load time; either way the load is over.
 */
class AppOpenLoadListener(private val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAppOpenAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.isLoadingAd = false
        manager.loadTime = Date().time
    }

    override fun onAppOpenAdFailedToLoad(code: Int) {
        manager.isLoadingAd = false
    }
}
