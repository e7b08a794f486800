/*
 * Null-tolerant list checks: a null list counts as empty and has size 0.
 */
package com.norbenor.utils;

import java.util.List;

public class ListUtils {
    /**
     * 非空且有内容
     */
    public static boolean isValid(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
