/*
 * Wraps a user check code, CONNECT (0), LOGOUT (1) or CHECK (2), in an event.
 */
package com.bj.rwkc.event;

public class UserCheckEvent {

    public static final int CONNECT = 0;
    public static final int LOGOUT = 1;
    public static final int CHECK = 2;


    public int type;

    public UserCheckEvent(int type) {
        this.type = type;
    }
}
