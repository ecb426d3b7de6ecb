/*
 * A plain stand-in for the device-list web API (REST under /prod, authorised by the user pool's tokens), written
 * from the app's calls (ManagerAuthentification GET/POST/DELETE) and from what it parses back (ManageReturn,
 * ManagerUI.UIAddAlexaDevice). It keeps, for each user (the "sub" of the token in the Authorization header), the
 * devices that were posted, as items of attributes {"S": text}:
 *   GET    /prod/iot-deviceslist       -> {"Count":n,"Items":[{"deviceId":{"S":…},"deviceType":{"S":…},"userId":{"S":…}}],"ScannedCount":n}
 *   POST   /prod/iot-deviceslist       {"userId","deviceId","deviceType"} -> the stored item
 *   DELETE /prod/iot-deviceslist/{id}  -> the removed item (404 if it was not there)
 */
package stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceListApi implements WebServer.Handler {

    public static final String HOST = "api.example";
    private static final Pattern PATH = Pattern.compile("/prod/iot-deviceslist(?:/([^/]+))?/?");

    private final Map<String, Map<String, JsonObject>> lists = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (!path.matches()) {
            WebServer.reply(exchange, 404, "application/json", "{\"message\":\"Not Found\"}");
            return;
        }
        String user;
        try {
            user = CognitoUserPool.payload(String.valueOf(token).replaceFirst("^Bearer ", "")).get("sub").getAsString();
        } catch (RuntimeException e) {
            WebServer.reply(exchange, 401, "application/json", "{\"message\":\"Unauthorized\"}");
            return;
        }
        Map<String, JsonObject> list = lists.computeIfAbsent(user, u -> new LinkedHashMap<>());
        synchronized (list) {
            switch (exchange.getRequestMethod() + (path.group(1) == null ? "" : " id")) {
                case "GET": {
                    JsonObject out = new JsonObject();
                    JsonArray items = new JsonArray();
                    list.values().forEach(items::add);
                    out.addProperty("Count", list.size());
                    out.add("Items", items);
                    out.addProperty("ScannedCount", list.size());
                    WebServer.reply(exchange, 200, "application/json", out.toString());
                    return;
                }
                case "POST": {
                    JsonObject in = JsonParser.parseString(WebServer.body(exchange)).getAsJsonObject();
                    JsonObject item = new JsonObject();
                    for (String name : new String[] {"deviceId", "deviceType", "userId"}) {
                        JsonObject value = new JsonObject();
                        value.addProperty("S", in.has(name) ? in.get(name).getAsString() : "");
                        item.add(name, value);
                    }
                    list.put(item.getAsJsonObject("deviceId").get("S").getAsString(), item);
                    WebServer.reply(exchange, 200, "application/json", item.toString());
                    return;
                }
                case "DELETE id": {
                    JsonObject item = list.remove(path.group(1));
                    WebServer.reply(exchange, item == null ? 404 : 200, "application/json",
                            item == null ? "{\"message\":\"Not Found\"}" : item.toString());
                    return;
                }
                default:
                    WebServer.reply(exchange, 405, "application/json", "{\"message\":\"Method Not Allowed\"}");
            }
        }
    }
}
