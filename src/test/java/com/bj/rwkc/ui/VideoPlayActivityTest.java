package com.bj.rwkc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.bj.rwkc.logic.Router;
import com.bj.rwkc.net.bean.VideoListDetailBean;
import com.bj.rwkc.utils.VideoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Map;

/**
 * Tests the player screen opened as the video list opens it, through Router.jumpPlay: playing the
 * local file, releasing it on back, and the checks the share button makes. Each test writes a file
 * at the path VideoUtil derives from one fixed bean, sized with RandomAccessFile.setLength so even
 * 200 MB needs no data written. Network state, installed packages, started intents and toasts are
 * set and read through Robolectric shadows. The cases show that a network refusal wins over a
 * missing share app, and so does a size refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes.
     */
    private static final long MB200 = 200L * 1024 * 1024;
    /**
     * The package and share activity that installWeChat registers and a share must target.
     */
    private static final ComponentName WX = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");

    private Application app;
    private VideoListDetailBean.VideosBean bean;
    private String path;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps its roots in a static map; each test has a data folder of its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        bean = new VideoListDetailBean.VideosBean();
        bean.deviceId = "cam-1";
        bean.link = "/match1/v1.mp4";
        bean.name = "v1.mp4";
        // The path depends on deviceId and link, so both are set before deriving it.
        path = VideoUtil.getVideoFilePath(bean);
        // 1024 bytes, far below the size limit, is the default for every test.
        writeFile(1024);
    }

    /**
     * setLength fixes the file size without writing contents; the parent folders must exist first.
     */
    private void writeFile(long length) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
    }

    /** Opens the player the way the video list does, through Router.jumpPlay. */
    private VideoPlayActivity open() {
        // jumpPlay starts the player from the application context, so its intent is read from the
        // application's shadow.
        Router.jumpPlay(app, path, null, bean);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        // Runs work posted up to a second ahead, so the video has started before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    private static ShadowVideoView video(VideoPlayActivity activity) {
        // The VideoView is the first child of playerView.
        return shadowOf((VideoView) activity.viewBinding.playerView.getChildAt(0));
    }

    /**
     * INTERNET is always set; without VALIDATED the network counts as unusable for sharing.
     */
    private void setNetwork(boolean validated) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** WeChat as the phone would have it: its share screen takes ACTION_SEND of video/*. */
    private void installWeChat() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = WX.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WX.getPackageName();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        pm.addActivityIfNotPresent(WX);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "video/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(WX, filter);
    }

    /**
     * Returns null when the click raised no toast.
     */
    private String shareAndToast(VideoPlayActivity activity) {
        activity.viewBinding.ivShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void playsTheVideoAndBackReleasesAndCloses() {
        VideoPlayActivity activity = open();
        assertEquals(path, video(activity).getVideoPath());
        assertTrue(activity.viewBinding.playerView.isPlaying());
        assertEquals(View.VISIBLE, activity.viewBinding.ivShare.getVisibility());

        activity.viewBinding.ivBack.performClick();
        // Back stops the video and finishes the screen in the same click.
        assertEquals(ShadowVideoView.STOP, video(activity).getCurrentVideoState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareIsRefusedWithoutUsableNetwork() {
        VideoPlayActivity activity = open();
        // First refusal case: an active network with internet but not validated.
        setNetwork(false);
        assertEquals("网络不通，请切换到外部可用网络", shareAndToast(activity));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Second case: no active network at all; the reset makes the next read see only the new
        // toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowToast.reset();
        assertEquals("网络不通，请切换到外部可用网络", shareAndToast(activity));
        // Neither refusal starts any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareOpensWeChatWithTheFile() throws Exception {
        installWeChat();
        VideoPlayActivity activity = open();
        setNetwork(true);
        // A share that goes through shows no toast.
        assertNull(shareAndToast(activity));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(WX, sent.getComponent());
        assertEquals("video/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bj.rwkc.fileprovider", stream.getAuthority());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void shareWithoutWeChatAsksToInstallIt() {
        VideoPlayActivity activity = open();
        setNetwork(true);
        // Usable network but no app takes the send, so the install prompt shows and nothing
        // starts.
        assertEquals("请先安装微信", shareAndToast(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** 200 MB itself is already too big: the icon goes and a share is refused; one byte less is shared. */
    @Test
    public void twoHundredMegabytesIsTheLine() throws Exception {
        setNetwork(true);
        // 209,715,199 bytes: the icon shows and the refusal is the missing-app one, so the size
        // check passed.
        writeFile(MB200 - 1);
        VideoPlayActivity activity = open();
        assertEquals(View.VISIBLE, activity.viewBinding.ivShare.getVisibility());
        assertEquals("请先安装微信", shareAndToast(activity));

        writeFile(MB200);
        // Reopened because the icon's visibility is decided when the screen opens.
        activity = open();
        assertEquals(View.GONE, activity.viewBinding.ivShare.getVisibility());
        // Exactly 209,715,200 bytes hides the icon and refuses the share for its size.
        assertEquals("分享文件不能大于200M", shareAndToast(activity));

        new File(path).delete();
        // With the file gone while the screen stays open, the share reports the missing file
        // instead.
        assertEquals("视频文件已丢失", shareAndToast(activity));
    }
}
