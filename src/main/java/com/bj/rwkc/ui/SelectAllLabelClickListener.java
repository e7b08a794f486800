/*
 * Handles clicks on the select-all label of the top delete bar the same way as the select-all
 * icon. Both end in selectAll. The click is first wrapped in a join point from the class-level
 * static part, and guardClick drops rapid repeats before performClick runs.
 */
package com.bj.rwkc.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

	class SelectAllLabelClickListener implements View.OnClickListener {
    /**
     * Set once by the static block and shared by all instances of this listener.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LocVideoListDetailActivity.java", SelectAllLabelClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bj.rwkc.ui.SelectAllLabelClickListener", "android.view.View", "v", "", "void"), 83);
    }

    @Override
    public void onClick(View v) {

        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        guardClick(this, v, joinPoint, SingleClickAspect.aspectOf(), ((ProceedingJoinPoint) joinPoint));
    }

	/**
	 * onClick has no DoubleClick annotation, so the debounce branch runs. It uses the first View
	 * argument and returns when none is found. A repeat flagged by XClickUtil.isFastDoubleClick
	 * for 650 is dropped, so one quick double tap cannot toggle the selection twice.
	 */
	private static final void guardClick(SelectAllLabelClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {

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

    SelectAllLabelClickListener(final LocVideoListDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * selectAll reads the label's current text to decide whether to fill or only clear the
     * selection.
     */
    private static final void performClick(SelectAllLabelClickListener listener, View view, JoinPoint joinPoint) {

        listener.activity.selectAll();
    }
}
