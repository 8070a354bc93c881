/*
 * Runs the app by hand under Robolectric and reports where it lands. run() starts the local server
 * and builds the first activity from system properties. It then launches whichever activity the
 * current one started, pausing and stopping the previous one. The loop ends when nothing is
 * started, an intent leaves the app or ten screens have been shown. Finally it prints the last
 * screen's class and visible text, plus the latest toast.
 */
package com.zalravel.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (not a test: `mvn -B test` does not run it), e.g.
 * mvn -B -q test -Dtest=AppHost -Dactivity=.layout.SearchActivity -Dextras=CAT=Car,RESUME=true -Dwait=3
 * Starts the server replacement and StartupActivity (or the activity named, with string/boolean/int extras),
 * follows the activities the app starts as the system would, and prints the screen reached and its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Host.start();
        System.out.println("Server replacement: " + System.getProperty("zalravel.api"));
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", ".layout.StartupActivity");
        // A name that starts with a dot is relative to the package, so .layout.SearchActivity
        // becomes the package name followed by .layout.SearchActivity.
        Intent intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        for (String extra : System.getProperty("extras", "").split(",")) {
            // Each pair is split at the first = only, so a value may contain more = signs. Entries
            // with no = are skipped.
            String[] kv = extra.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            // true and false become booleans. Up to nine digits with an optional minus become
            // ints, a range Integer.parseInt cannot overflow. Anything else stays a string, e.g.
            // CAT=Car.
            if (kv[1].equals("true") || kv[1].equals("false")) {
                intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            } else if (kv[1].matches("-?\\d{1,9}")) {
                intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        // wait is given in seconds and may be fractional, so 1.5 gives 1500 ms of Host.idle per
        // screen.
        long wait = (long) (Double.parseDouble(System.getProperty("wait", "3")) * 1000);
        ActivityController<? extends Activity> current = null;
        // The ten-hop cap ends the loop if activities keep starting one another.
        for (int i = 0; i < 10 && intent != null; i++) {
            if (intent.getComponent() == null) {
                System.out.println("Started outside the app: " + intent);
                break;
            }
            if (current != null) {
                // The previous screen is stopped as if another activity covered it. Only one that
                // is finishing is destroyed.
                current.pause().stop();
                if (current.get().isFinishing()) {
                    current.destroy();
                }
            }
            System.out.println("Starting " + intent.getComponent().getClassName() + " " + intent.getExtras());
            current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Host.idle(wait);
            // This is the next activity the app asked to start, or null, which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        Activity screen = current.get();
        System.out.println("Screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        print(screen.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // Walks the tree depth first and prints every shown TextView with text. Buttons extend
        // TextView, so their labels print too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
