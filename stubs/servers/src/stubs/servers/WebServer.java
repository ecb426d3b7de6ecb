/*
 * A plain stand-in for the web services that the app calls (weather, app market, firmware versions,
 * history, debug log, sign-in and device list), written from the app's calls. One server on this machine
 * answers HTTP on port 80 and HTTPS on port 443 for every host name that stubs/servers/hosts maps here
 * (the JVM reads that file through -Djdk.net.hosts.file, so the app's URLs stay as they are); its
 * certificate names those hosts and the build makes it, with the trust store the JVM is given
 * (target/stubs-keystore.p12, target/stubs-truststore.p12). Each service is a Handler registered for its
 * host. Start it in-process (new WebServer().start(), close()) or alone (main).
 */
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebServer implements AutoCloseable {

    /** One service: answers a request that came for its host. */
    public interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private final Map<String, Handler> hosts = new ConcurrentHashMap<>();
    private final int httpPort, httpsPort;
    private HttpServer http;
    private HttpsServer https;

    public WebServer() {
        this(Integer.getInteger("web.http.port", 80), Integer.getInteger("web.https.port", 443));
    }

    public WebServer(int httpPort, int httpsPort) {
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
    }

    /** Serves [host] (the name in the app's URL, without port) with [handler]. */
    public WebServer on(String host, Handler handler) {
        hosts.put(host, handler);
        return this;
    }

    public synchronized WebServer start() throws Exception {
        http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        https = HttpsServer.create(new InetSocketAddress(httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::dispatch);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "web-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        return this;
    }

    private static SSLContext tls() throws Exception {
        char[] password = System.getProperty("web.keystore.password", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("web.keystore", "target/stubs-keystore.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try (exchange) {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Handler handler = hosts.get(host);
            if (handler == null) {
                reply(exchange, 404, "text/plain", "no service for " + host);
            } else {
                handler.handle(exchange);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** Reads a request's body as text. */
    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The request's query parameters, decoded ("+" and %XX); a name given twice keeps its last value. */
    public static Map<String, String> query(HttpExchange exchange) {
        return form(exchange.getRequestURI().getRawQuery());
    }

    /** Form-encoded parameters (a query or a form body), decoded as in query(). */
    public static Map<String, String> form(String raw) {
        Map<String, String> params = new java.util.HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            params.put(java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Sends [text] with [status]. */
    public static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
    }

    @Override
    public synchronized void close() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }

    public static void main(String[] args) throws Exception {
        new WebServer().start();
        Thread.currentThread().join();
    }
}
