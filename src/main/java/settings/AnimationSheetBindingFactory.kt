package settings

import binding.AnimationSheetBinding
import com.zalravel.wallpapers.layout.SettingsActivity

/**
 * Inflates the animation sheet for the settings screen.
 */
class AnimationSheetBindingFactory(private val activity: SettingsActivity) : () -> AnimationSheetBinding {
    override fun invoke(): AnimationSheetBinding = AnimationSheetBinding.inflate(activity.layoutInflater)
}
