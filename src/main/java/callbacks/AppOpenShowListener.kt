package callbacks

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback
import com.zalravel.wallpapers.adnetworks.AppOpenAdManager
import listeners.AppOpenListener

/**
 * When the shown ad closes: the ad is used up, nothing shows any more, and the next one loads.
 */
class AppOpenShowListener(
    private val manager: AppOpenAdManager,
    private val listener: AppOpenListener,
    private val activity: Activity
) : AppOpenAdPresentationCallback() {
    override fun onAppOpenAdClosed() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        listener.onShowAdComplete()
        manager.loadAd(activity)
    }
}
