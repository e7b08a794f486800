/*
 * Checks that formatSize keeps a value in its unit up to and including 1024, steps up only above
 * that, and goes no higher than GB.
 */
package com.bj.rwkc.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class FileSizeUtilTest {
    @Test
    public void stepsUpOnlyAboveEachThousandTwentyFour() {
        // The US locale fixes "." as the decimal point in the expected strings.
        Locale.setDefault(Locale.US);
        assertEquals("1024.00 B", FileSizeUtil.formatSize(1024));
        assertEquals("1.50 KB", FileSizeUtil.formatSize(1536));
        assertEquals("2.00 GB", FileSizeUtil.formatSize(2.0 * 1024 * 1024 * 1024));
        assertEquals("2048.00 GB", FileSizeUtil.formatSize(2048.0 * 1024 * 1024 * 1024));
    }
}
