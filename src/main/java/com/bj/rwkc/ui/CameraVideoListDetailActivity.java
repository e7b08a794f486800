/*
 * Shows one recorded match's videos from the connected camera in a two-column grid, filters them
 * by category, and lets the user pick videos to download. initView reads the match bean from the
 * intent and sets up the selection header. initData then requests that match's video list, and
 * filterList copies the matching entries into datas, which the adapter displays. Selection state
 * lives in three parallel fields (datasSelect, paths, allSize); the item clicks, selectAll and
 * releaseData keep them in step, and showBottom redraws the header and the download bar from them.
 * initData reads myData, so initView must already have run.
 */
package com.bj.rwkc.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.annotations.IEventBus;
import com.norbenor.base.AppTitleActivity;
import com.norbenor.base.BasePositionVH;
import com.norbenor.glide.GlideUtils;
import com.norbenor.net3.BaseObserver;
import com.norbenor.net3.RxHelper;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.TimerUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.bj.rwkc.MyApp;
import com.bj.rwkc.R;
import com.bj.rwkc.databinding.ActivityCameraviedeolistdetailBinding;
import com.bj.rwkc.databinding.ItemDetailcontentBinding;
import com.bj.rwkc.event.NetWorkForQEvent;
import com.bj.rwkc.event.UserCheckEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.logic.Router;
import com.bj.rwkc.net.ApiFactory;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.net.bean.VideoListDetailBean;
import com.bj.rwkc.ui.dialog.ConfirmDialogOneBtn;
import com.bj.rwkc.ui.dialog.ConfirmDialogTitleOneBtn;
import com.bj.rwkc.ui.fragment.HomeConnectFragment;
import com.bj.rwkc.utils.FileSizeUtil;
import com.bj.rwkc.utils.GsonUtils;
import com.bj.rwkc.utils.StorageUtil;
import com.bj.rwkc.utils.VideoUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@IEventBus
public class CameraVideoListDetailActivity extends AppTitleActivity<ActivityCameraviedeolistdetailBinding> {


    /**
     * Full parsed server response, kept so that a category change can re-filter locally without a
     * new request.
     */
    VideoListDetailBean detailBean;
    /**
     * The match passed in under the "bean" extra; its path is both the request parameter and the
     * folder prefix for the match-level cover and meta files.
     */
    VideoListBean.VideosBean myData;

    /**
     * The filtered list actually shown; the adapter's item count and positions refer to this list,
     * not to detailBean.videos.
     */
    ArrayList<VideoListDetailBean.VideosBean> datas = new ArrayList<>();

    /**
     * Selected subset of datas; contains and remove rely on the element type's equals, so the same
     * objects from datas are stored here.
     */
    ArrayList<VideoListDetailBean.VideosBean> datasSelect = new ArrayList<>();

    RAdapter adapter;

    /**
     * When true, items show a select icon and clicks toggle selection; initView sets it to true,
     * so the grid opens in selection mode.
     */
    boolean showSelect;
    /**
     * Device file paths queued for download: base path plus each selected video's link and thumb,
     * with match-level files added as needed.
     */
    ArrayList<String> paths = new ArrayList<>();

    /**
     * Running total of the selected videos' size fields, shown through FileSizeUtil and checked
     * against free storage before downloading.
     */
    long allSize;

    int videoType = -1;//-1:全部，1：回播，2：top回播

    @Override
    protected void initView() {
        // When connected, the label reads "connected" and the disconnect control becomes visible;
        // while connecting, that control is hidden.
        if (ConnectLogic.getInstance().isConnected()) {
            viewBinding.tvConnected.setText("已连接");
            viewBinding.tvUnconnected.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvConnected.setText("正在连接中……");
            viewBinding.tvUnconnected.setVisibility(View.GONE);
        }


        myData = (VideoListBean.VideosBean) getIntent().getSerializableExtra("bean");
        TitleLayoutHelper.initTitle(viewBinding.title, myData.competition_name);


        viewBinding.tvUnconnected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectLogic.getInstance().unConnectDialog(getContext());
            }
        });
        // Selection mode is on from the start, so every item shows a select icon.
        showSelect = true;


        viewBinding.topDel.tvDelTitle.setText(myData.competition_name);
        // Starts from an empty selection; datas is still empty here, so upTopIvSelect below shows
        // the unselected "select all" state.
        releaseData();

        viewBinding.topDel.lltDel.setVisibility(View.VISIBLE);
        upTopIvSelect();
        viewBinding.topDel.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速重复点击
                if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                    return;
                }
                selectAll();
            }
        });
        viewBinding.topDel.ivDelAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速重复点击
                if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                    return;
                }
                selectAll();
            }
        });
        viewBinding.topDel.ivCLose.setImageResource(R.drawable.icon_back_b);
        viewBinding.topDel.ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速重复点击
                if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                    return;
                }
                finish();
            }
        });
        // 设置RadioGroup的监听器
        viewBinding.category.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.categoryAll:
                        videoType = -1;
                        break;
                    case R.id.categoryPlayback:
                        videoType = 1;
                        break;
                    case R.id.categoryTop:
                        videoType = 2;
                        break;
                    default:
                        videoType = -1;
                        break;
                }
                // Changing category drops the whole selection before filtering, so no video hidden
                // by the new filter stays selected; showBottom restores the title and select-all.
                hideSelect();
                showBottom();
                filterList();
            }
        });
    }

    /**
     * Resets the header to "select all" with the unselected icon, then switches to "cancel select
     * all" only when datas is non-empty and every entry is selected; an empty list therefore
     * always shows "select all".
     */
    private void upTopIvSelect() {
        viewBinding.topDel.tvSelectAll.setText("全选");
        viewBinding.topDel.tvSelectAll.setTextColor(getResources().getColor(R.color.color_F16C2F));
        viewBinding.topDel.ivDelAllSelect.setImageResource(R.mipmap.ic_unselect1);
        if (datas.size() > 0 && datasSelect.size() == datas.size()) {
            viewBinding.topDel.ivDelAllSelect.setImageResource(R.mipmap.ic_select);
            viewBinding.topDel.tvSelectAll.setText("取消全选");
            viewBinding.topDel.tvSelectAll.setTextColor(getResources().getColor(R.color.color_F16C2F));

        }
    }

    /**
     * Clears the selection and hides the download bar; it calls the adapter, so it must not run
     * before initData creates it.
     */
    final void hideSelect() {
        releaseData();
        viewBinding.lltBottom.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts as a toggle keyed on the header label. The selection is always cleared first; if the
     * label read "select all", every entry in datas is then added with its link, thumb and size,
     * and otherwise the selection simply stays empty. Example: with three videos of sizes 10, 20
     * and 30 and the label "select all", allSize becomes 60 and paths gains six entries. The loop
     * runs to datasSelect's size but indexes datas, which works because both lists have just been
     * made equal.
     */
    final void selectAll() {
        releaseData();
        if (viewBinding.topDel.tvSelectAll.getText().equals("全选")) {
            datasSelect.addAll(datas);
            for (int i = 0; i < datasSelect.size(); i++) {
                allSize += datas.get(i).size;
                paths.add(ConnectLogic.getInstance().getBasePath() + datas.get(i).link);
                paths.add(ConnectLogic.getInstance().getBasePath() + datas.get(i).thumb);

            }
        }
        adapter.notifyDataSetChanged();
        showBottom();
        upTopIvSelect();
    }

    /**
     * Empties all three selection fields together so that the count, the paths and the size never
     * disagree.
     */
    private void releaseData() {
        datasSelect.clear();
        allSize = 0;
        paths.clear();
    }

    /**
     * Sends command "video_detail_list" with the match path. On success it parses the JSON into
     * detailBean and runs filterList; on failure it only shows a "request failed" toast and leaves
     * the list empty.
     */
    @Override
    protected void initData() {
        Map<String, String> json = new HashMap<>();
        json.put("c", "video_detail_list");
        json.put("p", myData.path);
        ApiFactory.getOtherApiService().video_detail_list(json).compose(RxHelper.observableIO2Main()).subscribe(new BaseObserver<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                detailBean = GsonUtils.GsonToBean(result.toString(), VideoListDetailBean.class);
                // The device id is copied onto myData here and then onto every video by
                // filterList, so each bean carries the camera it came from.
                myData.deviceId = ConnectLogic.getInstance().getDeviceId();
                filterList();

            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                YToast.shortToast(CameraVideoListDetailActivity.this.getContext(), "请求失败");
            }
        });
        // Two staggered vertical columns; the adapter is created here, after the request is
        // subscribed.
        viewBinding.recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        viewBinding.recycleView.setAdapter(adapter = new RAdapter());
    }

    /**
     * Rebuilds datas from detailBean for the current videoType. -1 keeps every video, 1 keeps type
     * 0 or 1, and 2 keeps type 2, 3 or 4. Example: with types [0, 2, 4, 1] and videoType 2, datas
     * becomes the second and third videos. A video of any other type appears only under -1. When
     * no data has loaded yet, datas and the empty view are left unchanged.
     */
    private void filterList() {
        // 数据尚未加载时不做筛选
        if (detailBean != null && ListUtils.isValid(detailBean.videos)) {
            datas.clear();
            for (int i = 0; i < detailBean.videos.size(); i++) {
                detailBean.videos.get(i).deviceId = myData.deviceId;

                if (videoType == -1) {
                    datas.add(detailBean.videos.get(i));
                } else if (videoType == 2) {//top回播
                    if (detailBean.videos.get(i).type == 2 ||detailBean.videos.get(i).type == 3 || detailBean.videos.get(i).type == 4) {
                        datas.add(detailBean.videos.get(i));
                    }
                } else if (videoType == 1) {//回放
                    if (detailBean.videos.get(i).type == 0 || detailBean.videos.get(i).type == 1) {
                        datas.add(detailBean.videos.get(i));
                    }
                }
            }
            // The empty view tracks the filtered result, so a filter with no matches shows it even
            // though the match has videos.
            if (datas.size() == 0) {
                viewBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            } else {
                viewBinding.emptyView.getRoot().setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted each time the screen resumes; a LOGOUT-type UserCheckEvent that reaches onEvent
        // below finishes this activity.
        EventBus.getDefault().post(new UserCheckEvent(UserCheckEvent.CHECK));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Binds datas directly, so any change to datas must be followed by a notify call for the grid
     * to match.
     */
    class RAdapter extends RecyclerView.Adapter<CVDVh> {
        private RAdapter() {
        }

        @NonNull
        @Override
        public CVDVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CVDVh(ItemDetailcontentBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CVDVh holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    /**
     * Shows one video with its select state, title, duration and thumbnail, and toggles its
     * selection on tap.
     */
    class CVDVh extends BasePositionVH<ItemDetailcontentBinding> {

        public CVDVh(ItemDetailcontentBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            // The icon is reset to unselected before the contains check, because recycled holders
            // may still show a previous item's state.
            if (showSelect) {
                viewBinding.ivSelectIcon.setVisibility(View.VISIBLE);
                viewBinding.ivSelectIcon.setBackgroundResource(R.mipmap.ic_unselect);
                if (datasSelect.contains(datas.get(position))) {
                    viewBinding.ivSelectIcon.setBackgroundResource(R.mipmap.ic_select);
                }
            } else {
                viewBinding.ivSelectIcon.setVisibility(View.GONE);
            }

            VideoListDetailBean.VideosBean bean = datas.get(position);
            viewBinding.tvTitle.setText(bean.name);
            // A zero or negative duration is shown as the plain text "0" rather than being
            // formatted.
            if (bean.duration > 0) {
                viewBinding.tvTime.setText("" + TimerUtils.intToTimeMin(bean.duration));

            } else {
                viewBinding.tvTime.setText("" + 0);
            }
            // The thumbnail comes from VideoUtil's camera URL, while the download paths for the
            // same thumb are built from the base path.
            GlideUtils.showImg(viewBinding.ivLogo,VideoUtil.getCameraFileUrl(bean. thumb));
            // The listener captures position at bind time; filterList's notifyDataSetChanged
            // rebinds every item, so the captured index stays valid for datas.
            viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止快速重复点击
                    if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                        return;
                    }
                    // Each toggle updates datasSelect, paths and allSize together. Example:
                    // selecting A (size 100) gives allSize 100 and paths [A link, A thumb, meta];
                    // selecting B (50) gives 150 and five paths; deselecting A gives 50 and three
                    // paths; deselecting B gives 0 and removes the meta path, leaving paths empty.
                    if (showSelect) {
                        if (datasSelect.contains(datas.get(position))) {
                            datasSelect.remove(datas.get(position));
                            paths.remove(ConnectLogic.getInstance().getBasePath() + datas.get(position).link);
                            allSize -= datas.get(position).size;
                            paths.remove(ConnectLogic.getInstance().getBasePath() + datas.get(position).thumb);
                            // The match meta file is needed only while at least one video is
                            // selected, so it is dropped along with the last selection.
                            if (datasSelect.size() == 0) {
                                paths.remove(ConnectLogic.getInstance().getBasePath() + myData.path + "/match_meta.data");
                            }
                        } else {
                            datasSelect.add(datas.get(position));
                            allSize += datas.get(position).size;
                            paths.add(ConnectLogic.getInstance().getBasePath() + datas.get(position).link);
                            paths.add(ConnectLogic.getInstance().getBasePath() + datas.get(position).thumb);
                            // The meta file is shared by all videos in the match, so it is added
                            // only once however many videos are selected.
                            if (!paths.contains(ConnectLogic.getInstance().getBasePath() + myData.path + "/match_meta.data")) {
                                paths.add(ConnectLogic.getInstance().getBasePath() + myData.path + "/match_meta.data");
                            }
                        }
                        // Only the tapped item is redrawn; the header count and the bar are
                        // refreshed by showBottom.
                        adapter.notifyItemChanged(position);
                        showBottom();
                    }
                }
            });
        }
    }

    //展示底部下载大小按钮
    final void showBottom() {
        // The header shows "N videos selected" while anything is selected and falls back to the
        // match name otherwise.
        System.out.println("showBottom");
        if (datasSelect.size() > 0) {
            viewBinding.topDel.tvDelTitle.setText("选择" + datasSelect.size() + "个视频");
        } else {
            viewBinding.topDel.tvDelTitle.setText(myData.competition_name);
        }
        upTopIvSelect();
        if (datasSelect.size() > 0) {
            viewBinding.lltBottom.setVisibility(View.VISIBLE);
            viewBinding.tvFileSize.setText("(" + FileSizeUtil.formatSize(allSize) + ")");
            // The click listener is replaced on every call and reads allSize, datasSelect and
            // paths when tapped, so it always acts on the current selection.
            viewBinding.lltBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止快速重复点击
                    if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                        return;
                    }
                    YLog.d(TAG,"开始下载视频");
                    YLog.d(TAG,"build version: " + Build.VERSION.SDK_INT);
                    // On Android 11 and later, download needs all-files access; without it the
                    // user is sent to the settings page for this package, or to the general list
                    // if that intent fails. The method then returns, so the user has to tap
                    // download again after granting access.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // android 11
                        YLog.d(TAG,"检查文件下载权限");
                        if (!Environment.isExternalStorageManager()) {
                            try { // api >= 30
                                Intent intent = new Intent(
                                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.setData(Uri.parse(String.format("package:%s",
                                        MyApp.getContext().getPackageName())));
                                startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                startActivity(intent);
                            }
                            return;
                        }
                    } else { // api < 30
                        YLog.d(TAG,"检查文件存储权限");
                        int hasReadExernalStorage = ContextCompat.checkSelfPermission(CameraVideoListDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                        int hasWriteExernalStorage = ContextCompat.checkSelfPermission(CameraVideoListDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (hasReadExernalStorage != PackageManager.PERMISSION_GRANTED || hasWriteExernalStorage != PackageManager.PERMISSION_GRANTED) {
                            // Below Android 11, read and write storage are requested together
                            // under HomeConnectFragment's request code; this click then ends
                            // without downloading.
                            ActivityCompat.requestPermissions(CameraVideoListDetailActivity.this, new String[]
                                    {
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    }, HomeConnectFragment.REQUEST_PERMISSION_STORAGE);
                            return;
                        }
                    }
                    YLog.d(TAG,"检查手机存储空间");
                    // The free-space check uses allSize; when space is short, a dialog explains
                    // this and nothing is queued.
                    if (!StorageUtil.isEnoughSpace(allSize)) {
                        new ConfirmDialogTitleOneBtn(CameraVideoListDetailActivity.this)
                                .setTitle("下载异常提醒").setContent("手机存储空间不足，无法继续下载，请清理手机垃圾后再次尝试下载。")
                                .setConfirm("好的").setCallback(new ConfirmDialogTitleOneBtn.ICallback() {
                                    @Override
                                    public void onConfirm() {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                }).showOnCenter(50);
                        return;
                    }
                    // 判断是否有视频正在下载中
                    if (ConnectLogic.getInstance().isDownLoading()) {
                        // Only one download batch is accepted at a time; confirming the dialog
                        // opens the transfer screen instead of queuing more files.
                        new ConfirmDialogOneBtn(CameraVideoListDetailActivity.this)
                                .setContent("当前有视频正在下载中").setConfirm("好的")
                                .setCallback(new ConfirmDialogOneBtn.ICallback() {
                                    @Override
                                    public void onConfirm() {
                                        Router.jumpTransferFilesActivity(getContext());
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                }).show();
                        return;
                    }
                    // 当前没有视频在下载
                    // 将封面图及数据文件的路径存进paths当中
                    if (!paths.contains(ConnectLogic.getInstance().getBasePath()
                            + myData.path + "/" + myData.thumb)) {
                        // The match cover and meta files go into paths only if absent, so repeated
                        // attempts do not add duplicates; selectAll does not add the meta file,
                        // and it is added here.
                        paths.add(ConnectLogic.getInstance().getBasePath()
                                + myData.path + "/" + myData.thumb);
                    }
                    if (!paths.contains(ConnectLogic.getInstance().getBasePath()
                            + myData.path + "/match_meta.data")) {
                        paths.add(ConnectLogic.getInstance().getBasePath()
                                + myData.path + "/match_meta.data");
                    }
                    // Hands the match, total size, selected videos and path list over for
                    // download, then opens the download confirmation screen.
                    ConnectLogic.getInstance().addFiles(myData, allSize, datasSelect, paths);
                    Router.jumpConfirmDownloadActivity(getContext());
                    // The selection is cleared only after the handoff and navigation, and
                    // showBottom then resets the header and hides the bar.
                    hideSelect();
                    showBottom();
                }
            });

        } else {
            viewBinding.lltBottom.setVisibility(View.GONE);
            // With nothing selected, the size is forced back to zero so that a later selection
            // starts counting from zero.
            allSize = 0;
        }
    }

    @Subscribe
    public void onEvent(NetWorkForQEvent event) {
        // AVAILABLE queues its UI update through the label's post; UNCONNECT updates the labels
        // directly and opens the connection error prompt.
        if (event.type == NetWorkForQEvent.AVAILABLE) {
            viewBinding.tvConnected.post(new Runnable() {
                @Override
                public void run() {
                    viewBinding.tvConnected.setText("已连接");
                    viewBinding.tvUnconnected.setVisibility(View.VISIBLE);
                }
            });
        } else if (event.type == NetWorkForQEvent.UNCONNECT) {
            viewBinding.tvConnected.setText("未连接");
            viewBinding.tvUnconnected.setVisibility(View.GONE);

            ConnectLogic.getInstance().showConnectError(getContext());
        }
    }

    @Subscribe
    public void onEvent(UserCheckEvent event) {
        // Only LOGOUT closes the screen; CHECK and any other type are ignored here.
        if (UserCheckEvent.LOGOUT == event.type) {
            finish();
        }
    }
}
