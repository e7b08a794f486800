package stubs.camera;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldarel.lib.IFileServerDelegate;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.LockSupport;

/**
 * Stand-in for the camera's sending side of the transfer (com.weldarel.lib.FileSession is the
 * receiving side). It listens on loopback; each receiver sends one frame, a JSON list of
 * {name, start} (FileResume: the file's path on the camera and how much of it the phone has); the
 * camera answers with a JSON list of {name, size} (MiniFileMeta) for the batch, then for each file
 * a {name, size} frame followed by its bytes from start on, and closes once the receiver sends its
 * last (empty) frame. A frame is a 4-byte big-endian length and that many bytes of UTF-8 JSON.
 * Files are found in the CameraServer's storage (CameraServer.resolve); a missing one is refused
 * by closing the connection.
 */
public class CameraTransferServer implements IFileServerDelegate {
    /** The port the app connects to (ConnectLogic.TRANSFER_PORT). */
    public static final int DEFAULT_PORT = 38889;

    private final CameraServer camera;
    private final Gson gson = new Gson();
    private ServerSocket serverSocket;
    /** How long it waits after each block it sends, in ms: a camera's Wi-Fi is slower than loopback. */
    public volatile long blockPause;

    public CameraTransferServer(CameraServer camera) {
        this.camera = camera;
    }

    /** Listens on 127.0.0.1:port (0 takes a free one), one thread a receiver. */
    public synchronized CameraTransferServer start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ServerSocket listening = serverSocket;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    new Thread(() -> {
                        try (Socket s = socket) {
                            onNewReceiver(s);
                        } catch (IOException e) {
                            System.out.println("[camera] transfer ended: " + e);
                        }
                    }, "camera-transfer").start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "camera-transfer-accept");
        accept.setDaemon(true);
        accept.start();
        System.out.println("[camera] transfer on 127.0.0.1:" + getPort());
        return this;
    }

    public synchronized void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
            serverSocket = null;
        }
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void onNewReceiver(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        JsonArray resumes = gson.fromJson(readFrame(in), JsonArray.class);
        File[] files = new File[resumes.size()];
        long[] starts = new long[resumes.size()];
        JsonArray metas = new JsonArray();
        for (int i = 0; i < files.length; i++) {
            JsonObject resume = resumes.get(i).getAsJsonObject();
            String name = resume.get("name").getAsString();
            files[i] = camera.resolve(name);
            if (files[i] == null || !files[i].isFile()) {
                throw new IOException("no such file: " + name);
            }
            starts[i] = Math.max(0, Math.min(resume.get("start").getAsLong(), files[i].length()));
            metas.add(meta(name, files[i].length()));
        }
        writeFrame(out, gson.toJson(metas));
        byte[] buffer = new byte[64 * 1024];
        for (int i = 0; i < files.length; i++) {
            JsonElement meta = metas.get(i);
            long size = meta.getAsJsonObject().get("size").getAsLong();
            writeFrame(out, gson.toJson(meta));
            try (RandomAccessFile file = new RandomAccessFile(files[i], "r")) {
                file.seek(starts[i]);
                long left = size - starts[i];
                while (left > 0) {
                    int n = file.read(buffer, 0, (int) Math.min(left, buffer.length));
                    if (n < 0) {
                        throw new IOException("file shrank: " + files[i]);
                    }
                    out.write(buffer, 0, n);
                    left -= n;
                    LockSupport.parkNanos(blockPause * 1_000_000);
                }
            }
            out.flush();
        }
        readFrame(in);
    }

    private static JsonObject meta(String name, long size) {
        JsonObject meta = new JsonObject();
        meta.addProperty("name", name);
        meta.addProperty("size", size);
        return meta;
    }

    private static String readFrame(DataInputStream in) throws IOException {
        int size = in.readInt();
        if (size < 0 || size > 16 * 1024 * 1024) {
            throw new IOException("bad frame size " + size);
        }
        byte[] bytes = new byte[size];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void writeFrame(DataOutputStream out, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }
}
