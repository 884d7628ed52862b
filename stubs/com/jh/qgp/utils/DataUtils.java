// Stand-in for the QGP list helpers.
package com.jh.qgp.utils;

import java.util.List;

public class DataUtils {
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** A full page means there may be more to load. */
    public static boolean checkHasLoadDown(int pageSize, List<?> list) {
        return list != null && list.size() >= pageSize;
    }
}
