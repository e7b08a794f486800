/*
 * Stand-in for the com.lpen.vplayer video view (the outside player library is not served here).
 * A FrameLayout holding Android's own android.widget.VideoView, with only the members the app
 * calls.
 */
package com.lpen.vplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class IjkVideoView extends FrameLayout {

    private VideoView videoView;
    private MediaController mediaController;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRenderView();
    }

    /**
     * Android's own player draws on one kind of surface only: any render kind puts a new surface
     * in place of the old one, keeping the media controller.
     */
    public void setRender(int render) {
        removeView(videoView);
        addRenderView();
    }

    private void addRenderView() {
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (mediaController != null) {
            videoView.setMediaController(mediaController);
        }
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
        videoView.setMediaController(controller);
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }

    /**
     * Frees the player. With clearTargetState the wish to play goes too (as stopPlayback);
     * without it the view is only suspended, so a later start opens the video again.
     */
    public void release(boolean clearTargetState) {
        if (clearTargetState) {
            videoView.stopPlayback();
        } else {
            videoView.suspend();
        }
    }
}
