/*
 * A plain stand-in for the firmware server whose root ManagerUpdate reads (ManagerUpdate.URLroot, the
 * root stored by the debug menu, or ManagerInternalStorage's default), written from the app's requests:
 * GET /generic/version.json (the latest firmware for every box) and GET /specific/{DEVICEID}/version.json
 * (the latest for one box, by its MAC address) answer {"version":"02.11","url":"…/files/…"}, the release
 * last published there, or 404 while none is. The url names where the box would fetch the file; the
 * files themselves are not served (the box stand-in updates itself).
 */
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirmwareService implements WebServer.Handler {

    /** Latest version by path: "generic", or "specific/{DEVICEID}". */
    private final Map<String, String> versions = new ConcurrentHashMap<>();

    /** Publishes [version] ("02.11") for every box (deviceId null) or for one box. */
    public FirmwareService publish(String deviceId, String version) {
        versions.put(deviceId == null ? "generic" : "specific/" + deviceId, version);
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/version\\.json$", "");
        String version = exchange.getRequestURI().getPath().endsWith("/version.json") ? versions.get(path) : null;
        if (version == null) {
            WebServer.reply(exchange, 404, "application/json", "{\"error\":\"no release\"}");
            return;
        }
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        WebServer.reply(exchange, 200, "application/json",
                "{\"version\":\"" + version + "\",\"url\":\"https://" + host + "/files/" + path + "/" + version + ".bin\"}");
    }
}
