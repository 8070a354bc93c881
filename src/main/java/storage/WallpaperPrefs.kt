package storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zalravel.wallpapers.models.WallpaperItem

/**
 * The app's preferences file, PREFERENCE_ZALRAVEL: the saved wallpaper list and the premium flag.
 */
class WallpaperPrefs(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)

    fun loadWallpapers(): List<WallpaperItem> =
        WallpaperItem.convertJsonToWallpaperList(prefs.getString("wallpaperList", "[]")!!)

    fun saveWallpapers(list: List<WallpaperItem>) {
        prefs.edit().putString("wallpaperList", Gson().toJson(list)).apply()
    }

    /** The isUpgraded flag that every premium check reads. */
    fun setPremium(premium: Boolean) {
        prefs.edit().putBoolean("isUpgraded", premium).apply()
    }
}
