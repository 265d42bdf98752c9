// Stand-in for the response of the HTTP library the garleno ad SDK uses (not served).
package http;

public class HttpResponse<T> {

    private final T body;

    public HttpResponse(T body) {
        this.body = body;
    }

    /** The body read into the request's type. */
    public T getBody() {
        return body;
    }
}
