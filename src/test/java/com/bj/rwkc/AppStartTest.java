/*
 * Robolectric tests of app start-up. They cover the splash screen's privacy dialog, the main
 * screen's tabs, how connect events and the sign-in state change the camera tab, and how a
 * location permission result leads to the scan screen. Each test starts with the privacy flag
 * overwritten and a UserChecks subscriber on the default EventBus. Afterwards, every started
 * activity is taken down and the user is signed out.
 */
package com.bj.rwkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bj.rwkc.databinding.PrivacyDialogBinding;
import com.bj.rwkc.event.ConnectEvent;
import com.bj.rwkc.event.UserCheckEvent;
import com.bj.rwkc.ui.CustomScanActivity;
import com.bj.rwkc.ui.UserAgreementActivity;
import com.bj.rwkc.ui.fragment.CameraVideoListFragment;
import com.bj.rwkc.ui.fragment.HomeConnectFragment;
import com.bj.rwkc.ui.fragment.HomeMineFragment;
import com.bj.rwkc.ui.fragment.HomeVideoFragment;
import com.bj.rwkc.widget.PrivacyDialog;
import com.norbenor.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Controllers of activities started through start(), so that close() can take each one down
     * after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Records the UserCheckEvents posted while a test runs. */
    public static class UserChecks {
        /**
         * Types of the UserCheckEvents received, in the order they arrive.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(UserCheckEvent event) {
            types.add(event.type);
        }
    }

    private final UserChecks checks = new UserChecks();

    @Before
    public void freshInstall() {
        // Overwrites the stored privacy flag before each test, so an agreement stored by an
        // earlier test is not seen.
        SPUtils.getInstance(MyApp.getContext()).putString(SplashActivity.KEY_AGREE_PRIVACY, "");
        // Registered before any activity starts, so events posted during start-up are recorded
        // too.
        EventBus.getDefault().register(checks);
    }

    @After
    public void close() {
        // Unregistering keeps subscribers from earlier tests from building up on the shared
        // default bus.
        EventBus.getDefault().unregister(checks);
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // Leaves the next test signed out unless it calls HostState.signedIn itself.
        HostState.signedOut();
    }

    private <T extends Activity> T start(Class<T> clazz) {
        // setup() runs create, start, post-create, resume and visible. Idling the main looper
        // afterwards runs the work posted during start-up.
        ActivityController<T> c = Robolectric.buildActivity(clazz).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static String nextScreen(Activity activity) {
        // Consumes one recorded start intent, so a later call does not return the same one; null
        // when none is left.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Fragment content(MainActivity main) {
        // Idling first lets pending fragment transactions commit before looking up what fills
        // flContent.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    @Test
    public void firstStartShowsPrivacyDialogAgreeingOpensMainAndLaterStartsSkipIt() {
        SplashActivity splash = start(SplashActivity.class);
        // The most recently shown dialog, here the one the splash screen showed while starting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        PrivacyDialogBinding b = ((PrivacyDialog) dialog).viewBinding;
        assertEquals("退出应用", b.cancel.getText().toString());

        // The user agreement link starts UserAgreementActivity with type 1, and the privacy link's
        // start carries type 2.
        b.userAgreement.performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("type", 0));
        b.privacyAgreement.performClick();
        assertEquals(2, shadowOf(splash).getNextStartedActivity().getIntExtra("type", 0));

        // Agreeing dismisses the dialog, finishes the splash screen and starts MainActivity.
        b.ok.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());

        // A second start shows no new dialog, since the latest is still the first one, and goes
        // straight to MainActivity, so the agreement was stored.
        SplashActivity again = start(SplashActivity.class);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextScreen(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void quittingThePrivacyDialogClosesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((PrivacyDialog) dialog).viewBinding.cancel.performClick();
        assertTrue(splash.isFinishing());
        assertNull(nextScreen(splash));

        // The next start shows a new dialog and stays on the splash screen, so cancelling stored
        // no agreement.
        SplashActivity again = start(SplashActivity.class);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void tabsSwitchTheContent() {
        // Started directly, without the splash screen: HomeVideoFragment is the first content and
        // tab0 is selected.
        MainActivity main = start(MainActivity.class);
        Fragment videos = content(main);
        assertTrue(videos instanceof HomeVideoFragment);
        assertTrue(main.viewBinding.tab0.getRoot().isSelected());

        main.viewBinding.tab1.getRoot().performClick();
        assertTrue(content(main) instanceof HomeConnectFragment);
        assertTrue(main.viewBinding.tab1.getRoot().isSelected());
        assertFalse(main.viewBinding.tab0.getRoot().isSelected());

        main.viewBinding.tab2.getRoot().performClick();
        assertTrue(content(main) instanceof HomeMineFragment);

        // Going back to tab0 shows the same fragment instance, so switching tabs keeps earlier
        // fragments instead of recreating them.
        main.viewBinding.tab0.getRoot().performClick();
        assertSame(videos, content(main));
    }

    @Test
    public void connectEventsSwapTheCameraTab() throws Exception {
        // Signing in before the activity starts lets it see the saved sign-in from the beginning.
        HostState.signedIn();
        MainActivity main = start(MainActivity.class);

        // connected while another tab shows: the camera tab has the camera's list when opened
        EventBus.getDefault().post(new ConnectEvent(ConnectEvent.CONNECT));
        // A CONNECT event while tab0 is shown leaves the visible content unchanged.
        assertTrue(content(main) instanceof HomeVideoFragment);
        main.viewBinding.tab1.getRoot().performClick();
        assertTrue(content(main) instanceof CameraVideoListFragment);
        // its login check passes while signed in
        assertEquals(List.of(UserCheckEvent.CHECK), checks.types);

        // UNCONNECT while the camera list is shown puts HomeConnectFragment back in its place.
        EventBus.getDefault().post(new ConnectEvent(ConnectEvent.UNCONNECT));
        assertTrue(content(main) instanceof HomeConnectFragment);
    }

    @Test
    public void checkWhileSignedOutPostsLogoutAndLeavesTheCameraList() {
        // Signed out explicitly, so the test does not depend on which test ran before it.
        HostState.signedOut();
        MainActivity main = start(MainActivity.class);
        main.viewBinding.tab1.getRoot().performClick();
        EventBus.getDefault().post(new ConnectEvent(ConnectEvent.CONNECT));

        // Without a sign-in, the camera list's check fails. The tab falls back to
        // HomeConnectFragment, and a LOGOUT is recorded after the first event, a CHECK.
        assertTrue(content(main) instanceof HomeConnectFragment);
        assertTrue(checks.types.contains(UserCheckEvent.LOGOUT));
        assertEquals(UserCheckEvent.CHECK, (int) checks.types.get(0));
    }

    @Test
    public void grantedLocationPermissionGoesOnWithTheScan() throws Exception {
        HostState.signedIn();
        MainActivity main = start(MainActivity.class);
        main.viewBinding.tab1.getRoot().performClick();
        content(main);
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

        // A denied result for the fragment's request code starts no screen and asks for no
        // permission again.
        main.onRequestPermissionsResult(HomeConnectFragment.REQUEST_PERMISSION_LOCATION, location,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertNull(nextScreen(main));

        // Granting on the shadow application as well makes any later permission check by the app
        // agree with the granted result.
        shadowOf(main.getApplication()).grantPermissions(location);
        main.onRequestPermissionsResult(HomeConnectFragment.REQUEST_PERMISSION_LOCATION, location,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Idling runs the work posted after the grant, after which CustomScanActivity has been
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CustomScanActivity.class.getName(), nextScreen(main));
    }
}
