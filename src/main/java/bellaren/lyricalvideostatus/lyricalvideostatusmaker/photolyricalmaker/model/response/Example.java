/*
 * Gson fills app from the response's "app" array; app stays null when that key is absent.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.model.response;

import java.util.List;

/**
 * The ad-settings response: {"app": [App, ...]}.
 */
public class Example {
    public List<App> app;

    public List<App> getApp() {
        return app;
    }
}
