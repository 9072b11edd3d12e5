/*
 * The call room server, part of StubServer: rooms of two under /call. The first client in is the
 * initiator; what it posts while alone is kept and handed to the second client in its join answer;
 * after that each side's messages are relayed to the other, which long-polls for them. Leaving
 * sends the other side {"type":"bye"}. Messages are JSON objects, passed on as they came.
 *
 *   POST /call/join/ROOM             -> {"result":"SUCCESS","clientId":"..","initiator":true|false,
 *                                        "messages":[..]}   or {"result":"FULL"}
 *   POST /call/message/ROOM/CLIENT   body: a message -> {"result":"SUCCESS"}
 *   GET  /call/poll/ROOM/CLIENT      -> {"result":"SUCCESS","messages":[..]} once there are any,
 *                                        or empty after POLL_WAIT_MS; {"result":"UNKNOWN_CLIENT"}
 *   POST /call/leave/ROOM/CLIENT     -> {"result":"SUCCESS"}
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CallRooms {
    static final long POLL_WAIT_MS = 5000;

    /** Room id to its clients, each with the messages waiting for it; guarded by ROOMS. */
    static final Map<String, Map<String, List<String>>> ROOMS = new HashMap<>();
    /** What a client posted while alone in its room, for the next one to join. */
    static final Map<String, List<String>> PENDING = new HashMap<>();
    static int nextClientId = 1;

    public static void register(HttpServer server) {
        server.createContext("/call", CallRooms::handle);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String action = path.length > 3 ? path[2] : "";
        String room = path.length > 3 ? path[3] : "";
        String client = path.length > 4 ? path[4] : "";
        String answer;
        try {
            switch (action + path.length) {
                case "join4":
                    answer = join(room);
                    break;
                case "message5":
                    answer = body.startsWith("{") ? message(room, client, body) : null;
                    break;
                case "poll5":
                    answer = poll(room, client);
                    break;
                case "leave5":
                    answer = leave(room, client);
                    break;
                default:
                    answer = null;
            }
        } catch (InterruptedException e) {
            answer = null;
        }
        if (answer == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
        } else {
            StubServer.reply(exchange, answer);
        }
    }

    static String join(String room) {
        synchronized (ROOMS) {
            Map<String, List<String>> clients = ROOMS.computeIfAbsent(room, r -> new LinkedHashMap<>());
            if (clients.size() >= 2) {
                return "{\"result\":\"FULL\"}";
            }
            String client = Integer.toString(nextClientId++);
            boolean initiator = clients.isEmpty();
            List<String> pending = initiator ? new ArrayList<>() : PENDING.remove(room);
            clients.put(client, new ArrayList<>());
            return "{\"result\":\"SUCCESS\",\"clientId\":\"" + client + "\",\"initiator\":" + initiator
                    + ",\"messages\":[" + String.join(",", pending == null ? List.of() : pending) + "]}";
        }
    }

    static String message(String room, String client, String message) {
        synchronized (ROOMS) {
            Map<String, List<String>> clients = ROOMS.get(room);
            if (clients == null || !clients.containsKey(client)) {
                return "{\"result\":\"UNKNOWN_CLIENT\"}";
            }
            List<String> other = other(clients, client);
            if (other == null) {
                PENDING.computeIfAbsent(room, r -> new ArrayList<>()).add(message);
            } else {
                other.add(message);
                ROOMS.notifyAll();
            }
            return "{\"result\":\"SUCCESS\"}";
        }
    }

    static String poll(String room, String client) throws InterruptedException {
        long end = System.currentTimeMillis() + POLL_WAIT_MS;
        synchronized (ROOMS) {
            while (true) {
                Map<String, List<String>> clients = ROOMS.get(room);
                List<String> inbox = clients == null ? null : clients.get(client);
                if (inbox == null) {
                    return "{\"result\":\"UNKNOWN_CLIENT\"}";
                }
                long left = end - System.currentTimeMillis();
                if (!inbox.isEmpty() || left <= 0) {
                    String messages = String.join(",", inbox);
                    inbox.clear();
                    return "{\"result\":\"SUCCESS\",\"messages\":[" + messages + "]}";
                }
                ROOMS.wait(left);
            }
        }
    }

    static String leave(String room, String client) {
        synchronized (ROOMS) {
            Map<String, List<String>> clients = ROOMS.get(room);
            if (clients != null && clients.remove(client) != null) {
                for (List<String> other : clients.values()) {
                    other.add("{\"type\":\"bye\"}");
                }
                if (clients.isEmpty()) {
                    ROOMS.remove(room);
                }
                PENDING.remove(room);
                ROOMS.notifyAll();
            }
            return "{\"result\":\"SUCCESS\"}";
        }
    }

    static List<String> other(Map<String, List<String>> clients, String client) {
        for (Map.Entry<String, List<String>> entry : clients.entrySet()) {
            if (!entry.getKey().equals(client)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
