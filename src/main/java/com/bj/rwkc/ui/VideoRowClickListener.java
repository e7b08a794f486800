/*
 * Handles a tap on one grid row, with two behaviours chosen by the activity's showSelect flag. In
 * selection mode it toggles the row's entry in datasSelect and keeps paths and allSize in step.
 * Outside it, the tap opens the video for playback when its file still exists. Clicks pass the
 * same join-point debounce guard as the other listeners, and the row's holder, position and entry
 * are fixed when CVDVh binds the row.
 */
package com.bj.rwkc.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.utils.YToast;
import com.bj.rwkc.logic.Router;
import com.bj.rwkc.net.bean.VideoListDetailBean;
import com.bj.rwkc.utils.VideoUtil;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

	class VideoRowClickListener implements View.OnClickListener {
    /**
     * Static onClick description created once by the static block.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LocVideoListDetailActivity.java", VideoRowClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bj.rwkc.ui.VideoRowClickListener", "android.view.View", "v", "", "void"), 291);
    }

    @Override
    public void onClick(View v) {

        JoinPoint joinPoint= Factory.makeJP(clickJoinPoint, this, this, v);
        guardClick(this, v, joinPoint, SingleClickAspect.aspectOf(), ((ProceedingJoinPoint) joinPoint));
    }

	/**
	 * onClick has no DoubleClick annotation, so the first View argument is required and a fast
	 * repeat flagged by XClickUtil.isFastDoubleClick(view, 650) is dropped. A quick double tap
	 * therefore does not select and then unselect the row.
	 */
	private static final void guardClick(VideoRowClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {

        if (((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(DoubleClick.class)) {
            performClick(listener, view, proceedingJoinPoint);
        } else {
            View single_view = null;
            Object[] objs = proceedingJoinPoint.getArgs();
            for (Object obj : objs) {
                if (obj instanceof View) {
                    single_view = (View) obj;
                    break;
                }
            }
            if (null == single_view) return;
            if (!XClickUtil.isFastDoubleClick(single_view, 650)) {
                performClick(listener, view, proceedingJoinPoint);
            }
        }
    }

     /**
      * Used only to reach the outer activity through its activity field.
      */
     final LocVideoListDetailActivity.CVDVh holder;

     /**
      * Index into datas at bind time. The selection toggle looks the entry up again by this index.
      */
     final int position;

     final VideoListDetailBean.VideosBean bean;

    VideoRowClickListener(final LocVideoListDetailActivity.CVDVh holder, final int position, final VideoListDetailBean.VideosBean bean) {
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    /**
     * Selection toggling uses datas.get(position), while the file path comes from bean, which was
     * that same entry when the row was bound.
     */
    private static final void performClick(VideoRowClickListener listener, View view, JoinPoint joinPoint) {

        if (listener.holder.activity.showSelect) {
            if (listener.holder.activity.datasSelect.contains(listener.holder.activity.datas.get(listener.position))) {
                // Unselecting undoes all three parts of the selection. Example: an entry of size
                // 50 with allSize 120 leaves allSize at 70, and paths.remove drops the first equal
                // path string.
                listener.holder.activity.datasSelect.remove(listener.holder.activity.datas.get(listener.position));
                listener.holder.activity.paths.remove(VideoUtil.getVideoFilePath(listener.bean));
                listener.holder.activity.allSize -= listener.holder.activity.datas.get(listener.position).size;
            } else {
                listener.holder.activity.datasSelect.add(listener.holder.activity.datas.get(listener.position));
                listener.holder.activity.allSize += listener.holder.activity.datas.get(listener.position).size;
                listener.holder.activity.paths.add(VideoUtil.getVideoFilePath(listener.bean));
            }
            // Only this row is redrawn. showBottom then updates the title count, the bottom bar
            // and the select-all label.
            listener.holder.activity.adapter.notifyItemChanged(listener.position);
            listener.holder.activity.showBottom();
            return;
        }
        String path = VideoUtil.getVideoFilePath(listener.bean);
        // The file may have been removed since the list was saved, so its existence is checked
        // before playback and the user is told when it is missing.
        if (!new File(path).exists()) {
            YToast.shortToast(listener.holder.activity, "文件已不存在或已被删除");
        } else {
            Router.jumpPlay(view.getContext(), VideoUtil.getVideoFilePath(listener.bean), listener.holder.activity.myData, listener.bean);
        }
    }
}
