/*
 * Enters selection mode when the select icon below the title is clicked. onClick wraps the click
 * in a join point from a static part prepared at class load. guardClick drops rapid repeats before
 * performClick calls showSelectView, which clears any old selection, shows the top delete bar and
 * redraws the grid with select icons.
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

	class SelectIconClickListener implements View.OnClickListener {
    /**
     * Class-level onClick description, built by the static block and reused for each click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LocVideoListDetailActivity.java", SelectIconClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bj.rwkc.ui.SelectIconClickListener", "android.view.View", "v", "", "void"), 77);
    }

    @Override
    public void onClick(View v) {

        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        guardClick(this, v, joinPoint, SingleClickAspect.aspectOf(), ((ProceedingJoinPoint) joinPoint));
    }

	/**
	 * onClick has no DoubleClick annotation, so the debounce branch is used. The first View
	 * argument is required, and without one the click is ignored. XClickUtil.isFastDoubleClick
	 * with 650 then decides whether this click is a rapid repeat, and a repeat is ignored.
	 */
	private static final void guardClick(SelectIconClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {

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

    SelectIconClickListener(final LocVideoListDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * showSelectView resets datasSelect, paths and allSize, so entering selection mode always
     * starts with nothing selected.
     */
    private static final void performClick(SelectIconClickListener listener, View view, JoinPoint joinPoint) {

        listener.activity.showSelectView();
    }
}
