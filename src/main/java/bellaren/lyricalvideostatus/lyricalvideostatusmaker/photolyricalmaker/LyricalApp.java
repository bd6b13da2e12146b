/*
 * Application class that sets up shared state when the app starts. onCreate keeps the context,
 * opens the myPref preferences with one shared editor, builds a Retrofit client, and requests ad
 * settings, whose first entry is written into preferences under the key constants below. It also
 * fetches Firebase Remote Config values into SharedUtils and starts push messaging.
 * getKotlinAuther_API later decrypts the stored values with the stored key, so it depends on that
 * fetch having saved them.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.api.APIServices;
import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.download.Utils;
import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.model.moreapp.MoreApp;
import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.model.response.Example;
import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.utils.SharedString;
import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.utils.SharedUtils;

public class LyricalApp extends MultiDexApplication {
    /**
     * These String constants are preference key names, not ad values. getAdsData writes ten of
     * them.
     */
    public static String AppStatus = "AppStatus";
    public static boolean Click = false;
    public static String OtherAppUrl = "OtherAppUrl";
    public static String admobBanner = "admob_banner";
    public static String admobInterstial = "admob_inter";
    public static String admobInterstial1 = "admob_inter1";
    public static String admobNative = "admob_native";
    public static String admob_appopen = "admob_appopen";
    public static String admobbannerNative = "admob_banner_native";
    /**
     * Set in onCreate. Until then getAppContext returns null.
     */
    private static Context context = null;
    /**
     * The single editor shared by all writers. It is created in onCreate from preferences.
     */
    public static SharedPreferences.Editor editor = null;
    public static String fbBanner = "facebook_banner";
    public static String fbInterstial = "facebook_inter";
    public static String fbInterstial1 = "facebook_inter1";
    public static String fbNative = "facebook_native";
    public static String fbbannerNative = "facebook_banner_native";
    /**
     * Stays false until a response with a non-empty App list has been written.
     */
    public static boolean isDataComplete = false;
    public static String isSplash = "isSplash";
    public static  FirebaseRemoteConfig mFirebaseRemoteConfig = null;
    private static String messageAfterDecrypt = null;
    private static String messageAfterDecryptVideoUrl = null;
    /**
     * Stays null when no response arrives or the promo JSON fails to parse.
     */
    public static MoreApp moreapps = null;
    public static String prefName = "myPref";
    public static SharedPreferences preferences = null;
    public static String qurekalink = "qurekalink";
    /**
     * Created only in getAdsData's response handler.
     */
    HotVideo_AppOpenManager appOpenManager;
    APIServices apiServices;
    Retrofit retrofit;

    public static Context getAppContext() {
        return context;
    }

    /**
     * Decrypts the base value and, as a side effect, the video URL into Utils.imagevideourl, both
     * using the stored key. If either decryption throws, the earlier results remain: null on the
     * first call, or the base value without the video URL when only the second step fails.
     */
    public static String getKotlinAuther_API() {
        try {
            messageAfterDecrypt = AESCrypt.decrypt(SharedUtils.get(SharedString.MYGST_KEY), SharedUtils.get(SharedString.MYGST_APIB));
            messageAfterDecryptVideoUrl = AESCrypt.decrypt(SharedUtils.get(SharedString.MYGST_KEY), SharedUtils.get(SharedString.MYGST_APIV));
            Utils.imagevideourl = messageAfterDecryptVideoUrl;
        } catch (GeneralSecurityException e) {
        }
        return messageAfterDecrypt;
    }

    /**
     * Uses the builder's default settings, with no fetch interval or default values set.
     */
    public static void initializeFirebase() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SharedUtils must be initialised before the Remote Config listener reads and writes
        // through it.
        SharedUtils.init(this);
        FirebaseApp.initializeApp(this);
        initializeFirebase();
        MultiDex.install(this);
        context = this;
        // The preferences and editor must exist before getAdsData's callback writes through the
        // editor. That callback runs later, because the request is asynchronous.
        preferences = getSharedPreferences(prefName, MODE_PRIVATE);
        editor = preferences.edit();
        // Read, connect and write timeouts are each two minutes.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES).connectTimeout(2, TimeUnit.MINUTES).writeTimeout(2, TimeUnit.MINUTES).build();
        // A lyrical.ads.url system property overrides the base URL. Otherwise the built-in default
        // is used.
        this.retrofit = new Retrofit.Builder().baseUrl(System.getProperty("lyrical.ads.url", "https://script.googleusercontent.com/macros/")).addConverterFactory(GsonConverterFactory.create()).client(client).build();
        this.apiServices = this.retrofit.create(APIServices.class);
        // onCreate does not wait for this request.
        getAdsData("s5SX3MQrijLlOsmSu8cnCzgtuDjMzPFhjei6AnIH9lWsAN6Oz13AzBNlmRU1BR44rjPmpXCTiiCWIe2eXe9Ev46WFPemplMzm5_BxDlH2jW0nuo2oDemN9CCS2h10ox_1xSncGQajx_ryfhECjZEnCpSjNfPuPhwwV3-G9uQ31gWFZARsV6ZwlaDGxe4YdVaZHZSM--Ay6y0_XqaXKbRHBwEeo5tjO3kVmMsCeaQQb-22kzzDZvYUNz9Jw9Md8uu", "Mym8FzeW-qgdOb8zFc62Tu0LWM8AEYKzG");
        new Thread(() -> {
            try {
                // fetchAndActivate returns at once, and the listener runs when the fetch finishes.
                mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                    // A failed fetch leaves the stored values as they were.
                    if (task.isSuccessful()) {
                        // The Remote Config key names are read from string resources.
                        String videoApi = mFirebaseRemoteConfig.getString(getResources().getString(R.string.Kotlins_apiv));
                        String baseApi = mFirebaseRemoteConfig.getString(getResources().getString(R.string.Kotlins_apib));
                        String apiKey = mFirebaseRemoteConfig.getString(getResources().getString(R.string.Kotlins_apik));
                        // Each value is stored only while SharedUtils has none, so a later fetch
                        // never replaces a non-empty stored value.
                        if (TextUtils.isEmpty(SharedUtils.get(SharedString.MYGST_KEY))) {
                            SharedUtils.set(SharedString.MYGST_KEY, apiKey);
                        }
                        if (TextUtils.isEmpty(SharedUtils.get(SharedString.MYGST_APIV))) {
                            SharedUtils.set(SharedString.MYGST_APIV, videoApi);
                        }
                        if (TextUtils.isEmpty(SharedUtils.get(SharedString.MYGST_APIB))) {
                            SharedUtils.set(SharedString.MYGST_APIB, baseApi);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        // Errors from this setup are printed and onCreate carries on.
        try {
            FirebaseApp.initializeApp(this);
            // Notifications are shown even while the app is in the foreground, and the device is
            // unsubscribed when notifications are disabled.
            OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The topic is the text "app" followed by Utils.appId, so an id of 12 gives the topic
        // app12.
        FirebaseMessaging.getInstance().subscribeToTopic("app" + Utils.appId);
    }

    /**
     * Only the first App entry of the response is read. A null body or an empty list changes
     * nothing; a missing field removes its key.
     */
    public void getAdsData(String adsId, String adsKey) {
        // The request runs asynchronously. onFailure does nothing, so preferences, moreapps and
        // isDataComplete keep their earlier values.
        this.apiServices.CallAdsId(adsId, adsKey).enqueue(new Callback<Example>() {
            @Override
            public void onFailure(Call<Example> call, Throwable throwable) {
            }

            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                // An error status or an empty list changes nothing, as a failure does.
                if (response.body() == null || response.body().getApp() == null || response.body().getApp().isEmpty()) {
                    return;
                }
                // All ten keys are taken from the first entry and saved together by the single
                // commit that follows.
                LyricalApp.editor.putString(LyricalApp.fbInterstial, response.body().getApp().get(0).getFbInter());
                LyricalApp.editor.putString(LyricalApp.fbNative, response.body().getApp().get(0).getFbNative());
                LyricalApp.editor.putString(LyricalApp.fbBanner, response.body().getApp().get(0).getFbBanner());
                LyricalApp.editor.putString(LyricalApp.admobInterstial, response.body().getApp().get(0).getAdmobInter());
                LyricalApp.editor.putString(LyricalApp.admobNative, response.body().getApp().get(0).getAdmobNative());
                LyricalApp.editor.putString(LyricalApp.admobBanner, response.body().getApp().get(0).getAdmobBanner());
                LyricalApp.editor.putString(LyricalApp.AppStatus, response.body().getApp().get(0).getAppStatus());
                LyricalApp.editor.putString(LyricalApp.admob_appopen, response.body().getApp().get(0).getAdmobOpenad());
                LyricalApp.editor.putString(LyricalApp.OtherAppUrl, response.body().getApp().get(0).getOtherUrl());
                // The reward value is stored under the qurekalink key.
                LyricalApp.editor.putString(LyricalApp.qurekalink, response.body().getApp().get(0).getAdmobReward());
                LyricalApp.editor.commit();
                // The promo string is parsed as a JSON object and mapped to MoreApp by Gson. Any
                // error, including a null or non-object string, leaves moreapps unchanged.
                String promoApp1 = response.body().getApp().get(0).getPromoApp1();
                try {
                    JSONObject object = new JSONObject(promoApp1);
                    Gson gson = new Gson();
                    LyricalApp.moreapps = gson.fromJson(String.valueOf(object), MoreApp.class);
                } catch (Throwable e) {
                }
                // This is set even when the promo parsing failed.
                LyricalApp.isDataComplete = true;
                // Every successful response creates a new app-open manager from the stored
                // application context.
                appOpenManager = new HotVideo_AppOpenManager((LyricalApp) context);
            }
        });
    }

    private void setLog(String tag, String message) {
    }
}
