// Replacement for com.quexin.pickmedialib, a library the registry does not serve: only the members
// this app calls, doing the work on Android's own media store and pickers.
package com.quexin.pickmedialib;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /** Deletes the file at the path; false when there was none or it could not be deleted. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** A size in bytes as text: 512 B, 1.50 KB, 20.00 MB, 1.00 GB. */
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + " B" : String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
