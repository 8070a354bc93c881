package com.zalravel.wallpapers

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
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
        // The theme the settings screen last chose (ThemeSwitchTask)
        AppCompatDelegate.setDefaultNightMode(
            getSharedPreferences("PREFERENCE_ZALRAVEL", MODE_PRIVATE).getInt("nightMode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        )
        Preferences.instance = Preferences(this)
        AndroidNetworking.initialize(this)
        AppOpenAdManager(this, this)
    }

    companion object {
        lateinit var instance: WallpapersApp
    }
}
