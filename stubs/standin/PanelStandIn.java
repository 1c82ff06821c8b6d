/* Stand-in for the panel server, which can't be had here. It keeps devices, their trial state,
 * contacts and playlists in memory, reads request bodies in the scheme of PanelRequest.encode and
 * encodes its replies as ApiResponse.getJSON decodes them. It also serves the games page. */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PanelStandIn {
    private static final String MARKS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static final Gson GSON = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final List<String> dnsUrls;
    private final String trialPlaylistUrl;
    private final AtomicInteger nextPlaylistId = new AtomicInteger(1);
    /* Contact name (whatsapp, viber, telegram, email) to its link and id. */
    public final Map<String, String[]> contacts = new ConcurrentHashMap<>();
    /* Each game as the JSON that the page hands to GameLink.openGame. */
    public final List<String> games = new CopyOnWriteArrayList<>();
    /* The stand-in can't ask the store whether a purchase token was paid: it refuses them unless a test says otherwise. */
    public volatile boolean acceptPurchases;

    public static final class Device {
        public final String id;
        public final List<JsonObject> playlists = new CopyOnWriteArrayList<>();
        public volatile int trialDays = 7;
        public volatile boolean trialEnded;
        public volatile boolean googlePay;
        public volatile boolean freeTrialUsed;

        Device(String id) {
            this.id = id;
        }
    }

    public PanelStandIn(int port, List<String> dnsUrls, String trialPlaylistUrl) throws IOException {
        this.dnsUrls = dnsUrls;
        this.trialPlaylistUrl = trialPlaylistUrl;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/player/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Device device(String id) {
        return devices.computeIfAbsent(id, Device::new);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/player/games")) {
                send(exchange, 200, "text/html", gamesPage());
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isEmpty() ? new JsonObject() : decode(GSON.fromJson(body, JsonObject.class).get("data").getAsString());
            Device device = request.has("device_id") ? device(request.get("device_id").getAsString()) : null;
            JsonObject reply = new JsonObject();
            int status = 200;
            switch (path) {
                case "/player/api/app/device_info":
                    reply = appInfo(device);
                    break;
                case "/player/api/app/save_playlist":
                case "/player/api/add_playlist":
                    reply = savePlaylist(device, request);
                    break;
                case "/player/api/free_trial":
                    if (device.freeTrialUsed) {
                        reply = refusal("The free trial was already used on this device.");
                    } else {
                        device.freeTrialUsed = true;
                        request.addProperty("playlist_name", "Free trial");
                        request.addProperty("playlist_url", trialPlaylistUrl);
                        reply = savePlaylist(device, request);
                    }
                    break;
                case "/player/api/dns_list":
                    JsonArray dns = new JsonArray();
                    for (int i = 0; i < dnsUrls.size(); i++) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", i + 1);
                        item.addProperty("title", "Server " + (i + 1));
                        item.addProperty("url", dnsUrls.get(i));
                        dns.add(item);
                    }
                    reply.addProperty("success", true);
                    reply.add("dns", dns);
                    break;
                case "/player/api/purchase":
                    if (acceptPurchases && request.has("purchase_token")) {
                        device.trialEnded = false;
                        reply.addProperty("status", "success");
                    } else {
                        status = 402;
                        reply = refusal("The purchase could not be verified.");
                    }
                    break;
                default:
                    status = 404;
                    reply = refusal("Unknown endpoint " + path);
            }
            JsonObject encoded = new JsonObject();
            encoded.addProperty("data", encode(reply.toString()));
            send(exchange, status, "application/json", encoded.toString());
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e));
        }
    }

    private JsonObject appInfo(Device device) {
        String hash = UUID.nameUUIDFromBytes(device.id.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        JsonObject info = new JsonObject();
        info.addProperty("mac_address", hash.substring(0, 12).replaceAll("(..)(?!$)", "$1:"));
        info.addProperty("device_key", String.format("%06d", Long.parseLong(hash.substring(12, 20), 16) % 1000000));
        info.addProperty("is_trial_ended", device.trialEnded);
        info.addProperty("trial_days", device.trialDays);
        info.addProperty("is_google_pay", device.googlePay);
        JsonArray urls = new JsonArray();
        device.playlists.forEach(urls::add);
        info.add("urls", urls);
        contacts.forEach((name, contact) -> {
            JsonObject item = new JsonObject();
            item.addProperty("contact_link", contact[0]);
            item.addProperty("contact_id", contact[1]);
            info.add(name, item);
        });
        return info;
    }

    /* Adds a playlist, or updates the one named by playlist_id. */
    private JsonObject savePlaylist(Device device, JsonObject request) {
        JsonObject playlist = null;
        if (request.has("playlist_id")) {
            String id = request.get("playlist_id").getAsString();
            playlist = device.playlists.stream().filter(p -> p.get("playlist_id").getAsString().equals(id)).findFirst().orElse(null);
            if (playlist == null) {
                return refusal("No playlist " + id + " on this device.");
            }
        } else {
            playlist = new JsonObject();
            playlist.addProperty("playlist_id", String.valueOf(nextPlaylistId.getAndIncrement()));
            device.playlists.add(playlist);
        }
        playlist.addProperty("playlist_name", request.get("playlist_name").getAsString());
        playlist.addProperty("playlist_url", request.get("playlist_url").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("id", playlist.get("playlist_id").getAsString());
        return reply;
    }

    private static JsonObject refusal(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("message", message);
        return reply;
    }

    private String gamesPage() {
        StringBuilder page = new StringBuilder("<html><body>");
        for (String game : games) {
            String title = GSON.fromJson(game, JsonObject.class).get("jogo").getAsString();
            page.append("<button onclick=\"GameLink.openGame(this.value)\" value=\"").append(escape(game)).append("\">")
                    .append(escape(title)).append("</button>");
        }
        return page.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /* The Base64 of the text with a span of filler inserted, then the span's start and length as two marks. */
    private String encode(String text) {
        String base64 = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        int start = random.nextInt(Math.min(base64.length(), MARKS.length() - 1) + 1);
        int length = random.nextInt(MARKS.length());
        StringBuilder filler = new StringBuilder();
        for (int i = 0; i < length; i++) {
            filler.append(MARKS.charAt(random.nextInt(MARKS.length())));
        }
        return base64.substring(0, start) + filler + base64.substring(start) + MARKS.charAt(start) + MARKS.charAt(length);
    }

    private static JsonObject decode(String data) {
        int start = MARKS.indexOf(data.charAt(data.length() - 2));
        int length = MARKS.indexOf(data.charAt(data.length() - 1));
        String base64 = data.substring(0, data.length() - 2);
        byte[] text = Base64.getDecoder().decode(base64.substring(0, start) + base64.substring(start + length));
        return GSON.fromJson(new String(text, StandardCharsets.UTF_8), JsonObject.class);
    }

    static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
