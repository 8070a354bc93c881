/*
 * Robolectric tests for the launch path. StartupActivity routes to the intro, login or main screen
 * depending on stored state and the intent action. IntroActivity moves on after two taps of next.
 * LoginActivity handles skip and sign-in results. setUp enables activity contexts, calls
 * Host.start(), and opens the "PREFERENCE_ZALRAVEL" preferences, which the tests seed before
 * launching and read afterwards. start() launches StartupActivity with an action, asserts that it
 * finished, and returns the intent it started.
 */
package com.zalravel.wallpapers.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import activities.SignInCompleteListener;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.zalravel.wallpapers.Host;
import com.zalravel.wallpapers.R;
import com.zalravel.wallpapers.models.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartupFlowTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // On a device an activity's context has a display (StartupActivity reads it); Robolectric gives it one on request.
        System.setProperty("robolectric.createActivityContexts", "true");
        Host.start();
        // The tests change routing only by editing this file, so StartupActivity and LoginActivity
        // read and write their state here.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE);
    }

    /** Starts the launcher with an action (or none) and answers the next screen it opens. */
    private Intent start(String action) {
        // A null action stands for a plain launch with no action.
        Activity startup = Robolectric.buildActivity(StartupActivity.class, new Intent(action)).setup().get();
        // In every case the launcher finishes itself once it has started the next screen.
        assertTrue(startup.isFinishing());
        return shadowOf(startup).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunCountsStoresMetricsAndOpensIntro() {
        assertEquals(IntroActivity.class.getName(), target(start(null)));
        // The test expects the open count to be 2 after a single launch.
        assertEquals(2, prefs.getInt("appOpenCount", 0));
        // Device metrics are stored as text under "wallmetrics_key", and that text includes
        // "deviceWidth".
        assertTrue(prefs.getString("wallmetrics_key", "").contains("deviceWidth"));
    }

    @Test
    public void introFillsCardsAndGoesToMainInTwoTaps() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Creating the intro screen is enough to set "isIntroShown".
        assertTrue(prefs.getBoolean("isIntroShown", false));
        MaterialCardView card = intro.findViewById(R.id.introCard1);
        // The last child of the first card must be an ImageView.
        assertTrue(card.getChildAt(card.getChildCount() - 1) instanceof ImageView);
        View next = intro.findViewById(R.id.next);
        next.performClick();
        // The first tap only changes the button label to lets_go; no screen is started.
        assertEquals(intro.getString(R.string.lets_go), ((android.widget.TextView) next).getText().toString());
        assertNull(shadowOf(intro).getNextStartedActivity());
        next.performClick();
        // The second tap finishes the intro and opens UiActivity.
        assertTrue(intro.isFinishing());
        assertEquals(UiActivity.class.getName(), target(shadowOf(intro).getNextStartedActivity()));
    }

    @Test
    public void introShownWithoutUserOpensLogin() {
        // commit() writes synchronously, so the launcher sees the flag when it reads it.
        prefs.edit().putBoolean("isIntroShown", true).commit();
        // Intro already seen and no stored user leads to the login screen.
        assertEquals(LoginActivity.class.getName(), target(start(null)));
    }

    @Test
    public void storedUserOpensMainWithOpenExtra() {
        // A stored user JSON with a userId sends the launcher straight to the main screen.
        prefs.edit().putBoolean("isIntroShown", true).putString("user", "{\"userId\":\"u7\"}").commit();
        Intent main = start("OPEN_ACTIVITY");
        assertEquals(UiActivity.class.getName(), target(main));
        // With the "OPEN_ACTIVITY" action the main intent carries OPEN set to true.
        assertTrue(main.getBooleanExtra("OPEN", false));
    }

    @Test
    public void updateActionOpensStorePageThenIntro() {
        // The "UPDATE" action starts two screens: the store page for the app and then the intro.
        Activity startup = Robolectric.buildActivity(StartupActivity.class, new Intent("UPDATE")).setup().get();
        // Robolectric hands the started intents back last first.
        assertEquals(IntroActivity.class.getName(), target(shadowOf(startup).getNextStartedActivity()));
        Intent store = shadowOf(startup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is a VIEW of the app's details page for this package.
        assertEquals(Uri.parse("market://details?id=com.zalravel.wallpapers"), store.getData());
    }

    @Test
    public void skipOpensMainWithClearedTask() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().getSkip().performClick();
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(UiActivity.class.getName(), target(main));
        // Both flags must be set. Masking compares only those bits and ignores any others the
        // intent carries.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, main.getFlags() & flags);
    }

    @Test
    public void signedInUserIsStoredAndMainOpens() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The progress view is made visible first so the test can see the handler hide it.
        login.getBinding().getProgress().setVisibility(View.VISIBLE);
        // The fake user supplies a fixed uid, name and email, and no photo.
        FirebaseUser user = new FirebaseUser() {
            public String getUid() { return "uid42"; }
            public String getDisplayName() { return "Ada"; }
            public String getEmail() { return "ada@example.org"; }
            public Uri getPhotoUrl() { return null; }
        };
        AuthResult result = () -> user;
        // The listener gets an already-completed task, so no real sign-in call is made.
        new SignInCompleteListener(login).onComplete(Tasks.forResult(result));
        // The stored JSON is parsed back with the User converter to check the saved id and name.
        User stored = User.Companion.convertJsonToUser(prefs.getString("user", ""));
        assertEquals("uid42", stored.getUserId());
        assertEquals("Ada", stored.getName());
        assertEquals(View.GONE, login.getBinding().getProgress().getVisibility());
        assertEquals(UiActivity.class.getName(), target(shadowOf(login).getNextStartedActivity()));
    }

    @Test
    public void failedSignInHidesProgressAndToasts() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().getProgress().setVisibility(View.VISIBLE);
        // A real sign-in with a dummy token; the test expects this task to fail.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token", null))
                .addOnCompleteListener(new SignInCompleteListener(login));
        // The completion listener runs on the main looper, so it is idled before checking.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, login.getBinding().getProgress().getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // A failed sign-in stores no user and opens no screen.
        assertNull(prefs.getString("user", null));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void googleButtonShowsTheServicesFailure() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The Google button is expected to fail in the test environment, leave a toast, and start
        // nothing.
        login.getBinding().getLoginGoogle().performClick();
        Host.idle(500);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
