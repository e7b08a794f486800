/*
 * Drives the app's camera screens the way a user would, under Robolectric, against a CameraServer
 * that runs in a temporary folder for each test. The tests cover connecting by QR scan, the match
 * list grouped by day, the detail screen's filters, selection and download checks, and
 * disconnecting. setUp starts the camera and signs in through HostState before each test. start()
 * opens activities and records their controllers so tearDown can end them before the camera stops.
 * connectedCameraTab is the shared route to a connected, loaded camera tab, and work that runs
 * later is settled with CameraHost.idle, waitFor and by moving the main looper's clock forward.
 */
package com.bj.rwkc.ui;

import static com.bj.rwkc.CameraHost.idle;
import static com.bj.rwkc.CameraHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.rwkc.CameraHost;
import com.bj.rwkc.HostState;
import com.bj.rwkc.MainActivity;
import com.bj.rwkc.R;
import com.bj.rwkc.event.ConnectEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.ui.dialog.ConfirmDialog;
import com.bj.rwkc.ui.dialog.ConfirmDialogTitleOneBtn;
import com.bj.rwkc.ui.fragment.CameraVideoListFragment;
import com.bj.rwkc.ui.fragment.HomeConnectFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.camera.CameraServer;

/**
 * The camera jobs as a user does them, against the camera stand-in on this machine: scanning its
 * QR code connects, the camera tab lists its matches, a match's videos filter and select, and
 * 断开 disconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * Gives each test a fresh directory for the camera's files, which is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Assigned in setUp; it stays null if startCamera throws, and tearDown checks for that.
     */
    private CameraServer camera;
    /**
     * Holds the controller of every activity opened through start(), in the order they were
     * opened, so tearDown can take each one through the end of its lifecycle.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The camera's files live in the "camera" subfolder. Tests later read camera.getRoot() to
        // add a match or to measure the video files.
        camera = CameraHost.startCamera(folder.newFolder("camera"));
        // Scanning needs a signed-in user; CameraRulesTest shows that a signed-out scan opens
        // LoginActivity instead.
        HostState.signedIn();
    }

    @After
    public void tearDown() {
        // Every activity is paused, stopped and destroyed before the camera server is stopped.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        if (camera != null) {
            camera.stop();
        }
    }

    /**
     * setup() takes the activity through create, start and resume. idle() then lets posted work
     * finish before the activity is returned. intent may be null, as it is for MainActivity.
     */
    private <T extends Activity> T start(Class<T> clazz, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(clazz, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    /**
     * The fragment in R.id.flContent shows the tab's state: HomeConnectFragment when not
     * connected, CameraVideoListFragment once connected.
     */
    private static Fragment cameraTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /**
     * Fails with a ClassCastException if the view under that id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A preview frame (NV21: brightness first) showing the picture. */
    private static byte[] frame(BufferedImage image) {
        // NV21 needs w*h luma bytes followed by w*h/2 chroma bytes. Only the luma plane is filled;
        // the chroma bytes stay 0. For example, a 200x200 image gives 60000 bytes, and the first
        // 40000 of them are luma.
        int w = image.getWidth(), h = image.getHeight();
        byte[] data = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                // Red, green and blue are taken from bits 16, 8 and 0, and alpha is ignored. Their
                // mean is at most 765/3 = 255: a white pixel gives 255 (stored as byte -1) and a
                // black pixel gives 0.
                data[y * w + x] = (byte) (((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3);
            }
        }
        return data;
    }

    /** The connected camera tab of the main screen, its list loaded from the camera. */
    private CameraVideoListFragment connectedCameraTab() throws Exception {
        // The order matters: ConnectLogic first learns the camera's SSID and password, then the
        // phone joins that Wi-Fi, and only then does MainActivity open.
        ConnectLogic.getInstance().connect(RuntimeEnvironment.getApplication(), camera.getSsid(), camera.getPassword());
        CameraHost.joinWifi(camera.getSsid());
        MainActivity main = start(MainActivity.class, null);
        main.viewBinding.tab1.getRoot().performClick();
        // The cast below relies on the tab showing CameraVideoListFragment once this CONNECT event
        // has been handled.
        EventBus.getDefault().post(new ConnectEvent(ConnectEvent.CONNECT));
        idle();
        CameraVideoListFragment list = (CameraVideoListFragment) cameraTab(main);
        // Moving the clock forward 2 seconds runs the delayed main-thread tasks due by then.
        // waitFor then polls until the adapter has at least one match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.viewBinding.recycleView.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void scanningTheCameraQrCodeConnectsAndListsItsMatches() throws Exception {
        // With location and camera access already granted, the scan tap goes straight to
        // CustomScanActivity rather than asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        MainActivity main = start(MainActivity.class, null);
        main.viewBinding.tab1.getRoot().performClick();
        idle();
        HomeConnectFragment connect = (HomeConnectFragment) cameraTab(main);
        connect.viewBinding.tvScanConnect.performClick();
        // getNextStartedActivity returns the intent the tap recorded. If nothing was started it
        // returns null, and getComponent fails the test.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomScanActivity.class.getName(), next.getComponent().getClassName());

        CustomScanActivity scan = start(CustomScanActivity.class, next);
        // The camera's QR image supplies both the pixels and the width and height passed to
        // decodeFrame.
        BufferedImage qr = ImageIO.read(camera.getQrFile());
        // a picture without a QR code: the scan goes on
        scan.decodeFrame(new byte[qr.getWidth() * qr.getHeight() * 3 / 2], qr.getWidth(), qr.getHeight());
        idle();
        // The all-zero frame has no code in it, so the scan must still be running.
        assertFalse(scan.isFinishing());
        scan.decodeFrame(frame(qr), qr.getWidth(), qr.getHeight());
        idle();
        assertTrue(scan.isFinishing());
        // A decoded frame finishes the scan and leaves the camera's SSID in ConnectLogic.
        assertEquals(camera.getSsid(), ConnectLogic.getInstance().getSsid());
        next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanTipActivity.class.getName(), next.getComponent().getClassName());

        // the tip hands on to the camera tab, whose first check finds the phone still on its home
        // Wi-Fi (its user confirms the join first)
        CameraHost.joinWifi("HomeWifi", new byte[]{127, 0, 0, 2});
        ScanTipActivity tip = start(ScanTipActivity.class, next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(tip.isFinishing());
        CameraVideoListFragment list = (CameraVideoListFragment) cameraTab(main);
        // The latest dialog is the error the camera tab showed after its check against the home
        // Wi-Fi failed.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // the phone joins the camera's Wi-Fi: the error goes, the list loads
        CameraHost.joinWifiAndBroadcast(camera.getSsid());
        assertTrue(ConnectLogic.getInstance().isConnected());
        assertFalse(error.isShowing());
        // Waits for laid-out child views, not only for adapter items, so getChildAt(0) below has a
        // row to read.
        waitFor(() -> list.viewBinding.recycleView.getChildCount() > 0);
        assertEquals("已连接", list.viewBinding.tvConnected.getText().toString());
        // The first row carries the match name from the camera's default data.
        assertEquals("示例比赛", text(list.viewBinding.recycleView.getChildAt(0), R.id.tvTitle));
    }

    @Test
    public void theListGroupsMatchesByDayWithTheirCounts() throws Exception {
        // a second match, from an earlier day
        File old = new File(camera.getRoot(), "old");
        old.mkdirs();
        // match_meta.data gives the match's time, name, thumbnail and video list. Its one video
        // has type 3, which the earlier row must count under 精彩视频.
        Files.write(new File(old, "match_meta.data").toPath(), ("{\"time\":\"2023-05-03T10:00:00.000Z\",\"competition_name\":\"旧比赛\","
                + "\"thumb\":\"c.png\",\"videos\":[{\"name\":\"a\",\"file\":\"a.mp4\",\"thumb\":\"a.png\",\"type\":3}]}").getBytes(StandardCharsets.UTF_8));
        ConnectLogic.getInstance().connect(RuntimeEnvironment.getApplication(), camera.getSsid(), camera.getPassword());
        CameraHost.joinWifi(camera.getSsid());
        // Opens the list as its own activity rather than as the main screen's tab.
        CameraVideoListActivity activity = start(CameraVideoListActivity.class, null);
        RecyclerView rv = activity.viewBinding.recycleView;
        // Both conditions are needed: two matches loaded into datas, and two rows laid out for
        // getChildAt.
        waitFor(() -> activity.datas.size() == 2 && rv.getChildCount() == 2);
        assertEquals("已连接", activity.viewBinding.tvConnected.getText().toString());
        // Rows run newest day first: the camera's default match, then the added one.
        View today = rv.getChildAt(0), earlier = rv.getChildAt(1);
        assertEquals("今天", text(today, R.id.tvTopTitle));
        // For today's match, the total of 5 equals 3 under 精彩视频 plus 2 under 全场回放.
        assertEquals("全部视频:5", text(today, R.id.tvVideoNum));
        assertEquals("精彩视频:3", text(today, R.id.tvGoodNum));
        assertEquals("全场回放:2", text(today, R.id.tvGoalNum));
        // Earlier days are titled by month and a two-digit day, not as 今天.
        assertEquals("5月03日", text(earlier, R.id.tvTopTitle));
        assertEquals("精彩视频:1", text(earlier, R.id.tvGoodNum));

        today.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraVideoListDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void detailFiltersSelectsAndSumsSizes() throws Exception {
        CameraVideoListFragment list = connectedCameraTab();
        list.viewBinding.recycleView.getChildAt(0).performClick();
        // The detail screen is started from the tab's host activity, MainActivity.
        Intent next = shadowOf(list.getActivity()).getNextStartedActivity();
        CameraVideoListDetailActivity detail = start(CameraVideoListDetailActivity.class, next);
        RecyclerView rv = detail.viewBinding.recycleView;
        // The default match holds five videos.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);

        // Each category tap refilters the same adapter: 全场回放 leaves 2, the top category 3, and all
        // 5. Only the switch back to all is followed by idle().
        detail.viewBinding.categoryPlayback.performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
        detail.viewBinding.categoryTop.performClick();
        assertEquals(3, rv.getAdapter().getItemCount());
        detail.viewBinding.categoryAll.performClick();
        idle();
        assertEquals(5, rv.getAdapter().getItemCount());

        // myData.path is the match folder relative to the camera's root. The size of video_0.mp4
        // is what one selected row must show.
        long first = new File(camera.getRoot(), detail.myData.path + "/video_0.mp4").length();
        // Selecting one row sets the title count, shows the bottom bar and shows that file's
        // formatted size in parentheses.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("选择1个视频", detail.viewBinding.topDel.tvDelTitle.getText().toString());
        assertEquals(View.VISIBLE, detail.viewBinding.lltBottom.getVisibility());
        assertEquals("(" + com.bj.rwkc.utils.FileSizeUtil.formatSize(first) + ")", detail.viewBinding.tvFileSize.getText().toString());

        long all = 0;
        // listFiles returns null if the match path is not a directory, which would fail here.
        // Otherwise this sums every .mp4 file, and select-all must show that total.
        for (File f : new File(camera.getRoot(), detail.myData.path).listFiles((d, n) -> n.endsWith(".mp4"))) {
            all += f.length();
        }
        detail.viewBinding.topDel.tvSelectAll.performClick();
        // Select-all turns its own label into 取消全选 and selects all five videos.
        assertEquals("取消全选", detail.viewBinding.topDel.tvSelectAll.getText().toString());
        assertEquals("选择5个视频", detail.viewBinding.topDel.tvDelTitle.getText().toString());
        assertEquals("(" + com.bj.rwkc.utils.FileSizeUtil.formatSize(all) + ")", detail.viewBinding.tvFileSize.getText().toString());

        // 下载: asking for all-files access (Android 11+) ends the tap; then without the room on the
        // phone it says so; with it, the batch goes to the download
        ShadowEnvironment.addExternalDir("sdcard");
        // the access follows the permission, not yet granted
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                RuntimeEnvironment.getApplication().getApplicationInfo().uid, "com.bj.rwkc", AppOpsManager.MODE_DEFAULT);
        // Drops the intents recorded earlier, so the next read returns only what the download tap
        // started.
        shadowOf(detail).clearNextStartedActivities();
        detail.viewBinding.lltBottom.performClick();
        idle();
        // With access still at MODE_DEFAULT, the tap only opens the all-files access settings and
        // shows no dialog.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(detail).getNextStartedActivity().getAction());
        assertNull(ShadowDialog.getLatestDialog());
        // Once the permission is granted, the second tap passes the access check. With no storage
        // stats registered, it then reports 下载异常提醒.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.viewBinding.lltBottom.performClick();
        idle();
        assertEquals("下载异常提醒", ((ConfirmDialogTitleOneBtn) ShadowDialog.getLatestDialog()).viewBinding.tvTitle.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Registers 100000 total, free and available blocks for external storage, so the third tap
        // finds enough room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.viewBinding.lltBottom.performClick();
        idle();
        // A successful download hand-off also clears the selection: the label returns to 全选 and
        // the bottom bar is hidden.
        assertEquals(ConfirmDownloadActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("全选", detail.viewBinding.topDel.tvSelectAll.getText().toString());
        assertEquals(View.GONE, detail.viewBinding.lltBottom.getVisibility());
    }

    @Test
    public void disconnectAsksThenLeavesTheCamera() throws Exception {
        CameraVideoListFragment list = connectedCameraTab();
        MainActivity main = (MainActivity) list.getActivity();
        // Tapping tvUnconnected only asks first; nothing changes until the dialog's confirm is
        // tapped.
        list.viewBinding.tvUnconnected.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        ((ConfirmDialog) dialog).viewBinding.tvConfirm.performClick();
        idle();
        // Confirming both drops the ConnectLogic connection and puts the connect screen back into
        // the tab.
        assertFalse(ConnectLogic.getInstance().isConnected());
        assertTrue(cameraTab(main) instanceof HomeConnectFragment);
    }
}
