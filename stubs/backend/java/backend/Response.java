/*
 * Holds one HTTP answer as status, content type, body bytes and extra headers; its static
 * factories build JSON, empty, HTML, 404 text and file answers, and the file answer picks its
 * content type from the path's extension and adds an attachment header when a download name is
 * given.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the app's own server (see BackendServer): one answer, JSON, page or file bytes. */
final class Response {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Response json(JsonElement element) {
        return new Response(200, "application/json;charset=UTF-8", GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    /** A 200 answer with an empty body (the app reads it as "no result"). */
    static Response empty() {
        return new Response(200, "application/json;charset=UTF-8", new byte[0]);
    }

    static Response html(String html) {
        return new Response(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Response notFound(String what) {
        return new Response(404, "text/plain;charset=UTF-8", ("Not Found: " + what).getBytes(StandardCharsets.UTF_8));
    }

    /** File bytes; with a download name they are sent as an attachment. */
    static Response file(String path, byte[] bytes, String downloadName) {
        Response r = new Response(200, contentType(path), bytes);
        if (downloadName != null && !downloadName.isEmpty()) {
            try {
                r.headers.put("Content-Disposition", "attachment; filename=\"" + java.net.URLEncoder.encode(downloadName, "UTF-8") + "\"");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return r;
    }

    Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".txt")) return "text/plain;charset=UTF-8";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
