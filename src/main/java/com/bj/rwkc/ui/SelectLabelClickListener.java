/*
 * Enters selection mode from the select label, exactly like the select icon next to it, through
 * showSelectView. Each click is wrapped in a join point built from the class-level static part,
 * then checked by guardClick against rapid repeats before performClick runs.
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

	class SelectLabelClickListener implements View.OnClickListener {
    /**
     * Filled once in the static block and shared across every instance.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LocVideoListDetailActivity.java", SelectLabelClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bj.rwkc.ui.SelectLabelClickListener", "android.view.View", "v", "", "void"), 70);
    }

    @Override
    public void onClick(View v) {

        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        guardClick(this, v, joinPoint, SingleClickAspect.aspectOf(), ((ProceedingJoinPoint) joinPoint));
    }

	/**
	 * With no DoubleClick annotation on onClick, the debounce branch runs. The first View argument
	 * is looked up, and the click is ignored without one or when
	 * XClickUtil.isFastDoubleClick(view, 650) flags a fast repeat.
	 */
	private static final void guardClick(SelectLabelClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {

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

    SelectLabelClickListener(final LocVideoListDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Repeated calls are harmless, since showSelectView always resets the selection and shows the
     * same bar.
     */
    private static final void performClick(SelectLabelClickListener listener, View view, JoinPoint joinPoint) {

        listener.activity.showSelectView();
    }
}
