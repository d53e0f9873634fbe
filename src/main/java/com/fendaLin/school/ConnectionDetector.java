/*
 * Answers two network questions for the screens: whether an active network is connected, through
 * the context given at construction, and which address string the device has, through a static
 * method that needs no instance.
 */
package com.fendaLin.school;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.fendaLin.school.Students.Questions_adapter;

// Tells whether the device has a connected network.
public class ConnectionDetector {
    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    // the device's address as Questions_adapter finds it: a network interface's, else the Wi-Fi one
    public static String getIPAddress(Context context) {
        String ip = Questions_adapter.getMobileIPAddress();
        // TextUtils.isEmpty is true for null as well as an empty string, so either result from
        // getMobileIPAddress falls through to the Wi-Fi address.
        if (TextUtils.isEmpty(ip)) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            ip = Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
        }
        return ip;
    }

    public boolean isConnectingToInternet() {
        // getSystemService can return null, and the check turns that case into false instead of a
        // crash.
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // With no active network, getActiveNetworkInfo gives null, which counts as not
            // connected.
            return info != null && info.isConnected();
        }
        return false;
    }
}
