/*
 * Checks the rules under the transfer screen and the local library, with a TransferHost started
 * with appHttp false, so the camera's HTTP side takes a free port while the sender still listens
 * on ConnectLogic.TRANSFER_PORT. setUp reads the newest match and its videos through the host,
 * stamped with the device id, so each test starts from the same match. Tests either queue work on
 * ConnectLogic directly with addFiles followed by toReceive, or click through screens. Results are
 * then read from the screen's bindings, recorded SessionEvents, the phone's files and the
 * per-match counters in SPUtils.
 */
package com.bj.rwkc.ui;

import static com.bj.rwkc.CameraHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.rwkc.event.SessionEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.net.bean.VideoListDetailBean;
import com.bj.rwkc.utils.FileSizeUtil;
import com.bj.rwkc.utils.VideoUtil;
import com.norbenor.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubs.camera.CameraTransferServer;

/**
 * The rules the download and the phone's library rest on: the transfer screen's states, pausing
 * and resuming from what is on disk, the counts by type, and deleting under a filter keeping the
 * rest.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TransferHost host;
    private VideoListBean.VideosBean match;
    private List<VideoListDetailBean.VideosBean> videos;

    @Before
    public void setUp() throws Exception {
        // false puts the camera's HTTP server on a free port; host.ask reaches it by that port.
        host = new TransferHost(folder.newFolder("camera"), false);
        match = host.matches().get(0);
        // The videos carry the device id, so local file paths and SPUtils keys match what a
        // download stores.
        videos = host.videos(match);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Advances the main looper clock by a second and runs every task due by then, so work the
     * screen posts with a delay has run before the next click.
     */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void transferScreenFailsPausesAndResumesFromDisk() throws Exception {
        // With no intent and nothing queued, only the empty message shows.
        TransferFilesActivity transfer = host.start(TransferFilesActivity.class, null);
        assertEquals(View.VISIBLE, transfer.emptyBinding.tvNoFile.getVisibility());
        assertEquals(View.GONE, transfer.connectBinding.groupConnect.getVisibility());
        assertEquals(View.GONE, transfer.okBinding.groupOK.getVisibility());

        VideoListDetailBean.VideosBean video = videos.get(4);
        String base = ConnectLogic.getInstance().getBasePath();
        // Queues video 4 and its thumbnail only; unlike receive, no match thumbnail or metadata is
        // added, and nothing starts until toReceive.
        ConnectLogic.getInstance().addFiles(match, video.size, Arrays.asList(video), Arrays.asList(base + video.link, base + video.thumb));

        // the camera doesn't answer: an error, offered again
        host.sender.stop();
        // The sender is stopped, so the connection fails and the session ends in ERROR.
        ConnectLogic.getInstance().toReceive();
        waitFor(() -> ConnectLogic.getInstance().getSessionState() == ConnectLogic.SessionStatus.ERROR);
        waitFor(() -> transfer.connectBinding.groupConnect.getVisibility() == View.VISIBLE);
        // After an error the button offers to continue rather than to pause.
        assertEquals("继续", transfer.connectBinding.tvPause.getText().toString());

        // it takes the request and says nothing yet: pausing stops the session
        try (ServerSocket silent = new ServerSocket(ConnectLogic.TRANSFER_PORT, 50, InetAddress.getLoopbackAddress())) {
            // The ServerSocket on the transfer port accepts connections but never replies, so this
            // click leaves the session downloading with no data.
            transfer.connectBinding.tvPause.performClick();
            waitFor(() -> "暂停".equals(transfer.connectBinding.tvPause.getText().toString()));
            assertTrue(ConnectLogic.getInstance().isDownLoading());
            later();
            // The second click pauses the hanging session; state becomes PAUSE and the label flips
            // back.
            transfer.connectBinding.tvPause.performClick();
            assertEquals(ConnectLogic.SessionStatus.PAUSE, ConnectLogic.getInstance().getSessionState());
            assertEquals("继续", transfer.connectBinding.tvPause.getText().toString());
        }

        // half of the video is on the phone; resuming starts from there
        byte[] bytes = Files.readAllBytes(new File(host.camera.getRoot(), video.link).toPath());
        File local = new File(VideoUtil.getVideoFilePath(video));
        local.getParentFile().mkdirs();
        // Writes the first half of the camera's file, for example 500 of 1000 bytes, as a partial
        // download on the phone.
        Files.write(local.toPath(), Arrays.copyOf(bytes, bytes.length / 2));
        // The silent socket has closed with its try block, so a real sender can bind the same port
        // again.
        host.sender = new CameraTransferServer(host.camera).start(ConnectLogic.TRANSFER_PORT);
        // Registered before the resume click so the first DOWNLOADING event is caught.
        TransferHost.Events events = new TransferHost.Events();
        later();
        transfer.connectBinding.tvPause.performClick();
        waitFor(() -> transfer.okBinding.groupOK.getVisibility() == View.VISIBLE);
        events.stop();
        SessionEvent first = events.list.stream().filter(e -> e.sessionStatus == ConnectLogic.SessionStatus.DOWNLOADING).findFirst().get();
        // Progress above 0.4 at the first event shows the half on disk was counted instead of
        // starting from zero.
        assertTrue(first.progress > 0.4);
        // The whole file must equal the camera's, so the resumed part was appended exactly after
        // the half.
        assertArrayEquals(bytes, Files.readAllBytes(local.toPath()));
        assertEquals(View.GONE, transfer.connectBinding.groupConnect.getVisibility());
    }

    @Test
    public void aPausedDownloadShowsNoRateUntilResumed() throws Exception {
        host.sender.blockPause = 200;
        TransferFilesActivity transfer = host.start(TransferFilesActivity.class, null);
        // Starts all five videos without waiting for the end.
        host.receive(match, videos, 0, 1, 2, 3, 4);
        // time left shows once a rate is measured
        waitFor(() -> transfer.connectBinding.tvTime.getText().toString().matches("剩余\\d.*"));
        transfer.connectBinding.tvPause.performClick();
        // While paused the rate reads as zero per second and the time left shows a placeholder.
        assertEquals(FileSizeUtil.formatSize(0) + "/s", transfer.connectBinding.tvRateSize.getText().toString());
        assertEquals("剩余--:--", transfer.connectBinding.tvTime.getText().toString());
        later();
        // Resuming must measure a rate again before the time left shows digits.
        transfer.connectBinding.tvPause.performClick();
        waitFor(() -> transfer.connectBinding.tvTime.getText().toString().matches("剩余\\d.*"));
        // Waits for the end so the test finishes with the transfer done.
        waitFor(() -> transfer.okBinding.groupOK.getVisibility() == View.VISIBLE);
    }

    private static int count(String name, VideoListBean.VideosBean match) {
        // Counters are stored under name plus deviceId plus path; the default -1 keeps a missing
        // key apart from a real zero.
        return SPUtils.getInstance(RuntimeEnvironment.getApplication()).getInt(name + match.deviceId + match.path, -1);
    }

    @Test
    public void deleteUnderFilterKeepsTheRestAndRecounts() throws Exception {
        // Videos 0, 1 and 2 are one full match, one playback and one highlight, so each type
        // counts 1 and the total 3.
        host.download(match, videos, 0, 1, 2);
        assertEquals(3, count("full_all_video_number", match));
        assertEquals(1, count("highlights_number", match));
        assertEquals(1, count("full_video_number", match));
        assertEquals(1, count("playback_number", match));

        LocVideoListDetailActivity detail = host.start(LocVideoListDetailActivity.class, new Intent().putExtra("bean", match));
        RecyclerView rv = detail.viewBinding.recycleView;
        // This filter leaves one row, the highlight.
        detail.viewBinding.categoryTop.performClick();
        assertEquals(1, detail.datas.size());
        detail.viewBinding.tvSelectAll.performClick();
        // Selects every row the filter shows, that is, only the highlight.
        detail.viewBinding.topDel.tvSelectAll.performClick();
        waitFor(() -> detail.viewBinding.lltBottom.getVisibility() == View.VISIBLE && !rv.isLayoutRequested());
        detail.viewBinding.lltBottom.performClick();
        // the files go on another thread; the list that the rows show changes on the main thread
        while (new File(VideoUtil.getVideoFilePath(videos.get(2))).exists()) {
            // The files are deleted on another thread, so this polls every 20 ms until the
            // highlight's file is gone.
            Thread.sleep(20);
        }
        // Leaves time for the list update on the main thread before datas is checked.
        Thread.sleep(500);
        assertEquals(1, detail.datas.size());
        waitFor(() -> TransferHost.stored(match).size() == 2);

        // the highlight is gone; the full match and the playback hidden by the filter stay
        assertFalse(detail.isFinishing());
        assertFalse(new File(VideoUtil.getVideoFilePath(videos.get(2))).exists());
        assertTrue(new File(VideoUtil.getVideoFilePath(videos.get(0))).exists());
        // The two kept entries stay in their original order, full match then playback.
        assertEquals(Arrays.asList(videos.get(0).link, videos.get(1).link),
                Arrays.asList(TransferHost.stored(match).get(0).link, TransferHost.stored(match).get(1).link));
        // The total and the highlight count drop by one; the other two counts are unchanged.
        assertEquals(2, count("full_all_video_number", match));
        assertEquals(0, count("highlights_number", match));
        assertEquals(1, count("full_video_number", match));
        assertEquals(1, count("playback_number", match));

        // a video whose file went missing is not played
        detail.viewBinding.categoryAll.performClick();
        // Clearing the filter shows both kept videos again.
        waitFor(() -> rv.getChildCount() == 2);
        // Removes the file behind the app's back while its stored entry stays.
        new File(VideoUtil.getVideoFilePath(videos.get(0))).delete();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("文件已不存在或已被删除", ShadowToast.getTextOfLatestToast());
        // Drains every started intent; none may be the player.
        for (Intent i; (i = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().equals(VideoPlayActivity.class.getName()));
        }

        // deleting the rest closes the screen
        later();
        // Selecting all under no filter now takes both remaining videos.
        detail.viewBinding.tvSelectAll.performClick();
        detail.viewBinding.topDel.tvSelectAll.performClick();
        waitFor(() -> detail.viewBinding.lltBottom.getVisibility() == View.VISIBLE && !rv.isLayoutRequested());
        detail.viewBinding.lltBottom.performClick();
        // Deleting the last video makes the screen finish itself.
        waitFor(detail::isFinishing);
        assertTrue(TransferHost.stored(match).isEmpty());
        // With nothing left, the stored list is empty and the total count is 0.
        assertEquals(0, count("full_all_video_number", match));
    }
}
