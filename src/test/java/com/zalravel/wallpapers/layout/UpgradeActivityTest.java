/*
 * Robolectric tests for UpgradeActivity. They cover plan card selection and the billing outcomes
 * when no store is reachable, plus a purchase callback that sets premium. start() builds the
 * activity and calls Host.idle(300). upgraded() reads "isUpgraded" from WallpaperPrefs.
 * lastBillingLog() returns the newest message logged under the "IAP" tag. assertSelected() checks
 * that exactly one card carries the selected stroke and green background.
 */
package com.zalravel.wallpapers.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.zalravel.wallpapers.Host;
import com.zalravel.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import premium.DeviceCapabilities;
import storage.WallpaperPrefs;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    /**
     * The card order matches the product names in the subscribe test, index for index.
     */
    private static final int[] CARDS = {R.id.cardMonthly, R.id.cardOneTime, R.id.cardYearly};

    private UpgradeActivity start() throws Exception {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        Host.idle(300);
        return activity;
    }

    private static boolean upgraded() {
        return new WallpaperPrefs(RuntimeEnvironment.getApplication()).prefs.getBoolean("isUpgraded", false);
    }

    private static String lastBillingLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("IAP");
        // An empty log gives an empty string, so the caller's startsWith or endsWith fails with
        // the message instead of throwing.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    private static void assertSelected(UpgradeActivity activity, int selected) {
        int green = activity.getColor(R.color.green_bg_light);
        for (int id : CARDS) {
            MaterialCardView card = activity.findViewById(id);
            // The selected card has stroke width 5, and every other card has 0.
            assertEquals(id == selected ? 5 : 0, card.getStrokeWidth());
            // Only the selected card has the green background.
            assertEquals(id == selected, card.getCardBackgroundColor().getDefaultColor() == green);
        }
    }

    @Test
    public void monthlyStartsSelectedAndATapSelectsOnlyThatCard() throws Exception {
        UpgradeActivity activity = start();
        assertSelected(activity, R.id.cardMonthly);
        // Tapping each card in turn must move the selection to that card alone.
        for (int id : new int[] {R.id.cardYearly, R.id.cardOneTime, R.id.cardMonthly}) {
            activity.findViewById(id).performClick();
            assertSelected(activity, id);
        }
    }

    @Test
    public void noStoreLogsTheErrorAndLeavesTheScreenUnpaid() throws Exception {
        UpgradeActivity activity = start();
        // The log message is also passed as the assertion message, so a failure shows what was
        // actually logged.
        assertTrue(lastBillingLog(), lastBillingLog().startsWith("Error code: 3"));
        assertFalse(activity.getUpgraded());
        // Without product details the monthly price shows "-".
        assertEquals("-", ((TextView) activity.findViewById(R.id.priceMonthly)).getText().toString());
        assertFalse(upgraded());
    }

    @Test
    public void subscribeAsksForTheSelectedProductAndStaysUnpaid() throws Exception {
        UpgradeActivity activity = start();
        String[] products = {"zalravel_premium_monthly", "zalravel_premium", "zalravel_premium_yearly"};
        for (int i = 0; i < CARDS.length; i++) {
            activity.findViewById(CARDS[i]).performClick();
            activity.findViewById(R.id.subscribe).performClick();
            Host.idle(100);
            // Card i must request product i. With no details available, each request logs "No
            // product details for" that product.
            assertTrue(lastBillingLog(), lastBillingLog().endsWith("No product details for " + products[i]));
        }
        assertFalse(upgraded());
        assertFalse(DeviceCapabilities.isPremium());
    }

    @Test
    public void aPurchaseSetsPremium() throws Exception {
        UpgradeActivity activity = start();
        // The purchase callback is called directly with the yearly product.
        activity.onProductPurchased("zalravel_premium_yearly");
        assertTrue(upgraded());
        // The purchase sets both the stored "isUpgraded" flag and DeviceCapabilities premium, and
        // shows a congratulations toast.
        assertTrue(DeviceCapabilities.isPremium());
        assertEquals("Congratulations, You have been upgraded!", ShadowToast.getTextOfLatestToast());
    }
}
