/*
 * Checks that each Router method starts the activity it is meant to start, and that the started
 * screen comes up with its view binding set. A bare Activity acts as the host. next reads the
 * intent Robolectric recorded for it, and open turns that intent into a running screen: it loads
 * the class named in the intent's component, sets it up through an ActivityController and idles
 * the main looper. Every controller goes into one static list, which close tears down after each
 * test before signing HostState out.
 */
package com.bj.rwkc.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bj.rwkc.HostState;
import com.bj.rwkc.MainActivity;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.net.bean.VideoListDetailBean;
import com.bj.rwkc.ui.CameraVideoListDetailActivity;
import com.bj.rwkc.ui.CancellationActivity;
import com.bj.rwkc.ui.ChangePhoneActivity;
import com.bj.rwkc.ui.ConfirmDownloadActivity;
import com.bj.rwkc.ui.ContactUsActivity;
import com.bj.rwkc.ui.CustomScanActivity;
import com.bj.rwkc.ui.EditNicknameActivity;
import com.bj.rwkc.ui.LocVideoListDetailActivity;
import com.bj.rwkc.ui.LoginActivity;
import com.bj.rwkc.ui.ScanTipActivity;
import com.bj.rwkc.ui.SelfInfoActivity;
import com.bj.rwkc.ui.SettingActivity;
import com.bj.rwkc.ui.TransferFilesActivity;
import com.bj.rwkc.ui.UserAgreementActivity;
import com.bj.rwkc.ui.VideoPlayActivity;
import com.norbenor.base.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RouterScreensTest {
    /**
     * Static because the static open helper adds to it. close empties it after every test, so it
     * only ever holds the current test's screens.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Drives each screen through pause, stop and destroy in lifecycle order, so no screen from
        // one test is still running when the next test starts.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        // Returns the host to signed out, so a test that signed in does not pass that state on to
        // the next test.
        HostState.signedOut();
    }

    private static Intent next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start finds nothing. The assert makes a jump that started no screen fail here, not later
        // as a null pointer.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Opens the screen the intent names, as the system would, and checks its layout is on. */
    @SuppressWarnings("unchecked")
    private static BaseActivity<?> open(Intent intent) throws Exception {
        // The class comes from the component name the router put in the intent, so the screen that
        // opens is the router's choice, not the test's.
        Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(clazz, intent).setup();
        opened.add(c);
        // Runs whatever the screen posted to the main looper during setup before its binding is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast requires every routed screen to extend BaseActivity; one that does not fails
        // here with a ClassCastException.
        BaseActivity<?> screen = (BaseActivity<?>) c.get();
        assertNotNull(clazz.getSimpleName() + " has its layout", screen.viewBinding);
        return screen;
    }

    @Test
    public void everyRouterMethodOpensItsScreen() throws Exception {
        // The sign-in set here holds for the whole loop, so screens that read the account state
        // open in their signed-in form.
        HostState.signedIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoListBean.VideosBean match = new VideoListBean.VideosBean();
        match.time = "2023-05-03T10:00:00.000Z";
        match.path = "/match1";
        match.thumb = "thumb.jpg";
        match.competition_name = "match";
        match.deviceId = "device";
        VideoListDetailBean.VideosBean video = new VideoListDetailBean.VideosBean();
        video.name = "video.mp4";
        video.link = "/match1/video.mp4";
        video.thumb = "/match1/video.jpg";
        video.deviceId = "device";

        // LinkedHashMap keeps the order the entries were put in, so the screens open in the listed
        // order, starting with MainActivity. Each key is the expected activity class; each value
        // calls one Router method on the host.
        Map<Class<?>, Consumer<Activity>> jumps = new LinkedHashMap<>();
        jumps.put(MainActivity.class, Router::openMain);
        jumps.put(CustomScanActivity.class, Router::jumpScan);
        jumps.put(SelfInfoActivity.class, Router::jumpSelfInfo);
        jumps.put(LoginActivity.class, c -> Router.jumpLogin(c, 1));
        jumps.put(ContactUsActivity.class, Router::jumpContactUs);
        jumps.put(SettingActivity.class, Router::jumpSetting);
        jumps.put(CancellationActivity.class, Router::jumpCancellationActivity);
        jumps.put(CameraVideoListDetailActivity.class, c -> Router.jumpCameraVideoListDetailActivity(c, match));
        jumps.put(LocVideoListDetailActivity.class, c -> Router.jumpLocVideoListDetailActivity(c, match));
        jumps.put(ConfirmDownloadActivity.class, Router::jumpConfirmDownloadActivity);
        jumps.put(TransferFilesActivity.class, Router::jumpTransferFilesActivity);
        jumps.put(EditNicknameActivity.class, c -> Router.jumpNickname(c, "tester"));
        jumps.put(ChangePhoneActivity.class, Router::jumpChangePhone);
        jumps.put(ScanTipActivity.class, Router::jumpScanTip);
        jumps.put(UserAgreementActivity.class, Router::jumpAppPrivacyPolicy);
        jumps.put(VideoPlayActivity.class, c -> Router.jumpPlay(c, "/sdcard/none.mp4", match, video));

        for (Map.Entry<Class<?>, Consumer<Activity>> jump : jumps.entrySet()) {
            jump.getValue().accept(host);
            // All jumps start from the same host. Because next removes the intent it reads, each
            // pass sees only the intent its own jump recorded.
            Intent intent = next(host);
            assertEquals(jump.getKey().getName(), intent.getComponent().getClassName());
            open(intent);
        }
    }

    /** The rows that lead to the account's own screens: 注销账号 in settings, 更换手机号 in the profile. */
    @Test
    public void settingsAndProfileRowsOpenCancellationAndChangePhone() throws Exception {
        HostState.signedIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.jumpSetting(host);
        SettingActivity setting = (SettingActivity) open(next(host));
        // item4 is the row titled 注销账号. Clicking its root is the same as tapping the whole row.
        View cancel = setting.viewBinding.item4.getRoot();
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals("注销账号", setting.viewBinding.item4.tvTitle.getText().toString());
        cancel.performClick();
        assertEquals(CancellationActivity.class.getName(), next(setting).getComponent().getClassName());

        Router.jumpSelfInfo(host);
        SelfInfoActivity self = (SelfInfoActivity) open(next(host));
        assertEquals("更换手机号", self.viewBinding.item3.tvTitle.getText().toString());
        self.viewBinding.item3.getRoot().performClick();
        assertEquals(ChangePhoneActivity.class.getName(), next(self).getComponent().getClassName());

        HostState.signedOut();
        // A fresh settings screen opened while signed out must not show that row. isShown is false
        // even if only a parent of the row is hidden.
        Router.jumpSetting(host);
        setting = (SettingActivity) open(next(host));
        assertFalse(setting.viewBinding.item4.getRoot().isShown());
    }
}
