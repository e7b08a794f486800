/*
 * Full-screen player for a local video file whose path comes from intent extra "data". startPlay
 * closes the screen if the file is missing; otherwise the prepared listener starts playback, sizes
 * the seek bar and starts a polling runnable that syncs the bar once a second. VideoClickListener
 * and PauseClickListener share the package-private videoView, playbackPosition and viewBinding to
 * pause and resume. onDestroy stops the polling.
 */
package com.bj.rwkc.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.norbenor.base.BaseActivity;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.bj.rwkc.databinding.ActivityPlayBinding;
import com.bj.rwkc.ui.dialog.ShareDialog;
import com.gyf.immersionbar.BarHide;

import java.io.File;
import java.util.Locale;

import me.jessyan.autosize.internal.CustomAdapt;

public class PlayActivity extends BaseActivity<ActivityPlayBinding> implements CustomAdapt {

    private String playUrl;
    /**
     * Package-private so the click listener classes can control playback directly.
     */
    VideoView videoView;
    private SeekBar seekBar;
    /**
     * Milliseconds; written by VideoClickListener on pause and read by PauseClickListener to
     * resume.
     */
    int playbackPosition = 0;

    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            videoView.start();

            int duration = mediaPlayer.getDuration();
            // The seek bar max is the duration in milliseconds, so progress values are positions
            // that go straight to seekTo.
            seekBar.setMax(duration);

            // Seek on user drag and show elapsed/total time
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        videoView.seekTo(progress);
                    }
                    // Runs both for user drags and for setProgress from the polling runnable, so
                    // the time label refreshes every second.
                    viewBinding.tvTime.setText(formatDuration(progress) + "/" + formatDuration(seekBar.getMax()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Pausing during the drag keeps playback from moving the bar under the finger;
                    // release starts playback again.
                    videoView.pause();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    videoView.start();
                }
            });

            // The first poll runs one second after preparation.
            handler.postDelayed(runnable, 1000);
        }
    };

    final Handler handler = new Handler();
    /**
     * Reschedules itself every second until onDestroy removes it, and also hides the pause overlay
     * whenever the video is playing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int currentPosition = videoView.getCurrentPosition();
            seekBar.setProgress(currentPosition);
            if (videoView.isPlaying()) {
                viewBinding.pauseLayout.setVisibility(View.GONE);
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initView() {
        // Hides the system bars for full-screen playback.
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.ivShare.setOnClickListener(v -> {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setCallback(new ShareDialog.ICallback() {
                @Override
                public void onWX() {
                    YToast.shortToast(PlayActivity.this, "show wx share");
                }

                @Override
                public void onWXCircle() {
                    YToast.shortToast(PlayActivity.this, "show wx circle share");
                }

                @Override
                public void onCancel() {
                    //ignore
                }
            });
            shareDialog.showOnBottom();
            shareDialog.show();
        });
        videoView = viewBinding.videoView;
        seekBar = viewBinding.seekBar;

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                YLog.d(TAG, "" + what + " ; " + extra);
                videoView.postDelayed(() -> YToast.longToast(getContext(),"播放失败"),1000);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        videoView.setOnClickListener(new VideoClickListener(this));
        viewBinding.ivPause.setOnClickListener(new PauseClickListener(this));

    }

    /**
     * Example: 3723000 ms gives 1 hour, 62 % 60 = 2 minutes and 3723 % 60 = 3 seconds, so
     * "01:02:03". Hours wrap at 24.
     */
    private String formatDuration(int durationMs) {
        int hours = (durationMs / (1000 * 60 * 60)) % 24;
        int minutes = (durationMs / (1000 * 60)) % 60;
        int seconds = (durationMs / 1000) % 60;

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    protected void initData() {
        playUrl = getIntent().getStringExtra("data");
        startPlay();
    }

    private void startPlay() {
        // Only a path that exists as a file is played; otherwise the activity finishes at once.
        if (new File(playUrl).exists()) {
            videoView.setVideoPath(playUrl);
            videoView.setOnPreparedListener(preparedListener);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback ends the self-rescheduling loop so it no longer touches the views.
        handler.removeCallbacks(runnable);
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                videoView.stopPlayback();
            }
        }
    }

    @Override
    public float getSizeInDp() {
        return 428;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public boolean keepPortrait() {
        return false;
    }
}
