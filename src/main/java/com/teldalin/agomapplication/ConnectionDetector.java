/*
 * Reports whether any network is in the CONNECTED state, and when none is, shows the internetError
 * toast before returning false. From API 21 it walks getAllNetworks and looks up each one's
 * NetworkInfo; on older versions it walks getAllNetworkInfo and logs the type name of the
 * connected entry. The first connected network found ends the search with true.
 */
package com.teldalin.agomapplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

public class ConnectionDetector {
    /**
     * Used both for the connectivity service lookup and for the toast; the callers shown pass the
     * application context.
     */
    private Context mContext;
    public ConnectionDetector(Context context) {
        this.mContext = context;

    }



    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivity.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network mNetwork : networks) {
                networkInfo = connectivity.getNetworkInfo(mNetwork);
                // Null NetworkInfo entries are skipped rather than ending the loop.
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }}else {
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo anInfo : info) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            Log.d("Network", "NETWORKNAME: " + anInfo.getTypeName());
                            return true;
                        }
                    }
                }
            }
        }
        // Reached only when no connected network was found, so every false result comes with this
        // toast.
        Toast.makeText(mContext,mContext.getString(R.string.internetError),Toast.LENGTH_SHORT).show();
        return false;

    }
}
