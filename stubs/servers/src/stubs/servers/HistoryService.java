/*
 * A plain stand-in for the history service that ManagerChart reads, written from the app's request:
 * GET …/historic/read.php?id_equipment=49&data_type=EC_PROJ&recorded_datetime_begin=…&recorded_datetime_end=…
 * (times "yyyy-MM-dd HH:mm:ss") answers {"records":[{"value":"1","recorded_datetime":"2024-05-01 20:00:00"}]},
 * the records of that equipment and data type recorded between the two times (both included), oldest
 * first, or 404 {"message":"No records found."} when there are none. The records are what record() was sent.
 */
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Collectors;

public final class HistoryService implements WebServer.Handler {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Records by "equipment/data type", by time. */
    private final Map<String, NavigableMap<LocalDateTime, String>> records = new ConcurrentHashMap<>();

    /** The equipment recorded [value] for [dataType] at [time]. */
    public HistoryService record(String equipment, String dataType, LocalDateTime time, String value) {
        records.computeIfAbsent(equipment + "/" + dataType, k -> new ConcurrentSkipListMap<>()).put(time.withNano(0), value);
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = WebServer.query(exchange);
        LocalDateTime begin, end;
        try {
            begin = LocalDateTime.parse(q.getOrDefault("recorded_datetime_begin", ""), TIME);
            end = LocalDateTime.parse(q.getOrDefault("recorded_datetime_end", ""), TIME);
        } catch (DateTimeParseException e) {
            WebServer.reply(exchange, 400, "application/json", "{\"message\":\"Wrong dates.\"}");
            return;
        }
        NavigableMap<LocalDateTime, String> all = records.get(q.get("id_equipment") + "/" + q.get("data_type"));
        NavigableMap<LocalDateTime, String> found = all == null || begin.isAfter(end) ? null : all.subMap(begin, true, end, true);
        if (!exchange.getRequestURI().getPath().endsWith("/historic/read.php") || found == null || found.isEmpty()) {
            WebServer.reply(exchange, 404, "application/json", "{\"message\":\"No records found.\"}");
            return;
        }
        WebServer.reply(exchange, 200, "application/json", found.entrySet().stream()
                .map(r -> "{\"value\":\"" + r.getValue() + "\",\"recorded_datetime\":\"" + TIME.format(r.getKey()) + "\"}")
                .collect(Collectors.joining(",", "{\"records\":[", "]}")));
    }
}
