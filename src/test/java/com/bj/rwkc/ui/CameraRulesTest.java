package com.bj.rwkc.ui;

import static com.bj.rwkc.CameraHost.idle;
import static com.bj.rwkc.CameraHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.rwkc.CameraHost;
import com.bj.rwkc.HostState;
import com.bj.rwkc.MainActivity;
import com.bj.rwkc.R;
import com.bj.rwkc.event.ConnectEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.ui.adapter.StickyTopAdapter;
import com.bj.rwkc.ui.dialog.ConfirmDialog;
import com.bj.rwkc.ui.fragment.CameraVideoListFragment;
import com.bj.rwkc.ui.fragment.HomeConnectFragment;
import com.bj.rwkc.utils.AdapterHeadUtils;
import com.bj.rwkc.utils.VideoUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubs.camera.CameraServer;

/**
 * The rules the camera screens rest on: the date heads of the match list, and what the camera tab
 * does when the camera does not answer or the phone is not on its Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRulesTest {
    /**
     * Only aFailedRequestOffersToReconnect uses this, for the camera it starts partway through.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null in the tests that open no MainActivity, and tearDown skips it then.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /**
     * Takes the current moment minus daysAgo days with the hour replaced, keeping the current
     * minutes, seconds and milliseconds. The 'Z' is a quoted literal, so the string holds local
     * wall-clock time. For example, match(1, 9) is yesterday at 09:mm:ss.SSS local time. Only time
     * is set on the bean.
     */
    private static VideoListBean.VideosBean match(int daysAgo, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        VideoListBean.VideosBean bean = new VideoListBean.VideosBean();
        bean.time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(c.getTime());
        return bean;
    }

    @Test
    public void matchesOfOneDayShareOneHeadTitledByTheDay() {
        // Order: today at 20h, today at 8h, yesterday at 9h, a fixed older day, and a row with no
        // time.
        List<VideoListBean.VideosBean> list = new ArrayList<>();
        list.add(match(0, 20));
        list.add(match(0, 8));
        list.add(match(1, 9));
        VideoListBean.VideosBean old = new VideoListBean.VideosBean();
        old.time = "2023-05-03T10:00:00.000Z";
        list.add(old);
        VideoListBean.VideosBean noTime = new VideoListBean.VideosBean();
        list.add(noTime);

        // Row 0 heads as the first row. Row 1 shares row 0's day. Rows 2 and 3 each start a new
        // day. Row 4 has no time and starts no group.
        boolean[] heads = {true, false, true, true, false};
        for (int i = 0; i < heads.length; i++) {
            // Both helpers must agree for every row. For row 0 the index of the previous row is
            // -1.
            assertEquals("row " + i, heads[i], AdapterHeadUtils.isHeadItem_adp(list, i));
            // the list's decoration asks whether the row starts a group
            assertEquals("row " + i, heads[i], AdapterHeadUtils.isHeadItem(list, i, i - 1));
        }
        // the last row against the row before it
        assertFalse(AdapterHeadUtils.isHeadItem(list, 4, 5));
        // With an index one past a four-row list, the dated row 3 still counts as a head, while in
        // the full list the undated row 4 against index 5 does not.
        assertTrue(AdapterHeadUtils.isHeadItem(list.subList(0, 4), 3, 4));

        // Titles are 今天 for today, 昨天 for yesterday, month and two-digit day for older rows, and
        // an empty string for a row with no time.
        assertEquals("今天", AdapterHeadUtils.getHeadTitle(list, 0));
        assertEquals("昨天", AdapterHeadUtils.getHeadTitle(list, 2));
        assertEquals("5月03日", AdapterHeadUtils.getHeadTitle(list, 3));
        assertEquals("", AdapterHeadUtils.getHeadTitle(list, 4));
        // the same day a year ago is not today
        VideoListBean.VideosBean lastYear = match(0, 10);
        // Lowers only the four-digit year and keeps the rest of the string. A title that still
        // said 今天 would mean the year is ignored.
        lastYear.time = (Integer.parseInt(lastYear.time.substring(0, 4)) - 1) + lastYear.time.substring(4);
        assertNotEquals("今天", AdapterHeadUtils.getHeadTitle(Collections.singletonList(lastYear), 0));
    }

    @Test
    public void aRowWithoutPathShowsNothingOfItsHolderBefore() {
        VideoListBean.VideosBean shown = match(0, 20);
        shown.path = "m";
        shown.competition_name = "甲队";
        // The chained assignment sets all five counts to "1".
        shown.full_video_number = shown.highlights_number = shown.playback_number = shown.home_goals = shown.away_goals = "1";
        // Row 0 is fully filled in; row 1 is only a time, with no path.
        StickyTopAdapter adapter = new StickyTopAdapter(new ArrayList<>(Arrays.asList(shown, match(0, 8))));
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The parent RecyclerView, with its layout manager, is what the holder is created against.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        // Binding the pathless row into the holder that just showed row 0 must clear its title and
        // count and leave no click listener.
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvVideoNum)).getText().toString());
        assertFalse(row.itemView.hasOnClickListeners());
    }

    @Test
    public void videoTypesAreNamedByTheirGroup() {
        assertEquals("全场回放", VideoUtil.getVideoTypeName(VideoUtil.INT_VIDEO_TYPE_PLAY_BACK));
        assertEquals("精彩视频", VideoUtil.getVideoTypeName(VideoUtil.INT_VIDEO_TYPE_HIGH_LIGHT));
    }

    /** A camera Wi-Fi whose name Android hides is known by the saved network the phone joined. */
    @Test
    public void aHiddenWifiNameIsReadFromTheSavedNetwork() throws Exception {
        HostState.signedIn();
        // ConnectLogic expects CAM-TEST, but the connection reports only UNKNOWN_SSID.
        ConnectLogic.getInstance().connect(RuntimeEnvironment.getApplication(), "CAM-TEST", "pw");
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        WifiConfiguration saved = new WifiConfiguration();
        // Saved configurations hold the SSID in double quotes.
        saved.SSID = "\"CAM-TEST\"";
        CameraHost.joinWifi(WifiManager.UNKNOWN_SSID);
        // addNetwork returns the saved entry's id. Setting it on the current connection ties that
        // connection to the entry holding the real name.
        shadowOf(wifi.getConnectionInfo()).setNetworkId(wifi.addNetwork(saved));
        CameraHost.broadcastWifiConnected();
        assertTrue(ConnectLogic.getInstance().isConnected());
    }

    @Test
    public void scanNeedsSignInThenLocation() throws Exception {
        // Signed out, the scan tap opens LoginActivity.
        HostState.signedOut();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.viewBinding.tab1.getRoot().performClick();
        idle();
        HomeConnectFragment connect = (HomeConnectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
        connect.viewBinding.tvScanConnect.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        HostState.signedIn();
        // Signed in again, the next tap asks for location under REQUEST_PERMISSION_LOCATION.
        // Robolectric records that request as an ACTION_REQUEST_PERMISSIONS intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        connect.viewBinding.tvScanConnect.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(HomeConnectFragment.REQUEST_PERMISSION_LOCATION, request.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Passes two grant results, one for each of the two permissions the request holds, after
        // which the tap's scan screen opens.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(CustomScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The camera tab after scanning the code of camera CAM-TEST, the phone on the Wi-Fi phoneWifi
     * whose gateway (another loopback address) has no camera on it.
     */
    private CameraVideoListFragment cameraTab(String phoneWifi) throws Exception {
        // Like connectedCameraTab, but with no camera behind the gateway, so the tab's first
        // request or Wi-Fi check fails.
        HostState.signedIn();
        ConnectLogic.getInstance().connect(RuntimeEnvironment.getApplication(), "CAM-TEST", "pw");
        CameraHost.joinWifi(phoneWifi, new byte[]{127, 0, 0, 2});
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().viewBinding.tab1.getRoot().performClick();
        EventBus.getDefault().post(new ConnectEvent(ConnectEvent.CONNECT));
        idle();
        return (CameraVideoListFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    @Test
    public void aFailedRequestOffersToReconnect() throws Exception {
        // the phone is on the camera's Wi-Fi, but the camera does not answer yet
        CameraVideoListFragment list = cameraTab("CAM-TEST");
        // A failed request shows a toast, then a ConfirmDialog offering 重新连接.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("设备连接异常", dialog.viewBinding.tvContent.getText().toString());
        assertEquals("重新连接", dialog.viewBinding.tvConfirm.getText().toString());

        File storage = folder.newFolder("camera");
        // WIFI_FILE gives the server the ssid=CAM-TEST and password=pw lines, matching what
        // ConnectLogic was told.
        Files.write(new File(storage, CameraServer.WIFI_FILE).toPath(), "ssid=CAM-TEST\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        CameraServer camera = CameraHost.startCamera(storage);
        // The finally block stops the camera even when an assertion fails.
        try {
            CameraHost.joinWifi("CAM-TEST");
            // Confirming reconnects; the camera's one match then fills the list.
            dialog.viewBinding.tvConfirm.performClick();
            waitFor(() -> list.viewBinding.recycleView.getAdapter().getItemCount() == 1);
            assertEquals("已连接", list.viewBinding.tvConnected.getText().toString());
        } finally {
            camera.stop();
        }
    }

    @Test
    public void offTheCameraWifiTheTabSaysNotConnectedAndCanGoBack() throws Exception {
        // HomeWifi is not the camera's SSID, so ConnectLogic stays unconnected and the tab shows
        // 未连接.
        CameraVideoListFragment list = cameraTab("HomeWifi");
        waitFor(() -> "未连接".contentEquals(list.viewBinding.tvConnected.getText()) && ShadowDialog.getLatestDialog() != null);
        assertFalse(ConnectLogic.getInstance().isConnected());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ConfirmDialog) dialog).viewBinding.tvCancel.performClick();
        idle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof HomeConnectFragment);
    }
}
