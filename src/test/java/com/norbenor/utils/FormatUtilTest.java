/*
 * Checks FormatUtil's phone-number helpers and TimerUtils' time-window test. For the time-window
 * test, the default zone is shifted for a moment so the local clock is known.
 */
package com.norbenor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilTest {

    @Test
    public void mobileNumbersAreElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(FormatUtil.isMobileNO("13812345678"));
        assertTrue(FormatUtil.isMobileNO("19900001111"));
        assertFalse(FormatUtil.isMobileNO("12812345678"));
        assertFalse(FormatUtil.isMobileNO("1381234567"));
        assertFalse(FormatUtil.isMobileNO("138123456789"));
        assertFalse(FormatUtil.isMobileNO("1381234567a"));
        // A leading space fails, so the input is not trimmed.
        assertFalse(FormatUtil.isMobileNO(" 13812345678"));
        assertFalse(FormatUtil.isMobileNO(""));
        assertFalse(FormatUtil.isMobileNO(null));
    }

    @Test
    public void maskHidesTheMiddleFourDigits() {
        assertEquals("138****5678", FormatUtil.maskPhone("13812345678"));
        // Strings too short to mask come back unchanged, and null becomes an empty string.
        assertEquals("123", FormatUtil.maskPhone("123"));
        assertEquals("", FormatUtil.maskPhone(null));
    }

    @Test
    public void timerWindowOverMidnightHoldsTheHoursAfterIt() {
        // the zone is chosen so that the clock reads half past midnight
        TimeZone zone = TimeZone.getDefault();
        int utcMinute = (int) (System.currentTimeMillis() / 60000 % 1440);
        // The offset in minutes is 30 minus the current UTC minute, folded into -720..719. For
        // example, at 14:10 UTC (minute 850): floorMod(-100, 1440) = 1340, minus 720 gives +620,
        // and 850 + 620 = 1470 ≡ 30, which is 00:30.
        TimeZone.setDefault(new SimpleTimeZone((Math.floorMod(30 - utcMinute + 720, 1440) - 720) * 60000, "00:30"));
        try {
            assertTrue(TimerUtils.isDuringDayTime("23:00", "02:00"));
            assertFalse(TimerUtils.isDuringDayTime("02:00", "23:00"));
        } finally {
            // Restored in finally, so a failed assertion can't leave the shifted zone for later
            // tests.
            TimeZone.setDefault(zone);
        }
    }
}
