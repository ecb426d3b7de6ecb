/*
 * A plain stand-in for the debug-log collector that ManagerDebug.send_log_to_ccei uploads to, written
 * from the app's request: POST /getlog/bonjour.php?nom=…&prenom=…&repeter=1 with a form body log=… that
 * holds the saved log entries, each ended by the SAUTDELIGNE marker. It keeps every entry it received, in
 * order (received()), and answers with how many it took. Like a common web server, it refuses a request
 * line longer than 8190 characters (414).
 */
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DebugLogService implements WebServer.Handler {

    private final List<String> received = new CopyOnWriteArrayList<>();

    /** The log entries received so far, oldest first. */
    public List<String> received() {
        return List.copyOf(received);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().toString().length() > 8190) {
            WebServer.reply(exchange, 414, "text/plain", "URI too long");
            return;
        }
        String log = WebServer.form(WebServer.body(exchange)).get("log");
        if (!exchange.getRequestURI().getPath().equals("/getlog/bonjour.php") || log == null) {
            WebServer.reply(exchange, 400, "text/plain", "no log");
            return;
        }
        List<String> entries = Arrays.stream(log.split("SAUTDELIGNE")).filter(e -> !e.isEmpty()).toList();
        received.addAll(entries);
        WebServer.reply(exchange, 200, "text/plain", entries.size() + " entries received");
    }
}
