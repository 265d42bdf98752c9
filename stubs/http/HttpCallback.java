// Stand-in for the callback of the HTTP library the garleno ad SDK uses (not served).
package http;

public interface HttpCallback<T> {

    /** The request failed. */
    boolean onError(HttpError error);

    /** The request answered with a body. */
    boolean onResponse(HttpResponse<T> response);
}
