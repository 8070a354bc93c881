/*
 * Inflates the given layout into empty rows with nothing bound, serving the placeholder library's
 * PlaceHolderAdapter interface.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.github.guilhe.views.PlaceHolderAdapter

/**
 * A screenful of placeholder rows, shown while a list loads.
 */
class PlaceholderAdapter(private val context: Context, @LayoutRes private val layout: Int) :
    RecyclerView.Adapter<PlaceholderAdapter.PlaceholderHolder>(), PlaceHolderAdapter {

    class PlaceholderHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderHolder =
        PlaceholderHolder(LayoutInflater.from(context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: PlaceholderHolder, position: Int) {}

    /**
     * Always 12 rows, whatever the screen size; each row is the bare inflated layout.
     */
    override fun getItemCount(): Int = 12
}
