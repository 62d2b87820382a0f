package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server, which can't be had: a small working replacement on the JDK's
 * com.sun.net.httpserver with Gson, serving the paths the app calls
 * over the seed data in stubs/backend/data (system property "backend.data", default
 * "stubs/backend/data" relative to the working directory), kept in memory while it runs.
 * /mobileLogin.ht checks the password and opens a session (JSESSIONID cookie); every other path
 * needs that session and answers an XHTML login page without it. Listens on 127.0.0.1 only.
 * <p>
 * Run: {@code mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args=8080}
 */
public final class BackendServer {
    static final String LOGIN_PATH = "/mobileLogin.ht";
    private static final String LOGIN_PAGE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" "
            + "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"
            + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" "
            + "content=\"text/html; charset=UTF-8\"/><title>用户登录</title></head><body>"
            + "<form action=\"mobileLogin.ht\" method=\"post\"><p>会话已失效，请重新登录</p>"
            + "<input type=\"text\" name=\"username\"/><input type=\"password\" name=\"password\"/>"
            + "<input type=\"submit\" value=\"登录\"/></form></body></html>";

    private final HttpServer server;
    private final ExecutorService pool;
    private final Routes routes;

    private BackendServer(int port, Store store) throws IOException {
        routes = new Routes(store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
    }

    /** Loads the seed data and starts serving on the port (0 = a free port). */
    public static BackendServer start(int port) {
        File data = new File(System.getProperty("backend.data", "stubs/backend/data"));
        try {
            BackendServer s = new BackendServer(port, new Store(data));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + s.getPort());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Response response;
            try {
                Request request = new Request(exchange);
                Routes.Handler handler = routes.find(request.path);
                if (handler == null) {
                    response = Response.notFound(request.path);
                } else {
                    synchronized (routes) {
                        request.user = routes.sessionUser(request);
                        if (request.user == null && !request.path.endsWith(LOGIN_PATH)) {
                            response = Response.html(LOGIN_PAGE);
                        } else {
                            response = handler.handle(request);
                        }
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                response = new Response(500, "text/plain;charset=UTF-8",
                        String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            for (Map.Entry<String, String> h : response.headers.entrySet()) {
                exchange.getResponseHeaders().add(h.getKey(), h.getValue());
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            if (response.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(response.body);
                }
            }
        } finally {
            exchange.close();
        }
    }
}
