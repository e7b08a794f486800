/*
 * Wraps one of five network state codes, numbered 1 to 5, in an event; the constructor stores any
 * int unchecked.
 */
package com.bj.rwkc.event;

public class NetWorkForQEvent {

    public static final int AVAILABLE = 1;

    public static final int UNAVAILABLE = 2;
    public static final int NET_CAPABILITY_INTERNET = 3;
    public static final int NET_CAPABILITY_VALIDATED = 4;
    public static final int UNCONNECT = 5;


    public int type;

    public NetWorkForQEvent(int type) {
        this.type = type;
    }
}
