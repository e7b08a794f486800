/*
 * Every screen is driven the way a user would: open starts the screen a recorded intent names,
 * click taps a view and idles the main looper, and type sets text directly. setUp makes RxJava's
 * io scheduler run work in place on the calling thread, so a click followed by idle() finishes a
 * whole request, including its answer. setUp also resets the app's stored state so each test
 * starts signed out. tearDown destroys every opened screen, stops the server and resets RxJava.
 * sentCode asks the server which code it issued for a phone and a code kind, so tests can type the
 * correct code or a wrong one.
 */
package com.bj.rwkc.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.rwkc.CameraHost;
import com.bj.rwkc.HostState;
import com.bj.rwkc.MainActivity;
import com.bj.rwkc.R;
import com.bj.rwkc.manager.UserManager;
import com.bumptech.glide.Glide;
import com.norbenor.net.ServerIpUtils;
import com.norbenor.utils.SPUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.account.AccountServer;

/**
 * The account jobs, through the screens, against the account server stand-in (started here on the
 * port the app's main_http_url names); then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * An 11-digit number. The screens show it masked as 138****5678, keeping the first three and
     * last four digits.
     */
    private static final String PHONE = "13812345678";
    /**
     * A second number, used for the change-phone flow and for a daily send count that is separate
     * from PHONE's.
     */
    private static final String NEW_PHONE = "13987654321";

    private AccountServer server;
    /**
     * JUnit creates a new instance for each test, so this list only holds the controllers opened
     * through open in the current test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // requests run where they are made; their answers come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The server comes up before logout, in case logging out talks to it.
        server = startServer();
        // Each test starts signed out, whatever the previous test left behind.
        UserManager.getInstance().logout();
        // SPUtils and FileProvider keep the first test's files and folders; each test is a new install
        Field sp = SPUtils.class.getDeclaredField("instance");
        sp.setAccessible(true);
        sp.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
        // Removes the io-scheduler override, so later code gets real RxJava schedulers again.
        RxJavaPlugins.reset();
    }

    private static AccountServer startServer() throws Exception {
        // The port is taken from the app's main URL, so the app's requests reach this server
        // without any change to the app.
        int port = Uri.parse(ServerIpUtils.getMainHttpUrl()).getPort();
        // Tries again every 500 ms. i counts from 0 and the exception is rethrown when i reaches
        // 120, so there are at most 121 attempts, about a minute in all.
        for (int i = 0; ; i++) {
            try {
                return new AccountServer().start(port);
            } catch (BindException e) {
                // another build on this machine holds the port for a moment
                if (i == 120) throw e;
                Thread.sleep(500);
            }
        }
    }

    // ---- the jobs

    @Test
    public void signIn() throws Exception {
        MainActivity main = openMine();
        assertEquals("点击登录", text(main, R.id.tvLogin));
        click(main, R.id.ivUserLogo);
        LoginActivity login = open(next(main));

        type(login, R.id.etPhone, PHONE);
        click(login, R.id.tvSend);
        // With the agreement box unticked, sending only shows a toast; the server records no code
        // for the phone.
        assertEquals("请勾选同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(server.sentCode(PHONE, "LOGIN"));

        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // Ten digits, one short of a valid number.
        type(login, R.id.etPhone, "1381234567");
        click(login, R.id.tvSend);
        assertEquals("请输入有效的手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etPhone, PHONE);
        click(login, R.id.tvSend);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        String code = server.sentCode(PHONE, "LOGIN");
        assertNotNull(code);
        TextView send = login.findViewById(R.id.tvSend);
        assertFalse(send.isEnabled());
        // The send button is disabled and shows the count_down text starting from 60. Idling 60
        // seconds moves the looper's clock past the whole countdown, after which the button is
        // enabled again and reads 重新发送.
        assertEquals(login.getString(R.string.count_down, 60L), send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());

        // Picks a six-digit code that cannot match the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(login, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tvLogin);
        assertEquals("登录失败,验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the login screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.etCode, code);
        click(login, R.id.tvLogin);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // The main screen, which is still open, shows the masked number as soon as the login
        // succeeds.
        assertEquals("138****5678", text(main, R.id.tvLogin));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvLogout).getVisibility());
    }

    @Test
    public void signOut() throws Exception {
        MainActivity main = signedInMine(PHONE);
        click(main, R.id.tvLogout);
        confirmDialog("是否退出登录");
        // Confirming the dialog signs out locally and hides the logout row.
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("点击登录", text(main, R.id.tvLogin));
        assertEquals(View.GONE, main.findViewById(R.id.tvLogout).getVisibility());
    }

    /**
     * Native graphics make bitmaps decode and draw real pixels, which the colour checks at the end
     * of this test read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profile() throws Exception {
        MainActivity main = openMine();
        click(main.findViewById(R.id.item0));
        // signed out, 个人资料 opens the login screen
        LoginActivity login = open(next(main));
        // Signing in closes the login screen. The same row then opens the profile.
        signIn(login, PHONE);
        click(main.findViewById(R.id.item0));
        SelfInfoActivity self = open(next(main));
        // The default nickname is 用户 followed by the last four digits of the phone: 用户5678 for
        // 13812345678.
        assertEquals("用户5678", text(self.findViewById(R.id.item1), R.id.tvDes));
        assertEquals("138****5678", text(self.findViewById(R.id.item2), R.id.tvDes));

        click(self.findViewById(R.id.item1));
        EditNicknameActivity nick = open(next(self));
        assertEquals("用户5678", text(nick, R.id.et));
        click(nick, R.id.ivClear);
        // Clearing the field and typing two spaces checks that a nickname made only of spaces is
        // refused with a toast.
        type(nick, R.id.et, "  ");
        click(nick, R.id.tvSave);
        assertEquals("请输入有效的昵称", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.et, "小明");
        click(nick, R.id.tvSave);
        assertTrue(nick.isFinishing());
        assertEquals("小明", text(self.findViewById(R.id.item1), R.id.tvDes));
        assertEquals("138****5678", text(self.findViewById(R.id.item2), R.id.tvDes));

        // 头像: the album lists the phone's two pictures, the user ticks the newest and is done;
        // the crop app writes its output, then the upload
        File[] photos = {new File(Environment.getExternalStorageDirectory(), "DCIM/old.jpg"), new File(Environment.getExternalStorageDirectory(), "DCIM/new.jpg")};
        // Two 1200-pixel square JPEGs. old.jpg is set 60 seconds older, so new.jpg is the newest;
        // the album's first row, child 0, is new.jpg, as the crop intent's data confirms below.
        for (File photo : photos) writeJpeg(photo, 1200);
        photos[0].setLastModified(photos[1].lastModified() - 60_000);
        HostState.pictures(photos);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(self.findViewById(R.id.item0));
        AlbumActivity album = open(next(self));
        RecyclerView list = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // The test waits until the album shows both pictures as rows before ticking one.
        CameraHost.waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(0).findViewById(com.yanzhenjie.album.R.id.check_box));
        click(album, com.yanzhenjie.album.R.id.album_menu_finish);
        CameraHost.waitFor(() -> shadowOf(self).peekNextStartedActivity() != null);
        Intent crop = next(self);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("new.jpg", crop.getData().getLastPathSegment());
        // The crop intent's output extra is a file Uri. The test writes a 200-pixel JPEG there
        // itself, then hands RESULT_OK back to the profile, which starts the upload.
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        writeJpeg(cropped, 200);
        shadowOf(self).receiveResult(crop, Activity.RESULT_OK, null);
        idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String url = UserManager.getInstance().getLogo();
        // The avatar URL the server returns must lie under the main URL's kuaichuan-api/avatar/
        // path.
        assertTrue(url, url.startsWith(ServerIpUtils.getMainHttpUrl() + "kuaichuan-api/avatar/"));
        assertEquals(View.VISIBLE, self.findViewById(R.id.item0).findViewById(R.id.ivLogo).getVisibility());
        // what the server serves is the compressed copy that was sent
        File[] sent = new File(self.getExternalCacheDir(), "img").listFiles((d, n) -> n.endsWith("_user_head.jpg"));
        // Exactly one compressed copy ending in _user_head.jpg must be in external cache img. Its
        // bytes must equal what the server serves at the avatar URL.
        assertEquals(1, sent.length);
        assertArrayEquals(Files.readAllBytes(sent[0].toPath()), get(url));
        // and both the profile and the mine tab show it
        int color = BitmapFactory.decodeFile(sent[0].getPath()).getPixel(100, 100);
        // The reference colour is the pixel at (100, 100), inside the 200-pixel copy. The mine
        // tab's logo is polled until it shows that colour, then the profile's logo must show it
        // too.
        CameraHost.waitFor(() -> shownColor(main.findViewById(R.id.ivUserLogo)) == color);
        assertEquals(color, shownColor(self.findViewById(R.id.item0).findViewById(R.id.ivLogo)));
    }

    @Test
    public void changePhone() throws Exception {
        MainActivity main = signedInMine(PHONE);
        click(main.findViewById(R.id.item0));
        SelfInfoActivity self = open(next(main));
        click(self.findViewById(R.id.item3));
        ChangePhoneActivity change = open(next(self));
        assertEquals("138****5678", text(change, R.id.tvPhone));
        // On the change-phone screen this button closes the screen and opens the login screen in
        // new-phone mode, titled 输入新手机号.
        click(change, R.id.tvLogin);
        assertTrue(change.isFinishing());
        LoginActivity login = open(next(change));
        assertEquals("输入新手机号", text(login.findViewById(R.id.title), R.id.tvTitle));

        sendCode(login, NEW_PHONE);
        // Codes for changing the phone are issued under the kind UPDATE_PHONE, not LOGIN.
        type(login, R.id.etCode, server.sentCode(NEW_PHONE, "UPDATE_PHONE"));
        click(login, R.id.tvLogin);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals(NEW_PHONE, UserManager.getInstance().getPhone());
        assertEquals("139****4321", text(self.findViewById(R.id.item2), R.id.tvDes));
        assertEquals("139****4321", text(main, R.id.tvLogin));
        // the server has the new number too
        UserManager.getInstance().refreshUserInfo();
        idle();
        assertEquals(NEW_PHONE, UserManager.getInstance().getPhone());
    }

    @Test
    public void cancelAccount() throws Exception {
        MainActivity main = signedInMine(PHONE);
        // The token is saved before cancelling so it can be sent to checkUserLoginStatus
        // afterwards, where the server must answer with code 401.
        String token = UserManager.getInstance().getToken();
        click(main.findViewById(R.id.item2));
        SettingActivity settings = open(next(main));
        View item4 = settings.findViewById(R.id.item4);
        assertEquals("注销账号", text(item4, R.id.tvTitle));
        click(item4);
        CancellationActivity cancel = open(next(settings));
        // This screen shows the full number, not the masked one.
        assertEquals("账号：" + PHONE, text(cancel, R.id.tv1));
        click(cancel, R.id.btn);
        confirmDialog("是否确认注销账号");
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        // item4 belongs to the settings screen that is still open; after cancelling, that same row
        // view is GONE.
        assertEquals(View.GONE, item4.getVisibility());
        assertEquals("点击登录", text(main, R.id.tvLogin));
        // the user and its token are gone from the server
        assertTrue(new String(get(ServerIpUtils.getMainHttpUrl() + "kuaichuan-api/app/user/checkUserLoginStatus", token), "UTF-8").contains("\"code\":401"));
    }

    @Test
    public void settingsAndContactUs() throws Exception {
        MainActivity main = openMine();
        click(main.findViewById(R.id.item1));
        ContactUsActivity contact = open(next(main));
        assertEquals("联系我们", text(contact.findViewById(R.id.title), R.id.tvTitle));

        click(main.findViewById(R.id.item2));
        // a picture in Glide's disk cache; a Glide of an earlier test would clear that test's folder
        Glide.tearDown();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/a.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[5868]);
        SettingActivity settings = open(next(main));
        View item0 = settings.findViewById(R.id.item0);
        assertEquals("5.73KB", text(item0, R.id.tvDes));
        // Signed out, the settings screen hides the cancellation row.
        assertEquals(View.GONE, settings.findViewById(R.id.item4).getVisibility());
        assertTrue(item0.performClick());
        // One 10-second deadline covers both waits below.
        long until = System.currentTimeMillis() + 10000;
        // the UI thread runs the toasts' posts once the cache is cleared
        while (cached.exists() && System.currentTimeMillis() < until) Thread.sleep(20);
        // The second loop idles the looper on each turn, so the posted toasts are shown while it
        // waits.
        while (!"缓存已清除".equals(latestToastText()) && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("缓存已清除", latestToastText());
        // the toast before names the size cleared
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // The second-to-last toast has its own view, with the text at child index 1. It must name
        // the size that was cleared.
        assertEquals("清除5.73KB缓存", ((TextView) ((ViewGroup) toasts.get(toasts.size() - 2).getView()).getChildAt(1)).getText().toString());

        click(settings.findViewById(R.id.item1));
        // With no newer version this row only shows a toast; no screen opens.
        assertEquals("当前版本为最新版本", ShadowToast.getTextOfLatestToast());

        String[] titles = {"用户协议", "隐私协议"};
        String[] urls = {ServerIpUtils.USER_AGREEMENT, ServerIpUtils.PRIVACY_POLICY};
        View[] items = {settings.findViewById(R.id.item2), settings.findViewById(R.id.item3)};
        // Each of the two rows must open UserAgreementActivity with its own title and URL. The
        // server must also answer each URL with an HTML page.
        for (int i = 0; i < 2; i++) {
            click(items[i]);
            UserAgreementActivity page = open(next(settings));
            assertEquals(titles[i], text(page.findViewById(R.id.title), R.id.tvTitle));
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
            assertTrue(new String(get(urls[i]), "UTF-8").contains("<html>"));
        }
    }

    @Test
    public void homeTabSignsOutUnknownToken() throws Exception {
        MainActivity main = signedInMine(PHONE);
        // the server forgets every token (a new start)
        server.stop();
        server = startServer();
        // The restarted server knows no tokens. Opening tab0 makes the app find its token unknown
        // and sign out.
        click(main.findViewById(R.id.tab0));
        assertFalse(UserManager.getInstance().isLogin());
        click(main.findViewById(R.id.tab2));
        assertEquals("点击登录", text(main, R.id.tvLogin));
    }

    // ---- the rules they rest on

    @Test
    public void atMostTenSendsAPhoneADay() throws Exception {
        MainActivity main = openMine();
        click(main, R.id.ivUserLogo);
        LoginActivity login = open(next(main));
        // Ten sends, each followed by 60 idle seconds so the countdown ends and the send button
        // works again.
        for (int i = 0; i < 10; i++) {
            sendCode(login, PHONE);
            assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        }
        // The eleventh send is refused with a toast, and the code stored for PHONE stays the tenth
        // one.
        String tenth = server.sentCode(PHONE, "LOGIN");
        click(login, R.id.tvSend);
        assertEquals("每天最多发送10次验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(tenth, server.sentCode(PHONE, "LOGIN"));
        // another number still may
        sendCode(login, NEW_PHONE);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeRefused() throws Exception {
        MainActivity main = openMine();
        click(main, R.id.ivUserLogo);
        LoginActivity login = open(next(main));
        // Keeps a LOGIN code for NEW_PHONE to try later in the change-phone flow. The 60-second
        // idle re-enables the send button first.
        sendCode(login, NEW_PHONE);
        String loginCodeOfNew = server.sentCode(NEW_PHONE, "LOGIN");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        sendCode(login, PHONE);
        String code = server.sentCode(PHONE, "LOGIN");
        type(login, R.id.etCode, code);
        click(login, R.id.tvLogin);
        assertTrue(UserManager.getInstance().isLogin());

        // a code counts once
        click(main, R.id.tvLogout);
        confirmDialog("是否退出登录");
        click(main, R.id.ivUserLogo);
        login = open(next(main));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // A fresh login screen. The code that was already used once must now be refused.
        type(login, R.id.etPhone, PHONE);
        type(login, R.id.etCode, code);
        click(login, R.id.tvLogin);
        assertEquals("登录失败,验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());

        // and only for its own kind: a sign-in code doesn't change the phone
        signIn(login, PHONE);
        click(main.findViewById(R.id.item0));
        SelfInfoActivity self = open(next(main));
        click(self.findViewById(R.id.item3));
        ChangePhoneActivity change = open(next(self));
        click(change, R.id.tvLogin);
        LoginActivity newPhone = open(next(change));
        ((CheckBox) newPhone.findViewById(R.id.cb_agree)).setChecked(true);
        type(newPhone, R.id.etPhone, NEW_PHONE);
        // A LOGIN code typed on the new-phone screen is refused, and the stored phone stays PHONE.
        type(newPhone, R.id.etCode, loginCodeOfNew);
        click(newPhone, R.id.tvLogin);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(newPhone.isFinishing());
        assertEquals(PHONE, UserManager.getInstance().getPhone());
    }

    @Test
    public void avatarOnlyFromACroppedPicture() throws Exception {
        MainActivity main = signedInMine(PHONE);
        click(main.findViewById(R.id.item0));
        SelfInfoActivity self = open(next(main));
        // a video can't be cropped: refused
        click(self.findViewById(R.id.item0));
        // Returning a video from the album gives a toast and starts no crop.
        pick(self, picture(AlbumFile.TYPE_VIDEO));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(self).getNextStartedActivity());
        // a crop given up leaves the avatar as it was
        click(self.findViewById(R.id.item0));
        pick(self, picture(AlbumFile.TYPE_IMAGE));
        // Returning RESULT_CANCELED from the crop uploads nothing: the logo stays empty and no
        // compressed copy is made.
        shadowOf(self).receiveResult(next(self), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("", UserManager.getInstance().getLogo());
        assertEquals(0, new File(self.getExternalCacheDir(), "img").list((d, n) -> n.endsWith("_user_head.jpg")).length);
    }

    // ---- helpers: what a user does on the screens

    private MainActivity openMine() throws Exception {
        // Starts MainActivity directly and switches to tab2, where the login label, user logo and
        // logout row are.
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.tab2));
        return main;
    }

    /**
     * Signs in with phone through the login screen and asserts the app is signed in before
     * returning.
     */
    private MainActivity signedInMine(String phone) throws Exception {
        MainActivity main = openMine();
        click(main, R.id.ivUserLogo);
        signIn(open(next(main)), phone);
        assertTrue(UserManager.getInstance().isLogin());
        return main;
    }

    /**
     * Sends a code, types the one the server issued for phone under LOGIN, and taps login. It
     * checks no result; callers assert what they expect.
     */
    private void signIn(LoginActivity login, String phone) {
        sendCode(login, phone);
        type(login, R.id.etCode, server.sentCode(phone, "LOGIN"));
        click(login, R.id.tvLogin);
    }

    /**
     * Ticks the agreement box every time, since a new login screen starts unticked.
     */
    private void sendCode(LoginActivity login, String phone) {
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.etPhone, phone);
        click(login, R.id.tvSend);
    }

    /** The album's answer: the user picked this one file. */
    private static void pick(Activity on, AlbumFile file) {
        // next removes the album's intent. The selection is then passed straight to
        // AlbumActivity's static result callback, as if the user had confirmed it.
        assertTrue(next(on).getComponent().getClassName().startsWith("com.yanzhenjie.album"));
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        AlbumActivity.sResult.onAction(result);
        idle();
    }

    /**
     * Writes a 1200-pixel JPEG and wraps it as an AlbumFile of the given media type, so one file
     * can stand as either an image or a video.
     */
    private static AlbumFile picture(int mediaType) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        writeJpeg(file, 1200);
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath(file.getPath());
        albumFile.setMediaType(mediaType);
        return albumFile;
    }

    /**
     * Fills the whole square with one colour, so a pixel read anywhere inside stands for the whole
     * picture.
     */
    private static void writeJpeg(File file, int side) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The colour in the middle of what the view shows. */
    private static int shownColor(ImageView view) {
        // Draws the view's drawable into a 9 by 9 bitmap and reads the middle pixel at (4, 4).
        // With no drawable the pixel stays transparent, 0.
        Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        if (view.getDrawable() != null) {
            view.getDrawable().setBounds(0, 0, 9, 9);
            view.getDrawable().draw(new Canvas(bitmap));
        }
        return bitmap.getPixel(4, 4);
    }

    /**
     * Uses the latest dialog shown, checks its message in tvContent, then taps tvConfirm.
     */
    private static void confirmDialog(String content) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(content, text(dialog, R.id.tvContent));
        click(dialog.findViewById(R.id.tvConfirm));
    }

    /**
     * T is inferred from the assignment at the call site, so if the intent names a different
     * screen the caller fails with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> clazz = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        return intent;
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * performClick returns false when no click listener is set, so a dead view fails here. The
     * idle that follows runs posted work and the Rx answers delivered to the main looper.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, also of one with its own view (icon and text). */
    private static String latestToastText() {
        // Null if no toast has been shown yet. A toast with its own view has its text read from
        // its first TextView child.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        ViewGroup view = (ViewGroup) toast.getView();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof TextView) return ((TextView) view.getChildAt(i)).getText().toString();
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The token is optional. When given, it is sent as a Bearer Authorization header, and the
     * whole body is returned as bytes.
     */
    private static byte[] get(String url, String... token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (token.length > 0) connection.setRequestProperty("Authorization", "Bearer " + token[0]);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
