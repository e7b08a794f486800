/*
 * Static navigation helpers that build explicit Intents for the app's screens, attach extras and
 * start them through one shared startActivity. That helper adds FLAG_ACTIVITY_NEW_TASK whenever
 * the caller's context is not an Activity. jumpSelfInfo is woven by hand: the static initializer
 * builds a static join point once, and each call wraps the context and a runtime join point in a
 * JumpSelfInfoClosure. That closure goes to CheckLoginAspect.checkLogin, which decides whether
 * jumpSelfInfoBody runs. jumpCameraVideoListActivity posts a ConnectEvent on EventBus instead of
 * opening a screen.
 */
package com.bj.rwkc.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norbenor.annotation.CheckLogin;
import com.norbenor.annotation.CheckLoginAspect;
import com.norbenor.net.ServerIpUtils;
import com.bj.rwkc.MainActivity;
import com.bj.rwkc.event.ConnectEvent;
import com.bj.rwkc.manager.UserManager;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class Router {
    /**
     * Describes the jumpSelfInfo execution for every call; it stays null until the static
     * initializer has run.
     */
    private static JoinPoint.StaticPart jumpSelfInfoStaticPart = null;

    static {
        // Runs once at class load, so the static part exists before any jumpSelfInfo call needs
        // it.
        initJoinPoints();
    }

    // Static join point describing the execution of jumpSelfInfo
    private static void initJoinPoints() {
        Factory factory = new Factory("Router.java", Router.class);
        // The modifier string is read as a hex mask, so "9" is 1 (public) plus 8 (static),
        // matching jumpSelfInfo's declaration.
        jumpSelfInfoStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "jumpSelfInfo", "com.bj.rwkc.logic.Router", "android.content.Context",
                        "context", "", "void"), 85);
    }

    private static void startActivity(Context context, Class<?> clz) {
        startActivity(context, new Intent(context, clz));
    }

    /**
     * Starting an activity from a non-Activity context such as the Application needs
     * FLAG_ACTIVITY_NEW_TASK, or Android throws; an Activity context keeps the new screen in its
     * own task.
     */
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void startActivityForResult(Context context, Intent intent, int requestCode) {
        // Only an Activity can receive a result, so with any other context the intent is dropped
        // without starting anything.
        if (!(context instanceof Activity)) {
            return;
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Passes the raw string under "data" and the list entry and its detail under "baseInfo" and
     * "detail"; VideoPlayActivity must read the same keys.
     */
    public static void jumpPlay(Context context, String data, VideoListBean.VideosBean baseInfo, VideoListDetailBean.VideosBean detail) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("baseInfo", baseInfo);
        intent.putExtra("detail", detail);
        startActivity(context, intent);
    }

    public static void openMain(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        startActivity(context,intent);
    }
    
    public static void jumpScan(Context context) {
        startActivity(context, new Intent(context, CustomScanActivity.class));
    }

    // The call is routed through CheckLoginAspect, which decides whether the body runs
    @CheckLogin
    public static void jumpSelfInfo(Context context) {
        try {
            // jumpSelfInfo is static, so the join point has no this or target, and the context is
            // its only argument.
            JoinPoint joinPoint = Factory.makeJP(jumpSelfInfoStaticPart, null, null, context);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            // The order matters: JumpSelfInfoClosure.run casts index 0 to Context and index 1 to
            // JoinPoint.
            Object[] state = {context, joinPoint};
            // Linking ties the closure to the join point, so when the aspect proceeds, the
            // closure's run is called and the body executes; if the aspect does not proceed,
            // nothing opens.
            aspect.checkLogin(new JumpSelfInfoClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Hands any throwable from the aspect, checked ones included, back to the caller
            // unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Package-private so JumpSelfInfoClosure in the same package can call it; it is reached only
     * through the closure, not directly from jumpSelfInfo.
     */
    static final void jumpSelfInfoBody(Context context, JoinPoint joinPoint) {
        startActivity(context, new Intent(context, SelfInfoActivity.class));
    }

    public static boolean checkLogin(Context context){
        // Ignores the context; the result is whatever UserManager reports from its stored token.
        return UserManager.getInstance().isLogin();
    }
    public static void jumpLogin(Context context) {
        startActivity(context, new Intent(context, LoginActivity.class));
    }

    public static void finish(Activity activity){
        activity.finish();
    }


    public static void jumpContactUs(Context context){
        startActivity(context,new Intent(context, ContactUsActivity.class));
    }
    public static void jumpSetting(Context context){
        startActivity(context,new Intent(context, SettingActivity.class));
    }
    public static void jumpCancellationActivity(Context context){
        startActivity(context,new Intent(context, CancellationActivity.class));
    }
    public static void jumpCameraVideoListActivity(Context context){
        // Opens no screen here; it only posts ConnectEvent.CONNECT, and whichever EventBus
        // subscriber receives it must do the navigation.
        EventBus.getDefault().post(new ConnectEvent(ConnectEvent.CONNECT));
    }

    public static void jumpCameraVideoListDetailActivity(Context context, VideoListBean.VideosBean myData) {
        Intent intent = new Intent(context, CameraVideoListDetailActivity.class);
        // Same "bean" key as jumpLocVideoListDetailActivity; only the target activity differs.
        intent.putExtra("bean", myData);
        startActivity(context, intent);
    }

    public static void jumpLocVideoListDetailActivity(Context context, VideoListBean.VideosBean myData) {
        Intent intent = new Intent(context, LocVideoListDetailActivity.class);
        intent.putExtra("bean", myData);
        startActivity(context, intent);
    }
    public static void jumpConfirmDownloadActivity(Context context){
        startActivity(context,new Intent(context, ConfirmDownloadActivity.class));
    }
    public static void jumpTransferFilesActivity(Context context){
        startActivity(context,new Intent(context, TransferFilesActivity.class));
    }
    public static void jumpNickname(Context context, String data) {
        Intent intent = new Intent(context, EditNicknameActivity.class);
        intent.putExtra("data", data);
        startActivity(context, intent);
    }
    public static void jumpLogin(Context context, int jumpType){
        Intent intent = new Intent(context, LoginActivity.class);
        // Reuses the "data" key with an int, so LoginActivity must read it as an int extra.
        intent.putExtra("data", jumpType);
        startActivity(context, intent);
    }
    public static void jumpChangePhone(Context context) {
        startActivity(context, new Intent(context, ChangePhoneActivity.class));
    }
    public static void jumpScanTip(Context context) {
        startActivity(context, new Intent(context, ScanTipActivity.class));
    }
    public static void jumpUserProxy(Context context) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        // Type 1 pairs with the user agreement URL; jumpAppPrivacyPolicy opens the same activity
        // with type 2 and the privacy policy URL.
        intent.putExtra("type", 1);
        intent.putExtra("url", ServerIpUtils.USER_AGREEMENT);
        startActivity(context, intent);
    }

    public static void jumpAppPrivacyPolicy(Context context){
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("url", ServerIpUtils.PRIVACY_POLICY);
        startActivity(context, intent);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler
        // treats the call as ending the method.
        throw (T) thrown;
    }

}
