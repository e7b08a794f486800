/*
 * Drives RecordManager, RecordPlayHelper and BgmPlayHelper against Robolectric's shadow
 * MediaRecorder and MediaPlayer. To force failures, some tests replace a helper's private recorder
 * or player through reflection. Listener calls go into the shared events list, which each test
 * compares with an expected sequence. Time only moves when play() idles the main looper, so
 * progress ticks appear as the fake clock advances. media() registers a duration for a path with
 * ShadowMediaPlayer before a helper opens it.
 */
package com.norbenor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private final List<String> events = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    private static void play(long millis) {
        // Runs everything posted to the main looper within the next millis of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String media(String name, int duration) {
        String path = new File(context.getCacheDir(), name).getPath();
        // The second MediaInfo argument is the shadow player's preparation delay, here 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 100));
        return path;
    }

    @Test
    public void recordManagerRecordsIntoTheGivenFile() {
        File file = new File(context.getFilesDir(), "voice/one.m4a");
        RecordManager manager = new RecordManager(context, new IRecordListener() {
            public void onStart() { events.add("start"); }
            public void onComplete(File f) { events.add("complete " + f.getName()); }
            public void onError(int errorCode) { events.add("error " + errorCode); }
        });
        manager.startRecord(file.getPath());
        // startRecord creates the missing voice folder itself.
        assertTrue(file.getParentFile().isDirectory());
        // The recorder is private, so it is read by its field name; renaming mMediaRecorder breaks
        // this test.
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(manager, "mMediaRecorder"));
        assertEquals(file.getPath(), recorder.getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        manager.stopRecord();
        manager.release();
        assertEquals(Arrays.asList("start", "complete one.m4a"), events);
    }

    private RecordManager recordManager() {
        return new RecordManager(context, new IRecordListener() {
            public void onStart() { events.add("start"); }
            public void onComplete(File f) { events.add("complete " + f.getName()); }
            public void onError(int errorCode) { events.add("error " + errorCode); }
        });
    }

    @Test
    public void recordManagerReportsAStartFailureAndStartsAgainWithANewRecorder() {
        String path = new File(context.getFilesDir(), "voice/two.m4a").getPath();
        RecordManager manager = recordManager();
        // Its start throws, and startRecord turns that into error 1 instead of propagating it.
        ReflectionHelpers.setField(manager, "mMediaRecorder", new MediaRecorder() {
            @Override public void start() { throw new IllegalStateException("microphone busy"); }
        });
        manager.startRecord(path);
        MediaRecorder failing = new MediaRecorder() {
            @Override public void prepare() throws IOException { throw new IOException("prepare failed"); }
        };
        ReflectionHelpers.setField(manager, "mMediaRecorder", failing);
        manager.startRecord(path);
        // After the prepare failure the manager has released that recorder. The third startRecord
        // still succeeds, so it must make a new recorder rather than reuse the released one.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(failing).getState());
        manager.startRecord(path);
        // Both failures report code 1, whether start or prepare failed.
        assertEquals(Arrays.asList("error 1", "error 1", "start"), events);
    }

    @Test
    public void recordPlayHelperStopsAfterAFailedDataSource() {
        String path = new File(context.getCacheDir(), "missing.m4a").getPath();
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("unreachable"));
        // ASSERT mode makes the shadow throw AssertionError on a call in an invalid state. This
        // subclass turns that into IllegalStateException, so stop() after a failed setDataSource
        // raises the type RecordPlayHelper would otherwise meet.
        MediaPlayer player = new MediaPlayer() {
            @Override public void stop() {
                try { super.stop(); } catch (AssertionError e) { throw new IllegalStateException(e.getMessage()); } // as on a device
            }
        };
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        RecordPlayHelper helper = new RecordPlayHelper();
        ReflectionHelpers.setField(helper, "voicePlayer", player);
        helper.playRemindVoice(path, null);
        helper.stop();
        // Passes only if stop() copes with a player left in an error state and still releases it,
        // so it ends in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void recordPlayHelperReportsProgressThenCompletion() {
        RecordPlayHelper helper = new RecordPlayHelper();
        helper.playRemindVoice(media("voice.m4a", 1200), new RecordPlayHelper.IPlayCallback() {
            public void onProgress(long position, long duration) { events.add(position + "/" + duration); }
            public void onCompletion() { events.add("done"); }
        });
        // 1 is the playing state; after completion it is 0.
        assertEquals(1, helper.getPlayState());
        play(2100);
        // Ticks come every 500 ms of play, so a 1200 ms track gives 0, 500 and 1000 before
        // completion. The 2100 ms of clock also covers the 100 ms preparation.
        assertEquals(Arrays.asList("0/1200", "500/1200", "1000/1200", "done"), events);
        assertEquals(0, helper.getPlayState());
    }

    @Test
    public void bgmPlayHelperLoopsAndReportsAgainAfterResume() {
        BgmPlayHelper helper = new BgmPlayHelper();
        helper.playRemindVoice(media("bgm.mp3", 1000), new BgmPlayHelper.IPlayCallback() {
            public void onProgress(long position, long duration) { events.add(position + "/" + duration); }
            public void onCompletion() { events.add("done"); }
        });
        play(2600);
        // The 1000 ms track loops instead of completing. Each pass gives 0 and 500, and 2600 ms
        // holds three passes.
        assertEquals(Arrays.asList("0/1000", "500/1000", "0/1000", "500/1000", "0/1000", "500/1000"), events);
        helper.pause();
        // 3 is the paused state.
        assertEquals(3, helper.getPlayState());
        play(1000);
        events.clear();
        helper.resume();
        play(600);
        // 600 ms after resume gives two ticks, so progress reporting restarts.
        assertEquals(2, events.size());
        helper.stop();
        assertEquals(0, helper.getPlayState());
    }
}
