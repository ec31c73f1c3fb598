/*
 * Orders two dotted version strings numerically, part by part.
 */
package com.selnotra.jinshijiankang.utils;

public class VersionUtils {

    /**
     * Compares dotted versions part by part ("1.10" is newer than "1.9", a missing part counts 0):
     * -1 when remote is newer than local, 1 when local is newer, 0 when they are the same.
     */
    public static int compareVersion(String local, String remote) {
        // The dot is escaped because split takes a regex. Each part is parsed as a plain integer.
        String[] a = local.trim().split("\\.");
        String[] b = remote.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                // "1.10" against "1.9": the first parts are equal, then 10 > 9 gives 1. "1.2"
                // against "1.2.0" pads the missing part with 0 and gives 0.
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
