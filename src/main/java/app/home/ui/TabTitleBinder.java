/*
 * Labels each tab with the tabTitles entry at the same position, so a position past that array's
 * end throws.
 */
package app.home.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
   public final HomeTabsFragment fragment;

   public TabTitleBinder(HomeTabsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      tab.setText(fragment.tabTitles[position]);
   }
}
