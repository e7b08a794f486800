/*
 * Exercises PlayActivity, which plays the path from its "data" extra in a VideoView. Once
 * prepared, it starts playing and sizes the seek bar; a handler task then keeps the seek bar and
 * the time label current. open() builds the activity through setup(). openPrepared also writes a
 * 16-byte file, registers a ShadowMediaPlayer duration for it, and passes a prepared MediaPlayer
 * to the VideoView's OnPreparedListener. tick() moves the main looper forward one second so the
 * handler task runs.
 */
package com.bj.rwkc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.bj.rwkc.ui.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    private ActivityController<PlayActivity> controller;

    /**
     * The controller is kept so closingStopsTheTicker can end the lifecycle.
     */
    private PlayActivity open(String path) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, PlayActivity.class).putExtra("data", path);
        controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        return controller.get();
    }

    /** Opens a real file and lets the player report it prepared, with the given length. */
    private PlayActivity openPrepared(int durationMs) throws Exception {
        // A file that exists, since a path with no file makes the activity finish.
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), new byte[16]);
        PlayActivity activity = open(file.getPath());
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(file.getPath(), video.getVideoPath());

        // MediaInfo holds the duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(file.getPath());
        player.prepare();
        // Calls the listener PlayActivity registered, as a VideoView does once prepared.
        video.getOnPreparedListener().onPrepared(player);
        return activity;
    }

    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void playsWithSeekBarAndTime() throws Exception {
        // 3725000 ms is 1 h 2 min 5 s, so the total reads 01:02:05. 65000 ms reads 00:01:05.
        PlayActivity activity = openPrepared(3725000);
        assertTrue(activity.videoView.isPlaying());
        assertEquals(3725000, activity.viewBinding.seekBar.getMax());

        activity.videoView.seekTo(65000);
        tick();
        assertEquals(65000, activity.viewBinding.seekBar.getProgress());
        assertEquals("00:01:05/01:02:05", activity.viewBinding.tvTime.getText().toString());
    }

    @Test
    public void tapPausesAndPauseIconResumesFromKeptPosition() throws Exception {
        PlayActivity activity = openPrepared(60000);
        activity.videoView.seekTo(12000);
        tick();

        activity.videoView.performClick();
        assertFalse(activity.videoView.isPlaying());
        assertEquals(View.VISIBLE, activity.viewBinding.pauseLayout.getVisibility());
        // The position is saved at the pause and, as below, outlives a later seekTo(0): resuming
        // seeks back to 12000.
        assertEquals(12000, activity.playbackPosition);

        activity.videoView.seekTo(0);
        tick();
        activity.viewBinding.ivPause.performClick();
        assertTrue(activity.videoView.isPlaying());
        assertEquals(12000, activity.videoView.getCurrentPosition());
        assertEquals(View.GONE, activity.viewBinding.pauseLayout.getVisibility());
    }

    @Test
    public void shareOpensShareDialog() throws Exception {
        PlayActivity activity = openPrepared(60000);
        activity.viewBinding.ivShare.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
        ((ShareDialog) dialog).viewBinding.ivClose.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closingStopsTheTicker() throws Exception {
        PlayActivity activity = openPrepared(60000);
        // The ticker is queued after preparation, and destroying the activity must remove it.
        assertTrue(activity.handler.hasCallbacks(activity.runnable));
        controller.pause().stop().destroy();
        assertFalse(activity.handler.hasCallbacks(activity.runnable));
    }

    @Test
    public void pathThatIsNoFileCloses() {
        assertTrue(open("/no/such/clip.mp4").isFinishing());
    }

    /** Hours, minutes and seconds, two digits each; hours wrap at 24. */
    @Test
    public void timeFormat() throws Exception {
        // 25 h 9 s wraps to 01:00:09. One millisecond short of 24 h reads 23:59:59, since the
        // milliseconds are dropped.
        PlayActivity activity = openPrepared(25 * 3600 * 1000 + 9 * 1000);
        activity.videoView.seekTo(24 * 3600 * 1000 - 1);
        tick();
        assertEquals("23:59:59/01:00:09", activity.viewBinding.tvTime.getText().toString());
    }
}
