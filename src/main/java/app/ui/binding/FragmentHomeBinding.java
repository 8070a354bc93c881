/*
 * Holds the home screen's views, set once through the constructor and never changed: the blurred
 * top bar, the tab strip, the top view and the pager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * The views of fragment_home (HomeTabsFragment).
 */
public final class FragmentHomeBinding {
    public final FrameLayout root;
    public final BlurView blurViewTop;
    public final TabLayout tabLayout;
    public final View topView;
    public final ViewPager2 viewPager;

    /**
     * Takes views that have already been found; it looks nothing up itself.
     */
    public FragmentHomeBinding(FrameLayout root, BlurView blurViewTop, TabLayout tabLayout, View topView, ViewPager2 viewPager) {
        this.root = root;
        this.blurViewTop = blurViewTop;
        this.tabLayout = tabLayout;
        this.topView = topView;
        this.viewPager = viewPager;
    }
}
