/*
 * Reports the free space on the external storage root and checks it against a file size or a fixed
 * 100 MiB floor.
 */
package com.bj.rwkc.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间工具类
 */

public class StorageUtil {
	public static boolean isEnoughSpace(long fileSize) {
		// The test is strictly less than, so a file exactly the size of the free space counts as
		// not enough.
		if (fileSize < getSDFreeSpace()) {
			return true;
		}
		return false;
	}

	public static boolean checkFreeSpace() {
		long sdFreeSpace = getSDFreeSpace();
		if (sdFreeSpace > 100 * 1024 * 1024) {//100M
			return true;
		}
		return false;
	}

	/**
	 * 获取SD卡的可用空间
	 */
	public static long getSDFreeSpace() {
		StatFs fileStats = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath()); // 得到sd卡根目录
		long blockSize = fileStats.getBlockSizeLong(); // 获取block的size
		long availableBlocks = fileStats.getAvailableBlocksLong(); // 可使用的Block的数量
		// Gives the bytes available to the app: the count of usable blocks times the block size.
		return availableBlocks * blockSize;
	}
}
