/*
 * Robolectric tests for UiActivity, the paged main screen. They cover the bottom buttons that
 * switch pages and icons, the create and category pages, the settings and premium buttons, the
 * rate prompt on back, the header styling, and cancelling the category request on stop. start()
 * builds the activity and calls Host.idle(500). pageList() selects a page and returns its list
 * after measuring and laying it out. One test runs a local socket server to control when the
 * category answer arrives.
 */
package com.zalravel.wallpapers.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.provider.Settings;
import android.view.View;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CollapsingPagerBinding;

import com.zalravel.wallpapers.Host;
import com.zalravel.wallpapers.R;
import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import storage.WallpaperPrefs;

@RunWith(RobolectricTestRunner.class)
public class UiActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private UiActivity start() throws Exception {
        UiActivity activity = Robolectric.buildActivity(UiActivity.class).setup().get();
        Host.idle(500);
        return activity;
    }

    private RecyclerView pageList(UiActivity activity, int page) throws Exception {
        // false selects the page without a smooth scroll.
        activity.getBinding().viewPager.setCurrentItem(page, false);
        Host.idle(300);
        // The pager's fragments are tagged "f" plus the item id, and that id is the page position
        // here.
        View root = activity.getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
        RecyclerView list = root.findViewById(R.id.list);
        // The list is measured and laid out at 1080 by 1920 so its view holders exist. Without
        // this, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private int icon(android.widget.ImageView view) {
        // The shadow reports which drawable resource the image was created from, so icons can be
        // compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bottomButtonsSwitchPagesAndIcons() throws Exception {
        CollapsingPagerBinding b = start().getBinding();
        // Swiping between pages is turned off, so the pager changes only through the buttons.
        assertFalse(b.viewPager.isUserInputEnabled());
        b.centerButtonLayout.performClick();
        // The center button selects page 1 and gets the selected icon and tint. The home icon on
        // coverImage drops to the unselected tint.
        assertEquals(1, b.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_create_selected, icon(b.centerIcon));
        assertEquals(app.getColor(R.color.tab_selected_tint), ImageViewCompat.getImageTintList(b.centerIcon).getDefaultColor());
        assertEquals(R.drawable.ic_home, icon(b.coverImage));
        assertEquals(app.getColor(R.color.tab_unselected_tint), ImageViewCompat.getImageTintList(b.coverImage).getDefaultColor());
        b.leftButtonLayout.performClick();
        // The left button selects page 2, and the center icon reverts to its unselected form.
        assertEquals(2, b.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_category_selected, icon(b.leftIcon));
        assertEquals(R.drawable.ic_create, icon(b.centerIcon));
        b.rightButtonLayout.performClick();
        // The right button returns to page 0 and shows the selected home icon on coverImage.
        assertEquals(0, b.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_home_selected, icon(b.coverImage));
    }

    @Test
    public void createPageOpensTheMountainEditorOnly() throws Exception {
        UiActivity activity = start();
        RecyclerView list = pageList(activity, 1);
        // The create page lists 7 entries.
        assertEquals(7, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping entry 0 starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Entry 5 opens AssetsActivity with a name extra and a nonzero theme extra.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssetsActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getStringExtra("name"));
        assertTrue(intent.getIntExtra("theme", 0) != 0);
    }

    @Test
    public void categoryPageShowsServedCategoriesAndOpensOne() throws Exception {
        UiActivity activity = start();
        RecyclerView list = pageList(activity, 2);
        assertTrue(list.getAdapter().getItemCount() > 1);
        // The list size must match the activity's categories LiveData.
        assertEquals(list.getAdapter().getItemCount(), activity.categories.getValue().size());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the first category opens SearchActivity with that category's name as CAT.
        assertEquals(activity.categories.getValue().get(0).getCatName(), intent.getStringExtra("CAT"));
    }

    @Test
    public void settingsAndPremiumButtons() throws Exception {
        // The controller is kept so the test can drive pause and resume later.
        ActivityController<UiActivity> controller = Robolectric.buildActivity(UiActivity.class).setup();
        CollapsingPagerBinding b = controller.get().getBinding();
        b.backButton.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // For a user without premium the menu button is visible and opens UpgradeActivity.
        assertEquals(View.VISIBLE, b.menuButton.getVisibility());
        b.menuButton.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        new WallpaperPrefs(app).setPremium(true);
        // Visibility is checked again on resume, so setting premium and resuming hides the button.
        controller.pause().resume();
        assertEquals(View.GONE, b.menuButton.getVisibility());
    }

    private UiActivity back(String mode, String intent) throws Exception {
        // The rate mode and rate intent are written before the activity starts and reads them.
        new WallpaperPrefs(app).prefs.edit().putString("rate_us_mode", mode).putString("rate_intent", intent).apply();
        UiActivity activity = start();
        activity.onBackPressed();
        return activity;
    }

    @Test
    public void backShowsTheRatePromptOnlyWhenTheModeAllowsIt() throws Exception {
        // "NONE" finishes on back, and "VALIDATE_INTENT" with an empty intent also finishes.
        assertTrue(back("NONE", "positive").isFinishing());
        assertTrue(back("VALIDATE_INTENT", "").isFinishing());
        // "VALIDATE_INTENT" with "positive" shows a dialog instead of finishing. Dismissing that
        // dialog finishes the activity.
        UiActivity prompted = back("VALIDATE_INTENT", "positive");
        assertFalse(prompted.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        Host.idle(100);
        assertTrue(prompted.isFinishing());
        // "ALL" prompts even with an empty intent, and the prompt is an AlertDialog.
        assertFalse(back("ALL", "").isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void headerFollowsNavigationModeAndTitleStyle() throws Exception {
        // With navigation_mode set to 2 before start, the status bar spacer is hidden.
        Settings.Secure.putInt(app.getContentResolver(), "navigation_mode", 2);
        CollapsingPagerBinding b = start().getBinding();
        assertEquals(View.GONE, b.statusBarSpacer.getVisibility());
        // The title is bold, and the blur view is rooted on the root layout.
        assertTrue((b.titleText.getTypeface().getStyle() & Typeface.BOLD) != 0);
        assertEquals(b.rootLayout, b.blurView.getBlurRoot());
    }

    @Test
    public void stopCancelsTheCategoryRequestAndRestartSendsItAgain() throws Exception {
        // A server that answers the category request only after the activity has stopped
        CountDownLatch stopped = new CountDownLatch(1);
        // Port 0 makes the system pick a free port, which is read back below.
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    // Only requests whose first line mentions categories are held until the latch
                    // opens and then answered with an empty list. Other connections close without
                    // a reply.
                    if (new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine().contains("categories")) {
                        stopped.await();
                        String body = "{\"categories\":[]}";
                        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes());
                    }
                } catch (Exception e) {
                    // Closing the server makes accept() throw, which ends the thread.
                    return;
                }
            }
        }).start();
        String base = System.getProperty("zalravel.api");
        // The API is pointed at the local server before the activity is built.
        System.setProperty("zalravel.api", "http://127.0.0.1:" + server.getLocalPort());
        ActivityController<UiActivity> controller = Robolectric.buildActivity(UiActivity.class).setup();
        // The activity stops before the latch opens, so the answer arrives after the stop.
        controller.pause().stop();
        stopped.countDown();
        Host.idle(500);
        // The late answer is not applied, and categories stay null.
        assertNull(controller.get().categories.getValue());
        server.close();
        System.setProperty("zalravel.api", base);
        // With the normal base restored, restarting sends the request again and fills a non-empty
        // list.
        controller.restart().resume();
        Host.idle(500);
        assertFalse(controller.get().categories.getValue().isEmpty());
    }
}
