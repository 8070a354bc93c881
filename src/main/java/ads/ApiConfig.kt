package ads

import android.app.Activity

/**
 * Interstitial gate: an action that follows an ad. Ads are not rebuilt here, so with no ad loaded
 * the action runs at once.
 */
object ApiConfig {

    @JvmStatic
    fun runAfterAd(activity: Activity, action: () -> Unit) {
        action()
    }
}
