/*
 * Holds the context and join point for Router.jumpSelfInfo so CheckLoginAspect can run the real
 * navigation through jumpSelfInfoBody when it proceeds.
 */
package com.bj.rwkc.logic;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JumpSelfInfoClosure extends AroundClosure {
    public JumpSelfInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        Router.jumpSelfInfoBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
