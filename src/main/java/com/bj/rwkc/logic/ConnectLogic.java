package com.bj.rwkc.logic;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.bj.rwkc.event.ConnectEvent;
import com.bj.rwkc.net.HttpRequest;
import com.bj.rwkc.ui.dialog.ConfirmDialog;
import com.bj.rwkc.wifi.WifiUtils;
import com.bj.rwkc.event.SessionEvent;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.net.bean.VideoListDetailBean;
import com.bj.rwkc.utils.GsonUtils;
import com.bj.rwkc.utils.VideoUtil;
import com.norbenor.utils.SPUtils;
import com.weldarel.lib.HostMetadata;
import com.weldarel.lib.IWeldarelDelegate;
import com.weldarel.lib.ReceiveRequest;
import com.weldarel.lib.Weldarel;
import com.norbenor.base.BaseApp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection to the camera: the Wi-Fi name and password read from its QR code, the camera's
 * address (the gateway of the Wi-Fi the phone is on) and whether the phone is connected to it.
 */
public class ConnectLogic {
    /**
     * The camera's storage root; the paths it lists (link, thumb, path) lie under it.
     */
    public static final String BASE_PATH = "/mnt/sdcard";
    public static final int PORT = 38888;
    /** The camera's port for the transfer (the sending side of com.weldarel.lib's FileSession). */
    public static final int TRANSFER_PORT = 38889;

    private static volatile ConnectLogic connectLogic;

    private String ssid;
    private String password;
    private volatile boolean connected;
    private ConfirmDialog errorDialog;

    public static ConnectLogic getInstance() {
        if (connectLogic == null) {
            synchronized (ConnectLogic.class) {
                if (connectLogic == null)
                    connectLogic = new ConnectLogic();
            }
        }
        return connectLogic;
    }

    /**
     * The camera is the hotspot: its address is the gateway of the Wi-Fi the phone is on.
     */
    public String getConnectIp() {
        WifiManager wifiManager = (WifiManager) BaseApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager == null ? null : wifiManager.getDhcpInfo();
        return Formatter.formatIpAddress(dhcpInfo == null ? 0 : dhcpInfo.gateway);
    }

    /**
     * http://&lt;camera ip&gt;:38888; HttpRequest is told when it changes.
     */
    public String getConnectBaseurl() {
        String baseUrl = "http://" + getConnectIp() + ":" + PORT;
        if (!baseUrl.equals(HttpRequest.getInstance().getBaseUrl())) {
            HttpRequest.getInstance().setBaseUrl(baseUrl);
        }
        return baseUrl;
    }

    public String getBasePath() {
        return BASE_PATH;
    }

    /**
     * The camera's Wi-Fi name, as its QR code gave it.
     */
    public String getSsid() {
        return ssid;
    }

    /**
     * The camera is told apart by its Wi-Fi name.
     */
    public String getDeviceId() {
        return ssid;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
        // on the camera: its connection error no longer holds
        if (connected && errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    /**
     * Keeps the Wi-Fi name and password read from the camera's QR code, joins that network and
     * opens the tip screen, which hands on to the camera list.
     */
    public void connect(Context context, String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        setConnected(false);
        WifiUtils.getInstance(context).connectWifi(ssid, password);
        Router.jumpScanTip(context);
    }

    /**
     * Asks before leaving the camera: on confirm the phone leaves its Wi-Fi and the camera tab goes
     * back to the connect page (ConnectEvent 0).
     */
    public void unConnectDialog(Context context) {
        new ConfirmDialog(context).setCallback(new ConfirmDialog.ICallback() {
            @Override
            public void onConfirm() {
                setConnected(false);
                WifiUtils.getInstance(context).disconnectWifi();
                EventBus.getDefault().post(new ConnectEvent(ConnectEvent.UNCONNECT));
            }

            @Override
            public void onCancel() {
            }
        }).setContent("确定断开与相机的连接吗？")
                .setConfirm("断开")
                .setCancel("取消")
                .show();
    }

    /**
     * The camera can't be reached: 重新连接 joins its Wi-Fi again and checks the connection, 取消
     * goes back to the connect page. One dialog at a time.
     */
    public void showConnectError(Context context) {
        if (context == null || (errorDialog != null && errorDialog.isShowing())) {
            return;
        }
        errorDialog = new ConfirmDialog(context).setCallback(new ConfirmDialog.ICallback() {
            @Override
            public void onConfirm() {
                if (ssid != null) {
                    WifiUtils.getInstance(context).connectWifi(ssid, password);
                }
                WifiUtils.checkWiFiAndGetVideList(context);
            }

            @Override
            public void onCancel() {
                EventBus.getDefault().post(new ConnectEvent(ConnectEvent.UNCONNECT));
            }
        }).setConfirm("重新连接")
                .setCancel("取消")
                .setContent("设备连接异常");
        errorDialog.show();
    }

    // ---- 传输: the batch chosen on the camera, received through com.weldarel.lib ----

    /** Where the download is; every change is posted as a sticky SessionEvent. */
    public enum SessionStatus {
        NONE, CONNECTING, DOWNLOADING, PAUSE, END, ERROR
    }

    private volatile SessionStatus sessionState = SessionStatus.NONE;
    private VideoListBean.VideosBean receiveData;
    private long receiveAllSize;
    private final ArrayList<VideoListDetailBean.VideosBean> receiveVideos = new ArrayList<>();
    private final ArrayList<String> receivePaths = new ArrayList<>();
    private Weldarel weldarel;
    private int sessionId;
    private double progress;
    private long rateSize;
    private long rateTime;
    private double rateProgress;

    /**
     * Keeps a copy of the batch: the match, the summed size of its videos, the videos and the
     * camera paths of every file (videos, thumbnails, cover, match_meta.data). The caller clears
     * its lists right after.
     */
    public synchronized void addFiles(VideoListBean.VideosBean myData, long allSize, List<VideoListDetailBean.VideosBean> datas, List<String> paths) {
        receiveData = myData;
        receiveAllSize = allSize;
        receiveVideos.clear();
        receiveVideos.addAll(datas);
        receivePaths.clear();
        receivePaths.addAll(paths);
        progress = 0;
        rateSize = 0;
    }

    /**
     * Starts receiving the batch from the camera into VideoUtil's folder for the camera; files
     * already partly on disk are picked up where they stopped.
     */
    public synchronized void toReceive() {
        if (receiveData == null || receivePaths.isEmpty() || isDownLoading()) {
            return;
        }
        if (weldarel == null) {
            weldarel = new Weldarel(weldarelDelegate);
        }
        String ip = getConnectIp();
        String name = String.valueOf(getSsid());
        HostMetadata host = new HostMetadata(ip, name, "camera", TRANSFER_PORT, 0, PORT, 0);
        ReceiveRequest request = new ReceiveRequest(ip, name, new ArrayList<>(receivePaths), false, ++sessionId);
        sessionState = SessionStatus.CONNECTING;
        weldarel.receive(host, request, VideoUtil.getWeldarelDownloadRoot() + "/" + receiveData.deviceId.hashCode());
    }

    /** Stops the running session; toReceive resumes it. */
    public synchronized void pauseReceive() {
        if (!isDownLoading()) {
            return;
        }
        weldarel.stop(sessionId);
        // nothing moves while paused; resuming measures the rate anew
        rateSize = 0;
        postSession(SessionStatus.PAUSE);
    }

    public SessionStatus getSessionState() {
        return sessionState;
    }

    public boolean isDownLoading() {
        return sessionState == SessionStatus.CONNECTING || sessionState == SessionStatus.DOWNLOADING;
    }

    private void postSession(SessionStatus status) {
        sessionState = status;
        EventBus.getDefault().postSticky(new SessionEvent(status, progress, receiveAllSize, rateSize));
    }

    private final IWeldarelDelegate weldarelDelegate = new IWeldarelDelegate() {
        @Override
        public void sessionWaiting(int id) {
        }

        @Override
        public void sessionStarted(int id) {
            synchronized (ConnectLogic.this) {
                if (id != sessionId) return;
                // the rate is measured from the first progress on, which counts what was on disk
                rateTime = 0;
            }
        }

        @Override
        public void sessionConnecting(int id) {
            synchronized (ConnectLogic.this) {
                if (id != sessionId) return;
                postSession(SessionStatus.CONNECTING);
            }
        }

        @Override
        public void sessionEnded(int id) {
            synchronized (ConnectLogic.this) {
                if (id != sessionId) return;
                progress = 1;
                saveReceived();
                postSession(SessionStatus.END);
            }
        }

        @Override
        public void sessionError(int id, String errMsg) {
            synchronized (ConnectLogic.this) {
                if (id != sessionId) return;
                postSession(SessionStatus.ERROR);
            }
        }

        @Override
        public void sessionProgress(int id, double p) {
            synchronized (ConnectLogic.this) {
                if (id != sessionId) return;
                progress = p;
                // The rate is measured over at least a second, in bytes of the batch a second.
                long now = System.currentTimeMillis();
                if (rateTime == 0) {
                    rateTime = now;
                    rateProgress = progress;
                } else if (now - rateTime >= 1000) {
                    rateSize = (long) ((progress - rateProgress) * receiveAllSize * 1000 / (now - rateTime));
                    rateTime = now;
                    rateProgress = progress;
                }
                postSession(SessionStatus.DOWNLOADING);
            }
        }
    };

    /**
     * The batch is on the phone: the match joins "myData" (once per camera and path), its videos
     * join the list kept under deviceId + path, and the counts are stored for the video tab.
     */
    private void saveReceived() {
        SPUtils sp = SPUtils.getInstance(BaseApp.getInstance());
        String key = receiveData.deviceId + receiveData.path;
        List<VideoListBean.VideosBean> matches = new ArrayList<>();
        String myData = sp.getString("myData");
        if (!TextUtils.isEmpty(myData)) {
            matches.addAll(GsonUtils.fromJsonList(myData, VideoListBean.VideosBean.class));
        }
        for (int i = matches.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(matches.get(i).deviceId + matches.get(i).path, key)) {
                matches.remove(i);
            }
        }
        matches.add(receiveData);
        sp.putString("myData", GsonUtils.GsonString(matches));

        List<VideoListDetailBean.VideosBean> videos = new ArrayList<>();
        String videoList = sp.getString(key);
        if (!TextUtils.isEmpty(videoList)) {
            videos.addAll(GsonUtils.fromJsonList(videoList, VideoListDetailBean.VideosBean.class));
        }
        for (VideoListDetailBean.VideosBean video : receiveVideos) {
            for (int i = videos.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(videos.get(i).link, video.link)) {
                    videos.remove(i);
                }
            }
            video.deviceId = receiveData.deviceId;
            videos.add(video);
        }
        sp.putString(key, GsonUtils.GsonString(videos));
        saveVideoNum(receiveData, videos);
    }

    /**
     * Stores the counts of a match's videos on the phone, read by the video tab: all of them,
     * highlights (types 2, 3, 4), full matches (type 0) and playbacks (type 1).
     */
    public void saveVideoNum(VideoListBean.VideosBean myData, List<VideoListDetailBean.VideosBean> datas) {
        int highlights = 0;
        int full = 0;
        int playback = 0;
        for (VideoListDetailBean.VideosBean video : datas) {
            if (video.type == VideoUtil.INT_VIDEO_TYPE_FULL_VIDEO) {
                full++;
            } else if (video.type == VideoUtil.INT_VIDEO_TYPE_PLAY_BACK) {
                playback++;
            } else if (video.type == VideoUtil.INT_VIDEO_TYPE_HIGH_LIGHT || video.type == VideoUtil.INT_VIDEO_TYPE_HOME_GOALS || video.type == VideoUtil.INT_VIDEO_TYPE_AWAY_GOALS) {
                highlights++;
            }
        }
        String key = myData.deviceId + myData.path;
        SPUtils sp = SPUtils.getInstance(BaseApp.getInstance());
        sp.putInt("full_all_video_number" + key, datas.size());
        sp.putInt("highlights_number" + key, highlights);
        sp.putInt("full_video_number" + key, full);
        sp.putInt("playback_number" + key, playback);
    }
}
