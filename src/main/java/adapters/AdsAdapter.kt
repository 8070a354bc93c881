/*
 * Wraps WallpaperAdapter and inserts native-ad rows between its items. The ads list covers every
 * merged position: null for a wallpaper, the MaxAd for an ad row. rebuild recomputes that list
 * from scratch when the wrapped adapter changes and when an ad loads. View types, holders and
 * binding for wallpapers are delegated to the wrapped adapter, after the merged position is mapped
 * back by subtracting the ad rows before it.
 */
package adapters

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.zalravel.wallpapers.R

/**
 * The wallpaper grid with AppLovin MAX native-ad rows: after every spanCount wallpapers (whole rows
 * of the grid) one loaded ad gets a full-width row. Until an ad loads (never, offline) the rows are
 * the wallpapers alone.
 */
class AdsAdapter(
    private val activity: Activity,
    private val spanCount: Int,
    private val wallpaperAdapter: WallpaperAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** One entry a row: the ad shown there, or null where a wallpaper is. */
    val ads = ArrayList<MaxAd?>()
    val loader = MaxNativeAdLoader(activity.getString(R.string.ad_max_native), activity)
    /**
     * Loaded ads in arrival order, each with its rendered view; if the view is null, binding
     * leaves that ad row's frame untouched.
     */
    private val loaded = ArrayList<Pair<MaxAd, MaxNativeAdView?>>()

    class AdHolder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    init {
        // Every change, however small, rebuilds the whole merged list, because all later positions
        // shift.
        wallpaperAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = rebuild()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = rebuild()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = rebuild()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = rebuild()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = rebuild()
        })
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                loaded.add(ad to view)
                rebuild()
                // One more while the list has a free ad row
                if (loaded.size < (wallpaperAdapter.itemCount - 1) / spanCount) loader.loadAd()
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            }
        })
        // This is the first request; later ones are chained from onNativeAdLoaded. A failed load
        // requests nothing further.
        loader.loadAd()
        // Builds the list now, so wallpapers already present show before any ad arrives.
        rebuild()
    }

    private fun rebuild() {
        ads.clear()
        for (i in 0 until wallpaperAdapter.itemCount) {
            // Example with spanCount 3 and 7 wallpapers: i 3 gives slot 0 and i 6 gives slot 1.
            // With one ad loaded the rows are WWWAWWWW; with two they are WWWAWWWAW. An ad is only
            // placed before a wallpaper, never after the last one.
            val slot = i / spanCount - 1
            if (i > 0 && i % spanCount == 0 && slot < loaded.size) ads.add(loaded[slot].first)
            ads.add(null)
        }
        notifyDataSetChanged()
    }

    /** The wallpaper's position in the wallpaper adapter. */
    private fun wallpaperPosition(position: Int) = position - ads.subList(0, position).count { it != null }

    override fun getItemCount() = ads.size

    override fun getItemViewType(position: Int) =
        if (ads[position] != null) AD_ROW else wallpaperAdapter.getItemViewType(wallpaperPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == AD_ROW) {
            AdHolder(FrameLayout(activity).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            wallpaperAdapter.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdHolder) {
            val view = loaded.first { it.first === ads[position] }.second ?: return
            (view.parent as? ViewGroup)?.removeView(view)
            // The view is first detached from any earlier parent, since a view can have only one;
            // this lets the same ad move between recycled frames.
            holder.frame.removeAllViews()
            holder.frame.addView(view)
        } else {
            // The cast holds because every non-ad holder comes from
            // wallpaperAdapter.onCreateViewHolder.
            wallpaperAdapter.onBindViewHolder(holder as WallpaperAdapter.WallpaperHolder, wallpaperPosition(position))
        }
    }

    companion object {
        private const val AD_ROW = -1
    }
}
