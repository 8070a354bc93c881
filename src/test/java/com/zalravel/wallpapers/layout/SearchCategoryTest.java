/*
 * Robolectric tests drive SearchActivity and CategoryActivity and check which adapter each list
 * holds and which items it shows. Each test calls Host.start() first. search() builds a
 * SearchActivity from an intent, runs setup, then calls Host.idle(500) before returning it.
 * until() polls the main looper until a condition holds. category() seeds the saved wallpaper list
 * and the premium flag in WallpaperPrefs before it builds CategoryActivity. The refresh test
 * points the "zalravel.api" system property at a different path and restores it afterwards.
 */
package com.zalravel.wallpapers.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.AdsAdapter;
import adapters.PlaceholderAdapter;
import adapters.WallpaperAdapter;

import com.zalravel.wallpapers.Host;
import com.zalravel.wallpapers.R;
import com.zalravel.wallpapers.models.WallpaperItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import storage.WallpaperPrefs;

@RunWith(RobolectricTestRunner.class)
public class SearchCategoryTest {
    /**
     * Application context used as the source of every intent here, for WallpaperPrefs, and for
     * string and package lookups.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** Runs the main looper until the condition holds, the clock standing still (answers still arrive). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 300 rounds. Each round runs the looper's due tasks and then sleeps
        // 10 ms, so work on other threads can post its answer. This caps the wait at roughly 3
        // seconds of sleep.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // idle() runs only tasks due at the current fake time. Delayed posts stay queued until
            // the clock is advanced.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If the loop ran out before the condition held, this assertion fails the test instead of
        // letting it continue.
        assertTrue(condition.getAsBoolean());
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.list);
    }

    private static SearchActivity search(Intent intent) throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Host.idle(500);
        return a;
    }

    @Test
    public void withoutCatShowsRandomWallpapersThenSearchesAfterTheDebounce() throws Exception {
        SearchActivity a = search(new Intent(app, SearchActivity.class));
        // Without a CAT extra the list starts as a WallpaperAdapter holding 6 items.
        WallpaperAdapter adapter = (WallpaperAdapter) list(a).getAdapter();
        assertEquals(6, adapter.getItemCount());
        ((EditText) a.findViewById(R.id.searchInput)).setText("c");
        ((EditText) a.findViewById(R.id.searchInput)).setText("car");
        // Only the last text, "car", should be searched. Advancing 140 ms past that edit, then
        // sleeping and idling without moving the clock, lets any search that is already due run.
        // The count must still be 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(140));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, adapter.getItemCount());
        // Another 20 ms puts the clock 160 ms past the edit. The test expects the result only
        // after this step, so the delay falls between 140 and 160 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        until(() -> adapter.getItemCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Each of the 3 results must have "car" somewhere in its category text.
            assertTrue(adapter.getCurrentList().get(i).getCategory().contains("car"));
        }
        // The container view is hidden once search results are shown.
        assertEquals(View.GONE, a.findViewById(R.id.container).getVisibility());
        Host.idle(100);
        // After more idling the list still holds the same adapter instance, so results update it
        // rather than replacing it.
        assertEquals(adapter, list(a).getAdapter());
    }

    @Test
    public void imeActionSearchesAtOnce() throws Exception {
        SearchActivity a = search(new Intent(app, SearchActivity.class));
        WallpaperAdapter adapter = (WallpaperAdapter) list(a).getAdapter();
        EditText input = a.findViewById(R.id.searchInput);
        input.setText("zzz");
        // The search IME action is sent with no clock advance, so the query runs without the
        // typing delay. "zzz" is expected to match nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> adapter.getItemCount() == 0);
    }

    @Test
    public void catHidesTheSearchCardAndEndsLoadingAfterTheCategory() throws Exception {
        SearchActivity a = search(new Intent(app, SearchActivity.class).putExtra("CAT", "Space"));
        // With a CAT extra the search card is hidden, and the title shows the extra exactly as
        // given.
        assertEquals(View.GONE, a.findViewById(R.id.card).getVisibility());
        assertEquals("Space", ((TextView) a.findViewById(R.id.titleText)).getText().toString());
        assertTrue(list(a).getAdapter() instanceof WallpaperAdapter);
        for (WallpaperItem item : ((WallpaperAdapter) list(a).getAdapter()).getCurrentList()) {
            // The extra is "Space" but items are matched on lower-case "space", so the comparison
            // is made against lower-case category text.
            assertTrue(item.getCategory().contains("space"));
        }
        assertEquals(3, list(a).getAdapter().getItemCount());
    }

    @Test
    public void refreshRepeatsTheLoadAndAnErrorEndsLoading() throws Exception {
        SearchActivity a = search(new Intent(app, SearchActivity.class).putExtra("CAT", "Space"));
        String base = System.getProperty("zalravel.api");
        // Appending "/gone" to the API base makes the repeated load fail.
        System.setProperty("zalravel.api", base + "/gone");
        SwipeRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The listener is called directly below, which does not set the refreshing state, so the
        // state is set here first. That gives the until() check something to wait on.
        refresh.setRefreshing(true);
        // mListener is a private field of SwipeRefreshLayout, so reflection is needed to reach the
        // refresh callback.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Right after the refresh starts, the list switches to a placeholder adapter.
        assertTrue(list(a).getAdapter() instanceof PlaceholderAdapter);
        // The failed load must clear the refreshing state.
        until(() -> !refresh.isRefreshing());
        Host.idle(100);
        // After the failure the list returns to a WallpaperAdapter.
        assertTrue(list(a).getAdapter() instanceof WallpaperAdapter);
        // The property is restored so later tests load from the normal base.
        System.setProperty("zalravel.api", base);
    }

    private RecyclerView category(boolean premium, String cat) throws Exception {
        WallpaperPrefs prefs = new WallpaperPrefs(app);
        // Six items are written straight into the saved list. Two contain "car" (ids 1 and 3) and
        // two contain "landscape" (ids 4 and 5), so each category tested below matches exactly 2.
        prefs.prefs.edit().putString("wallpaperList",
                "[{\"id\":1,\"category\":\"car\"},{\"id\":2,\"category\":\"space\"},{\"id\":3,\"category\":\"minimal,car\"},"
                + "{\"id\":4,\"category\":\"landscape\"},{\"id\":5,\"category\":\"nature,landscape\"},{\"id\":6,\"category\":\"island\"}]").apply();
        prefs.setPremium(premium);
        Activity a = Robolectric.buildActivity(CategoryActivity.class, new Intent(app, CategoryActivity.class).putExtra("CAT", cat))
                .setup().get();
        Host.idle(300);
        // The title is the CAT extra minus its last character, for example "Cars" becomes "Car"
        // and "Landscapes" becomes "Landscape".
        assertEquals(cat.substring(0, cat.length() - 1), ((TextView) a.findViewById(R.id.appName)).getText().toString());
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The child count checks that both rows were actually laid out after setup, not only
        // counted by the adapter.
        assertEquals(2, grid.getChildCount());
        return grid;
    }

    @Test
    public void categoryFiltersTheSavedListWithAdRowsForAFreeUser() throws Exception {
        // A user without premium gets an AdsAdapter.
        assertTrue(category(false, "Cars").getAdapter() instanceof AdsAdapter);
    }

    @Test
    public void categoryFiltersTheSavedListWithoutAdsForPremium() throws Exception {
        // A premium user gets a plain WallpaperAdapter.
        assertTrue(category(true, "Landscapes").getAdapter() instanceof WallpaperAdapter);
    }

    private void assertShare(Activity a, int button) {
        a.findViewById(button).performClick();
        // The click must start a chooser whose EXTRA_INTENT holds the actual share intent.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store query for this app's package, the subject is the app
        // name, and there is no stream extra, so only text is shared.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(share.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareSendsTheAppsTextThroughAChooser() throws Exception {
        assertShare(search(new Intent(app, SearchActivity.class)), R.id.filterButton);
        // CategoryActivity is built here with CAT "Car" and no seeded list; only its share button
        // is checked.
        assertShare(Robolectric.buildActivity(CategoryActivity.class, new Intent(app, CategoryActivity.class).putExtra("CAT", "Car"))
                .setup().get(), R.id.share);
    }
}
