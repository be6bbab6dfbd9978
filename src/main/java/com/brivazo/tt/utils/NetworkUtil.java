/*
 * Reduces the device's connectivity to one of three int codes using Android's ConnectivityManager.
 * getNetWorkType first asks isNetWorkAvalible whether any active network is usable, then checks
 * for Wi-Fi, so a connected device is either WIFI or NO_WIFI.
 */
package com.brivazo.tt.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /** 无网 **/
    public static final int NO_NETWORK = 0;
    /** WIFI **/
    public static final int WIFI = 1;
    /** 流量 **/
    public static final int NO_WIFI = 2;

    public static int getNetWorkType(Context context)
    {
        int netType = NO_NETWORK;
        // Availability is checked first, so NO_NETWORK wins even when a Wi-Fi NetworkInfo exists
        // but no active network is usable.
        boolean netConnected = isNetWorkAvalible(context);
        /* 网络不通 */
        if (!netConnected)
        {
            netType = NO_NETWORK;
        }
        else
        {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNet = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi that is still connecting already counts as WIFI; any other usable active
            // network falls through to NO_WIFI.
            if (wifiNet != null && wifiNet.isConnectedOrConnecting())
            {
                /* wifi */
                netType = WIFI;
            }
            else
            {
                /* 流量 */
                netType = NO_WIFI;
            }
        }
        return netType;
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetWorkAvalible(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Only the default active network is examined; a null result means there is none, and
            // isAvailable does not require a finished connection.
            if (ni != null && ni.isAvailable())
            {
                return true;
            }
        }
        return false;
    }

}
