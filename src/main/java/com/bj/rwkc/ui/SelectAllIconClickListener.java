/*
 * Selects or unselects every shown video when the select-all icon on the top delete bar is
 * clicked. onClick builds a join point from the static part made at class load. guardClick filters
 * out rapid repeats, and performClick calls selectAll, which toggles on the label text and then
 * refreshes the icon, label, bottom bar and grid.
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

	class SelectAllIconClickListener implements View.OnClickListener {
    /**
     * Static description of onClick, made once by the static block and reused by every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LocVideoListDetailActivity.java", SelectAllIconClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bj.rwkc.ui.SelectAllIconClickListener", "android.view.View", "v", "", "void"), 89);
    }

    @Override
    public void onClick(View v) {

        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        guardClick(this, v, joinPoint, SingleClickAspect.aspectOf(), ((ProceedingJoinPoint) joinPoint));
    }

	/**
	 * No DoubleClick annotation is present on onClick, so the first View argument is checked. The
	 * call returns without one, and otherwise goes ahead only when
	 * XClickUtil.isFastDoubleClick(view, 650) reports no fast repeat. This keeps a double tap from
	 * selecting and then unselecting at once.
	 */
	private static final void guardClick(SelectAllIconClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {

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

    SelectAllIconClickListener(final LocVideoListDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * All selection state is handled inside selectAll, so this listener only delegates.
     */
    private static final void performClick(SelectAllIconClickListener listener, View view, JoinPoint joinPoint) {

        listener.activity.selectAll();
    }
}
