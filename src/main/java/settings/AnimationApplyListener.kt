/*
 * Turns the sheet's radio choice into the stored animation setting. A click reads which button is
 * checked, writes its keyword into the app's preferences file and closes the sheet.
 */
package settings

import android.content.Context
import android.view.View
import binding.AnimationSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalravel.wallpapers.layout.SettingsActivity

/**
 * Stores the checked animation ("zoomin", "fadein" or "none") and closes the sheet.
 */
class AnimationApplyListener(
    private val binding: AnimationSheetBinding,
    private val activity: SettingsActivity,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Zoom-in is tested first, and when neither button is checked the value falls back to
        // none.
        val animation = when {
            binding.zoomInRadio.isChecked -> "zoomin"
            binding.fadeInRadio.isChecked -> "fadein"
            else -> "none"
        }
        activity.mContext.getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)
            .edit().putString("animation", animation).apply()
        // The dismiss comes after apply has queued the write.
        dialog.dismiss()
    }
}
