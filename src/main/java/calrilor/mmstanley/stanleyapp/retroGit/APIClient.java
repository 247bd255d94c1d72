package calrilor.mmstanley.stanleyapp.retroGit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the hospital's server. BASE_URL points at this machine (system
 * property "hospital.server" or port 8080); tests set it to their own server. Callbacks are posted
 * to the main thread, as the screens change views in them.
 */
public class APIClient {

    public static String BASE_URL = System.getProperty("hospital.server", "http://localhost:8080/");
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
