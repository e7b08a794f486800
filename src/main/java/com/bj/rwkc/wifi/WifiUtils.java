/*
 * Tracks and changes the Wi-Fi the phone uses to reach the camera, through one process-wide
 * instance built on the application context. checkWiFiAndGetVideList compares the current SSID
 * with the one ConnectLogic holds, and posts the result over EventBus. connectWifi first undoes
 * any earlier join. It then either requests a Wi-Fi network by specifier and binds the process to
 * it once it comes up, or adds and enables a saved configuration. The callback and network id it
 * keeps are what disconnectWifi later undoes.
 */
package com.bj.rwkc.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import com.bj.rwkc.event.NetWorkForQEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.norbenor.utils.YLog;

import org.greenrobot.eventbus.EventBus;

/**
 * The phone's Wi-Fi: which network it is on, joining and leaving the camera's network.
 */
public class WifiUtils {
    private static final String TAG = "WifiUtils";
    /**
     * volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile WifiUtils wifiUtils;

    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    /**
     * Set only on the specifier path and cleared by disconnectWifi; while it is non-null, a
     * network request is registered.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Id returned by addNetwork on the older path; -1 means this class has no added network to
     * remove.
     */
    private int netId = -1;

    private WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Only the application context of the first caller is kept, so the singleton holds no
     * activity.
     */
    public static WifiUtils getInstance(Context context) {
        if (wifiUtils == null) {
            synchronized (WifiUtils.class) {
                if (wifiUtils == null)
                    wifiUtils = new WifiUtils(context.getApplicationContext());
            }
        }
        return wifiUtils;
    }

    /**
     * Checks that the phone is on the camera's Wi-Fi: then the connection is marked and
     * NetWorkForQEvent(AVAILABLE) is posted, else NetWorkForQEvent(UNCONNECT).
     */
    public static void checkWiFiAndGetVideList(Context context) {
        if (context == null) {
            return;
        }
        String ssid = getInstance(context).getCurrentWifiSSID(context);
        YLog.d(TAG, "checkWiFiAndGetVideList ssid: " + ssid);
        // A null or empty SSID never counts as the camera's, even when ConnectLogic's SSID is
        // empty as well.
        if (!TextUtils.isEmpty(ssid) && TextUtils.equals(ssid, ConnectLogic.getInstance().getSsid())) {
            ConnectLogic.getInstance().setConnected(true);
            EventBus.getDefault().post(new NetWorkForQEvent(NetWorkForQEvent.AVAILABLE));
        } else {
            ConnectLogic.getInstance().setConnected(false);
            EventBus.getDefault().post(new NetWorkForQEvent(NetWorkForQEvent.UNCONNECT));
        }
    }

    /**
     * The name of the Wi-Fi the phone is on, without the quotes Android puts around it;
     * "&lt;unknown ssid&gt;" when the phone may not read it.
     */
    public String getCurrentWifiSSID(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        // Strips one pair of surrounding quotes, so a quoted Cam01 becomes Cam01. A lone quote
        // character is kept, because the length must be over 1.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Joins the WPA network ssid/password. From Android 10 on, apps ask for the network and the
     * app's traffic is bound to it once it comes up; before, the network is added and enabled.
     */
    public void connectWifi(String ssid, String password) {
        // Any earlier request or added network is dropped first, so only one join is held at a
        // time and its callback or id is never overwritten.
        disconnectWifi();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                    .setSsid(ssid)
                    .setWpa2Passphrase(password)
                    .build();
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier)
                    .build();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    YLog.d(TAG, "onAvailable " + ssid);
                    // Binding sends this process's sockets over the camera network even when
                    // another network is the default.
                    connectivityManager.bindProcessToNetwork(network);
                    ConnectLogic.getInstance().setConnected(true);
                    EventBus.getDefault().post(new NetWorkForQEvent(NetWorkForQEvent.AVAILABLE));
                }

                @Override
                public void onUnavailable() {
                    YLog.d(TAG, "onUnavailable " + ssid);
                    // Only the event is posted; the connected flag in ConnectLogic is left as it
                    // was.
                    EventBus.getDefault().post(new NetWorkForQEvent(NetWorkForQEvent.UNAVAILABLE));
                }
            };
            connectivityManager.requestNetwork(request, networkCallback);
        } else {
            WifiConfiguration config = new WifiConfiguration();
            // WifiConfiguration wants the SSID and passphrase wrapped in double quotes.
            config.SSID = "\"" + ssid + "\"";
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            // addNetwork returns -1 when it fails; nothing is then enabled, and disconnectWifi
            // skips removal.
            netId = wifiManager.addNetwork(config);
            if (netId != -1) {
                wifiManager.enableNetwork(netId, true);
            }
        }
    }

    /**
     * Leaves the network connectWifi joined.
     */
    public void disconnectWifi() {
        if (networkCallback != null) {
            // The process is unbound before the callback goes, so its sockets fall back to the
            // default network.
            connectivityManager.bindProcessToNetwork(null);
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException e) {
                YLog.d(TAG, e.toString());
            }
            networkCallback = null;
        }
        if (netId != -1) {
            wifiManager.disableNetwork(netId);
            wifiManager.removeNetwork(netId);
            wifiManager.disconnect();
            netId = -1;
        }
    }
}
