package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): what every screen stands on. The SMS code, the token
 * renewal, the file server's address, uploads, the files it serves and the kiidwap pages.
 */
final class CommonEndpoints {
    /** One kiidwap page: the HTML body for the page's query (e.g. themes.html?id=32). */
    interface Page {
        String html(Map<String, String> query);
    }

    /** Pages by their name without ".html"; each area registers its own. */
    static final Map<String, Page> PAGES = new HashMap<>();

    private CommonEndpoints() {
    }

    static void install(final Backend backend) {
        backend.post("common/sendCode", body -> {
            backend.sendCode(Backend.string(body, "phone"), Backend.string(body, "type"));
            return null;
        });
        backend.post("common/token", body -> {
            Backend.User user = backend.expiredTokens.remove(Backend.string(body, "token"));
            if (user == null) {
                throw new Backend.Failure(Backend.NOT_LOGGED_IN, "请重新登录");
            }
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("token", backend.login(user));
            return token;
        });
        backend.post("common/fileservice", body -> {
            backend.user(body);
            return backend.baseUrl() + "files/";
        });
        for (final String name : new String[]{"aboutus", "privacy", "server"}) {
            PAGES.put(name, query -> backend.data.getAsJsonObject("pages").get(name).getAsString());
        }
    }

    /** GET: files/NAME (uploads and the data file's placeholders) and kiidwap/NAME.html pages. */
    static void get(Backend backend, HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("files/")) {
            String name = path.substring("files/".length());
            byte[] bytes = backend.files.get(name);
            if (bytes == null) {
                InputStream in = Backend.class.getResourceAsStream("files/" + name);
                bytes = in == null ? null : Backend.readAll(in);
            }
            if (bytes == null) {
                Backend.send(exchange, 404, "text/plain", new byte[0]);
            } else {
                Backend.send(exchange, 200, name.endsWith(".mp4") ? "video/mp4"
                        : name.endsWith(".mp3") ? "audio/mpeg" : "image/png", bytes);
            }
            return;
        }
        Page page = null;
        if (path.startsWith("kiidwap/") && path.endsWith(".html")) {
            page = PAGES.get(path.substring("kiidwap/".length(), path.length() - ".html".length()));
        }
        if (page == null) {
            Backend.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>kiid</title></head><body>"
                + page.html(Backend.query(exchange.getRequestURI().getRawQuery())) + "</body></html>";
        Backend.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * upload/uploadfile: stores the part that carries a file name, whatever its place among the
     * parts, and answers the name it is served under (CommUpRes: data.data).
     */
    static Object upload(Backend backend, String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("filename=")) {
                continue;
            }
            String content = part.substring(headEnd + 4, part.length() - 2);
            String name = "upload" + backend.newId() + ".jpg";
            backend.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", name);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", Backend.OK);
            reply.put("msg", "成功");
            reply.put("data", data);
            return reply;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", Backend.FAILED);
        reply.put("msg", "没有文件");
        return reply;
    }

}
