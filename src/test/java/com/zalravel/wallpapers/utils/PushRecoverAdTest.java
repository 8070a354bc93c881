/*
 * Robolectric tests cover three app paths: an FCM message handled by FCMService, RecoverActivity
 * copying the saved wallpaper list, and AppOpenAdManager reacting to the activity lifecycle. The
 * push tests deliver a RemoteMessage on a worker thread, then read the notification with id 192
 * and the id stored in WallpaperPrefs. The ad tests find the manager among the application's
 * lifecycle callbacks and set its public fields directly, faking a loaded ad of a chosen age,
 * before driving activities through their lifecycle.
 */
package com.zalravel.wallpapers.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.messaging.RemoteMessage;
import com.zalravel.wallpapers.Host;
import com.zalravel.wallpapers.adnetworks.AppOpenAdManager;
import com.zalravel.wallpapers.layout.StartupActivity;
import com.zalravel.wallpapers.models.WallpaperItem;
import com.zalravel.wallpapers.recover.RecoverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import callbacks.AppOpenShowListener;
import listeners.AppOpenListener;
import storage.WallpaperPrefs;

@RunWith(RobolectricTestRunner.class)
public class PushRecoverAdTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Notification push(RemoteMessage message) throws Exception {
        Host.start();
        FCMService service = Robolectric.setupService(FCMService.class);
        // FCM delivers messages off the main thread
        Thread delivery = new Thread(() -> service.onMessageReceived(message));
        delivery.start();
        // Joining makes sure the notification has been posted before it is read.
        delivery.join();
        // This gives null when no notification with id 192 was posted, which makes later calls on
        // it fail.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(192);
    }

    @Test
    public void pushStoresTheWallpaperIdAndPostsANotificationThatOpensStartupEvenWhenItsImageFails() throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("google.message_id", "m1");
        bundle.putString("id", "42");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "New wallpapers");
        bundle.putString("gcm.notification.body", "Check them out");
        // The image URL names a missing file on the server given by the zalravel.api property, so
        // the fetch fails, yet the title, body and tap target must still come through.
        bundle.putString("gcm.notification.image", System.getProperty("zalravel.api") + "/missing.png");
        Notification notification = push(new RemoteMessage(bundle));
        assertEquals(42, new WallpaperPrefs(app).prefs.getInt("notificationWallId", 0));
        assertEquals("New wallpapers", shadowOf(notification).getContentTitle());
        assertEquals("Check them out", shadowOf(notification).getContentText());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntents()[0];
        assertEquals(StartupActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void pushWithoutANotificationPartStillPostsOne() throws Exception {
        // This is a data-only message: the id is still stored and a notification is still posted,
        // just without a title.
        Notification notification = push(new RemoteMessage.Builder("1234567890@fcm.googleapis.com").addData("id", "7").build());
        assertEquals(7, new WallpaperPrefs(app).prefs.getInt("notificationWallId", 0));
        assertNull(shadowOf(notification).getContentTitle());
    }

    private String recover() {
        Robolectric.buildActivity(RecoverActivity.class).setup();
        // Item 0 of the primary clip is read, so with no clip at all this throws rather than
        // failing an assertion.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void recoverCopiesTheSavedListToBackupsAndClipboard() {
        WallpaperPrefs prefs = new WallpaperPrefs(app);
        // Two items are saved under wallpaperList, and recovery must copy them to the clipboard
        // and to both wallpaperList2 and wallpaperList3.
        prefs.prefs.edit().putString("wallpaperList", "[{\"id\":1,\"name\":\"Red\"},{\"id\":2,\"name\":\"Blue\"}]").apply();
        String clip = recover();
        assertEquals(2, WallpaperItem.Companion.convertJsonToWallpaperList(clip).size());
        assertEquals("Blue", WallpaperItem.Companion.convertJsonToWallpaperList(prefs.prefs.getString("wallpaperList2", "")).get(1).getName());
        assertEquals(2, WallpaperItem.Companion.convertJsonToWallpaperList(prefs.prefs.getString("wallpaperList3", "")).size());
    }

    @Test
    public void recoverWithNothingSavedCopiesAnEmptyArray() {
        assertEquals("[]", recover());
    }

    /** The AppOpenAdManager that WallpapersApp created, among the application's activity callbacks. */
    private AppOpenAdManager appOpenAds() {
        // The application's private callbacks list is read by reflection and the first
        // AppOpenAdManager in it is returned.
        for (Object callback : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            if (callback instanceof AppOpenAdManager) {
                return (AppOpenAdManager) callback;
            }
        }
        throw new AssertionError("WallpapersApp created no AppOpenAdManager");
    }

    private static AppOpenAd loadedAd() {
        // Both abstract methods do nothing, so the manager holds a non-null ad without the ads SDK
        // having loaded one.
        return new AppOpenAd() {
            @Override protected com.google.android.gms.internal.ads.zzvx zzdr() { return null; }
            @Override protected void zza(com.google.android.gms.internal.ads.zzrm callback) { }
        };
    }

    @Test
    public void foregroundWithoutAFreshAdStartsOneLoadOnly() throws Exception {
        Host.start();
        AppOpenAdManager manager = appOpenAds();
        ActivityController<RecoverActivity> screen = Robolectric.buildActivity(RecoverActivity.class).setup();
        // Starting the first activity has already begun a load and recorded that activity.
        assertTrue(manager.isLoadingAd);
        assertEquals(screen.get(), manager.currentActivity);
        manager.isLoadingAd = false;
        manager.appOpenAd = loadedAd();
        // This pretends a load finished five hours ago (5 × 3,600,000 ms). Clearing isLoadingAd
        // first means the true asserted below comes from a new load, and the stale ad is not
        // shown.
        manager.loadTime = System.currentTimeMillis() - 5 * 3600000L;
        // Home, then back to the app: the process comes to the foreground again
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.start();
        assertTrue(manager.isLoadingAd);
        assertFalse(manager.isShowingAd);
    }

    @Test
    public void foregroundWithAFreshAdShowsItOverTheLastActivityAndLoadsTheNextWhenClosed() throws Exception {
        Host.start();
        AppOpenAdManager manager = appOpenAds();
        // The ad counts as loaded just now and is set before any activity starts, so the first
        // activity's start shows it.
        manager.appOpenAd = loadedAd();
        manager.loadTime = System.currentTimeMillis();
        Activity activity = Robolectric.buildActivity(RecoverActivity.class).setup().get();
        assertTrue(manager.isShowingAd);
        Robolectric.buildActivity(RecoverActivity.class).setup();
        // A second activity starting while the ad shows leaves currentActivity on the first one.
        assertEquals(activity, manager.currentActivity);
        // Closing the ad through its show listener clears it and starts loading the next one.
        new AppOpenShowListener(manager, new AppOpenListener(), activity).onAppOpenAdClosed();
        assertNull(manager.appOpenAd);
        assertFalse(manager.isShowingAd);
        assertTrue(manager.isLoadingAd);
    }
}
