package info.free.scp.db;

public interface ScpDetailDao {
    /**
     * Returns the detail text for a link, or null when absent.
     */
    String getDetail(String link);
}
