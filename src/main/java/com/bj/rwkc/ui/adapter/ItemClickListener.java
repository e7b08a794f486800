/*
 * Handles a tap on one row of StickyTopAdapter: the click goes through the single-click check of
 * SingleClickAspect, and then the adapter's OnItemClick listener gets the row position fixed when
 * this listener was made. onClick builds the join point, onClickAdvice filters the click, and
 * performClick reports it.
 */
package com.bj.rwkc.ui.adapter;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
	final StickyTopAdapter adapter;
	/**
	 * Captured at bind time; a new listener is made on each bind, so it matches the row the holder
	 * last showed.
	 */
	final int position;
	ItemClickListener(final StickyTopAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	static {
		initJoinPoints();
	}
	private static JoinPoint.StaticPart clickJoinPoint;
	private static void initJoinPoints() {
		Factory factory = new Factory("StickyTopAdapter.java", ItemClickListener.class);
		// the declaring type is resolved by name to find the annotations of onClick
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bj.rwkc.ui.adapter.ItemClickListener", "android.view.View", "v", "", "void"), 148);
	}

	@Override
	public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
		ItemClickListener.onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
	}
	private static final void onClickAdvice(ItemClickListener _this, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
		// A DoubleClick annotation on onClick skips the throttle; otherwise the first View
		// argument is timed, and a second tap on it within 650 ms is ignored.
		if (((MethodSignature)joinPoint1.getSignature()).getMethod().isAnnotationPresent(DoubleClick.class)) {
			ItemClickListener.performClick(_this, v, joinPoint1);
		} else {
			View ref = null;
			Object[] args = joinPoint1.getArgs();
			for (Object arg : args) {
				if (arg instanceof View) {
					ref = (View)arg;
					break;
				}
			}
			// With no View argument the tap is dropped.
			if (ref == null) return;
			if (!XClickUtil.isFastDoubleClick(ref, 650L)) ItemClickListener.performClick(_this, v, joinPoint1); else return;
		}
	}


	private static final void performClick(ItemClickListener _this, View v, JoinPoint joinPoint) 	{
		// If no listener is set, the tap does nothing.
		if (_this.adapter.onItemClick != null) {
			_this.adapter.onItemClick.onItemClick(_this.position);
		}
	}
}
