package app.home.ui;

import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Resizes the fragment's topView spacer as the activity's app bar scrolls.
 */
public final class HeaderOffsetListener implements AppBarLayout.OnOffsetChangedListener {
   public final HomeTabsFragment fragment;

   public HeaderOffsetListener(HomeTabsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onOffsetChanged(AppBarLayout layout, int offset) {
      // share of the app bar that is scrolled away, applied to the status bar height
      float fraction = (float) Math.abs(offset) / layout.getTotalScrollRange();
      ViewGroup.LayoutParams params = fragment.getBinding().topView.getLayoutParams();
      // Example: offset -60, total scroll range 120 and status bar height 80 give a fraction of
      // 0.5 and a 40 px spacer.
      params.height = (int) (fragment.statusBarHeight * fraction);
      fragment.getBinding().topView.setLayoutParams(params);
   }
}
