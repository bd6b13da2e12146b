/*
 * Checks LyricalApp's start-up: its context, its preferences, its Retrofit base URL and its push
 * topic, then how it stores and decrypts the three remote-config values. FirebaseRemoteConfig here
 * holds only what setDefaultsAsync gives it, so remoteConfigGives feeds the values in under the
 * app's resource keys and polls until they are stored. The base and video APIs are AESCrypt cipher
 * texts under KEY.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.scottyab.aescrypt.AESCrypt;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.download.Utils;
import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.utils.SharedString;
import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.utils.SharedUtils;

@RunWith(RobolectricTestRunner.class)
public class LyricalAppTest {
    private static final String KEY = "test-key";
    private static final String BASE = "https://base.example/api/";
    private static final String VIDEO = "https://video.example/api/";

    @Test
    public void startRunsOnCreateFromTheManifest() {
        LyricalApp app = (LyricalApp) RuntimeEnvironment.getApplication();
        assertEquals(app, LyricalApp.getAppContext());
        assertNotNull(LyricalApp.preferences);
        // The base URL follows the lyrical.ads.url property, which AdSettingsTest points at its
        // server.
        assertEquals(System.getProperty("lyrical.ads.url"), app.retrofit.baseUrl().toString());
        // FirebaseMessaging logs each subscription under this tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream()
                .anyMatch(log -> log.msg.endsWith("topic app" + Utils.appId)));
    }

    /** Gives the remote config the three values, then runs the main looper until the listener stored them. */
    private static void remoteConfigGives(String key, String base, String video) throws Exception {
        LyricalApp app = (LyricalApp) RuntimeEnvironment.getApplication();
        Map<String, Object> values = new HashMap<>();
        values.put(app.getString(R.string.Kotlins_apik), key);
        values.put(app.getString(R.string.Kotlins_apib), base);
        values.put(app.getString(R.string.Kotlins_apiv), video);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        long deadline = System.currentTimeMillis() + 10_000;
        // Each round idles the main looper so the app's listener can run; after 10 s the loop ends
        // anyway, and the assertions show what was missing.
        while (SharedUtils.get(SharedString.MYGST_APIV).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void remoteKeysAreStoredAndDecrypted() throws Exception {
        remoteConfigGives(KEY, AESCrypt.encrypt(KEY, BASE), AESCrypt.encrypt(KEY, VIDEO));
        assertEquals(KEY, SharedUtils.get(SharedString.MYGST_KEY));
        assertEquals(BASE, LyricalApp.getKotlinAuther_API());
        assertEquals(VIDEO, Utils.imagevideourl);

        // A base API that is no cipher text of the key leaves both results as they were.
        SharedUtils.set(SharedString.MYGST_APIB, AESCrypt.encrypt("another key", "https://other.example/"));
        // A marker, so the next assertion can tell whether the failed decryption wrote to it.
        Utils.imagevideourl = "unchanged";
        assertEquals(BASE, LyricalApp.getKotlinAuther_API());
        assertEquals("unchanged", Utils.imagevideourl);
    }

    @Test
    public void storedEntryIsNotReplaced() throws Exception {
        // This entry is present before the remote values arrive, so the test expects it to be
        // kept, while the empty MYGST_APIB takes the remote value.
        SharedUtils.set(SharedString.MYGST_KEY, "earlier key");
        // Plain strings do here, since nothing is decrypted.
        remoteConfigGives(KEY, "base", "video");
        assertEquals("earlier key", SharedUtils.get(SharedString.MYGST_KEY));
        assertEquals("base", SharedUtils.get(SharedString.MYGST_APIB));
    }
}
