package com.bj.rwkc;

import com.bj.rwkc.manager.UserManager;
import com.norbenor.utils.MmkvManager;

import java.lang.reflect.Field;

/**
 * The phone's state before the app starts, as a test sets it: signed in (a token saved by an
 * earlier sign-in) or signed out.
 */
public final class HostState {
    private HostState() {
    }

    /** As if the user had signed in before: the saved token and user info, read anew by UserManager. */
    public static void signedIn() throws Exception {
        MmkvManager.put("lajdlfj", "{\"token\":\"host-state-token\"}");
        MmkvManager.put("ljlkjlge", "{\"phone\":\"13800000000\",\"nickName\":\"tester\"}");
        Field manager = UserManager.class.getDeclaredField("MANAGER");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    public static void signedOut() {
        UserManager.getInstance().logout();
    }
}
