/*
 * Holds one set of ad settings as plain strings: a base URL, an app id, an active flag, and unit
 * identifiers for two ad networks in banner, interstitial, native and reward formats. Every field
 * is public and also has a matching getter and setter.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker;

public class LyricalAds {

    /**
     * These fields are public, so code can read or write them directly without going through the
     * accessors below.
     */
    public String baseUrl;
    public String facebookBanner;
    public String facebookInterstitial;
    public String facebookNativeAd;
    public String facebookRewardAd;
    /**
     * The goole names are used as they stand, in both the fields and their accessors.
     */
    public String gooleAppId;
    public String gooleBanner;
    public String gooleInterstitial;
    public String gooleNativeAd;
    public String gooleRewardAd;
    /**
     * This flag is kept as text, not a boolean. Nothing in this class parses or checks it.
     */
    public String isActiveAd;

    /**
     * Each getter returns its field unchanged, so an unset value comes back as null.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getFacebookBanner() {
        return facebookBanner;
    }

    public String getFacebookInterstitial() {
        return facebookInterstitial;
    }

    public String getFacebookNativeAd() {
        return facebookNativeAd;
    }

    public String getFacebookRewardAd() {
        return facebookRewardAd;
    }

    public String getGooleAppId() {
        return gooleAppId;
    }

    public String getGooleBanner() {
        return gooleBanner;
    }

    public String getGooleInterstitial() {
        return gooleInterstitial;
    }

    public String getGooleNativeAd() {
        return gooleNativeAd;
    }

    public String getGooleRewardAd() {
        return gooleRewardAd;
    }

    public String getIsActiveAd() {
        return isActiveAd;
    }

    /**
     * Each setter stores its argument as given, including null or empty strings, with no
     * validation.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setFacebookBanner(String facebookBanner) {
        this.facebookBanner = facebookBanner;
    }

    public void setFacebookInterstitial(String facebookInterstitial) {
        this.facebookInterstitial = facebookInterstitial;
    }

    public void setFacebookNativeAd(String facebookNativeAd) {
        this.facebookNativeAd = facebookNativeAd;
    }

    public void setFacebookRewardAd(String facebookRewardAd) {
        this.facebookRewardAd = facebookRewardAd;
    }

    /**
     * The app id is stored like the unit ids, as a plain string with no format check.
     */
    public void setGooleAppId(String gooleAppId) {
        this.gooleAppId = gooleAppId;
    }

    public void setGooleBanner(String gooleBanner) {
        this.gooleBanner = gooleBanner;
    }

    public void setGooleInterstitial(String gooleInterstitial) {
        this.gooleInterstitial = gooleInterstitial;
    }

    public void setGooleNativeAd(String gooleNativeAd) {
        this.gooleNativeAd = gooleNativeAd;
    }

    public void setGooleRewardAd(String gooleRewardAd) {
        this.gooleRewardAd = gooleRewardAd;
    }

    /**
     * Any string is accepted here, so the flag's meaning depends entirely on how readers compare
     * it.
     */
    public void setIsActiveAd(String isActiveAd) {
        this.isActiveAd = isActiveAd;
    }
}
