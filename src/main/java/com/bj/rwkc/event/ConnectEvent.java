/*
 * Wraps a connection state code, CONNECT or UNCONNECT, in an event object.
 */
package com.bj.rwkc.event;

public class ConnectEvent {

    public static final int CONNECT = 1;

    public static final int UNCONNECT = 0;

    public int type;

    public ConnectEvent(int type) {
        this.type = type;
    }
}
