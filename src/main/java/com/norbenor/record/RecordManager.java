package com.norbenor.record;

import android.content.Context;
import android.media.MediaRecorder;

import com.norbenor.utils.YLog;

import java.io.File;
import java.io.IOException;

/**
 * Records microphone audio as AAC in an MPEG-4 file through one MediaRecorder, reporting to an
 * IRecordListener. startRecord configures and starts the recorder. stopRecord either delivers the
 * finished file or, on failure, releases the recorder, deletes the partial file and reports error
 * 1. The recorder is nulled after every stop or failure, so each recording uses a new instance.
 */
public class RecordManager {


    private Context context;
    private MediaRecorder mMediaRecorder;
    private IRecordListener listener;
    private String filePath;


    public RecordManager(Context context, IRecordListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Sets the source, then the format, then the encoder, then the output file, then prepares:
     * MediaRecorder requires this order.
     */
    public void startRecord(String filePath) {
        if (mMediaRecorder==null){
            mMediaRecorder = new MediaRecorder();
        }
        try {
            //设置音源为 Microphone
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            this.filePath = filePath;
            File mRecAudioFile = new File(this.filePath);
            // Creates any missing parent folders so setOutputFile can write there.
            if (!mRecAudioFile.getParentFile().exists()) {
                mRecAudioFile.getParentFile().mkdirs();
            }
            // Removes an earlier file at the same path so the recording does not mix with old
            // content.
            if (mRecAudioFile.exists()) {
                mRecAudioFile.delete();
            }
            mMediaRecorder.setOutputFile(this.filePath);
            //准备 开始
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    if (listener != null) {
                        listener.onError(what);
                    }
                }
            });
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    YLog.d(">>> oninfo " +what + " , " + extra);
                }
            });
            // onStart fires only after start has succeeded.
            if (listener != null) {
                listener.onStart();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Reported as error code 1, and onStart is not called. The recorder is released so the
            // next start begins with a new one.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (listener != null) {
                listener.onError(1);
            }

        }
    }

    /**
     * Must follow a successful startRecord. MediaRecorder.stop throws a RuntimeException when no
     * valid audio was captured, for example when it is stopped right after starting.
     */
    public void stopRecord() {
        try {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (listener != null) {
                listener.onComplete(new File(filePath));
            }
            // Cleared after each stop, so filePath only holds the path of the recording in
            // progress.
            filePath = "";
        } catch (RuntimeException e) {
            // 如果遇到意外中止的录音 这里会收到一个 RuntimeException 抛出了就释放资源 删除文件
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            // The partial output is discarded, so a failed recording leaves no file behind.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
            if (listener != null) {
                listener.onError(1);
            }
        }
    }

    /**
     * Stops, and so reports completion or an error, only if a recording is active.
     */
    public void release() {
        if (mMediaRecorder != null) {
            stopRecord();
        }
    }

}
