/*
 * Checks what LyricalApp makes of the ad-settings response it requests at start-up: the preference
 * entries it fills, how it handles promoApp1, and what errors leave behind. One MockWebServer
 * serves the whole class, and the property lyrical.ads.url points the app's Retrofit at it, so the
 * application created for each test sends its request there. LyricalApp's static fields are not
 * renewed along with the application, so reset clears the two fields the tests read.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.api.APIServices;
import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.model.moreapp.MoreApp;

/**
 * Each test's app start asks the local server, which answers with the response the test enqueues.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {
    private static final MockWebServer server = new MockWebServer();
    private static String defaultUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        // setProperty returns the value it replaced, which is kept so that stopServer can restore
        // it; echo is resolved against the /macros/ path.
        defaultUrl = System.setProperty("lyrical.ads.url", server.url("/macros/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.setProperty("lyrical.ads.url", defaultUrl);
        server.shutdown();
    }

    @Before
    public void reset() {
        LyricalApp.isDataComplete = false;
        LyricalApp.moreapps = null;
    }

    /** A response whose first entry has these promoApp1 and admobOpenad; a second, empty entry follows. */
    private static String response(String promoApp1, String openAd) {
        // promoApp1 is spliced in as raw JSON, so callers pass a whole JSON value, here a quoted
        // string. The empty second entry shows that only the first entry is read.
        return "{\"app\":[{\"promoApp1\":" + promoApp1 + ",\"fbInter\":\"fi\",\"fbNative\":\"fn\",\"fbBanner\":\"fb\","
                + "\"admobInter\":\"ai\",\"admobNative\":\"an\",\"admobBanner\":\"ab\",\"appStatus\":\"st\",\"admobOpenad\":\"" + openAd
                + "\",\"otherUrl\":\"ou\",\"admobReward\":\"ar\"},{}]}";
    }

    /** Answers the app's request with the body and waits until onResponse ran to its end or the deadline passed. */
    private static RecordedRequest answer(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        // Waits up to 10 s for the start-up request; takeRequest gives null if none came.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        long deadline = System.currentTimeMillis() + 3_000;
        LyricalApp app = (LyricalApp) RuntimeEnvironment.getApplication();
        while (app.appOpenManager == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Runs what was posted to the main looper, such as the result of the AppOpenAd.load that
        // HotVideo_AppOpenManager started, so a loaded ad is in place.
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    @Test
    public void firstEntryIsStored() throws Exception {
        RecordedRequest request = answer(response("\"{\\\"name\\\":\\\"x\\\"}\"", "open-1"));
        assertTrue(request.getPath().matches("/macros/echo\\?user_content_key=s5SX3MQr[^&]*&lib=Mym8FzeW-qgdOb8zFc62Tu0LWM8AEYKzG"));
        assertTrue(LyricalApp.isDataComplete);
        // The keys and values pair by index: admobOpenad is stored under admob_appopen and
        // admobReward under qurekalink.
        String[] keys = {LyricalApp.fbInterstial, LyricalApp.fbNative, LyricalApp.fbBanner, LyricalApp.admobInterstial,
                LyricalApp.admobNative, LyricalApp.admobBanner, LyricalApp.AppStatus, LyricalApp.admob_appopen,
                LyricalApp.OtherAppUrl, LyricalApp.qurekalink};
        String[] values = {"fi", "fn", "fb", "ai", "an", "ab", "st", "open-1", "ou", "ar"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], values[i], LyricalApp.preferences.getString(keys[i], null));
        }
        assertNotNull(LyricalApp.moreapps);
        assertNotNull(((LyricalApp) RuntimeEnvironment.getApplication()).appOpenManager);
    }

    @Test
    public void promoThatIsNoJsonObjectKeepsMoreApps() throws Exception {
        // A MoreApp set beforehand shows that a promo that is no JSON object leaves moreapps as it
        // was, while the other entries are still stored.
        MoreApp earlier = new MoreApp();
        LyricalApp.moreapps = earlier;
        answer(response("\"not json\"", "open-1"));
        assertTrue(LyricalApp.isDataComplete);
        assertEquals("ar", LyricalApp.preferences.getString(LyricalApp.qurekalink, null));
        assertSame(earlier, LyricalApp.moreapps);
    }

    @Test
    public void failedRequestChangesNothing() throws Exception {
        // Gson can't parse this body, so the call ends in failure and neither the flag nor any
        // entry is set.
        answer("this is no JSON");
        assertFalse(LyricalApp.isDataComplete);
        assertNull(LyricalApp.preferences.getString(LyricalApp.fbInterstial, null));
    }

    /** Delivers responses on the main thread, as Retrofit does on Android, so a throwing callback fails the test. */
    @Test
    public void errorStatusEmptyListAndMissingFieldDoNotThrowOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        // Consumes the start-up request first, so every request below comes from getAdsData.
        server.takeRequest(10, TimeUnit.SECONDS);
        LyricalApp app = (LyricalApp) RuntimeEnvironment.getApplication();
        // Because callbacks are posted to the main looper, the loop below has to run them with
        // idle().
        app.apiServices = new Retrofit.Builder().baseUrl(server.url("/macros/")).callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(APIServices.class);
        // Without the key, Gson leaves fbInter null; the final assertions expect no fbInterstial
        // entry, while admob_appopen is stored.
        String missingFbInter = response("\"{}\"", "open-1").replace("\"fbInter\":\"fi\",", "");
        for (MockResponse answer : new MockResponse[] {new MockResponse().setResponseCode(500),
                new MockResponse().setBody("{\"app\":[]}"), new MockResponse().setBody(missingFbInter)}) {
            assertFalse(LyricalApp.isDataComplete);
            server.enqueue(answer);
            app.getAdsData("id", "key");
            server.takeRequest(10, TimeUnit.SECONDS);
            // Waits while the main looper is empty, that is until the callback is posted, for at
            // most 3 s, and then runs it.
            for (long end = System.currentTimeMillis() + 3_000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(LyricalApp.isDataComplete);
        assertNull(LyricalApp.preferences.getString(LyricalApp.fbInterstial, null));
        assertEquals("open-1", LyricalApp.preferences.getString(LyricalApp.admob_appopen, null));
    }

    @Test
    public void appOpenAdShowsWhenAnActivityStarts() throws Exception {
        answer(response("\"{}\"", "open-unit-7"));
        // setup() starts the first activity, so the count rises from 0 and HotVideo_AppOpenManager
        // shows the ad loaded during answer; AppOpenAd.show puts up the toast.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("open-unit-7"));
    }

    @Test
    public void noAppOpenAdForAnEmptyUnitId() throws Exception {
        // An empty unit id makes AppOpenAd.load fail, so no ad is waiting when the activity
        // starts.
        answer(response("\"{}\"", ""));
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
