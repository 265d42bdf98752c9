/*
 * Formats millisecond timestamps as year/month/day hour:minute:second text in the default time
 * zone, reusing one shared Calendar.
 */
package info.free.scp.storage;

import java.util.Calendar;

public final class DateFormatter {
    public static final DateFormatter instance = new DateFormatter();
    private static final Calendar calendar = Calendar.getInstance();

    private DateFormatter() {
    }

    public final String formatTime(long timestamp) {
        // Fields are not zero-padded, so month 3, day 5 at 09:05:07 prints as 3/5 9:5:7.
        calendar.setTimeInMillis(timestamp);
        // Calendar months are zero-based
        return calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
    }
}
