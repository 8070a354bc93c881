/*
 * Shows a full-screen app-open ad each time the whole app returns to the foreground, and loads one
 * when none is ready. The constructor registers this object for both per-activity callbacks and
 * process-level lifecycle events. onActivityStarted records which activity is in front, and the
 * process onStart handler either overlays the cached ad on that activity or starts a load. The
 * public fields are the state shared with the load and show listeners, which are each given this
 * manager.
 */
package com.zalravel.wallpapers.adnetworks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zalravel.wallpapers.R;

import listeners.AppOpenListener;

import java.util.Date;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdView;

import callbacks.AppOpenLoadListener;
import callbacks.AppOpenShowListener;

public class AppOpenAdManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    public String adUnitId = "ca-app-pub-3940256099942544/3419835294";
    public Activity currentActivity = null;
    public AppOpenAd appOpenAd = null;
    /**
     * Set before a request starts so that repeated foreground events don't stack loads; nothing in
     * this class resets it.
     */
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    /**
     * Wall-clock milliseconds, compared against the current time in isAdAvailable.
     */
    public long loadTime = 0;
    public Context context;
    public AppOpenAdManager(Application myApplication, Context context) {
        this.context = context;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The resource value replaces the default unit id set above, so every load uses the
        // configured unit.
        adUnitId = context.getResources().getString(R.string.ad_admob_app_open);
    }

    public final void loadAd(Activity activity) {
        // Returns without a new request while one is pending or while a cached ad is still fresh.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;

        AppOpenAd.load(
                activity, adUnitId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenLoadListener(this));
    }

    // A loaded ad is only used within four hours of loading.
    public final boolean isAdAvailable() {
        // The limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded at time t is still usable at
        // t + 14,399,999 but not at t + 14,400,000.
        return appOpenAd != null && new Date().getTime() - loadTime < 4 * 3600000;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While an ad is on screen, currentActivity keeps pointing at the activity that hosts the
        // ad view.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }
    @Override
    public final void onActivityPaused(Activity activity) {}
    @Override
    public final void onActivityStopped(Activity activity) {}
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override
    public final void onActivityDestroyed(Activity activity) {}

    @Override
    public final void onStart(LifecycleOwner owner) {
        // This runs on process foreground. If no activity has started yet, nothing happens.
        if (currentActivity != null) {
            AppOpenListener listener = new AppOpenListener();

            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // A missing or stale ad triggers a load and no display. That ad can only show on a
            // later foreground event.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                loadAd(currentActivity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            AppOpenAdView adView = new AppOpenAdView(currentActivity);
            adView.setAppOpenAdPresentationCallback(new AppOpenShowListener(this, listener,  currentActivity));

            // The flag is set before the view is attached, so activities started during display
            // don't replace currentActivity.
            isShowingAd = true;
            adView.setAppOpenAd(appOpenAd);
            // The ad view is added on top of the activity's existing content and fills the whole
            // window.
            currentActivity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }
}
