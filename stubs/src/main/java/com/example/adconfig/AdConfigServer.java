// Working replacement for the ad config server (adconfig.example) and the city lookup service
// (ipcity.example), which can't be had here. Point the app at it with the JVM's http.proxyHost and
// http.proxyPort; it serves by path, so one server answers both hosts:
//   GET /ad/config/getAdConfig  the document <gameId>.json of its data folder, for the game named
//                               in the gameId header (400 without one, 404 for an unknown game);
//   GET /city                   the city of the client's address, from the table given at start
//                               (404 for an address not in it).
package com.example.adconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AdConfigServer {
    private final File dataDir;
    private final Map<String, String> cityByAddress;
    private HttpServer server;

    public AdConfigServer(File dataDir, Map<String, String> cityByAddress) {
        this.dataDir = dataDir;
        this.cityByAddress = new HashMap<>(cityByAddress);
    }

    /** Starts on the loopback address and the given port (0 for any); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ad/config/getAdConfig", this::config);
        server.createContext("/city", this::city);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        String gameId = exchange.getRequestHeaders().getFirst("gameId");
        if (gameId == null || gameId.isEmpty()) {
            answer(exchange, 400, "{\"code\":400,\"msg\":\"no gameId\"}");
            return;
        }
        File document = new File(dataDir, gameId + ".json");
        if (!gameId.matches("[A-Za-z0-9_-]+") || !document.isFile()) {
            answer(exchange, 404, "{\"code\":404,\"msg\":\"unknown game\"}");
            return;
        }
        answer(exchange, 200, new String(Files.readAllBytes(document.toPath()), StandardCharsets.UTF_8));
    }

    private void city(HttpExchange exchange) throws IOException {
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        String city = cityByAddress.get(address);
        if (city == null) {
            answer(exchange, 404, "");
        } else {
            answer(exchange, 200, city);
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
