/*
 * Converts a Date to its millisecond Long and back, passing null through both ways so an absent
 * date stays absent.
 */
package info.free.scp.db;

import java.util.Date;

public final class DateConverter {
    public final Long toTimestamp(Date date) {
        if (date != null) {
            return Long.valueOf(date.getTime());
        }
        return null;
    }

    public final Date fromTimestamp(Long timestamp) {
        return timestamp != null ? new Date(timestamp.longValue()) : null;
    }
}
