/*
 * Counts started activities to notice when the app comes back from the background, and keeps at
 * most one loaded app-open ad ready for that moment. The constructor registers the callbacks and
 * starts the first load; the load callback fills appOpenAd, onActivityStarted spends it and loads
 * the next one, and onActivityStopped keeps the count balanced. The unit id is read from
 * LyricalApp.preferences at every load, so an id stored later takes effect at the next load.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad for the unit id stored under LyricalApp.admob_appopen and shows it when the
 * app comes to the foreground, that is when an activity starts while none was started.
 */
public class HotVideo_AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final LyricalApp myApplication;
    private AppOpenAd appOpenAd = null;
    private int startedActivities = 0;

    public HotVideo_AppOpenManager(LyricalApp myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public void fetchAd() {
        String adUnitId = LyricalApp.preferences.getString(LyricalApp.admob_appopen, "");
        AppOpenAd.load(myApplication, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("AppOpenManager", "app-open ad failed to load: " + error.getMessage());
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The increment comes before the ad check so that every start is counted, even when no ad
        // is ready. Switching between two activities goes from 1 to 2 and then back to 1, so it
        // never shows an ad; only a start from 0 does.
        if (startedActivities++ == 0 && appOpenAd != null) {
            appOpenAd.show(activity);
            appOpenAd = null;
            fetchAd();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
