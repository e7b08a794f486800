/*
 * Shows the videos on a connected camera as a list grouped under sticky header titles, along with
 * the camera connection status. initData fills the shared datas list with four placeholder
 * entries, attaches a header decoration and an adapter, and starts a Wi-Fi check. Each onResume
 * while ConnectLogic reports a connection calls getVideoList, which refills datas in place from
 * the camera's response and refreshes the adapter. Event-bus network events only switch the status
 * text and the disconnect label; they do not fetch the list.
 */
package com.bj.rwkc.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.annotations.IEventBus;
import com.norbenor.base.AppTitleActivity;
import com.norbenor.net3.BaseObserver;
import com.norbenor.net3.RxHelper;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.TimerUtils;
import com.norbenor.utils.YToast;
import com.bj.rwkc.MyApp;
import com.bj.rwkc.databinding.ActivityCameraviedeolistBinding;
import com.bj.rwkc.event.NetWorkForQEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.logic.Router;
import com.bj.rwkc.net.ApiFactory;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.ui.adapter.StickyTopAdapter;
import com.bj.rwkc.utils.AdapterHeadUtils;
import com.bj.rwkc.utils.GsonUtils;
import com.bj.rwkc.widget.TitleItemDecoration;
import com.bj.rwkc.wifi.WifiUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@IEventBus
public class CameraVideoListActivity extends AppTitleActivity<ActivityCameraviedeolistBinding> {


    //存放数据的列表
    public ArrayList<VideoListBean.VideosBean> datas = new ArrayList<>();

    /**
     * Created in initData; getVideoList calls notifyDataSetChanged on it after refilling datas.
     */
    StickyTopAdapter adapter;

    @Override
    protected void initView() {

        TitleLayoutHelper.initTitle(viewBinding.title,"相机视频");



        // Placeholder status until onResume or a NetWorkForQEvent sets the real state.
        viewBinding.tvConnected.setText("正在连接中……");
        // Only when MyApp.isTest is set does tapping the title reload the list by hand.
        if (MyApp.isTest) {
            viewBinding.title.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //忽略650毫秒内的重复点击
                    if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                        return;
                    }
                    getVideoList();
                }
            });
        }
        // This label is visible only while connected, because onResume and the AVAILABLE event
        // show it and the other branches hide it.
        viewBinding.tvUnconnected.setOnClickListener(view -> {
            ConnectLogic.getInstance().unConnectDialog(getContext());
        });

        //跳转传输列表
        viewBinding.ivTransmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忽略650毫秒内的重复点击
                if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                    return;
                }
                Router.jumpTransferFilesActivity(getContext());
            }
        });
    }

    /**
     * 初始化相机的数据
     */
    @Override
    protected void initData() {

        // Only the first placeholder gets a time, formatted by TimerUtils from the current
        // milliseconds; the other three are blank beans.
        VideoListBean.VideosBean bean = new VideoListBean.VideosBean();
        bean.time = TimerUtils.getCurrentTime(System.currentTimeMillis());

        datas.add(bean);

        datas.add(new VideoListBean.VideosBean());
        datas.add(new VideoListBean.VideosBean());
        datas.add(new VideoListBean.VideosBean());

        viewBinding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // For each pair of positions, the decoration asks whether a header goes between them and
        // what its title is. Both answers are read from datas, so headers follow whatever datas
        // holds at draw time.
        viewBinding.recycleView.addItemDecoration(new TitleItemDecoration(this, new TitleItemDecoration.TitleDecorationCallback() {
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
                // Entries with a null or empty path, such as the placeholders, ignore taps; only
                // entries with a path open the detail screen.
                if (!TextUtils.isEmpty(datas.get(position).path)) {
                    Router.jumpCameraVideoListDetailActivity(getContext(), datas.get(position));
                }

            }
        });
        viewBinding.recycleView.setAdapter(adapter);


        //判断是否链接到相机wifi，如果成功就去请求数据
        WifiUtils.checkWiFiAndGetVideList(getContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 从相机中获取视频列表
     */
    final void getVideoList() {

        Map<String, String> map = new HashMap<>();
        // The request carries the single parameter c set to video_list.
        map.put("c", "video_list");

        ApiFactory.getOtherApiService().video_list(map)
                .compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // Returns without touching views or data when there is no context.
                        if (getContext() == null) {
                            return;
                        }
                        VideoListBean bean = GsonUtils.GsonToBean(result.toString(), VideoListBean.class);
                        // If ListUtils.isValid rejects bean.videos, datas keeps its previous
                        // entries, so the placeholders or the last good list stay on screen.
                        if (ListUtils.isValid(bean.videos)){
                            // Clearing and refilling the same list keeps the decoration callbacks
                            // and the click handler reading the new items.
                            datas.clear();
                            datas.addAll(bean.videos);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        // A failed request only shows a toast and leaves the list as it was.
                        YToast.shortToast(getContext(), "请求失败");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a connected camera is asked for its list each
        // time.
        if (ConnectLogic.getInstance().isConnected()) {
            viewBinding.tvConnected.setText("已连接");
            viewBinding.tvUnconnected.setVisibility(View.VISIBLE);
            getVideoList();
        } else {
            viewBinding.tvConnected.setText("正在连接中……");
            viewBinding.tvUnconnected.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onEvent(NetWorkForQEvent event) {

        if (event.type == NetWorkForQEvent.AVAILABLE) {
            // The text change is posted to tvConnected so it runs on the view's UI thread.
            viewBinding.tvConnected.post(new Runnable() {
                @Override
                public void run() {
                    viewBinding.tvConnected.setText("已连接");
                    viewBinding.tvUnconnected.setVisibility(View.VISIBLE);
                }
            });
        } else if (event.type == NetWorkForQEvent.UNCONNECT) {
            // Disconnection also shows ConnectLogic's connection error dialog.
            viewBinding.tvConnected.setText("未连接");
            viewBinding.tvUnconnected.setVisibility(View.GONE);
            ConnectLogic.getInstance().showConnectError(getContext());
        }
    }

    /**
     * Not static, so each instance needs an enclosing activity; the constructor takes type before
     * typeTitle.
     */
    public class MyData {
        public String title;
        public String typeTitle;
        public int type;

        public MyData(String title, int type, String typeTitle) {
            this.title = title;
            this.type = type;
            this.typeTitle = typeTitle;
        }
    }

}
