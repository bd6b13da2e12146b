package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.model.moreapp;

/**
 * What Gson makes of the ad settings' promoApp1 object.
 */
public class MoreApp {
}
