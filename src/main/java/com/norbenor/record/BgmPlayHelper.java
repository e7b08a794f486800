package com.norbenor.record;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Plays one audio source in a loop through a single reused MediaPlayer. It reports playback
 * through IPlayCallback: a main-thread Handler posts progress every 500 ms while the player is
 * playing. The prepared, error and completion listeners move voiceMediaState between its states
 * and stop the progress loop when playback ends. stop releases the player, so the next play call
 * builds a new one and reapplies the stored volume.
 */
public class BgmPlayHelper {


    IPlayCallback callback;

    private String currentVoiceUrl;


    /**
     * Kept so that a player created later starts at the last volume set; the same value is used
     * for both channels.
     */
    private float volume = 1f;
    public void setVolume(float volume){
        if (voicePlayer!=null){
            voicePlayer.setVolume(volume,volume);
        }
        this.volume = volume;
    }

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
     * Reuses the existing player after reset, so a new source replaces whatever was playing.
     * Preparation is asynchronous, and playback begins in onPrepared.
     */
    public void playRemindVoice(String voiceUrl, final IPlayCallback callback) {
        this.callback = callback;
        currentVoiceUrl = voiceUrl;
        if (voicePlayer == null) {
            voicePlayer = new MediaPlayer();
            voicePlayer.setVolume(volume,volume);
        }

        try {
            voicePlayer.reset();
            voicePlayer.setDataSource(voiceUrl);
            voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts only while the state is still 1; if an error path has already set it
                    // to 0, the prepared player stays silent.
                    if (voiceMediaState != 1) {
                        return;
                    }
                    voiceMediaState = 2;
                    mp.start();
                    // Begins the progress loop that the handler keeps alive.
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
            // With looping on, playback repeats until it is stopped or an error occurs.
            voicePlayer.setLooping(true);
            voicePlayer.prepareAsync();
            // Set only after prepareAsync succeeds. If an earlier step throws, the catch below ends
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
     * Bound to the main looper, so progress callbacks run on the UI thread. The handler
     * reschedules itself only while the player is playing, so pausing or finishing ends the loop.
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
     * Starts a player that is not currently playing and restarts the progress loop that pause
     * ended.
     */
    public void resume() {
        if (voicePlayer != null && !voicePlayer.isPlaying()) {
            voicePlayer.start();
            voiceMediaState = 2;
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Pauses first if the player is playing, then stops, releases it and clears the reference, so
     * later calls see null and do nothing until the next play call.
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
