package pushserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the push server behind push-service.example and www.push-service.example: HTTPS on
 * 127.0.0.1:443 with the key store that javax.net.ssl.keyStore names. Each request is printed as one
 * line and kept in requests.
 */
public final class PushServer {

    private static final String FOLDER = "stubs/pushserver/";
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static final Set<String> devices = ConcurrentHashMap.newKeySet();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if(server != null)
            return;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", PushServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host")
                + uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery()) + " " + body;
        int code = 200;
        byte[] answer = new byte[0];
        if(uri.getPath().equals("/register")) {
            JsonObject user = new Gson().fromJson(body, JsonObject.class);
            if(user != null && filled(user, "deviceId") && filled(user, "instanceToken"))
                devices.add(user.get("deviceId").getAsString());
            else
                code = 400;
        } else if(uri.getPath().equals("/pushes")) {
            String query = "&" + uri.getQuery() + "&";
            answer = devices.stream().anyMatch(id -> query.contains("&device_id=" + id + "&"))
                    ? Files.readAllBytes(Paths.get(FOLDER, "pushes.json")) : "[]".getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = Paths.get(FOLDER, "files", uri.getPath());
            if(Files.isRegularFile(file))
                answer = Files.readAllBytes(file);
            else
                code = 404;
        }
        System.out.println("push server: " + code + " " + line);
        requests.add(line);
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private static boolean filled(JsonObject json, String key) {
        return json.has(key) && !json.get(key).getAsString().isEmpty();
    }
}
