/*
 * Shows round colour chips, one per ColorModel in items, and passes taps to the callbacks. Each
 * chip is a TextView built in code with an oval background in the model's colour; the add-button
 * entry also shows a plus sign. The adapter holds items by reference and never changes it, so code
 * that edits the list must call the notify methods itself.
 */
package adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalravel.wallpapers.gradient.model.ColorModel

/**
 * The editor's colour chips: a tap on the add button calls onAddClick, a tap on a colour onColorClick.
 */
class ColorAdapter(@JvmField val items: MutableList<ColorModel>) : RecyclerView.Adapter<ColorAdapter.ChipHolder>() {
    /**
     * Both callbacks get the tapped model and its adapter position; if a callback is null, the tap
     * does nothing.
     */
    var onAddClick: ((ColorModel, Int) -> Unit)? = null
    var onColorClick: ((ColorModel, Int) -> Unit)? = null
    /** For changes the adapter makes to the list itself; in this version it makes none. */
    var onListChanged: ((List<ColorModel>, Int) -> Unit)? = null

    class ChipHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        /**
         * 40 dp in pixels, e.g. 120 px at density 3.0, with margins of an eighth of that, 15 px on
         * each side.
         */
        val size = (40 * parent.resources.displayMetrics.density).toInt()
        val chip = TextView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(size / 8, 0, size / 8, 0) }
            gravity = Gravity.CENTER
            textSize = 20f
            setTextColor(Color.DKGRAY)
        }
        return ChipHolder(chip)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val model = items[position]
        holder.chip.text = if (model.isAddButton) "+" else ""
        holder.chip.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(model.color)
            setStroke(2, Color.GRAY)
        }
        holder.chip.setOnClickListener {
            // The position is read at tap time, so it reflects moves made after binding; it is
            // NO_POSITION (-1) if the item has been removed.
            val at = holder.bindingAdapterPosition
            if (model.isAddButton) onAddClick?.invoke(model, at) else onColorClick?.invoke(model, at)
        }
    }

    override fun getItemCount() = items.size
}
