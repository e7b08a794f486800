/*
 * Bundles a session status with transfer figures into one event, whose toString lists all four
 * fields.
 */
package com.bj.rwkc.event;

import com.bj.rwkc.logic.ConnectLogic;

/**
 *  会话状态改变事件
 */
public class SessionEvent {

    public ConnectLogic.SessionStatus sessionStatus;
    public double progress;
    public long allSize;
    public long rateSize;

    /**
     * Stores the values as given; nothing ties progress to allSize and rateSize or limits its
     * range.
     */
    public SessionEvent(ConnectLogic.SessionStatus sessionStatus,double progress ,long allSize,long rateSize){
        this.sessionStatus = sessionStatus;
        this.progress = progress;
        this.allSize = allSize;
        this.rateSize = rateSize;
    }

    @Override
    public String toString() {
        return "SessionEvent{" +
                "sessionStatus=" + sessionStatus +
                ", progress=" + progress +
                ", allSize=" + allSize +
                ", rateSize=" + rateSize +
                '}';
    }
}
