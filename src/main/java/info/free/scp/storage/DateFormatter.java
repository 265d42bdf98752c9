package info.free.scp.storage;

import java.util.Calendar;

public final class DateFormatter {
    public static final DateFormatter instance = new DateFormatter();
    private static final Calendar calendar = Calendar.getInstance();

    private DateFormatter() {
    }

    /**
     * Fields are not zero-padded and the hour is 24-hour, so 5 March 2021 09:05:07 gives "2021/3/5
     * 9:5:7".
     */
    public final String formatTime(long timestamp) {
        calendar.setTimeInMillis(timestamp);
        // Calendar months are zero-based
        return calendar.get(1) + "/" + (calendar.get(2) + 1) + "/" + calendar.get(5) + " " + calendar.get(11) + ":" + calendar.get(12) + ":" + calendar.get(13);
    }
}
