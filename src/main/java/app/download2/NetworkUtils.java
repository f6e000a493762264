/*
 * Reports whether any network known to the connectivity service is connected, stopping at the
 * first connected one; a missing service, a null network list or any exception leaves the answer
 * false.
 */
package app.download2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        boolean hasInternetAccess = false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                final Network[] allNetworks = connectivityManager.getAllNetworks();
                if (allNetworks != null) {
                    for (int i = 0; i < allNetworks.length; i++) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
                        // Connected here means the link state from NetworkInfo; no request is made
                        // to check that the internet can really be reached.
                        if (networkInfo != null && networkInfo.isConnected()) {
                            hasInternetAccess = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasInternetAccess;
    }

}
