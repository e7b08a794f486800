package com.norbenor.record;

import java.io.File;

/**
 * Callbacks for RecordManager.
 */
public interface IRecordListener {
    void onStart();

    void onComplete(File file);

    /**
     * Receives the MediaRecorder "what" code, or 1 when starting or stopping the recorder fails.
     */
    void onError(int errorCode);
}
