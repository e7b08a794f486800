/*
 * Click handler for PlayActivity's video surface: tapping a playing video pauses it and shows the
 * pause overlay, and taps on a paused video do nothing.
 */
package com.bj.rwkc.ui;

import android.view.View;

import com.norbenor.annotation.XClickUtil;

class VideoClickListener implements View.OnClickListener {

    final PlayActivity activity;

    VideoClickListener(final PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated taps within 650 ms
        if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
            return;
        }
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            // The position is saved before pausing so PauseClickListener can seek back to it when
            // resuming.
            activity.playbackPosition = activity.videoView.getCurrentPosition();
            activity.videoView.pause();
            activity.viewBinding.pauseLayout.setVisibility(View.VISIBLE);
        }
    }
}
