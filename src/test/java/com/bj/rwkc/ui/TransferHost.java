package com.bj.rwkc.ui;

import static com.bj.rwkc.CameraHost.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.bj.rwkc.CameraHost;
import com.bj.rwkc.event.SessionEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.net.bean.VideoListDetailBean;
import com.bj.rwkc.utils.GsonUtils;
import com.norbenor.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.camera.CameraServer;
import stubs.camera.CameraTransferServer;

/**
 * The host's part for the transfer tests: the camera stand-in with its sending side, the phone on
 * its Wi-Fi with room on its storage, and the app as after a fresh start (its singletons and
 * stored data are dropped, as a new process would have them).
 */
class TransferHost {
    final CameraServer camera;
    CameraTransferServer sender;
    final List<ActivityController<?>> started = new ArrayList<>();

    /** appHttp: the app itself asks the camera over HTTP (its fixed port), else a free port does. */
    TransferHost(File folder, boolean appHttp) throws Exception {
        freshProcess();
        camera = appHttp ? CameraHost.startCamera(folder) : new CameraServer().start(folder, 0);
        sender = new CameraTransferServer(camera).start(ConnectLogic.TRANSFER_PORT);
        ConnectLogic.getInstance().connect(RuntimeEnvironment.getApplication(), camera.getSsid(), camera.getPassword());
        CameraHost.joinWifi(camera.getSsid());
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 900_000, 900_000);
    }

    void stop() throws Exception {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        if (sender != null) {
            sender.stop();
        }
        camera.stop();
        freshProcess();
    }

    /** The singletons hold the state of an app process: a new one starts without them. */
    static void freshProcess() throws Exception {
        for (String[] f : new String[][]{{"com.bj.rwkc.logic.ConnectLogic", "connectLogic"}, {"com.norbenor.utils.SPUtils", "instance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    <T extends Activity> T start(Class<T> clazz, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(clazz, intent).setup();
        started.add(c);
        CameraHost.idle();
        return c.get();
    }

    /** The next activity that from asked for, skipping others (the storage permission page). */
    static Intent next(Activity from, Class<?> clazz) {
        Intent intent;
        while ((intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(clazz.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + clazz.getSimpleName());
    }

    /** POSTs {"p": p} to the camera, as the app asks it. */
    String ask(String path, String p) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + camera.getPort() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"p\":\"" + p + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The camera's matches, newest first. */
    List<VideoListBean.VideosBean> matches() throws Exception {
        return GsonUtils.GsonToBean(ask("/video_list", ""), VideoListBean.class).videos;
    }

    /** A match's videos as the camera lists them, stamped with the camera, as the detail screen does. */
    List<VideoListDetailBean.VideosBean> videos(VideoListBean.VideosBean match) throws Exception {
        List<VideoListDetailBean.VideosBean> videos = GsonUtils.GsonToBean(ask("/video_detail_list", match.path), VideoListDetailBean.class).videos;
        match.deviceId = ConnectLogic.getInstance().getDeviceId();
        for (VideoListDetailBean.VideosBean v : videos) {
            v.deviceId = match.deviceId;
        }
        return videos;
    }

    /** Downloads the videos of match (by index) as the camera detail screen hands them over. */
    void download(VideoListBean.VideosBean match, List<VideoListDetailBean.VideosBean> all, int... picked) throws Exception {
        receive(match, all, picked);
        waitFor(() -> ConnectLogic.getInstance().getSessionState() == ConnectLogic.SessionStatus.END);
    }

    /** Starts that download without waiting for its end. */
    void receive(VideoListBean.VideosBean match, List<VideoListDetailBean.VideosBean> all, int... picked) {
        String base = ConnectLogic.getInstance().getBasePath();
        List<VideoListDetailBean.VideosBean> videos = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        long size = 0;
        for (int i : picked) {
            VideoListDetailBean.VideosBean v = all.get(i);
            videos.add(v);
            paths.add(base + v.link);
            paths.add(base + v.thumb);
            size += v.size;
        }
        paths.add(base + match.path + "/" + match.thumb);
        paths.add(base + match.path + "/match_meta.data");
        ConnectLogic.getInstance().addFiles(match, size, videos, paths);
        ConnectLogic.getInstance().toReceive();
    }

    /** The videos stored on the phone for match. */
    static List<VideoListDetailBean.VideosBean> stored(VideoListBean.VideosBean match) {
        String json = SPUtils.getInstance(RuntimeEnvironment.getApplication()).getString(match.deviceId + match.path);
        return json.isEmpty() ? Collections.emptyList() : GsonUtils.fromJsonList(json, VideoListDetailBean.VideosBean.class);
    }

    /** Records the SessionEvents ConnectLogic posts. */
    public static class Events {
        final List<SessionEvent> list = Collections.synchronizedList(new ArrayList<>());

        Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(SessionEvent event) {
            list.add(event);
        }

        void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
