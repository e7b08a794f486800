/*
 * Stops repeated taps on click handlers by wrapping every execution of
 * View.OnClickListener.onClick in an around advice. The static initializer builds the single
 * aspect instance that aspectOf hands to the woven code. Methods marked with DoubleClick run
 * unchanged. Any other handler runs only when XClickUtil does not report a fast repeat on the
 * clicked view within 650 ms.
 */
package com.norbenor.annotation;

import android.view.View;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class SingleClickAspect {
    /**
     * Set once by the static initializer; it stays null only if construction threw, and aspectOf
     * then fails with the stored cause.
     */
    public static SingleClickAspect instance;

    // 双击间隔限制
    private static final long DEFAULT_TIME_INTERVAL = 650;

    /**
     * Holds the exception from the static initializer so that NoAspectBoundException can report
     * why no instance exists.
     */
    private static Throwable initFailureCause;
    private static void createInstance() {
        instance = new SingleClickAspect();
    }
    public static SingleClickAspect aspectOf() {
        SingleClickAspect singleClickAspect = instance;
        if (singleClickAspect == null) {
            throw new NoAspectBoundException("com.norbenor.annotation.SingleClickAspect", initFailureCause);
        }
        return singleClickAspect;
    }

    /**
     * 定义切点，标记切点为所有 View.OnClickListener.onClick 方法的执行
     */
    @Pointcut("execution(* android.view.View.OnClickListener.onClick(..))") //方法切入点
    public void methodAnnotated() {
    }
    static {
        // The exception is caught instead of thrown so that class loading still succeeds; the
        // failure shows up later, on the first aspectOf call.
        try {
            createInstance();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    public static boolean hasAspect() {
        return instance != null;
    }
    /**
     * 定义切面
     */
    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {

        //得到方法的所有信息
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        // The annotation is read from the intercepted onClick method itself, so DoubleClick must
        // sit on that method to skip the throttle.
        Method method = methodSignature.getMethod();
        if (method.isAnnotationPresent(DoubleClick.class)) {
            //执行原方法
            joinPoint.proceed();
        } else {
            // The first argument that is a View becomes the key for the repeat check; onClick
            // normally has exactly one such argument.
            View view = null;
            for (Object arg : joinPoint.getArgs()) {
                if (arg instanceof View) {
                    view = (View) arg;
                    break;
                }
            }
            // When no View argument is found, proceed is never called, so the original handler is
            // skipped entirely.
            if (null == view) {
                return;
            }
            //判断是否快速点击
            if (!XClickUtil.isFastDoubleClick(view, DEFAULT_TIME_INTERVAL)) {
                //执行原方法
                joinPoint.proceed();
            }
        }
    }
}
