/*
 * Tracks connectivity and reacts when the phone joins the Wi-Fi network whose SSID ConnectLogic
 * holds. init records the current status and registers one receiver for both Wi-Fi network-state
 * and connectivity broadcasts. On a connected broadcast with a matching SSID, the receiver marks
 * ConnectLogic connected and posts EventBus events; on a Wi-Fi drop it calls the registered
 * listeners. mNetStatus is a volatile int shared across threads, and the receiver never updates
 * it: it changes only in initNetStatus, isNetStatusChanged and a listener registration that asks
 * for a reset.
 */
package com.bj.rwkc.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.norbenor.utils.YLog;
import com.bj.rwkc.event.ConnectEvent;
import com.bj.rwkc.event.NetWorkForQEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.manager.UserManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Constructed only through getInstance. No broadcast is handled until init registers mReceiver,
 * and removing the last listener undoes that registration.
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";
    public static final int NETWORK_CONNECT = 1;
    /**
     * Values that populateNetworkStatus stores in mNetStatus.
     */
    public static final int STATUS_NO_NETWORK = 0;
    public static final int STATUS_WIFI = 1;
    public static final int STATUS_MOBILE = 2;

    public interface OnNetworkStatusChangedListener {
        /**
         * The receiver passes the broadcast's EXTRA_WIFI_STATE value in both arguments, or 0 when
         * that extra is absent.
         */
        void onStatusChanged(int status, int wifiState);
    }


    /**
     * Copy-on-write, so the receiver can iterate while other threads add or remove listeners,
     * without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnNetworkStatusChangedListener> mListeners = new CopyOnWriteArrayList<>();

    private ConnectivityManager mConnectivityManager;
    /**
     * Volatile, so a status written on one thread is visible to isNotHasNetwork and
     * getNetworkState callers on other threads.
     */
    private volatile int mNetStatus = STATUS_NO_NETWORK;

    private static volatile NetworkManager manager;
    private WifiManager wifiManager;

    private NetworkManager() {

    }

    /**
     * Must run before broadcasts arrive, because the receiver reads wifiManager set here.
     */
    public void init(Context context) {
        initNetStatus(context);
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (context != null) {
            Log.i(TAG, "registerNetworkStatusChangeListener start");
            try {
                context.registerReceiver(mReceiver, filter);
            } catch (Exception e) {
                // A first registration failure triggers one unregister-then-register retry. If
                // that also throws, the error is swallowed and mReceiver gets no broadcasts.
                unregisterReceivers(context);
                try {
                    context.registerReceiver(mReceiver, filter);
                } catch (Exception e2) {

                }
            }
        }
    }


    /**
     * Looks up the ConnectivityManager only once, then recomputes mNetStatus. With a null context
     * and no earlier manager, the status becomes STATUS_NO_NETWORK.
     */
    public void initNetStatus(Context context) {
        if (mConnectivityManager == null && context != null) {
            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        mNetStatus = populateNetworkStatus();
    }

    /**
     * Adds each listener at most once, and does not register the receiver itself. With resetStatus
     * true, isNotHasNetwork reports true until initNetStatus or isNetStatusChanged recomputes the
     * status.
     */
    public void registerNetworkStatusChangeListener(OnNetworkStatusChangedListener listener, boolean resetStatus) {
        if (resetStatus) {
            mNetStatus = STATUS_NO_NETWORK;
        }

        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Null listeners are ignored. When the list empties and a context is given, the receiver is
     * unregistered too, so EventBus connect events also stop until init runs again.
     */
    public void removeNetworkStatusChangeListener(Context context, OnNetworkStatusChangedListener listener) {
        Log.i(TAG, "removeNetworkStatusChangeListener------>listener = " + listener);
        if (listener != null) {
            mListeners.remove(listener);
            if (mListeners.size() == 0) {
                if (null != context) {
                    unregisterReceivers(context);
                }
            }
        }
    }

    /**
     * Placeholder Android reports instead of a real SSID. It is matched case-insensitively below
     * and returned by getSSIDByNetworkId when no saved configuration matches.
     */
    private static final String WIFISSID_UNKNOW = "<unknown ssid>";

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive---action = " + action);
            int pre_wifi_state;
            int wifi_state;
            if (mNetStatus != STATUS_NO_NETWORK) {
                pre_wifi_state = mNetStatus;
            } else {
                pre_wifi_state = STATUS_NO_NETWORK;
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {

                //wifi连接上与否
                wifi_state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only a connected NetworkInfo is checked against the expected SSID. A missing
                // extra or any other state counts as a drop and goes to the listeners.
                if (info != null && info.isConnected()) {
                    String ssid = wifiManager.getConnectionInfo().getSSID();
                    YLog.d(TAG, "WifiReceiver onReceive ssid : " + ssid);
                    //去掉前后双引号
                    if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        // getSSID wraps readable names in double quotes, so "HomeNet" becomes
                        // HomeNet before the comparison below.
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                    // An empty name or the placeholder falls back to the saved configuration whose
                    // network id matches the current connection.
                    if (TextUtils.isEmpty(ssid) || WIFISSID_UNKNOW.equalsIgnoreCase(ssid.trim())) {
                        ssid = getSSIDByNetworkId(context);
                    }
                    // A match always posts AVAILABLE, but ConnectEvent.CONNECT only for a
                    // logged-in user. If both names are null, TextUtils.equals also counts that as
                    // a match.
                    if (TextUtils.equals(ssid, ConnectLogic.getInstance().getSsid())) {
                        YLog.d(TAG, "WifiReceiver postDelayed getVideoList");
                        ConnectLogic.getInstance().setConnected(true);
                        EventBus.getDefault().post(new NetWorkForQEvent(NetWorkForQEvent.AVAILABLE));
                        if (UserManager.getInstance().isLogin()) {
                            EventBus.getDefault().post(new ConnectEvent(ConnectEvent.CONNECT));
                        }
                    }

                } else {
                    // wifi掉线了
                    if (mListeners.size() > 0) {
                        // Listeners run on the thread that delivers the broadcast, which is the
                        // main thread for a receiver registered without a Handler.
                        for (OnNetworkStatusChangedListener listener : mListeners) {
                            Log.i(TAG, "onReceive---" + listener);
                            if (listener != null) {
                                listener.onStatusChanged(wifi_state, wifi_state);
                            }
                        }
                    }


                }

            }
            //  WIFI和手机网络之间转换
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Repeats the Wi-Fi branch's SSID check, so joining the expected network can post
                // AVAILABLE and CONNECT once for each broadcast type.
                Log.d(TAG, "CONNECTIVITY_ACTION");
                intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Unlike the Wi-Fi branch, a disconnected or missing NetworkInfo here notifies no
                // listener.
                if (info != null && info.isConnected()) {
                    String ssid = wifiManager.getConnectionInfo().getSSID();
                    YLog.d(TAG, "WifiReceiver onReceive ssid : " + ssid);
                    //去掉前后双引号
                    if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                    if (TextUtils.isEmpty(ssid) || WIFISSID_UNKNOW.equalsIgnoreCase(ssid.trim())) {
                        ssid = getSSIDByNetworkId(context);
                    }
                    if (TextUtils.equals(ssid, ConnectLogic.getInstance().getSsid())) {
                        YLog.d(TAG, "WifiReceiver postDelayed getVideoList");
                        ConnectLogic.getInstance().setConnected(true);
                        EventBus.getDefault().post(new NetWorkForQEvent(NetWorkForQEvent.AVAILABLE));
                        if (UserManager.getInstance().isLogin()) {
                            EventBus.getDefault().post(new ConnectEvent(ConnectEvent.CONNECT));
                        }
                    }

                }


            }
        }
    };

    /**
     * Also true before init and after a registration with resetStatus, because both leave
     * mNetStatus at STATUS_NO_NETWORK.
     */
    public boolean isNotHasNetwork() {
        return mNetStatus == STATUS_NO_NETWORK;
    }

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static NetworkManager getInstance() {
        if (manager == null) {
            synchronized (NetworkManager.class) {
                if (manager == null) {
                    manager = new NetworkManager();
                }
            }
        }
        return manager;
    }

    /**
     * Android throws when the receiver is not registered. Swallowing that makes a call with
     * nothing registered do nothing.
     */
    public void unregisterReceivers(Context context) {
        try {
            context.unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the status last computed by populateNetworkStatus or reset by a listener
     * registration; Wi-Fi broadcasts do not refresh it.
     */
    public int getNetworkState() {
        return mNetStatus;
    }

    /**
     * Every TYPE_MOBILE variant maps to STATUS_MOBILE, and every other connected type maps to
     * STATUS_WIFI. For example, TYPE_MOBILE (0) gives 2, and no manager or no connected network
     * gives 0.
     */
    private int populateNetworkStatus() {
        NetworkInfo info = (mConnectivityManager != null) ? mConnectivityManager.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            int type = info.getType();
            Log.i(TAG, "populateNetworkStatus------->type = " + type);
            if (type == ConnectivityManager.TYPE_MOBILE_SUPL
                    || type == ConnectivityManager.TYPE_MOBILE
                    || type == ConnectivityManager.TYPE_MOBILE_DUN
                    || type == ConnectivityManager.TYPE_MOBILE_HIPRI
                    || type == ConnectivityManager.TYPE_MOBILE_MMS) {
                return STATUS_MOBILE;
            } else {
                return STATUS_WIFI;
            }
        } else {
            Log.i(TAG, "populateNetworkStatus------->no netWork!");
            return STATUS_NO_NETWORK;
        }
    }

    /**
     * Refreshes mNetStatus and reports whether it changed. For example, a stored 1 with a mobile
     * network now active stores 2 and returns true.
     */
    private boolean isNetStatusChanged() {
        int status = populateNetworkStatus();
        Log.i(TAG, "isNetStatusChanged------->status = " + status + "--->mNetStatus = " + mNetStatus);
        if (mNetStatus != status) {
            mNetStatus = status;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 提取SSID
     */
    public static String getSSIDByNetworkId(Context context) {
        // Finds the saved configuration whose networkId matches the current connection and returns
        // its SSID without the surrounding double quotes. Without a match, it returns the
        // unknown-SSID placeholder.
        WifiManager wifiManage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManage != null) {
            WifiInfo wifiInfo = wifiManage.getConnectionInfo();
            if (wifiInfo != null) {
                int networkId = wifiInfo.getNetworkId();
                List<WifiConfiguration> existingConfigs = wifiManage.getConfiguredNetworks();
                for (WifiConfiguration existingConfig : existingConfigs) {
                    // The first configuration with the same networkId decides the result. If its
                    // SSID is null, null is returned rather than the placeholder.
                    if (existingConfig.networkId == networkId) {
                        String ssid = existingConfig.SSID;
                        if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.substring(1, ssid.length() - 1);
                        }
                        return ssid;
                    }
                }
            }
        }
        return WIFISSID_UNKNOW;
    }

}
