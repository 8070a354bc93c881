package base

import android.widget.Toast
import callbacks.ResponseCallback
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.layout.AddWallpaperActivity

/** Ends an upload once the finished wallpaper is posted: the loader goes off and the result is shown. */
class WallpaperSaveCallback(private val activity: AddWallpaperActivity) : ResponseCallback {
    override fun onSuccess(response: Any) {
        activity.setUploading(false)
        Toast.makeText(activity, R.string.upload_saved, Toast.LENGTH_SHORT).show()
    }

    override fun onError(response: Any) {
        activity.setUploading(false)
        Toast.makeText(activity, R.string.upload_failed, Toast.LENGTH_SHORT).show()
    }
}
