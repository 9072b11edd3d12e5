/*
 * Stand-in for the servers the app talks to, on this machine only (127.0.0.1): the ad
 * configuration server (POST /ads/ads.php?pkg=...), the room id server (POST /roomId.php) and
 * the call room server (under /call, see CallRooms). Port 8089 unless the first argument names
 * another. Run from the repository root: javac -d target/stubserver stubs/stubserver/*.java &&
 * java -cp target/stubserver stubserver.StubServer
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One file a package, named pkg.json, holding the whole answer for it. */
    static final Path AD_DATA = Paths.get("stubs", "stubserver", "ads");
    static final SecureRandom RANDOM = new SecureRandom();

    /** The device that asked for a room and waits for a partner, and that room. */
    static String waitingDevice;
    static String waitingRoom;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ads/ads.php", StubServer::adConfig);
        server.createContext("/roomId.php", StubServer::roomId);
        CallRooms.register(server);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("Stub servers listening on http://127.0.0.1:" + port);
    }

    /** Answers the stored configuration of the package asked for, or an empty list. */
    static void adConfig(HttpExchange exchange) throws IOException {
        String pkg = parseForm(exchange.getRequestURI().getRawQuery()).getOrDefault("pkg", "");
        Path file = AD_DATA.resolve(pkg + ".json");
        boolean known = pkg.matches("[A-Za-z0-9_.]+") && Files.isRegularFile(file);
        reply(exchange, known ? Files.readString(file) : "{\"message\":[]}");
    }

    /** Gives the first device a new room and the next other device the same one. */
    static void roomId(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String deviceId = parseForm(body).get("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            reply(exchange, "{\"success\":false}");
            return;
        }
        reply(exchange, "{\"success\":true,\"roomId\":\"" + pair(deviceId) + "\"}");
    }

    static synchronized String pair(String deviceId) {
        if (waitingRoom != null && !deviceId.equals(waitingDevice)) {
            String room = waitingRoom;
            waitingRoom = null;
            waitingDevice = null;
            return room;
        }
        if (waitingRoom == null) {
            waitingRoom = Integer.toString(100000 + RANDOM.nextInt(900000));
        }
        waitingDevice = deviceId;
        return waitingRoom;
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form == null) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
