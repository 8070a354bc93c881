package ui

import databinding.ActivityCategoryBinding

/**
 * Posted on the category screen's blur view so it redraws after its first layout pass.
 */
class BlurViewPostRunnable(private val binding: ActivityCategoryBinding) : Runnable {
    override fun run() {
        binding.blurView.invalidate()
    }
}
