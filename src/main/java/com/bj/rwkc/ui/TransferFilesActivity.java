package com.bj.rwkc.ui;

import android.view.View;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.annotations.IEventBus;
import com.norbenor.base.AppTitleActivity;
import com.norbenor.utils.TimerUtils;
import com.norbenor.utils.YToast;
import com.bj.rwkc.databinding.ActivityTransferfilesBinding;
import com.bj.rwkc.databinding.ItemTransferfilesConnectBinding;
import com.bj.rwkc.databinding.ItemTransferfilesEmptyBinding;
import com.bj.rwkc.databinding.ItemTransferfilesOkBinding;
import com.bj.rwkc.event.SessionEvent;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.utils.FileSizeUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 传输列表: shows the download that ConnectLogic runs. Nothing to transfer shows the empty view;
 * while downloading, the progress, size, rate and time left, with tvPause to pause and resume;
 * once done, the OK view with the size. ConnectLogic posts every change as a sticky SessionEvent,
 * so the last one arrives as soon as the screen registers.
 */
@IEventBus
public class TransferFilesActivity extends AppTitleActivity<ActivityTransferfilesBinding> {

    ItemTransferfilesConnectBinding connectBinding;
    ItemTransferfilesOkBinding okBinding;
    ItemTransferfilesEmptyBinding emptyBinding;

    @Override
    protected void initView() {
        TitleLayoutHelper.initTitle(viewBinding.title, "传输列表");
        // The three item layouts are merged into this screen's root.
        connectBinding = ItemTransferfilesConnectBinding.bind(viewBinding.getRoot());
        okBinding = ItemTransferfilesOkBinding.bind(viewBinding.getRoot());
        emptyBinding = ItemTransferfilesEmptyBinding.bind(viewBinding.getRoot());

        connectBinding.tvPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忽略650毫秒内的重复点击
                if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                    return;
                }
                // Pausing ends the session; resuming starts a new one that picks up from the files
                // already on disk.
                if (ConnectLogic.getInstance().isDownLoading()) {
                    ConnectLogic.getInstance().pauseReceive();
                } else {
                    ConnectLogic.getInstance().toReceive();
                }
            }
        });
        showStatus(ConnectLogic.SessionStatus.NONE);
    }

    @Override
    protected void initData() {

    }

    private void showStatus(ConnectLogic.SessionStatus status) {
        boolean none = status == ConnectLogic.SessionStatus.NONE;
        boolean end = status == ConnectLogic.SessionStatus.END;
        emptyBinding.tvNoFile.setVisibility(none ? View.VISIBLE : View.GONE);
        okBinding.groupOK.setVisibility(end ? View.VISIBLE : View.GONE);
        connectBinding.groupConnect.setVisibility(!none && !end ? View.VISIBLE : View.GONE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SessionEvent event) {
        showStatus(event.sessionStatus);
        switch (event.sessionStatus) {
            case END:
                okBinding.tvFileSizeOk.setText(FileSizeUtil.formatSize(event.allSize));
                okBinding.tvRateSizeOk.setText(FileSizeUtil.formatSize(event.rateSize) + "/s");
                break;
            case NONE:
                break;
            default:
                connectBinding.progressBar.setProgress((int) (event.progress * 100));
                connectBinding.tvFileSize.setText(FileSizeUtil.formatSize(event.allSize * event.progress)
                        + "/" + FileSizeUtil.formatSize(event.allSize));
                connectBinding.tvRateSize.setText(FileSizeUtil.formatSize(event.rateSize) + "/s");
                // Time left at the current rate; unknown until a rate has been measured.
                if (event.rateSize > 0) {
                    connectBinding.tvTime.setText("剩余" + TimerUtils.intToTime((int) (event.allSize * (1 - event.progress) / event.rateSize)));
                } else {
                    connectBinding.tvTime.setText("剩余--:--");
                }
                boolean downloading = event.sessionStatus == ConnectLogic.SessionStatus.CONNECTING
                        || event.sessionStatus == ConnectLogic.SessionStatus.DOWNLOADING;
                connectBinding.tvPause.setText(downloading ? "暂停" : "继续");
                if (event.sessionStatus == ConnectLogic.SessionStatus.ERROR) {
                    YToast.shortToast(getContext(), "下载失败，请检查与相机的连接");
                }
                break;
        }
    }
}
