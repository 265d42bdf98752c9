// Stand-in for the error of the HTTP library the garleno ad SDK uses (not served).
package b.a.a.a;

public class e_2 {

    private final Object cause;
    private final int code;

    public e_2(Object cause, int code) {
        this.cause = cause;
        this.code = code;
    }

    /** The exception thrown, or the server's message. */
    public Object b() {
        return cause;
    }

    /** The HTTP status, 0 when none came. */
    public int c() {
        return code;
    }
}
