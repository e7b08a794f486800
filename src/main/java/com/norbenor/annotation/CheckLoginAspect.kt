/*
 * Around-advice for methods annotated with CheckLogin: it looks up a Context from the intercepted
 * object or its arguments. The method body runs only when Router.checkLogin passes for that
 * Context; otherwise Router.jumpLogin is called instead. aspectOf hands the woven code one shared
 * instance.
 */
package com.norbenor.annotation

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bj.rwkc.MyApp
import com.bj.rwkc.logic.Router
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.reflect.MethodSignature
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut

@Aspect
class CheckLoginAspect{
    companion object {
        // The one instance, as the woven code asks for it (SingleClickAspect keeps its own alike).
        private val instance = CheckLoginAspect()

        @JvmStatic
        fun aspectOf(): CheckLoginAspect = instance
    }

    @Pointcut("execution(@com.norbenor.annotation.CheckLogin * *(..))")//方法切入点
    fun executionCheckLogin() {
    }
    @Around("executionCheckLogin()")
    @Throws(Throwable::class)
    fun checkLogin(joinPoint: ProceedingJoinPoint) {
        val signature = joinPoint.signature as MethodSignature
        val annotation: CheckLogin = signature.method.getAnnotation(CheckLogin::class.java)
        val context =getContext(joinPoint)
        // When no Context is found, the original method neither runs nor triggers a redirect, so
        // the call is silently dropped.
        context?.let {
            if (Router.checkLogin(it)) {
                //执行原方法
                joinPoint.proceed()
            } else {
                // The original body is skipped here.
                Router.jumpLogin(it)
            }
        }
    }
    /**
     * 获取context
     * @param joinPoint
     * @return
     */
    private fun getContext(joinPoint: ProceedingJoinPoint): Context? {
        var context: Context? = null
        val `object` = joinPoint.getThis()
        if (`object` is Activity) {
            context = `object`
        } else if (`object` is Fragment) {
            // A fragment not attached to an activity yields null here, which sends the lookup on
            // to the argument scan.
            context = `object`.getActivity()
        } else if (`object` is android.app.Fragment) {
            context = `object`.getActivity()
        } else if (`object` is View) {
            context = `object`.getContext()
        }
        if (context == null) {
            //从参数列表中找
            val args = joinPoint.args
            // Arguments are scanned in order and the first View or Context wins; for example,
            // onClick(view) resolves to the view's context.
            for (`object` in args) {
                if (`object` is View) {
                    return `object`.getContext() ?: MyApp.context
                } else if (`object` is Context) {
                    return `object`
                }
            }
        }
        // This falls back to the application context when neither the receiver nor the arguments
        // supplied one.
        return context?:MyApp.context
    }
}
