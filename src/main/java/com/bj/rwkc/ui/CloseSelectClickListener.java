/*
 * Ends the video list's selection mode when the close icon on the top delete bar is clicked.
 * onClick wraps each click in an AspectJ join point made from a static part prepared once at class
 * load. guardClick uses that join point to drop rapid repeats, and performClick then changes the
 * activity's fields and views directly.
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

class CloseSelectClickListener implements View.OnClickListener {
    /**
     * Describes onClick's execution. It is set once by the static block and shared by every
     * instance, and each click builds a fresh join point from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LocVideoListDetailActivity.java", CloseSelectClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bj.rwkc.ui.CloseSelectClickListener", "android.view.View", "v", "", "void"), 95);
    }

    @Override
    public void onClick(View v) {

        JoinPoint joinPoint= Factory.makeJP(clickJoinPoint, this, this, v);
        // The join point made by Factory.makeJP is cast to ProceedingJoinPoint, and guardClick
        // reads its signature and arguments.
        guardClick(this, v, joinPoint, SingleClickAspect.aspectOf(), ((ProceedingJoinPoint) joinPoint));
    }

	/**
	 * The reflected onClick carries no DoubleClick annotation, so the debounce branch runs. It
	 * takes the first View argument and returns if there is none. performClick runs only when
	 * XClickUtil.isFastDoubleClick(view, 650) reports no fast repeat.
	 */
	private static final void guardClick(CloseSelectClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {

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

    CloseSelectClickListener(final LocVideoListDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only showSelect and the two bars change here. datasSelect and paths are kept, and
     * showSelectView clears them when selection mode is entered again.
     */
    private static final void performClick(CloseSelectClickListener listener, View view, JoinPoint joinPoint) {

        listener.activity.showSelect = false;
        listener.activity.viewBinding.topDel.lltDel.setVisibility(View.GONE);
        listener.activity.viewBinding.lltBottom.setVisibility(View.GONE);
        listener.activity.adapter.notifyDataSetChanged();
    }
}
