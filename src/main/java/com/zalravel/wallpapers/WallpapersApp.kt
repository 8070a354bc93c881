package com.zalravel.wallpapers

import android.app.Application
import com.androidnetworking.AndroidNetworking
import com.zalravel.wallpapers.adnetworks.AppOpenAdManager
import storage.Preferences

/**
 * Sets up what the screens need before the first one starts.
 */
class WallpapersApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Preferences.instance = Preferences(this)
        AndroidNetworking.initialize(this)
        AppOpenAdManager(this, this)
    }

    companion object {
        lateinit var instance: WallpapersApp
    }
}
