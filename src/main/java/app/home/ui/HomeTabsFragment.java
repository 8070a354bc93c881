/*
 * Shows three tabs in a ViewPager2 whose pages come from HomePagerAdapter, with tab labels set by
 * TabTitleBinder from tabTitles. The view binding is built lazily on the first getBinding call.
 * onCreateView also reads the system status bar height, which HeaderOffsetListener scales as the
 * activity's app bar scrolls. The selected page is written to WallpaperPrefs on pause and read
 * back from shared preferences when the view is created. The offset listener is added to the
 * activity's app bar in onViewCreated and removed in onDestroyView, so the host activity must be a
 * UiActivity.
 */
package app.home.ui;

import adapters.HomePagerAdapter;
import app.ui.binding.FragmentHomeBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import storage.WallpaperPrefs;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.viewbinding.ViewBindings;
import com.zalravel.wallpapers.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalravel.wallpapers.layout.UiActivity;

import eightbitlab.com.blurview.BlurView;

public final class HomeTabsFragment extends Fragment {
   public static final int COMPANION;
   public HomePagerAdapter pagerAdapter;
   /**
    * Pixel height of the system status bar, or 0 when the platform dimension is not found.
    * HeaderOffsetListener reads it.
    */
   public int statusBarHeight;
   /**
    * The order fixes both labels and positions: TabTitleBinder indexes this array by page
    * position, and the same array is passed to HomePagerAdapter.
    */
   public final String[] tabTitles;
   /**
    * Holds the FragmentHomeBinding. The layout is inflated on the first getValue and the same
    * binding is returned after that.
    */
   public final Lazy bindingDelegate;
   /**
    * Kept in a field so onDestroyView can remove the same instance that onViewCreated added.
    */
   public HeaderOffsetListener headerOffsetListener;

   static {
      COMPANION = 0;
   }

   public HomeTabsFragment() {
      this.tabTitles = new String[]{"Latest", "ForYou", "Trending"};
      // inflates the layout and binds its required views
      final class BindingInflater extends Lambda implements Function0 {
         public BindingInflater() {
            super(0);
         }

         @Override
         public final Object invoke() {
            // Inflated with no parent; onCreateView returns the root and the fragment framework
            // attaches it.
            View view = HomeTabsFragment.this.getLayoutInflater().inflate(R.layout.fragment_home, null, false);
            // id is changed before each lookup. When a lookup returns null the chain falls
            // through, and the id held at that point is turned into a resource name for the
            // exception.
            int id = 2131362002;
            BlurView blurViewTop = ViewBindings.findChildViewById(view, R.id.blurViewTop);
            if (blurViewTop != null) {
               id = 2131362723;
               TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
               if (tabLayout != null) {
                  id = 2131362781;
                  View topView = ViewBindings.findChildViewById(view, R.id.topView);
                  if (topView != null) {
                     id = 2131362844;
                     ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
                     if (viewPager != null) {
                        // Reached only when all four views exist. The root is cast to FrameLayout,
                        // so the layout's root must be one.
                        return new FragmentHomeBinding((FrameLayout) view, blurViewTop, tabLayout, topView, viewPager);
                     }
                  }
               }
            }

            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
      this.bindingDelegate = LazyKt.lazy(new BindingInflater());
   }

   /**
    * The first call runs BindingInflater; later calls return the cached binding, even after the
    * view is destroyed and created again.
    */
   public final FragmentHomeBinding getBinding() {
      return (FragmentHomeBinding) this.bindingDelegate.getValue();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Context context = this.requireContext();
      Resources resources = context.getResources();
      // The platform's status_bar_height dimension is looked up by name. getIdentifier returns 0
      // when it is not found, which leaves height at 0 so the header spacer never grows.
      int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
      int height;
      if (identifier > 0) {
         height = context.getResources().getDimensionPixelSize(identifier);
      } else {
         height = 0;
      }

      // Set before the view is returned, so the value is ready before onViewCreated adds the
      // offset listener that reads it.
      this.statusBarHeight = height;
      FrameLayout root = this.getBinding().root;
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return (View) root;
   }

   @Override
   public final void onPause() {
      Context context = this.requireContext();
      WallpaperPrefs prefs = new WallpaperPrefs(context);
      int currentItem = this.getBinding().viewPager.getCurrentItem();
      // Stores the current page under "pagePosition". onViewCreated reads that key back from
      // "PREFERENCE_ZALRAVEL".
      prefs.prefs.edit().putInt("pagePosition", currentItem).apply();
      super.onPause();
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      FragmentManager manager = this.getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");
      androidx.lifecycle.Lifecycle lifecycle = this.getLifecycle();
      Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
      String[] titles = this.tabTitles;
      // A new adapter is built each time the view is created. It gets the child fragment manager,
      // so the page fragments belong to this fragment.
      this.pagerAdapter = new HomePagerAdapter(manager, lifecycle, titles);
      FragmentHomeBinding binding = this.getBinding();
      ViewPager2 viewPager = binding.viewPager;
      HomePagerAdapter adapter = this.pagerAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewPagerWallpaperAdapter");
         throw null;
      } else {
         viewPager.setAdapter(adapter);
         TabTitleBinder titleBinder = new TabTitleBinder(this);
         TabLayout tabLayout = binding.tabLayout;
         ViewPager2 pager = binding.viewPager;
         (new TabLayoutMediator(tabLayout, pager, titleBinder)).attach();
         SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE);
         Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026patActivity.MODE_PRIVATE)");
         // Restores the saved page without animation. With no saved value, page 1 is shown, which
         // is the second title, "ForYou".
         pager.setCurrentItem(sharedPreferences.getInt("pagePosition", 1), false);
         // The cast requires a UiActivity. Its applyBlur is given the top blur view, and its app
         // bar gets the offset listener.
         UiActivity activity = (UiActivity) this.requireActivity();
         BlurView blurViewTop = this.getBinding().blurViewTop;
         Intrinsics.checkNotNullExpressionValue(blurViewTop, "binding.blurViewTop");
         activity.applyBlur(blurViewTop);
         AppBarLayout appBarLayout = activity.getBinding().appBar;
         Intrinsics.checkNotNullExpressionValue(appBarLayout, "binding.appBarLayout");
         // A new listener is made each time the view is created and onDestroyView removes it, so
         // listeners do not pile up on the app bar.
         this.headerOffsetListener = new HeaderOffsetListener(this);
         appBarLayout.addOnOffsetChangedListener(this.headerOffsetListener);
      }
   }

   @Override
   public final void onDestroyView() {
      // The activity's app bar outlives this view, so the listener added above is taken off it.
      ((UiActivity) this.requireActivity()).getBinding().appBar.removeOnOffsetChangedListener(this.headerOffsetListener);
      super.onDestroyView();
   }
}
