package adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalravel.wallpapers.R

/**
 * The palette of a wallpaper: one swatch per colour, labelled with its hex value.
 */
class ColorPaletteAdapter(private val context: Context, private val colors: ArrayList<Int>) :
    RecyclerView.Adapter<ColorPaletteAdapter.SwatchHolder>() {

    class SwatchHolder(val swatch: TextView) : RecyclerView.ViewHolder(swatch)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchHolder =
        SwatchHolder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false) as TextView)

    override fun onBindViewHolder(holder: SwatchHolder, position: Int) {
        val color = colors[position]
        holder.swatch.setBackgroundColor(color)
        holder.swatch.text = String.format("#%06X", color and 0xFFFFFF)
        // dark text on light colours, light text on dark ones
        val light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000
        holder.swatch.setTextColor(if (light) Color.BLACK else Color.WHITE)
    }

    override fun getItemCount(): Int = colors.size
}
