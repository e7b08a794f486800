package com.norbenor.record;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Plays one audio source once through a single reused MediaPlayer and reports progress and
 * completion through IPlayCallback. A main-thread Handler sends progress every 500 ms while
 * playing, and the listeners set voiceMediaState back to 0 and end the progress loop when playback
 * finishes or fails. There is no resume method, so pause leaves the player paused until stop or a
 * new play call.
 */
public class RecordPlayHelper {


    IPlayCallback callback;

    private String currentVoiceUrl;

    public interface IPlayCallback {
        /**
         * 进度
         *
         * @param currentPosition
         * @param duration
         */
        void onProgress(long currentPosition, long duration);

        /**
         * 播放完成
         */
        void onCompletion();
    }

    /**
     * Resets the shared player so a new source replaces the current one. Playback starts in
     * onPrepared once prepareAsync completes.
     */
    public void playRemindVoice(String voiceUrl, final IPlayCallback callback) {
        this.callback = callback;
        currentVoiceUrl = voiceUrl;
        if (voicePlayer == null) {
            voicePlayer = new MediaPlayer();
        }

        try {
            voicePlayer.reset();
            voicePlayer.setDataSource(voiceUrl);
            voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts only while still preparing; if an error path has already reset the
                    // state to 0, the prepared player stays silent.
                    if (voiceMediaState != 1) {
                        return;
                    }
                    voiceMediaState = 2;
                    mp.start();
                    // Begins the progress loop.
                    handler.sendEmptyMessage(0);
                }
            });

            voicePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    voiceMediaState = 0;
                    if (callback != null) {
                        callback.onCompletion();
                    }
                    handler.removeMessages(0);
                    // true: handled, so the player does not also call the completion listener.
                    return true;
                }
            });
            // Because looping is off, this listener fires at the natural end of the clip, so
            // callers get onCompletion once per play.
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    voiceMediaState = 0;
                    if (callback != null) {
                        callback.onCompletion();
                    }
                    handler.removeMessages(0);
                }
            });
            voicePlayer.setLooping(false);
            voicePlayer.prepareAsync();
            // Set only after prepareAsync succeeds; if an earlier step throws, the catch below ends
            // playback as onError does.
            voiceMediaState = 1;
        } catch (Exception e) {
            e.printStackTrace();
            voiceMediaState = 0;
            if (callback != null) {
                callback.onCompletion();
            }
            handler.removeMessages(0);
        }

    }


    private MediaPlayer voicePlayer;

    private int voiceMediaState = 0;//0 停止,1 准备/缓冲 ,2 播放,3 暂停

    /**
     * Runs on the main looper and reschedules itself only while the player is playing, so a pause
     * or the end of playback stops the updates.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (callback != null && voicePlayer != null) {
                callback.onProgress(voicePlayer.getCurrentPosition(), voicePlayer.getDuration());
            }
            if (voicePlayer != null && voicePlayer.isPlaying()) {
                sendEmptyMessageDelayed(0, 500);
            }
        }
    };

    public int getPlayState() {
        return voiceMediaState;
    }

    public String getCurrentVoiceUrl() {
        return currentVoiceUrl;
    }

    /**
     * Acts only on a playing player and marks the state as 3.
     */
    public void pause() {
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.pause();
            voiceMediaState = 3;
        }
    }

    /**
     * Releases the player and clears the reference, so the next play call creates a fresh
     * MediaPlayer.
     */
    public void stop() {
        if (voicePlayer != null) {
            if (voicePlayer.isPlaying()) {
                voicePlayer.pause();
            }
            try {
                voicePlayer.stop();
            } catch (IllegalStateException e) {
                // Not stoppable after an error or a failed setup; release() still frees it.
            }
            voicePlayer.release();
            voicePlayer = null;
            voiceMediaState = 0;
        }
    }

    /**
     * Same as stop.
     */
    public void release() {
        stop();
    }
}
