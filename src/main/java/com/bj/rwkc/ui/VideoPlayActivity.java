/*
 * Full-screen player for one video whose path or URL arrives in the "data" extra, with a back
 * button and a share button. onCreate restores saved playback fields and reads the intent extras,
 * initView wires the player view and buttons, and initData starts playback through startPlay.
 * onPause records the position and pauses, onResume restarts playback, and onDestroy stops and
 * releases the player. Sharing needs a validated network and is limited to 200 MB for the local
 * file given by VideoUtil.getVideoFilePath.
 */
package com.bj.rwkc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.norbenor.base.BaseActivity;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.bj.rwkc.databinding.ActivityVideoPlayerBinding;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.net.bean.VideoListDetailBean;
import com.bj.rwkc.ui.dialog.ShareDialog;
import com.bj.rwkc.utils.ShareUtil;
import com.bj.rwkc.utils.VideoUtil;
import com.lpen.vplayer.AndroidMediaController;
import com.lpen.vplayer.IjkVideoView;

import java.io.File;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CancelAdapt;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayerBinding> implements CancelAdapt {

    private static final String TAG = "VideoPlayActivity";
    private final String STATE_RESUME_WINDOW = "resumeWindow";
    private final String STATE_RESUME_POSITION = "resumePosition";
    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";


    private static final int REQUEST_CHECK_PERMISSION = 100;
    /**
     * Only the "data" extra is set here; the "detail" and "baseInfo" extras read in onCreate stay
     * absent, so both beans come back null when the activity is started this way.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Set in initView from the binding; BackClickListener and the lifecycle methods null-check it
     * before use.
     */
    IjkVideoView _playerView;
    Handler _handler;
    String _videoUrl = "";
    /**
     * Stays -1 until onPause records a value; it is saved and restored through the instance-state
     * bundle together with the position and the fullscreen flag.
     */
    private int mResumeWindow = -1;
    private int mResumePosition;
    private boolean mPlayerFullscreen = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow);
        outState.putInt(STATE_RESUME_POSITION, mResumePosition);
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mPlayerFullscreen);

        // Stored under the same "data" key that the launching Intent uses.
        outState.putString("data", _videoUrl);

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On Lollipop and up the status bar is made transparent and the layout is drawn under it
        // in full-screen; on KitKat only a translucent status bar is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW);
            mResumePosition = savedInstanceState.getInt(STATE_RESUME_POSITION);
            mPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN);

            _videoUrl = savedInstanceState.getString("data");
        }

        // Intent values are assigned after the saved-state values, and getStringExtra returns null
        // for a missing key, so whenever an Intent is present it decides _videoUrl.
        if (getIntent() != null) {
            _videoUrl = getIntent().getStringExtra("data");
            videoBean = (VideoListDetailBean.VideosBean)getIntent().getSerializableExtra("detail");
            videoBaseBean = (VideoListBean.VideosBean)getIntent().getSerializableExtra("baseInfo");
        }

        // The playback fields are filled in before super.onCreate runs.
        super.onCreate(savedInstanceState);


        _handler = new Handler();

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean keepPortrait() {
        return false;
    }

    @Override
    public void initView() {
        _playerView = viewBinding.playerView;

        _playerView.setMediaController(new AndroidMediaController(this));

        viewBinding.ivBack.setOnClickListener(new BackClickListener(this));
        viewBinding.ivShare.setOnClickListener(view -> {
            if (!isConnectedAvailableNetwork(VideoPlayActivity.this)) {
                YToast.shortToast(VideoPlayActivity.this, "网络不通，请切换到外部可用网络");
                return;
            }
            shareVideo();
        });
        // getFileSize returns -1 for a missing file, so the share button stays visible in that
        // case; 200 * 1024 * 1024 is 209,715,200 bytes, and a file of exactly that size already
        // hides the button.
        if(getFileSize(VideoUtil.getVideoFilePath(videoBean)) >= 200 * 1024 * 1024) {//文件大于200m屏蔽分享
            viewBinding.ivShare.setVisibility(View.GONE);
        }else{
            viewBinding.ivShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

        startPlay();
    }

    boolean isPlaying;

    @Override
    public void onPause() {
        super.onPause();
        YLog.d(TAG, "onPause...");
        // The position is recorded only when the player was playing; a paused player keeps the
        // last stored value.
        if (_playerView != null && _playerView.isPlaying()) {
            mResumeWindow = _playerView.getLayoutMode();
            mResumePosition = _playerView.getCurrentPosition();
            _playerView.pause();

            isPlaying = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        YLog.d(TAG, "onResume...");

        // If the view was never bound, initView runs here to wire it up before playback starts.
        if (_playerView == null) {
            initView();
        }
        // Playback resumes whenever the player exists and is not already playing.
        if (_playerView != null && !_playerView.isPlaying()) {
            _playerView.start();

            isPlaying = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        YLog.d(TAG, "onStop...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YLog.d(TAG, "onDestroy...");
        if (_playerView != null) {
            // Playback is stopped first, then the player is released.
            _playerView.stopPlayback();
            _playerView.release(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // AutoSizeCompat.cancelAdapt is applied on every getResources call; any Throwable it
        // raises is swallowed, so the resources are still returned.
        try {
            AutoSizeCompat.cancelAdapt(resources);
        } catch (Throwable ex) {
        }
        return resources;
    }
    VideoListBean.VideosBean videoBaseBean;
    VideoListDetailBean.VideosBean videoBean;
    ShareDialog _shareDialog;

    /**
     * Reset to 0 by each call to startPlay.
     */
    int retryCount = 0;

    private void startPlay() {
        retryCount = 0;
        // A player that is already playing is released and its render is set to 1 before the new
        // path is loaded.
        if (viewBinding.playerView.isPlaying()) {
            viewBinding.playerView.release(false);
            viewBinding.playerView.setRender(1);
        }
        _playerView.setVideoPath(_videoUrl);
        _playerView.start();
        isPlaying = true;
    }

    public static long getFileSize(String videoPath) {

        // Returns -1 for a null or blank path, a missing file or a directory, so callers compare
        // against the limit without a separate existence check.
        if (videoPath == null || videoPath.trim().isEmpty()) return -1;

        File videoFile = new File(videoPath);
        if (!videoFile.exists() || !videoFile.isFile()) {
            return -1;
        }

        return videoFile.length();
    }

    private void shareVideo() {
        int maxSize = 200 * 1024 * 1024;//200M

        String path = VideoUtil.getVideoFilePath(videoBean);

        File file = new File(path);

        // A missing file is reported before the size check; a file below 200 MB is handed to
        // ShareUtil.shareLocalVideoFileToWx together with this activity.
        if(!file.exists()){
            YToast.shortToast(VideoPlayActivity.this, "视频文件已丢失");
            return;
        }

        if(getFileSize(path) >= maxSize){
            YToast.shortToast(VideoPlayActivity.this, "分享文件不能大于200M");
            YLog.d(TAG, "分享失败，文件大于200M");
            return;
        }

        ShareUtil.shareLocalVideoFileToWx(this, path);
    }

    /**
     * Returns true only when there is an active network whose capabilities include both internet
     * access and validation; no active network, or no capabilities for it, gives false.
     */
    public static boolean isConnectedAvailableNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        } else {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities == null) {
                return false;
            } else if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return true;
            }
            return false;
        }
    }
    private final Runnable _deviceUsageInfoRunnable = new Runnable() {
        @Override
        public void run() {

            // Each run reposts itself on _handler 1000 ms later, so once posted it repeats every
            // second; _handler is created in onCreate.
            _handler.postDelayed(_deviceUsageInfoRunnable, 1 * 1000);
        }
    };
}
