package premium

import com.zalravel.wallpapers.WallpapersApp
import storage.WallpaperPrefs

/**
 * Premium state: the isUpgraded preference, written only by WallpaperPrefs.setPremium.
 */
object DeviceCapabilities {

    @JvmStatic
    fun getInstance(): DeviceCapabilities = this

    @JvmStatic
    fun isPremium(): Boolean = WallpaperPrefs(WallpapersApp.instance).prefs.getBoolean("isUpgraded", false)
}
