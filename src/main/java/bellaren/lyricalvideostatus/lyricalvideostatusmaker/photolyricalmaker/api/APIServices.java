/*
 * A Retrofit interface whose one call sends both arguments as query parameters and parses the body
 * into an Example.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.api;

import bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.model.response.Example;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIServices {
    /** The ad settings, served as JSON by the web app's echo under the base URL. */
    @GET("echo")
    Call<Example> CallAdsId(@Query("user_content_key") String userContentKey, @Query("lib") String lib);
}
