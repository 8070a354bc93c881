package category

import callbacks.ResponseCallback
import com.zalravel.wallpapers.data.response.CategoryResponse
import com.zalravel.wallpapers.layout.UiActivity

/**
 * Hands the server's categories to the main screen's category page; a failed load leaves the page
 * with an empty list.
 */
class CategoryLoader(private val activity: UiActivity) : ResponseCallback {
    override fun onSuccess(response: Any) {
        activity.categories.value = (response as CategoryResponse).categories
    }

    override fun onError(response: Any) {
        activity.categories.value = emptyList()
    }
}
