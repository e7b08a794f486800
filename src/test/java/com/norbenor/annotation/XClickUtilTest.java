/*
 * Checks XClickUtil.isFastDoubleClick, which returns true for a click that comes within the given
 * window after that view's last accepted click. The checks run on Robolectric's main-looper clock.
 */
package com.norbenor.annotation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class XClickUtilTest {

    /**
     * Moves Robolectric's clock forward by millis without waiting in real time.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void dropsClicksWithinTheWindowOfTheLastAcceptedOnePerView() {
        View view = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());

        assertFalse(XClickUtil.isFastDoubleClick(view, 650));
        pass(400);
        // 400 ms after the accepted click is inside the 650 ms window, so this click is dropped.
        assertTrue(XClickUtil.isFastDoubleClick(view, 650));
        // another view has its own time
        assertFalse(XClickUtil.isFastDoubleClick(other, 650));
        // the dropped click did not move the window on: 700 ms after the accepted one passes
        pass(300);
        assertFalse(XClickUtil.isFastDoubleClick(view, 650));
        pass(649);
        // 649 ms after the click accepted at 700 ms is still inside that click's window.
        assertTrue(XClickUtil.isFastDoubleClick(view, 650));
    }
}
