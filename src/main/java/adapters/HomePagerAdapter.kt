package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.ui.WallpaperListFragment
import java.util.Locale

/**
 * The home tabs: page i lists the ordering named by titles[i] (tags LATEST, FORYOU, TRENDING).
 */
class HomePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val titles: Array<String>) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment =
        WallpaperListFragment.Factory.newInstance(titles[position].uppercase(Locale.ROOT))
}
