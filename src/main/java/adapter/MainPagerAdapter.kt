/*
 * Supplies the three pages of the main screen's ViewPager2, creating a new fragment whenever the
 * pager asks for a position.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.ui.HomeTabsFragment
import com.zalravel.wallpapers.layout.CategoriesFragment
import com.zalravel.wallpapers.layout.CreateFragment

/**
 * The main screen's pages: home, create and category.
 */
class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 3

    /**
     * Position 0 is home, 1 is create and any other position is categories, so this mapping and
     * the count of 3 must change together.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeTabsFragment()
        1 -> CreateFragment()
        else -> CategoriesFragment()
    }
}
