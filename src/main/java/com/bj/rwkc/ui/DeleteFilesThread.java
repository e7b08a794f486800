package com.bj.rwkc.ui;

import android.text.TextUtils;

import com.norbenor.utils.YLog;
import com.alipay.mobile.common.logging.util.FileUtil;

import java.io.File;

	/**
	 * Deletes every file in paths off the main thread. It then hands the list and UI update back to
	 * the main thread.
	 */
	class DeleteFilesThread extends Thread {
     final DeleteClickListener listener;

    DeleteFilesThread(final DeleteClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        super.run();
        YLog.d(this.listener.activity.TAG, "delpath=start=" + this.listener.activity.paths.size());
        for (int i = 0; i < this.listener.activity.paths.size(); i++) {
            String delpath = this.listener.activity.paths.get(i);
            YLog.d(this.listener.activity.TAG, i + "=delpath=" + delpath);
            // A failure on one file is only logged, and the loop continues with the next path.
            if (!TextUtils.isEmpty(delpath)) {
                try {
                    File file = new File(delpath);
                    YLog.d(this.listener.activity.TAG, i + "=delpath exists=" + file.exists());
                    YLog.d(this.listener.activity.TAG, i + "=delpath isFile=" + file.isFile());
                    if (file.exists()) {
                        boolean delete = file.delete();
                        YLog.d(this.listener.activity.TAG, i + "=delpath delete=" + delete);
                    }
                } catch (Throwable e) {
                    YLog.d(this.listener.activity.TAG, "deleteFileNotDir: " + e);
                }
            }
            // This runs for every path, including empty ones skipped above.
            FileUtil.deleteFileByPath(this.listener.activity.paths.get(i));
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        YLog.d(this.listener.activity.TAG, "delpath=end=");
        // Posting through a view runs the follow-up on the main thread, where views and the
        // adapter's list may be changed.
        this.listener.activity.viewBinding.topDel.tvDelTitle.post(new DeleteDoneRunnable(this));
    }
}
