/*
 * Answers connectivity questions through the system ConnectivityManager, which create fetches once
 * and the anonymous subclass captures. Each method queries the manager again on every call, so
 * results reflect the state at call time rather than at creation.
 */
package network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public abstract class NetworkState {
    public abstract boolean isConnected();

    public abstract boolean isWifi();

    public static NetworkState create(final Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return new NetworkState() {
            @Override
            public boolean isConnected() {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // With no active network the info is null, which counts as disconnected.
                return info != null && info.isConnected();
            }

            @Override
            @SuppressLint("NewApi")
            public boolean isWifi() {
                Network[] networks = connectivityManager.getAllNetworks();
                // Checks every network the manager knows, not only the active one, so any Wi-Fi
                // network present returns true.
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
