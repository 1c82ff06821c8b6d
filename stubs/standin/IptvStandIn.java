/* Stand-in for an IPTV (Xtream) server, which can't be had here: player_api.php answers from its
 * own user table, and get.php serves the M3U of its channels to a valid user. */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IptvStandIn {
    /* User name to password. */
    public final Map<String, String> users = new ConcurrentHashMap<>();
    /* Names of the live channels. */
    public final List<String> channels = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public IptvStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String user = query.get("username");
        boolean valid = user != null && query.get("password") != null && query.get("password").equals(users.get(user));
        switch (exchange.getRequestURI().getPath()) {
            case "/player_api.php":
                JsonObject info = new JsonObject();
                info.addProperty("auth", valid ? 1 : 0);
                if (valid) {
                    info.addProperty("username", user);
                    info.addProperty("status", "Active");
                }
                // The reply carries only user_info. An Xtream server's player_api.php also returns
                // server_info and more user fields.
                JsonObject reply = new JsonObject();
                reply.add("user_info", info);
                PanelStandIn.send(exchange, 200, "application/json", reply.toString());
                return;
            case "/get.php":
                if (!valid) {
                    PanelStandIn.send(exchange, 401, "text/plain", "Unauthorized");
                    return;
                }
                // The type and output parameters are ignored, and each entry carries only
                // group-title. An Xtream server picks the format from type, and its m3u_plus list
                // also carries tvg- attributes.
                StringBuilder m3u = new StringBuilder("#EXTM3U\n");
                for (int i = 0; i < channels.size(); i++) {
                    m3u.append("#EXTINF:-1 group-title=\"Live\",").append(channels.get(i)).append('\n')
                            .append(url()).append("live/").append(user).append('/').append(query.get("password")).append('/').append(i + 1).append(".ts\n");
                }
                PanelStandIn.send(exchange, 200, "audio/x-mpegurl", m3u.toString());
                return;
            default:
                PanelStandIn.send(exchange, 404, "text/plain", "Not found");
        }
    }
}
