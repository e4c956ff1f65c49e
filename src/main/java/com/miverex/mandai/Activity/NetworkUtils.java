package com.miverex.mandai.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for the screens that check it before a request: 0 offline, 1 wifi, 2 mobile data.
 */
public class NetworkUtils {

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return 0;
        }
        return network.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
