package com.norbenor.record;

import java.io.File;

/**
 * Callbacks for RecordManager.
 */
public interface IRecordListener {
    void onStart();

    void onComplete(File file);

    /**
     * Receives the MediaRecorder "what" code, or 1 when prepare fails with IOException.
     */
    void onError(int errorCode);
}
