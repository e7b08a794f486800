package com.bj.rwkc.ui;

import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.SPUtils;
import com.bj.rwkc.MyApp;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.utils.GsonUtils;

	/**
	 * Runs on the main thread once deletion has finished: removes the selected entries from the
	 * lists, then updates the views.
	 */
	class DeleteDoneRunnable implements Runnable {
     final DeleteFilesThread thread;

    DeleteDoneRunnable(final DeleteFilesThread thread) {
        this.thread = thread;
    }

    public void run() {
        // removeAll drops every entry in datas, and in the unfiltered detailList, that is equal to
        // a selected one.
        this.thread.listener.activity.datas.removeAll(this.thread.listener.activity.datasSelect);
        this.thread.listener.activity.detailList.removeAll(this.thread.listener.activity.datasSelect);
        this.thread.listener.activity.datasSelect.clear();
        this.thread.listener.activity.paths.clear();
        this.thread.listener.activity.viewBinding.topDel.tvDelTitle.setText("选择");
        // Saves the remaining list (all types, not only the filtered datas) under the key initData
        // reads, so the deletions persist and the videos hidden by the filter are kept.
        SPUtils.getInstance(MyApp.getContext()).putString(this.thread.listener.activity.myData.deviceId + this.thread.listener.activity.myData.path, GsonUtils.GsonString(this.thread.listener.activity.detailList));
        ConnectLogic.getInstance().saveVideoNum(this.thread.listener.activity.myData, this.thread.listener.activity.detailList);
        this.thread.listener.activity.adapter.notifyDataSetChanged();
        DialogUtils.dismissDialog();
        // Closes the screen when no entries are left.
        if (this.thread.listener.activity.detailList.size() == 0) {
            this.thread.listener.activity.finish();
        }
    }
}
