/*
 * Drives the download flows end to end as screens in Robolectric, against a TransferHost whose
 * camera server answers on the app's own HTTP port. Every test gets a new host in setUp and stops
 * it in tearDown, which finishes each activity it started, stops both servers and clears the app
 * singletons, so no session state leaks between tests. The first test clicks through the detail,
 * confirm and transfer screens while recording SessionEvents. The other two download through
 * TransferHost directly and then check the video tab and the local match screen. Files on the
 * phone are compared byte for byte with the camera's folder.
 */
package com.bj.rwkc.ui;

import static com.bj.rwkc.CameraHost.idle;
import static com.bj.rwkc.CameraHost.waitFor;
import static com.bj.rwkc.ui.TransferHost.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.rwkc.MainActivity;
import com.bj.rwkc.R;
import com.bj.rwkc.event.SessionEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.net.bean.VideoListDetailBean;
import com.bj.rwkc.utils.FileSizeUtil;
import com.bj.rwkc.utils.VideoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The download jobs as a user does them, against the camera stand-in and its sending side: pick
 * two videos on the camera and download them; find the match on the video tab; open it, delete a
 * video and play the other.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {
    /**
     * Gives each test a new empty directory, removed afterwards; newFolder("camera") makes it the
     * camera's root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TransferHost host;

    @Before
    public void setUp() throws Exception {
        // true starts the camera through CameraHost.startCamera, so the app's own HTTP requests
        // reach it; the host also starts the sender on ConnectLogic.TRANSFER_PORT and joins the
        // camera's Wi-Fi.
        host = new TransferHost(folder.newFolder("camera"), true);
    }

    @After
    public void tearDown() throws Exception {
        // Without this, the next test would find the previous ConnectLogic session and stored
        // data.
        host.stop();
    }

    /**
     * link is relative to the camera root, so this returns the bytes the phone's copy must equal.
     */
    private byte[] onCamera(String link) throws Exception {
        return Files.readAllBytes(new File(host.camera.getRoot(), link).toPath());
    }

    /**
     * The cast holds only for ids that name a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadTwoVideosShowsProgressThenDone() throws Exception {
        // The camera lists matches newest first, so index 0 is the newest one.
        VideoListBean.VideosBean match = host.matches().get(0);
        CameraVideoListDetailActivity detail = host.start(CameraVideoListDetailActivity.class,
                new Intent().putExtra("bean", match));
        RecyclerView rv = detail.viewBinding.recycleView;
        // Rows 0 and 2 need view holders before they can be clicked, so this waits for all five
        // videos to load and at least three rows to be laid out.
        waitFor(() -> rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 2);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // datas is in adapter order, so the same indices give the beans of the rows just clicked.
        VideoListDetailBean.VideosBean full = detail.datas.get(0), highlight = detail.datas.get(2);
        // The bottom bar starts ConfirmDownloadActivity; next() finds that intent, skipping the
        // storage permission page.
        detail.viewBinding.lltBottom.performClick();

        ConfirmDownloadActivity confirm = host.start(ConfirmDownloadActivity.class, next(detail, ConfirmDownloadActivity.class));
        // Registered before the confirm click, otherwise the first event, CONNECTING, would
        // already be gone.
        TransferHost.Events events = new TransferHost.Events();
        confirm.viewBinding.tvConfirm.performClick();
        // The confirm screen closes itself once it has handed the download to the transfer screen.
        assertTrue(confirm.isFinishing());
        TransferFilesActivity transfer = host.start(TransferFilesActivity.class, next(confirm, TransferFilesActivity.class));
        waitFor(() -> transfer.okBinding.groupOK.getVisibility() == View.VISIBLE);
        // Unregistering freezes the list so later posts cannot change it during the checks.
        events.stop();

        // progress came in steps up to the end
        assertEquals(ConnectLogic.SessionStatus.CONNECTING, events.list.get(0).sessionStatus);
        // At least one DOWNLOADING event must lie strictly between 0 and 1, say 0.5; a run posting
        // only 0 and 1 fails here.
        boolean between = false;
        for (SessionEvent e : events.list) {
            between |= e.sessionStatus == ConnectLogic.SessionStatus.DOWNLOADING && e.progress > 0 && e.progress < 1;
        }
        assertTrue(between);
        SessionEvent last = events.list.get(events.list.size() - 1);
        assertEquals(ConnectLogic.SessionStatus.END, last.sessionStatus);
        // A delta of 0 demands exactly 1.0.
        assertEquals(1.0, last.progress, 0);
        assertEquals(View.GONE, transfer.connectBinding.groupConnect.getVisibility());
        // The done view shows the formatted sum of the two picked sizes.
        assertEquals(FileSizeUtil.formatSize(full.size + highlight.size), transfer.okBinding.tvFileSizeOk.getText().toString());

        // both videos, with their thumbnails, are on the phone as on the camera
        assertArrayEquals(onCamera(full.link), Files.readAllBytes(new File(VideoUtil.getVideoFilePath(full)).toPath()));
        assertArrayEquals(onCamera(highlight.link), Files.readAllBytes(new File(VideoUtil.getVideoFilePath(highlight)).toPath()));
        assertArrayEquals(onCamera(highlight.thumb), Files.readAllBytes(new File(VideoUtil.getImageFilePath(highlight)).toPath()));
        // The session must not count as downloading once it has ended.
        assertFalse(ConnectLogic.getInstance().isDownLoading());
    }

    @Test
    public void videoTabListsDownloadedMatchesNewestFirstWithCounts() throws Exception {
        // an older match on the camera too
        File sample = new File(host.camera.getRoot(), host.matches().get(0).path);
        // An older match folder, named like the camera's own date-time folders.
        File old = new File(host.camera.getRoot(), "20230501_100000");
        old.mkdirs();
        // Copies every file of the newest match, so the old match has the same videos and
        // thumbnails.
        for (File f : sample.listFiles()) {
            Files.copy(f.toPath(), new File(old, f.getName()).toPath());
        }
        File meta = new File(old, "match_meta.data");
        // Rewrites the first "time" value to a 2023 date and swaps the title, so the two rows can
        // be told apart.
        String json = new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8)
                .replaceFirst("\"time\":\"[^\"]*\"", "\"time\":\"2023-05-01T10:00:00.000Z\"")
                .replace("示例比赛", "旧比赛");
        Files.write(meta.toPath(), json.getBytes(StandardCharsets.UTF_8));

        List<VideoListBean.VideosBean> matches = host.matches();
        // With the older copy added, index 1 is the older match, since the list is newest first.
        VideoListBean.VideosBean older = matches.get(1);
        // Only video index 1 of the older match is downloaded, so its row counts one video.
        host.download(older, host.videos(older), 1);
        VideoListBean.VideosBean newer = matches.get(0);
        host.download(newer, host.videos(newer), 0, 1, 2, 3, 4);

        // A null intent opens the main screen as a launch would.
        MainActivity main = host.start(MainActivity.class, null);
        // rv is null until the video tab's view exists; two rows means both downloaded matches are
        // listed.
        waitFor(() -> main.findViewById(R.id.rv) != null && ((RecyclerView) main.findViewById(R.id.rv)).getChildCount() == 2);
        RecyclerView rv = main.findViewById(R.id.rv);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        // Row texts are compared in full, labels included, so a change to their wording or to the
        // counts fails here.
        assertEquals("示例比赛", text(first, R.id.tvTitle));
        assertEquals("今天", text(first, R.id.tvTopTitle));
        assertEquals("全部视频:5", text(first, R.id.tvVideoNum));
        assertEquals("精彩视频:3", text(first, R.id.tvGoodNum));
        assertEquals("全场回放:2", text(first, R.id.tvGoalNum));
        assertEquals("旧比赛", text(second, R.id.tvTitle));
        // The older match shows a month and day instead of the relative day label; no highlight
        // count is checked for it.
        assertEquals("5月01日", text(second, R.id.tvTopTitle));
        assertEquals("全部视频:1", text(second, R.id.tvVideoNum));
        assertEquals("全场回放:1", text(second, R.id.tvGoalNum));
    }

    @Test
    public void openMatchDeleteOneThenPlayTheOther() throws Exception {
        VideoListBean.VideosBean match = host.matches().get(0);
        List<VideoListDetailBean.VideosBean> videos = host.videos(match);
        // Videos 0 and 2 are downloaded, so the local screen shows two rows.
        host.download(match, videos, 0, 2);

        MainActivity main = host.start(MainActivity.class, null);
        waitFor(() -> main.findViewById(R.id.rv) != null && ((RecyclerView) main.findViewById(R.id.rv)).getChildCount() == 1);
        ((RecyclerView) main.findViewById(R.id.rv)).getChildAt(0).performClick();
        // The intent is kept to reopen the same match after the simulated restart.
        Intent open = next(main, LocVideoListDetailActivity.class);
        LocVideoListDetailActivity detail = host.start(LocVideoListDetailActivity.class, open);
        RecyclerView rv = detail.viewBinding.recycleView;
        waitFor(() -> rv.getChildCount() == 2);
        // Row 0 is the camera's video 0, so the local list keeps the camera's order.
        assertEquals(videos.get(0).name, text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tvTitle));

        // Enters selection mode; the row click then selects one video and the title counts it.
        detail.viewBinding.tvSelectAll.performClick();
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("选择1个视频", detail.viewBinding.topDel.tvDelTitle.getText().toString());
        // The bottom bar is clicked only once visible and laid out, or the click could miss.
        waitFor(() -> detail.viewBinding.lltBottom.getVisibility() == View.VISIBLE && !rv.isLayoutRequested());
        detail.viewBinding.lltBottom.performClick();
        // Both the screen's list and the JSON stored under deviceId plus path must drop to one
        // entry.
        waitFor(() -> detail.datas.size() == 1 && TransferHost.stored(match).size() == 1);
        assertFalse(new File(VideoUtil.getVideoFilePath(videos.get(0))).exists());
        assertTrue(new File(VideoUtil.getVideoFilePath(videos.get(2))).exists());
        // The screen stays open while a video remains.
        assertFalse(detail.isFinishing());

        // after a restart the other video is still there, and plays its file
        TransferHost.freshProcess();
        LocVideoListDetailActivity restarted = host.start(LocVideoListDetailActivity.class, open);
        RecyclerView rv2 = restarted.viewBinding.recycleView;
        waitFor(() -> rv2.getChildCount() == 1);
        assertEquals(1, rv2.getAdapter().getItemCount());
        View row = rv2.getChildAt(0);
        assertEquals(videos.get(2).name, text(row, R.id.tvTitle));
        row.performClick();
        Intent play = next(restarted, VideoPlayActivity.class);
        // The player receives the local file path under "data", not the camera link.
        assertEquals(VideoUtil.getVideoFilePath(videos.get(2)), play.getStringExtra("data"));
        // Runs the main-looper work the click left pending.
        idle();
    }
}
