/*
 * Starts deleting the selected videos when the bottom bar is clicked. A click passes through the
 * same join-point debounce guard as the other listeners. performClick then shows a wait dialog and
 * starts DeleteFilesThread, which deletes each entry of the activity's paths list. That thread
 * then posts DeleteDoneRunnable to the main thread, which prunes the lists, saves them and
 * redraws.
 */
package com.bj.rwkc.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.utils.DialogUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

	class DeleteClickListener implements View.OnClickListener {
    /**
     * Shared, class-level description of onClick, filled by the static block before any instance
     * exists.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LocVideoListDetailActivity.java", DeleteClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bj.rwkc.ui.DeleteClickListener", "android.view.View", "v", "", "void"), 326);
    }

    @Override
    public void onClick(View v) {

        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        // The same join point is passed both as a JoinPoint and as a ProceedingJoinPoint.
        guardClick(this, v, joinPoint, SingleClickAspect.aspectOf(), ((ProceedingJoinPoint) joinPoint));
    }

	/**
	 * onClick has no DoubleClick annotation, so the debounce branch is taken. Without a View
	 * argument the click is ignored. A repeat that XClickUtil.isFastDoubleClick flags for the 650
	 * argument is ignored too, so one burst of taps starts only one deletion.
	 */
	private static final void guardClick(DeleteClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {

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

     final LocVideoListDetailActivity activity;

    DeleteClickListener(final LocVideoListDetailActivity activity) {
        this.activity = activity;
    }

    private static final void performClick(DeleteClickListener listener, View view, JoinPoint joinPoint) {

        // The wait dialog stays up until the posted main-thread step in DeleteDoneRunnable dismisses it.
        DialogUtils.showWaitDialog(listener.activity.getContext());
        // A new thread is started per accepted click, and it reads activity.paths. Only afterwards
        // does DeleteDoneRunnable, on the main thread, clear datasSelect and paths.
        new DeleteFilesThread(listener).start();
    }
}
