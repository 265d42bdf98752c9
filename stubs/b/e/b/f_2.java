// Stand-in for the InMobi SDK (not served), under the obfuscated names the adapter calls: InMobiAdRequestStatus.
package b.e.b;

public class f_2 {
    private final String message;

    public f_2(String message) {
        this.message = message;
    }

    /** getMessage */
    public String a() {
        return message;
    }
}
