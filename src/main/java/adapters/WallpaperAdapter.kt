/*
 * Shows WallpaperItems through ListAdapter, which compares each submitted list with
 * WallpaperItemDifference. Each row gets its name and a Glide-loaded background image. A tap
 * raises a counter in the app's preferences file, then starts WallpaperActivity with the item
 * under the extra WALL.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.layout.WallpaperActivity
import com.zalravel.wallpapers.models.WallpaperItem
import com.zalravel.wallpapers.models.WallpaperItemDifference

/**
 * Wallpaper grid. A tap opens the wallpaper for result 1234 and counts the click in clickCount.
 */
class WallpaperAdapter(
    private val context: Context,
    private val activity: Activity,
    private val fragmentManager: FragmentManager
) : ListAdapter<WallpaperItem, WallpaperAdapter.WallpaperHolder>(WallpaperItemDifference()) {

    /** Columns of the grid. */
    val spanCountThree = 3

    class WallpaperHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.wallpaperImage)
        val name: TextView = view.findViewById(R.id.wallpaperName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperHolder =
        WallpaperHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false))

    override fun onBindViewHolder(holder: WallpaperHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        // Glide ties the request to the ImageView, so a recycled holder's earlier request is
        // replaced by this one.
        Glide.with(context).load(item.backgroundUrl).into(holder.image)
        holder.itemView.setOnClickListener {
            val prefs = context.getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)
            // A missing counter reads as 1, so the first tap stores 2; apply writes to disk in the
            // background.
            prefs.edit().putInt("clickCount", prefs.getInt("clickCount", 1) + 1).apply()
            // The caller's onActivityResult tells this result apart by request code 1234.
            activity.startActivityForResult(Intent(activity, WallpaperActivity::class.java).putExtra("WALL", item), 1234)
        }
    }
}
