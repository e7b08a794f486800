/*
 * Shows the list of videos held on a connected camera and drives the connection banner above it.
 * Startup and resume show a spinner and queue a Wi-Fi check on uiHandler (message 102). A 10 s
 * timeout (message 101) turns an unanswered attempt into an error dialog. A successful
 * getVideoList clears both messages. The shared datas list backs both the adapter and the
 * sticky-header decoration. isPause and errorDialog are shared between callbacks: isPause silences
 * failure UI while paused, and errorDialog keeps the reconnect dialog to a single instance.
 */
package com.bj.rwkc.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.net3.BaseObserver;
import com.norbenor.net3.RxHelper;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.bj.rwkc.MyApp;
import com.bj.rwkc.R;
import com.bj.rwkc.databinding.FramentCameraviedeolistBinding;
import com.bj.rwkc.event.ConnectEvent;
import com.bj.rwkc.event.NetWorkForQEvent;
import com.bj.rwkc.event.UserCheckEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.logic.Router;
import com.bj.rwkc.net.ApiFactory;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.ui.TitleLayoutHelper;
import com.bj.rwkc.ui.adapter.StickyTopAdapter;
import com.bj.rwkc.ui.dialog.ConfirmDialog;
import com.bj.rwkc.utils.AdapterHeadUtils;
import com.bj.rwkc.utils.GsonUtils;
import com.bj.rwkc.widget.TitleItemDecoration;
import com.bj.rwkc.wifi.WifiUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@IEventBus
public class CameraVideoListFragment extends BaseFragment<FramentCameraviedeolistBinding> {

    /**
     * Read by both the adapter and the header decoration callbacks, so it is changed in place and
     * not reassigned, which keeps them in step.
     */
    public ArrayList<VideoListBean.VideosBean> datas = new ArrayList<>();
    StickyTopAdapter adapter;
    ConfirmDialog errorDialog;
    /**
     * Set in onPause and cleared in onResume; while true, a failed list request shows no toast or
     * error dialog.
     */
    boolean isPause;
    /**
     * Main-looper handler: what 101 is the connect timeout queued by showConnectLoading, what 102
     * runs the Wi-Fi check through WifiUtils.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 10秒 连接不上
            if (msg.what == 101) {
                viewBinding.recycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is hidden before the reconnect dialog opens.
                        disConnectLoading();
                        showConnectError();
                    }
                });
            } else if (msg.what == 102) {

                viewBinding.recycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 检测当前wifi的列表是否可以访问
                        WifiUtils.checkWiFiAndGetVideList(getContext());
                    }
                });

            }
        }
    };

    @Override
    public void initView() {
        TitleLayoutHelper.initTitle(viewBinding.title, "相机视频");
        viewBinding.tvConnected.setText("正在连接中……");
        viewBinding.title.ivBack.setVisibility(View.GONE);
        // In test builds a tap on the title reloads the list without the wait dialog.
        if (MyApp.isTest) {
            viewBinding.title.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止快速重复点击
                    if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                        return;
                    }
                    getVideoList(false);
                }
            });
        }

        // Delegates the disconnect prompt to ConnectLogic.
        viewBinding.tvUnconnected.setOnClickListener(view -> ConnectLogic.getInstance().unConnectDialog(getContext()));

        viewBinding.ivTransmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速重复点击
                if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                    return;
                }
                Router.jumpTransferFilesActivity(getContext());
            }
        });
    }

    @Override
    public void initData() {

        viewBinding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Section headers are computed from the current datas by AdapterHeadUtils whenever the
        // decoration asks, so they follow list changes without separate notification.
        viewBinding.recycleView.addItemDecoration(new TitleItemDecoration(getContext(), new TitleItemDecoration.TitleDecorationCallback() {
            @Override
            public boolean isHeadItem(int curPosition, int nextposition) {
                return AdapterHeadUtils.isHeadItem(datas, curPosition, nextposition);
            }

            @Override
            public String getHeadTitle(int position) {
                return AdapterHeadUtils.getHeadTitle(datas, position);
            }
        }));
        adapter = new StickyTopAdapter(datas);
        adapter.setOnItemClickListener(new StickyTopAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // 播放

                if (!TextUtils.isEmpty(datas.get(position).path)) {
                    Router.jumpCameraVideoListDetailActivity(getContext(), datas.get(position));
                }

            }
        });
        viewBinding.recycleView.setAdapter(adapter);

        // The empty view covers the gap while datas is empty, e.g. after onResume clears it and
        // before a reload answers.
        viewBinding.recycleView.setEmptyView(viewBinding.lltEmpty);

        // First attempt: spinner and 10 s timeout now, Wi-Fi check after 1 s; if nothing answers
        // within the 10 s, message 101 shows the error.
        showConnectLoading();
        uiHandler.sendEmptyMessageDelayed(102, 1000);
        viewBinding.tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速重复点击
                if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                    return;
                }
                // Retry from the tips line: restart the spinner, then replace any queued check
                // with an immediate one so two checks are not queued.
                showConnectLoading();
                viewBinding.tvTips.setVisibility(View.GONE);
                uiHandler.removeMessages(102);
                uiHandler.sendEmptyMessage(102);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops a queued Wi-Fi check so it cannot run after the fragment is destroyed, and closes
        // any wait dialog.
        uiHandler.removeMessages(102);
        DialogUtils.dismissDialog();
        super.onDestroy();
    }

    /**
     * Requests the camera's list with query c=video_list; showloading only decides whether the
     * shared wait dialog opens. A response marks ConnectLogic connected and updates the banner.
     */
    final void getVideoList(boolean showloading) {
        Map<String, String> map = new HashMap<>();
        map.put("c", "video_list");

        if (showloading) {
            DialogUtils.showWaitDialog(getContext());
        }
        ApiFactory.getOtherApiService()
                .video_list(map)
                .compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        DialogUtils.dismissDialog();
                        // A response arriving after detach stops here, after the dialog is closed
                        // but before any view is touched.
                        if (getContext() == null)
                            return;
                        // A live answer makes the queued Wi-Fi check unnecessary;
                        // disConnectLoading below also removes the 101 timeout.
                        uiHandler.removeMessages(102);
                        viewBinding.tvConnected.setText("已连接");
                        viewBinding.tvUnconnected.setVisibility(View.VISIBLE);
                        ConnectLogic.getInstance().setConnected(true);

                        VideoListBean bean = GsonUtils.GsonToBean(result.toString(), VideoListBean.class);
                        // Rows are replaced only when ListUtils.isValid accepts the list;
                        // otherwise datas keeps what it had, which after onResume is empty.
                        if (ListUtils.isValid(bean.videos)) {
                            datas.clear();
                            datas.addAll(bean.videos);
                            adapter.notifyDataSetChanged();
                            viewBinding.tvTips.setVisibility(View.GONE);
                        }
                        disConnectLoading();
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        DialogUtils.dismissDialog();
                        if (getContext() == null)
                            return;
                        // While paused the failure is silent and the spinner's timeout stays
                        // queued, so message 101 can still raise the error dialog later.
                        if (!isPause) {
                            YToast.shortToast(getContext(), "请求失败");
                            showConnectError();
                            disConnectLoading();
                        }


                    }
                });
    }

    /**
     * Shows the reconnect dialog unless one is already open; errorDialog stays set while it shows,
     * so repeated failures and timeouts give one dialog.
     */
    private void showConnectError() {
        if (getContext() == null) {
            return;
        }
        if (errorDialog == null) {
            errorDialog = new ConfirmDialog(getContext()).setCallback(new ConfirmDialog.ICallback() {
                @Override
                public void onCancel() {
                    // Clearing the field on either button lets the next failure build a new
                    // dialog.
                    errorDialog = null;
                    // Cancel reports UNCONNECT to other subscribers instead of retrying.
                    EventBus.getDefault().post(new ConnectEvent(ConnectEvent.UNCONNECT));
                }

                @Override
                public void onConfirm() {
                    errorDialog = null;
                    // Retry mirrors the tips-line click: spinner, new timeout, one immediate Wi-Fi
                    // check.
                    showConnectLoading();
                    uiHandler.removeMessages(102);
                    uiHandler.sendEmptyMessage(102);
                }
            }).setConfirm("重新连接")
                    .setCancel("取消")
                    .setContent("设备连接异常");
            errorDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // Each resume asks for a user check, then starts from an empty list so stale rows are not
        // shown while the reload runs.
        EventBus.getDefault().post(new UserCheckEvent(UserCheckEvent.CHECK));
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        viewBinding.lltLoading.post(new Runnable() {
            @Override
            public void run() {
                // Gone by then when the camera tab went back to connecting (signed out).
                if (getContext() == null)
                    return;
                // Fills the scan hint's placeholder in scan_tip2 with the SSID ConnectLogic holds.
                viewBinding.tvTipsMsg.setText(
                        String.format(
                                getResources().getString(R.string.scan_tip2), ConnectLogic.getInstance().getSsid()
                        )
                );
            }
        });

        // Already connected: after 300 ms hide the spinner, show the connected banner and reload
        // silently.
        if (ConnectLogic.getInstance().isConnected()) {
            viewBinding.tvUnconnected.postDelayed(new Runnable() {
                @Override
                public void run() {
                    disConnectLoading();
                    viewBinding.tvConnected.setText("已连接");
                    viewBinding.tvUnconnected.setVisibility(View.VISIBLE);
                    getVideoList(false);
                }
            }, 300);

        } else {
            // The banner is reset to connecting with a spinner only when tvTips is hidden.
            if (viewBinding.tvTips.getVisibility() == View.GONE) {
                // 正在连接中 特殊处理
                viewBinding.tvConnected.setText("正在连接中……");
                viewBinding.tvUnconnected.setVisibility(View.GONE);
                showConnectLoading();
            }
            final String currentSSID = WifiUtils.getInstance(getContext()).getCurrentWifiSSID(getContext());
            // Android reports "<unknown ssid>" when it will not reveal the network name, so the
            // SSID cannot be matched; the list is requested after 300 ms and its answer decides
            // the state.
            if (currentSSID != null && currentSSID.contains("<unknown ssid>")) {
                // 无法读取当前SSID时直接请求视频列表
                viewBinding.recycleView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getVideoList(false);
                    }
                }, 300);
            }

        }

        // The transfer shortcut is visible only while ConnectLogic reports a downloading session.
        if (ConnectLogic.getInstance().getSessionState() == ConnectLogic.SessionStatus.DOWNLOADING) {
            viewBinding.ivTransmission.setVisibility(View.VISIBLE);
        } else {
            viewBinding.ivTransmission.setVisibility(View.GONE);
        }
    }

    /**
     * Runs through uiHandler so the view work lands on the main thread after earlier posts;
     * removing what 101 cancels every timeout queued by earlier showConnectLoading calls.
     */
    private void disConnectLoading() {
        YLog.d(TAG, "disConnectLoading");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                uiHandler.removeMessages(101);
                viewBinding.lltLoading.setVisibility(View.GONE);
                if (viewBinding.ivLoading.getAnimation() != null) {
                    viewBinding.ivLoading.getAnimation().cancel();
                }
            }
        });
    }

    /**
     * 正在连接中…… 转圈
     */
    final void showConnectLoading() {
        YLog.d(TAG, "showConnectLoading");
        if (getContext() == null) {
            return;
        }
        viewBinding.tvTips.setVisibility(View.GONE);
        // Each call queues another 10 s timeout; they are not deduplicated here, but
        // disConnectLoading removes all of them together.
        uiHandler.sendEmptyMessageDelayed(101, 10 * 1000);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The GONE check keeps a second call from restarting the rotation while it
                    // already spins.
                    if (viewBinding.lltLoading.getVisibility() == View.GONE) {

                        viewBinding.lltLoading.setVisibility(View.VISIBLE);
                        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate360);
                        operatingAnim.setInterpolator(new LinearInterpolator());
                        viewBinding.ivLoading.startAnimation(operatingAnim);


                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }


    /**
     * Type 1 means WiFi connected: clear the spinner, the error dialog and the wait dialog, then
     * load the list. Type 5 marks the device not connected.
     */
    @Subscribe
    public void onEvent(NetWorkForQEvent event) {
        YLog.d("NetWorkForQEvent: type=" + event.type);
        // AVAILABLE work is posted to tvConnected so the view changes and the reload run on the
        // main thread.
        if (event.type == NetWorkForQEvent.AVAILABLE) {
            // WiFi连接成功
            viewBinding.tvConnected.post(new Runnable() {
                @Override
                public void run() {
                    viewBinding.tvConnected.setText("已连接");
                    viewBinding.tvUnconnected.setVisibility(View.VISIBLE);
                    disConnectLoading();
                    // Dismissing and nulling errorDialog lets a later failure open a fresh dialog.
                    if (errorDialog != null && errorDialog.isShowing()) {
                        errorDialog.dismiss();
                    }
                    errorDialog = null;
                    if (DialogUtils.isShowWaitDialog()) {
                        DialogUtils.dismissDialog();
                    }
                    getVideoList(false);
                }
            });

        } else if (event.type == NetWorkForQEvent.UNCONNECT) {
            viewBinding.tvConnected.setText("未连接");
            viewBinding.tvUnconnected.setVisibility(View.GONE);
            // The error prompt comes after 300 ms from ConnectLogic rather than showConnectError,
            // so errorDialog is not involved.
            viewBinding.tvUnconnected.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConnectLogic.getInstance().showConnectError(getContext());
                }
            }, 300);

        }
    }


}
