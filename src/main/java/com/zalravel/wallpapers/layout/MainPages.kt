/*
 * Two pages of the main screen share one generic tile grid: CreateFragment fills it from
 * Carousel.getCarouselList(), and CategoriesFragment from the categories LiveData on UiActivity.
 * TileAdapter leaves each tile's look and its tap to two lambdas that the page passes in. A
 * category tap starts SearchActivity with the name as extra "CAT". A mountain tile starts
 * AssetsActivity with a name and a style resource.
 */
package com.zalravel.wallpapers.layout

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyFrameListBinding
import app.ui.binding.FrameRecyclerBinding
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.models.Carousel
import com.zalravel.wallpapers.models.Category
import com.zalravel.wallpapers.mountains.ui.AssetsActivity

/**
 * The main screen's create page: the editor tiles. A tile opens the editor this version has for
 * its type (the mountain editor); the others have none here.
 */
class CreateFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FrameRecyclerBinding.inflate(inflater, container, false)
        binding.emptyView.visibility = View.GONE
        // The middle argument binds a tile and the trailing lambda handles its tap.
        // Color.parseColor throws if item.color is not a colour string it accepts, such as
        // "#FF5722".
        binding.list.adapter = TileAdapter(Carousel.getCarouselList(), { tile, item ->
            tile.setBackgroundColor(Color.parseColor(item.color))
            (tile.findViewById<TextView>(R.id.tileText)).text = item.description
            // Only a drawable thumb is set; any other resource type leaves the image the layout
            // gives. An id that names no resource makes getResourceTypeName throw.
            if (resources.getResourceTypeName(item.thumb) == "drawable") {
                tile.findViewById<ImageView>(R.id.tileImage).setImageResource(item.thumb)
            }
        }) { item ->
            if (item.carType == "mountain") {
                // Any carType other than "mountain" makes the tap do nothing.
                startActivity(
                    Intent(requireContext(), AssetsActivity::class.java)
                        .putExtra("name", MOUNTAIN_NAME)
                        .putExtra("theme", MOUNTAIN_THEME)
                )
            }
        }
        return binding.container
    }

    companion object {
        const val MOUNTAIN_NAME = "mountain_full"
        val MOUNTAIN_THEME = R.style.MountainTheme_Blue
    }
}

/**
 * The main screen's category page: the categories the main screen loaded; a tap opens that
 * category's wallpapers.
 */
class CategoriesFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EmptyFrameListBinding.inflate(inflater, container, false)
        (requireActivity() as UiActivity).categories.observe(viewLifecycleOwner) { categories ->
            (binding.emptyView as TextView).setText(R.string.no_categories)
            // This runs on every emitted list. An empty one, as CategoryLoader sets after a failed
            // load, shows the no-categories text.
            binding.emptyView.visibility = if (categories.isEmpty()) View.VISIBLE else View.GONE
            binding.list.adapter = TileAdapter(categories, { tile, item: Category ->
                tile.findViewById<TextView>(R.id.tileText).text = "${item.catName} (${item.count})"
            }) { item ->
                startActivity(Intent(requireContext(), SearchActivity::class.java).putExtra("CAT", item.catName))
            }
        }
        return binding.container
    }
}

/**
 * A grid of tiles (R.layout.item_tile), each bound by bind and opened by open.
 */
class TileAdapter<T>(
    private val items: List<T>,
    private val bind: (View, T) -> Unit,
    private val open: (T) -> Unit
) : RecyclerView.Adapter<TileAdapter.TileHolder>() {

    class TileHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tile, parent, false))

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        bind(holder.itemView, items[position])
        /**
         * The listener is replaced on each bind because the holder is recycled across positions;
         * it reads items at the position captured at bind time.
         */
        holder.itemView.setOnClickListener { open(items[position]) }
    }

    override fun getItemCount() = items.size
}
