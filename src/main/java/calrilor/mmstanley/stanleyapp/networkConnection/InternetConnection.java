/*
 * Checks connectivity through the system ConnectivityManager; it holds no state and needs a
 * Context only to reach that service.
 */
package calrilor.mmstanley.stanleyapp.networkConnection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

    /**
     * True when the device has a connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
