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
        // Reads the values captured in Router.jumpSelfInfo; the args parameter is ignored.
        final Object[] state = this.state;

        final Context context = (Context) state[0];

        final JoinPoint joinPoint = (JoinPoint) state[1];

        Router.jumpSelfInfoBody(context, joinPoint);
        return null;
    }
}
