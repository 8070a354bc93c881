/*
 * Shows the recover screen and, in one pass during onCreate, reads the saved wallpaper list,
 * writes it again as Gson JSON under the keys wallpaperList2 and wallpaperList3, and puts the same
 * list on the clipboard as plain JSON text; nothing is kept in fields.
 */
package com.zalravel.wallpapers.recover

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.models.WallpaperItem
import storage.WallpaperPrefs
import org.json.JSONArray

class RecoverActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover)
        val prefs = WallpaperPrefs(this)
        val currentList: List<WallpaperItem> = prefs.loadWallpapers()

        //save asyncly new wallpapers in preferences
        WallpaperPrefs(this).prefs.edit().putString("wallpaperList2", Gson().toJson(currentList)).apply()

        //save asyncly new wallpapers in preferences
        WallpaperPrefs(this).prefs.edit().putString("wallpaperList3", Gson().toJson(currentList)).apply()

        val listWallJson = Gson().toJson(currentList)
        // Gson serializes a List as a JSON array, so parsing it as a JSONArray matches; an empty
        // list becomes [].
        val listWallJsonArray = JSONArray(listWallJson)

        // copy the wallpaper list as JSON to the clipboard
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Items", listWallJsonArray.toString())
        clipboard.setPrimaryClip(clip)
    }
}
