package com.bj.rwkc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.camera.CameraServer;

/**
 * The host's part for the camera: the camera stand-in on this machine, and the phone's Wi-Fi as
 * Android shows it to the app when the phone is on the camera's hotspot (its name, the camera as
 * the gateway: this machine).
 */
public final class CameraHost {
    private CameraHost() {
    }

    /**
     * The camera stand-in serving folder on its port (38888), as the app reaches it; waits up to
     * 30 s while another run on this machine holds that port.
     */
    public static CameraServer startCamera(File folder) throws IOException, InterruptedException {
        for (int i = 0; ; i++) {
            try {
                return new CameraServer().start(folder, CameraServer.DEFAULT_PORT);
            } catch (BindException e) {
                if (i == 60) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** The phone is on the Wi-Fi ssid; its gateway is this machine. */
    public static void joinWifi(String ssid) {
        joinWifi(ssid, InetAddress.getLoopbackAddress().getAddress());
    }

    /** The phone is on the Wi-Fi ssid with the gateway ip (an address of this machine). */
    public static void joinWifi(String ssid, byte[] ip) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps the address with its first byte lowest
        dhcp.gateway = (ip[0] & 0xff) | (ip[1] & 0xff) << 8 | (ip[2] & 0xff) << 16 | (ip[3] & 0xff) << 24;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** As joinWifi, and Android's broadcast that the Wi-Fi is now connected. */
    public static void joinWifiAndBroadcast(String ssid) {
        joinWifi(ssid);
        broadcastWifiConnected();
    }

    /** Android's broadcast that the phone's Wi-Fi is now connected. */
    public static void broadcastWifiConnected() {
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets time pass on the main looper (50 ms a step) until condition holds, waiting for work on
     * other threads (requests) too; fails after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
