/*
 * Runs a real receive through Weldarel over loopback against a CameraServer and its
 * CameraTransferServer. Both are started on free ports before each test and stopped after it.
 * receive() builds the host and the request from those ports, starts the session, and blocks on
 * the Recorder's latch until the delegate reports an end or an error. The test first resumes a
 * half-written video, then asks for a file the camera lacks.
 */
package com.weldarel.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraServer;
import stubs.camera.CameraTransferServer;

/** The receiving session against the camera stand-in's sending side, on loopback. */
public class FileSessionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CameraServer camera;
    private CameraTransferServer sender;
    private File match;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real ports are read back through getPort().
        camera = new CameraServer().start(tmp.newFolder("camera"), 0);
        sender = new CameraTransferServer(camera).start(0);
        // listFiles gives no set order, so whichever folder comes first is used; the test then
        // reads video_1.mp4 and video_1.png from it.
        match = camera.getRoot().listFiles(File::isDirectory)[0];
    }

    @After
    public void tearDown() throws Exception {
        sender.stop();
        camera.stop();
    }

    /** Records what the engine reports for one session and waits for its end. */
    static class Recorder implements IWeldarelDelegate {
        final List<String> calls = new ArrayList<>();
        final List<Double> progress = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);

        public synchronized void sessionWaiting(int id) { calls.add("waiting"); }
        public synchronized void sessionStarted(int id) { calls.add("started"); }
        public synchronized void sessionConnecting(int id) { calls.add("connecting"); }
        public synchronized void sessionEnded(int id) { calls.add("ended"); done.countDown(); }
        public synchronized void sessionError(int id, String errMsg) { calls.add("error"); done.countDown(); }
        public synchronized void sessionProgress(int id, double p) { progress.add(p); }
    }

    private Recorder receive(File saveDir, String... names) throws Exception {
        Recorder recorder = new Recorder();
        HostMetadata host = new HostMetadata("127.0.0.1", "camera", "camera", sender.getPort(), 0, camera.getPort(), 0);
        new Weldarel(recorder).receive(host, new ReceiveRequest("127.0.0.1", "camera", Arrays.asList(names), false, 1), saveDir.getPath());
        // Waits at most 20 seconds, so a session that never ends fails here instead of hanging.
        assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
        return recorder;
    }

    @Test
    public void resumesFromPartialFileAndFailsOnMissingOne() throws Exception {
        String video = CameraServer.STORAGE_ROOT + "/" + match.getName() + "/video_1.mp4";
        String thumb = CameraServer.STORAGE_ROOT + "/" + match.getName() + "/video_1.png";
        byte[] videoBytes = Files.readAllBytes(new File(match, "video_1.mp4").toPath());
        byte[] thumbBytes = Files.readAllBytes(new File(match, "video_1.png").toPath());
        File saveDir = tmp.newFolder("phone");
        // Half of the video is on the phone already.
        File partial = new File(saveDir, video);
        partial.getParentFile().mkdirs();
        // The partial copy sits under saveDir at the remote path, which is where the receiver
        // writes and then resumes from.
        Files.write(partial.toPath(), Arrays.copyOf(videoBytes, videoBytes.length / 2));

        Recorder recorder = receive(saveDir, video, thumb);
        assertEquals(Arrays.asList("connecting", "started", "ended"), recorder.calls);
        assertArrayEquals(videoBytes, Files.readAllBytes(partial.toPath()));
        assertArrayEquals(thumbBytes, Files.readAllBytes(new File(saveDir, thumb).toPath()));
        // Progress starts from what was on disk and ends complete.
        double first = recorder.progress.get(0);
        // The first progress is the bytes already on disk divided by the total of both files. For
        // example, a 1000-byte video and a 200-byte thumbnail give 500/1200 ≈ 0.417.
        double expected = (videoBytes.length / 2) / (double) (videoBytes.length + thumbBytes.length);
        assertEquals(expected, first, 1e-9);
        assertEquals(1.0, recorder.progress.get(recorder.progress.size() - 1), 1e-9);

        // A file the camera doesn't have ends the session with an error.
        recorder = receive(saveDir, video, CameraServer.STORAGE_ROOT + "/" + match.getName() + "/gone.mp4");
        // When one requested file is missing, started is never reported, even though the video
        // before it is now complete on disk.
        assertEquals(Arrays.asList("connecting", "error"), recorder.calls);
    }
}
