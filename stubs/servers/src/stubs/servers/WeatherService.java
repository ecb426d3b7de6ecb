/*
 * A plain stand-in for the weather service that ManagerOpenWeather reads (a current-weather call in
 * OpenWeatherMap's form), written from the app's request and the fields it parses:
 * GET /data/2.5/weather?lat=…&lon=…&units=metric answers, for the station nearest to that position
 * (within MAX_KM), {"name", "main":{"temp","temp_min","temp_max"}, "weather":[{"icon"}],
 * "sys":{"sunset"}, "timezone"}: the station's last observation (°C with units=metric, else kelvin),
 * today's sunset at the asked position (UTC seconds, from the sun's declination and the equation of
 * time) and the station's shift from UTC now (seconds). With no station near it answers 404, as for
 * an unknown place. Stations and their observations are what observe() was sent.
 */
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WeatherService implements WebServer.Handler {

    /** A station and its last observation: temperatures in °C, icon as "10d". */
    public record Station(String city, double latitude, double longitude, String zone,
                          double temp, double tempMin, double tempMax, String icon) { }

    private static final double MAX_KM = 50;

    private final List<Station> stations = new CopyOnWriteArrayList<>();

    /** Adds the station, or replaces its last observation. */
    public WeatherService observe(Station station) {
        stations.removeIf(s -> s.city().equals(station.city()));
        stations.add(station);
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = WebServer.query(exchange);
        if (!exchange.getRequestURI().getPath().equals("/data/2.5/weather") || !q.containsKey("lat") || !q.containsKey("lon")) {
            WebServer.reply(exchange, 400, "application/json", "{\"cod\":\"400\",\"message\":\"wrong request\"}");
            return;
        }
        double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("lon"));
        Optional<Station> near = stations.stream().filter(s -> km(s, lat, lon) <= MAX_KM)
                .min(Comparator.comparingDouble(s -> km(s, lat, lon)));
        if (near.isEmpty()) {
            WebServer.reply(exchange, 404, "application/json", "{\"cod\":\"404\",\"message\":\"city not found\"}");
            return;
        }
        Station s = near.get();
        double k = "metric".equals(q.get("units")) ? 0 : 273.15;
        int shift = ZoneId.of(s.zone()).getRules().getOffset(Instant.now()).getTotalSeconds();
        WebServer.reply(exchange, 200, "application/json", String.format(Locale.US,
                "{\"coord\":{\"lon\":%s,\"lat\":%s},\"weather\":[{\"icon\":\"%s\"}],\"main\":{\"temp\":%.2f,\"temp_min\":%.2f,\"temp_max\":%.2f},"
                        + "\"sys\":{\"sunset\":%d},\"timezone\":%d,\"name\":\"%s\",\"cod\":200}",
                lon, lat, s.icon(), s.temp() + k, s.tempMin() + k, s.tempMax() + k,
                sunset(lat, lon, LocalDate.now(ZoneOffset.UTC)), shift, s.city()));
    }

    /** Sunset on [day] at the position, in UTC seconds; the sun's centre 0.83° below the horizon. */
    static long sunset(double lat, double lon, LocalDate day) {
        double b = Math.toRadians(360.0 / 365 * (day.getDayOfYear() - 81));
        double equationOfTime = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b); // minutes
        double declination = Math.toRadians(23.44) * Math.sin(b);
        double phi = Math.toRadians(lat);
        double cosH = (Math.sin(Math.toRadians(-0.83)) - Math.sin(phi) * Math.sin(declination)) / (Math.cos(phi) * Math.cos(declination));
        double hourAngle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))); // polar day or night: the sun's lowest or highest
        double minutes = 720 - 4 * lon - equationOfTime + 4 * hourAngle;
        return day.atStartOfDay(ZoneOffset.UTC).toEpochSecond() + Math.round(minutes * 60);
    }

    private static double km(Station s, double lat, double lon) {
        double p1 = Math.toRadians(s.latitude()), p2 = Math.toRadians(lat);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon - s.longitude()) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
