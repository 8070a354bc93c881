/*
 * Listens for lifecycle events and AppLovin MAX ad callbacks, but every override here has an empty
 * body, so app start, ad load, display, hide, click and failure events are received and ignored.
 */
package com.zalravel.wallpapers.adnetworks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class ApplovinAppOpenAdHelper : DefaultLifecycleObserver, MaxAdListener {

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }
}
