// Stand-in for the request of the HTTP library the garleno ad SDK uses (not served): a JSON POST on
// its own thread whose answer is read with Gson into the given type and goes to the callback.
package http;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequest<T> {

    private final String url;
    private final String body;
    private final Type type;
    private final HttpCallback<T> callback;

    public HttpRequest(String url, String body, Type type, HttpCallback<T> callback) {
        this.url = url;
        this.body = body;
        this.type = type;
        this.callback = callback;
    }

    /** Sends the request. */
    public HttpRequest<T> send() {
        new Thread(this::run).start();
        return this;
    }

    private void run() {
        T result;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                if (callback != null) {
                    callback.onError(new HttpError(connection.getResponseMessage(), code));
                }
                return;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(text);
            }
            result = new Gson().fromJson(text.toString(StandardCharsets.UTF_8), type);
        } catch (Exception ex) {
            if (callback != null) {
                callback.onError(new HttpError(ex, 0));
            }
            return;
        }
        if (callback != null) {
            callback.onResponse(new HttpResponse<>(result));
        }
    }
}
