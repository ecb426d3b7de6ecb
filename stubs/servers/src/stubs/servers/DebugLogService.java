/*
 * A plain stand-in for the debug-log collector that ManagerDebug.send_log_to_ccei uploads to, written
 * from the app's request: GET /getlog/bonjour.php?nom=…&prenom=…&repeter=1&log=… where log holds the
 * saved log entries, each ended by the SAUTDELIGNE marker. It keeps every entry it received, in order
 * (received()), and answers with how many it took.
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
        String log = WebServer.query(exchange).get("log");
        if (!exchange.getRequestURI().getPath().equals("/getlog/bonjour.php") || log == null) {
            WebServer.reply(exchange, 400, "text/plain", "no log");
            return;
        }
        List<String> entries = Arrays.stream(log.split("SAUTDELIGNE")).filter(e -> !e.isEmpty()).toList();
        received.addAll(entries);
        WebServer.reply(exchange, 200, "text/plain", entries.size() + " entries received");
    }
}
