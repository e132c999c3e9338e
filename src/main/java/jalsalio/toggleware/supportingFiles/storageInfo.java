/*
 * Reports total or free bytes of internal data storage or of external storage, read through
 * StatFs. It returns either a raw byte count or a size scaled to one decimal place with a unit
 * suffix.
 */
package jalsalio.toggleware.supportingFiles;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

public class storageInfo {
    public static String getTotalInternalMemorySize(boolean format) {
        return size(false, false, format);
    }

    public static String getTotalExternalMemorySize(boolean format) {
        return size(true, false, format);
    }

    public static String getAvailableInternalMemorySize(boolean format) {
        return size(false, true, format);
    }

    public static String getAvailableExternalMemorySize(boolean format) {
        return size(true, true, format);
    }

    private static String size(boolean external, boolean available, boolean format) {
        double bytes = 0;
        // Unmounted external storage counts as 0 bytes, which formats as "0.0B".
        if (!external || Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            StatFs stat = new StatFs((external ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory()).getPath());
            bytes = available ? stat.getAvailableBytes() : stat.getTotalBytes();
        }
        int unit = 0;
        // Divides by 1024 at most four times, so TB is the largest unit. For example, 1,572,864
        // bytes becomes 1536 KB and then 1.5MB.
        for (; format && bytes >= 1024 && unit < 4; unit++) {
            bytes /= 1024;
        }
        // Locale.US keeps a dot as the decimal separator; the unformatted result truncates to
        // whole bytes.
        return format ? String.format(Locale.US, "%.1f%s", bytes, new String[] {"B", "KB", "MB", "GB", "TB"}[unit]) : String.valueOf((long) bytes);
    }
}
