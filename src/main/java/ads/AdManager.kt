package ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.zalravel.wallpapers.R

/**
 * One AppLovin MAX interstitial for a screen. Offline no ad ever loads, and nothing is shown.
 */
class AdManager(activity: Activity) : MaxAdListener {
    private val interstitial = MaxInterstitialAd(activity.getString(R.string.ad_max_interstitial), activity)
    private var showWhenLoaded = false

    init {
        interstitial.setListener(this)
    }

    /** Loads an interstitial; with showWhenLoaded it is shown as soon as it arrives. */
    fun loadAd(showWhenLoaded: Boolean) {
        this.showWhenLoaded = showWhenLoaded
        interstitial.loadAd()
    }

    /** Shows the loaded interstitial, or asks for one that shows when it arrives. */
    fun showAd() {
        if (interstitial.isReady) interstitial.showAd() else loadAd(true)
    }

    override fun onAdLoaded(ad: MaxAd) {
        if (showWhenLoaded) {
            showWhenLoaded = false
            interstitial.showAd()
        }
    }

    /** The next one is loaded once this one is closed. */
    override fun onAdHidden(ad: MaxAd) {
        loadAd(false)
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loadAd(false)
    }
}
