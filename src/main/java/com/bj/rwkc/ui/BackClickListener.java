/*
 * Handles the back button of the video player: each click passes through the single-click check of
 * SingleClickAspect before the player is stopped and the activity is finished. onClick builds a
 * join point for itself, onClickAdvice decides whether the click goes through, and performClick
 * does the work on the activity given to the constructor.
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

class BackClickListener implements View.OnClickListener {
	final VideoPlayActivity activity;
	BackClickListener(final VideoPlayActivity activity) {
		this.activity = activity;
	}

	static {
		initJoinPoints();
	}
	/**
	 * Built once in the static initializer above and shared by every instance; onClick pairs it
	 * with the current listener and the clicked view.
	 */
	private static JoinPoint.StaticPart clickJoinPoint;
	private static void initJoinPoints() {
		Factory factory = new Factory("VideoPlayActivity.java", BackClickListener.class);
		// the declaring type is resolved by name to find the annotations of onClick
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bj.rwkc.ui.BackClickListener", "android.view.View", "v", "", "void"), 164);
	}

	@Override
	public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
		BackClickListener.onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
	}
	private static final void onClickAdvice(BackClickListener _this, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
		// A DoubleClick annotation on onClick turns the throttle off; otherwise the first View
		// argument is the one that gets timed.
		if (((MethodSignature)joinPoint1.getSignature()).getMethod().isAnnotationPresent(DoubleClick.class)) {
			BackClickListener.performClick(_this, v, joinPoint1);
		} else {
			View ref = null;
			Object[] args = joinPoint1.getArgs();
			for (Object arg : args) {
				if (arg instanceof View) {
					ref = (View)arg;
					break;
				}
			}
			// Without a View argument the click is dropped.
			if (ref == null) return;
			// A second click on the same view within 650 ms counts as a fast double click and is
			// ignored.
			if (!XClickUtil.isFastDoubleClick(ref, 650L)) BackClickListener.performClick(_this, v, joinPoint1); else return;
		}
	}


	private static final void performClick(BackClickListener _this, View v, JoinPoint joinPoint) 	{
		// The player is paused only if it is playing and is then released; the activity finishes
		// even when no player was set up.
		if (_this.activity._playerView != null) {

			if (_this.activity._playerView.isPlaying()) {
				_this.activity._playerView.pause();
			}
			_this.activity._playerView.release(true);
		}
		_this.activity.finish();
	}
}
