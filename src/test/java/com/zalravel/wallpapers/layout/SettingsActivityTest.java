/*
 * Robolectric tests for SettingsActivity: the animation choice in a bottom sheet, the link
 * preference, the theme preference, and a multi-click listener. start() builds a fresh activity
 * each time it is called. openSheet() clicks the animation row and returns the latest dialog.
 * preference() looks up a key in the fragment held in R.id.preferences.
 */
package com.zalravel.wallpapers.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.ui.listeners.MultiClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalravel.wallpapers.R;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private BottomSheetDialog openSheet(SettingsActivity activity) {
        activity.findViewById(R.id.animationRow).performClick();
        // The main looper is idled so the dialog is shown before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        // ShadowDialog returns the most recently shown dialog. The cast assumes the animation row
        // opens a BottomSheetDialog.
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    private Preference preference(SettingsActivity activity, String key) {
        return ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.preferences)).findPreference(key);
    }

    @Test
    public void animationChoiceIsStoredAndShownAgain() {
        SettingsActivity activity = start();
        BottomSheetDialog sheet = openSheet(activity);
        // On first open the zoom-in option is the one checked.
        assertTrue(sheet.<android.widget.RadioButton>findViewById(R.id.zoomInRadio).isChecked());
        sheet.<android.widget.RadioButton>findViewById(R.id.fadeInRadio).setChecked(true);
        sheet.findViewById(R.id.applyButton).performClick();
        ShadowLooper.idleMainLooper();
        // Apply closes the sheet.
        assertFalse(sheet.isShowing());
        // Opening a new sheet shows fade-in checked, so the choice was stored and read back rather
        // than only kept in the old sheet.
        assertTrue(openSheet(activity).<android.widget.RadioButton>findViewById(R.id.fadeInRadio).isChecked());
    }

    @Test
    public void linkOpensTheConfiguredPage() {
        SettingsActivity activity = start();
        preference(activity, "link").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The page must match the parsed Uri exactly.
        assertEquals(Uri.parse("https://server.example/privacy-policy"), intent.getData());
    }

    @Test
    public void themeItemSwitchesNightModeBackAndForth() throws Exception {
        // Activities left over from earlier tests in this JVM would be recreated on a night mode change
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // sActivityDelegates is a private static collection in AppCompatDelegate, so reflection is
        // used to clear it.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        SettingsActivity activity = start();
        ShadowLooper.idleMainLooper();
        preference(activity, "theme").performClick();
        ShadowLooper.idleMainLooper();
        // The first click goes from the starting mode to MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The second click is made on a newly built activity.
        activity = start();
        preference(activity, "theme").performClick();
        ShadowLooper.idleMainLooper();
        // Clicking again returns the default night mode to MODE_NIGHT_NO, so the item toggles
        // based on the current mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void debouncedClickIgnoresASecondClickWithin500ms() {
        AtomicInteger clicks = new AtomicInteger();
        // The click action is passed as a Kotlin Function1 that counts each call and returns Unit.
        MultiClickListener listener = new MultiClickListener((kotlin.jvm.functions.Function1<View, Unit>) v -> {
            clicks.incrementAndGet();
            return Unit.INSTANCE;
        }, 2);
        // A view needs a context, and a started SettingsActivity supplies one.
        View view = new View(start());
        listener.onClick(view);
        listener.onClick(view);
        // Two clicks with no time between them produce a single call.
        assertEquals(1, clicks.get());
    }
}
