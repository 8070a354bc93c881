/*
 * Drives the home wallpaper lists under Robolectric against the local server that Host starts
 * before each test. tab() hosts one list fragment in a bare activity and waits for its first load,
 * and await() pumps the main looper through Host.idle until a condition holds. The tests check
 * each tab's sort order and its saved copy, the home pager's default and remembered page, paging
 * on scroll, pull-to-refresh and recovery after failing requests. They then tap through to the
 * detail screen and its info sheet. The list sizes asserted assume pages of six wallpapers as the
 * server answers them.
 */
package app.home.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.FragmentWallpaperInfoBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalravel.wallpapers.Host;
import com.zalravel.wallpapers.R;
import com.zalravel.wallpapers.layout.UiActivity;
import com.zalravel.wallpapers.layout.WallpaperActivity;
import com.zalravel.wallpapers.models.WallpaperItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import storage.WallpaperPrefs;

/** Home list tabs, paging, the wallpaper detail and its info sheet, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h320dp")
public class HomeListsTest {

    /**
     * A fresh server per test also resets the zalravel.api property, which some tests redirect to
     * make requests fail.
     */
    @Before
    public void server() throws Exception {
        Host.start();
    }

    /**
     * Hosts the list under tag in android.R.id.content of a plain activity. commitNow makes the
     * fragment's view exist before the wait.
     */
    private static WallpaperListFragment tab(String tag) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WallpaperListFragment tab = WallpaperListFragment.Factory.newInstance(tag);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The wait needs both loading finished and the RecyclerView bound to the fragment's own
        // wallpaperAdapter.
        await(() -> !tab.isLoading && tab.getBinding().list.getAdapter() == tab.wallpaperAdapter);
        return tab;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) throws Exception {
        // A hundred rounds of Host.idle(100) give the 10 s bound. The final assert fails the test
        // if the condition still isn't met, so the test does not hang.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Host.idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<WallpaperItem> items(WallpaperListFragment tab) {
        return tab.wallpaperAdapter.getCurrentList();
    }

    @Test
    public void tabsShowFirstPageInTheirOrderAndSaveIt() throws Exception {
        // Latest must be sorted by createdAt, newest first. The copy re-sorted in descending order
        // must equal what is shown, e.g. createdAt 30, 20, 10.
        WallpaperListFragment latest = tab("LATEST");
        List<WallpaperItem> shown = new ArrayList<>(items(latest));
        assertEquals(6, shown.size());
        shown.sort(Comparator.comparingInt(WallpaperItem::getCreatedAt).reversed());
        assertEquals(shown, items(latest));
        assertSame(latest.wallpaperAdapter, latest.getBinding().list.getAdapter());

        WallpaperListFragment trending = tab("TRENDING");
        shown = new ArrayList<>(items(trending));
        // Trending sorts by view count, highest first.
        shown.sort(Comparator.comparingInt(WallpaperItem::getViews).reversed());
        assertEquals(shown, items(trending));
        // Loading a tab also stores its list in the preferences, and loadWallpapers reads back the
        // same items.
        assertEquals(items(trending), new WallpaperPrefs(trending.requireContext()).loadWallpapers());
    }

    private static HomeTabsFragment home(ActivityController<UiActivity> ui) throws Exception {
        // ViewPager2 tags its fragments "f" plus their id, so f0 is the first page of UiActivity
        // and f2 below is the third tab.
        await(() -> ui.get().getSupportFragmentManager().findFragmentByTag("f0") != null);
        return (HomeTabsFragment) ui.get().getSupportFragmentManager().findFragmentByTag("f0");
    }

    @Test
    public void homeTabsOpenOnForYouAndRememberThePageShown() throws Exception {
        ActivityController<UiActivity> ui = Robolectric.buildActivity(UiActivity.class).setup();
        HomeTabsFragment home = home(ui);
        TabLayout tabs = home.getBinding().tabLayout;
        assertEquals("Trending", tabs.getTabAt(2).getText().toString());
        // The pager opens on page 1, while tab 2 is labelled Trending.
        assertEquals(1, home.getBinding().viewPager.getCurrentItem());
        tabs.getTabAt(2).select();
        Host.idle(300);
        WallpaperListFragment trending = (WallpaperListFragment) home.getChildFragmentManager().findFragmentByTag("f2");
        await(() -> trending.wallpaperAdapter.getCurrentList().size() == 6);
        assertEquals("TRENDING", trending.tag);
        // Tearing down the activity after choosing Trending must leave that choice stored.
        ui.pause().stop().destroy();

        // A new UiActivity then opens on page 2.
        assertEquals(2, home(Robolectric.buildActivity(UiActivity.class).setup()).getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void endOfListLoadsNextPageOnceAndRefreshReloadsFirstAndFailuresEndLoading() throws Exception {
        WallpaperListFragment latest = tab("LATEST");
        RecyclerView list = latest.getBinding().list;
        // The list scrolls to the end, back a little and to the end again. The second end hit must
        // not ask for another page while the first is loading, so exactly one more page arrives.
        list.scrollBy(0, 5000);
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
        await(() -> !latest.isLoading);
        Host.idle(500);
        // Twelve items, all distinct, with page 2 as the last response, show that the next page
        // was appended once and not twice.
        assertEquals(12, items(latest).size());
        assertEquals(12, new HashSet<>(items(latest)).size());
        assertEquals(2, latest.lastResponse.getPage());

        // The refresh listener is read from the private field of SwipeRefreshLayout, because the
        // view offers no public call that fires it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout refresh = latest.getBinding().refreshLayout;
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(latest.isLoading); // so the end of the list asks for no page meanwhile
        await(() -> !latest.isLoading);
        // A refresh replaces the list with page 1's six items.
        assertEquals(6, items(latest).size());
        assertEquals(1, latest.lastResponse.getPage());

        // a failed refresh ends the loading; a failed page is asked for again by the next scroll
        String base = System.getProperty("zalravel.api");
        // With the base URL on a path the server does not serve, the refresh fails, and both
        // loading and the spinner must stop.
        System.setProperty("zalravel.api", base + "/gone");
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(() -> !latest.isLoading && !refresh.isRefreshing());
        // A scroll to the end after the failure still starts a page request, because loading was
        // reset.
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
        assertTrue(latest.isLoading);
        await(() -> !latest.isLoading);
        // Restoring the base lets the next end-of-list scroll add page 2, which brings the list to
        // 12 items.
        System.setProperty("zalravel.api", base);
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
        await(() -> items(latest).size() == 12);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gridTapOpensDetailWhoseInfoShowsDatesAndColours() throws Exception {
        WallpaperListFragment latest = tab("LATEST");
        WallpaperItem first = items(latest).get(0);
        RecyclerView list = latest.getBinding().list;
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap starts the detail for a result with request code 1234.
        ShadowActivity.IntentForResult started = shadowOf(latest.requireActivity()).getNextStartedActivityForResult();
        assertEquals(1234, started.requestCode);
        // The same tap stores clickCount, which this test expects to read 2.
        assertEquals(2, new WallpaperPrefs(latest.requireContext()).prefs.getInt("clickCount", 1));

        // The detail is built from the intent the tap started, as the system would launch it.
        WallpaperActivity detail = Robolectric.buildActivity(WallpaperActivity.class, started.intent).setup().get();
        ImageView image = detail.findViewById(R.id.wallpaperImage);
        await(() -> image.getDrawable() != null);
        assertEquals(first.getName(), ((TextView) detail.findViewById(R.id.wallpaperName)).getText().toString());
        detail.findViewById(R.id.infoButton).performClick();
        // The info sheet is a fragment added under tag DF. It is looked up once the looper has run
        // the transaction.
        await(() -> detail.getSupportFragmentManager().findFragmentByTag("DF") != null);
        WallpaperInfoSheet sheet = (WallpaperInfoSheet) detail.getSupportFragmentManager().findFragmentByTag("DF");
        // The binding comes from the sheet's lazy delegate, and getValue creates it on first use.
        FragmentWallpaperInfoBinding b = (FragmentWallpaperInfoBinding) sheet.bindingDelegate.getValue();
        assertEquals(first.getName(), b.titleText.getText().toString());
        assertEquals(WallpaperItem.Companion.format(first.getCreatedAt()), b.createdText.getText().toString());
        // Six colour swatches are listed, and at least one extracted colour isn't zero.
        assertEquals(6, b.colorList.getAdapter().getItemCount());
        assertTrue(sheet.colors.stream().anyMatch(c -> c != 0));
        b.closeButton.performClick();
        Host.idle(500);
        // Close removes the sheet fragment once the looper has run.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("DF"));
    }

    @Test
    public void infoWithoutImageShowsToast() throws Exception {
        // A WallpaperItem with default fields has no image to read colours from, so the info
        // button answers with a toast.
        Intent intent = new Intent().putExtra("WALL", new WallpaperItem());
        WallpaperActivity detail = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
        detail.findViewById(R.id.infoButton).performClick();
        assertEquals("Oops, can't extract colors.", ShadowToast.getTextOfLatestToast());
    }
}
