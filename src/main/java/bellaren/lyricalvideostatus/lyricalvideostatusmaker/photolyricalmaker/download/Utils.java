/*
 * Two static strings read elsewhere: appId is fixed, and imagevideourl is null until something
 * sets it.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.download;

public class Utils {
    /** The app's id; LyricalApp subscribes to the push topic "app" + appId. */
    public static String appId = "bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker";
    /** The decrypted video API, set by LyricalApp.getKotlinAuther_API. */
    public static String imagevideourl = null;
}
