/*
 * A plain stand-in for the app market's version service that ManagerUpdate.GetAppmarketVersion reads,
 * written from the app's request: GET /version?id={package} answers {"version":"4.15"}, the version
 * last published for that package, or 404 for a package it does not hold.
 */
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppMarketService implements WebServer.Handler {

    private final Map<String, String> versions = new ConcurrentHashMap<>();

    /** The market now offers [version] of the app [id]. */
    public AppMarketService publish(String id, String version) {
        versions.put(id, version);
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String version = exchange.getRequestURI().getPath().equals("/version") ? versions.get(WebServer.query(exchange).get("id")) : null;
        if (version == null) {
            WebServer.reply(exchange, 404, "application/json", "{\"error\":\"not found\"}");
        } else {
            WebServer.reply(exchange, 200, "application/json", "{\"version\":\"" + version + "\"}");
        }
    }
}
