/*
 * Stand-in for the Alipay SDK's FileUtil (not served here): deleteFileByPath deletes the file at
 * a path, if there is one.
 */
package com.alipay.mobile.common.logging.util;

import java.io.File;

public class FileUtil {

    public static boolean deleteFileByPath(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
