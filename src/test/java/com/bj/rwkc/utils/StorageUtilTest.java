/*
 * Checks StorageUtil's free-space rules against a shadowed StatFs registered for the external
 * storage root.
 */
package com.bj.rwkc.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {
    @Test
    public void downloadNeedsMoreThanTheFileAndAHundredMegabytesFree() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        ShadowStatFs.registerStats(root, 100_000, 30_000, 30_000); // 30,000 × 4096 bytes free
        long free = StorageUtil.getSDFreeSpace();
        // 30,000 × 4096 is 122,880,000 bytes, above the 104,857,600 bytes of 100 MB.
        assertTrue(free > 100 * 1024 * 1024);
        assertTrue(StorageUtil.checkFreeSpace());
        assertTrue(StorageUtil.isEnoughSpace(free - 1));
        // A size one byte below the free space passes, while a size equal to it does not.
        assertFalse(StorageUtil.isEnoughSpace(free));

        ShadowStatFs.registerStats(root, 100_000, 20_000, 20_000);
        // 20,000 × 4096 is 81,920,000 bytes, under 100 MB.
        assertFalse(StorageUtil.checkFreeSpace());
    }
}
