package callbacks

import com.zalravel.wallpapers.models.Category

/** A tap on a category chip of CategoryAdapter. */
interface CategoryClickListener {
    fun onCategoryClicked(item: Category, position: Int)
}
