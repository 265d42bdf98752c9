// Stand-in for the error of the HTTP library the garleno ad SDK uses (not served).
package http;

public class HttpError {

    private final Object cause;
    private final int code;

    public HttpError(Object cause, int code) {
        this.cause = cause;
        this.code = code;
    }

    /** The exception thrown, or the server's message. */
    public Object getCause() {
        return cause;
    }

    /** The HTTP status, 0 when none came. */
    public int getStatusCode() {
        return code;
    }
}
