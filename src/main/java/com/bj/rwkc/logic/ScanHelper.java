package com.bj.rwkc.logic;

import android.content.Context;
import android.text.TextUtils;

/**
 * Opens the scan screen and takes what it reads: a camera's Wi-Fi code goes to ConnectLogic,
 * unless the caller of scan gave a callback of its own.
 */
public class ScanHelper {
    private static volatile ScanHelper scanHelper;
    private ScanCallBack callBack;

    public interface ScanCallBack {
        void onScanResult(String result);
    }

    public static ScanHelper getInstance() {
        if (scanHelper == null) {
            synchronized (ScanHelper.class) {
                if (scanHelper == null)
                    scanHelper = new ScanHelper();
            }
        }
        return scanHelper;
    }

    public void scan(Context context, ScanCallBack callBack) {
        this.callBack = callBack;
        Router.jumpScan(context);
    }

    /**
     * Called by the scan screen with the text of a QR code. Returns false when the code is no
     * camera's Wi-Fi code, so the screen scans on.
     */
    public boolean onScanResult(Context context, String result) {
        if (callBack != null) {
            ScanCallBack back = callBack;
            callBack = null;
            back.onScanResult(result);
            return true;
        }
        String[] wifi = parseWifi(result);
        if (wifi == null) {
            return false;
        }
        ConnectLogic.getInstance().connect(context, wifi[0], wifi[1]);
        return true;
    }

    /**
     * Reads the Wi-Fi name and password from a code in the standard form
     * "WIFI:S:name;T:WPA;P:password;;", where \ escapes ; , : \ and ". Null when it is no such code
     * or has no name.
     */
    public static String[] parseWifi(String text) {
        if (text == null || !text.startsWith("WIFI:")) {
            return null;
        }
        String ssid = null;
        String password = "";
        StringBuilder field = new StringBuilder();
        String body = text.substring("WIFI:".length());
        for (int i = 0; i <= body.length(); i++) {
            char c = i < body.length() ? body.charAt(i) : ';';
            if (c == '\\' && i + 1 < body.length()) {
                field.append(body.charAt(++i));
                continue;
            }
            if (c != ';') {
                field.append(c);
                continue;
            }
            String f = field.toString();
            if (f.startsWith("S:")) {
                ssid = f.substring(2);
            } else if (f.startsWith("P:")) {
                password = f.substring(2);
            }
            field.setLength(0);
        }
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        return new String[]{ssid, password};
    }
}
