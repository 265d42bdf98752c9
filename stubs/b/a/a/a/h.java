// Stand-in for the response of the HTTP library the garleno ad SDK uses (not served).
package b.a.a.a;

public class h<T> {

    private final T body;

    public h(T body) {
        this.body = body;
    }

    /** The body read into the request's type. */
    public T b() {
        return body;
    }
}
