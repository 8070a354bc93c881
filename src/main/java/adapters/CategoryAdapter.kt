/*
 * Shows Category chips whose list lives in an AsyncListDiffer. New lists submitted to differ are
 * compared with CategoryDifference on a background thread, and the resulting item changes are
 * posted to this adapter. The count and the binding read only currentList, so both always follow
 * the differ's latest list.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import callbacks.CategoryClickListener
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.models.Category
import com.zalravel.wallpapers.models.CategoryDifference

/**
 * Category chips; a chip shows selected while its Category.isSelected is set. Taps go to the listener, which
 * toggles the selection and calls notifyItemChanged.
 */
class CategoryAdapter(
    private val context: Context,
    private val listener: CategoryClickListener
) : RecyclerView.Adapter<CategoryAdapter.ChipHolder>() {

    val differ = AsyncListDiffer(this, CategoryDifference())

    val currentList: List<Category>
        get() = differ.currentList

    class ChipHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChipHolder(LayoutInflater.from(context).inflate(R.layout.item_category_chip, parent, false) as TextView)

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = currentList[position]
        holder.chip.text = item.catName
        holder.chip.isSelected = item.isSelected
        holder.chip.setOnClickListener {
            val at = holder.bindingAdapterPosition
            // The position is re-read at tap time; a tap on a chip whose item was just removed
            // gives NO_POSITION and is ignored, rather than indexing the list with -1.
            if (at != RecyclerView.NO_POSITION) listener.onCategoryClicked(currentList[at], at)
        }
    }

    override fun getItemCount() = currentList.size
}
