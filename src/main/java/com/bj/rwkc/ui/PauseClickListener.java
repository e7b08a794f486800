/*
 * Click handler for the pause overlay's play icon: it resumes a paused PlayActivity video and then
 * hides the overlay.
 */
package com.bj.rwkc.ui;

import android.view.View;

import com.norbenor.annotation.XClickUtil;

class PauseClickListener implements View.OnClickListener {

    final PlayActivity activity;

    PauseClickListener(final PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated taps within 650 ms
        if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
            return;
        }
        // Seeks to the position VideoClickListener saved before starting; if the video is already
        // playing, only the overlay is hidden.
        if (activity.videoView != null && !activity.videoView.isPlaying()) {
            activity.videoView.seekTo(activity.playbackPosition);
            activity.videoView.start();
        }
        activity.viewBinding.pauseLayout.setVisibility(View.GONE);
    }
}
