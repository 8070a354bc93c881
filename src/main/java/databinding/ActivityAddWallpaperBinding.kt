/*
 * Wraps the inflated add-wallpaper layout. The thumb preview, the name and description fields, the
 * upload text and the lottie animation are looked up by id once, when inflate builds the binding.
 * The private constructor makes inflate the only way to get a binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.zalravel.wallpapers.R

/** View binding of layout activity_add_wallpaper. */
class ActivityAddWallpaperBinding private constructor(val root: View) {
    val thumb: ImageView = root.findViewById(R.id.thumb)
    val bell: View = root.findViewById(R.id.bell)
    val add: View = root.findViewById(R.id.add)
    val upload: TextView = root.findViewById(R.id.upload)
    val back: View = root.findViewById(R.id.back)
    val name: EditText = root.findViewById(R.id.name)
    val description: EditText = root.findViewById(R.id.description)
    val lottie: LottieAnimationView = root.findViewById(R.id.lottie)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityAddWallpaperBinding(inflater.inflate(R.layout.activity_add_wallpaper, null, false))
    }
}
