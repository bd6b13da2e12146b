/*
 * A plain data holder: every field is public and each getter only returns it, so a field for which
 * Gson finds no key stays null. The values are kept as the strings that came in; nothing here
 * checks or converts them.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.model.response;

/**
 * One entry of the ad-settings response. Gson fills the fields from the JSON keys of the same
 * names. promoApp1 holds JSON object text.
 */
public class App {
    public String promoApp1;
    public String fbInter;
    public String fbNative;
    public String fbBanner;
    public String admobInter;
    public String admobNative;
    public String admobBanner;
    public String appStatus;
    /**
     * Stored under LyricalApp.admob_appopen, the entry HotVideo_AppOpenManager loads its unit id
     * from.
     */
    public String admobOpenad;
    public String otherUrl;
    /**
     * Stored under LyricalApp.qurekalink, as AdSettingsTest checks.
     */
    public String admobReward;

    public String getPromoApp1() {
        return promoApp1;
    }

    public String getFbInter() {
        return fbInter;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public String getAdmobInter() {
        return admobInter;
    }

    public String getAdmobNative() {
        return admobNative;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public String getAdmobOpenad() {
        return admobOpenad;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public String getAdmobReward() {
        return admobReward;
    }
}
