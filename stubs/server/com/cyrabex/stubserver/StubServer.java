// Stand-in for the Cyrabex app server (the REST server behind R.string.server_url), which can't be
// had here. A small HTTP server on 127.0.0.1 with in-memory state: accounts (email/password and
// Facebook), sessions (X-AUTH-TOKEN), profiles, pictures and videos, relationships (block,
// favourite, flame, unziip, visit), reports, feedback, settings, locations, subscriptions, picture
// filters and purchases. Every reply is computed from the request and the state; replies follow
// the app's v1 JSON ({"status":{"code":0,"msg":""},...}, dates "yyyy-MM-dd HH:mm:ss"). Errors come
// with an HTTP error code and {"status":{"code":N,"msg":...}}, N being the app's api_errors index.
// Store receipts can't be verified here, so no purchase is ever granted. QuickBlox and S3 are
// other stand-ins.
//
// Start: StubServer.start(0) in a test (returns the base URL), or
// `java -cp <classes:gson.jar> com.cyrabex.stubserver.StubServer [port]` (default 8089).
package com.cyrabex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final ServerState state = new ServerState();

    private StubServer(HttpServer http) {
        this.http = http;
        this.executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 picks a free port).
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        server.http.start();
        return server;
    }

    /**
     * The base URL the app uses as server_url, ending in "/".
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * The tests' seam for purchases: the store would confirm this receipt (purchase token), so its
     * next validation (POST v1/users/{id}/purchases) is granted. Nothing else grants a purchase.
     */
    public void acceptReceipt(String purchaseToken) {
        state.acceptReceipt(purchaseToken);
    }

    /**
     * The tests' seam for the operator's moderation: blocks the account of this email, so its
     * sign-in is refused with ERR_RESOURCE_BLOCKED (code 15).
     */
    public void blockAccount(String email) {
        state.blockAccount(email);
    }

    /**
     * The tests' view of the feedback the server received (POST v1/feedback), oldest first.
     */
    public java.util.List<com.google.gson.JsonObject> feedback() {
        return state.feedback();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println("Cyrabex stand-in server listening on " + server.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        ServerState.Reply reply;
        try {
            Request request = new Request(exchange);
            reply = state.dispatch(request);
        } catch (RuntimeException e) {
            reply = ServerState.error(400, 1, "Invalid request: " + e.getMessage());
        }
        byte[] body = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        // A text/* type lets AuthTokenInterceptor read the status of an expired-token reply.
        exchange.getResponseHeaders().set("Content-Type", "text/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.httpCode, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * One request: method, path segments (after the leading "/"), query parameters (repeated keys
     * keep every value; "key[]" is stored under "key"), the JSON body and the auth token.
     */
    static final class Request {
        final String method;
        final String[] path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final JsonObject body;
        final String token;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getRawPath();
            String trimmed = rawPath.replaceAll("^/+|/+$", "");
            String[] parts = trimmed.isEmpty() ? new String[0] : trimmed.split("/");
            for (int i = 0; i < parts.length; i++) {
                parts[i] = decode(parts[i]);
            }
            path = parts;
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String key = decode(eq >= 0 ? pair.substring(0, eq) : pair);
                    String value = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
                    if (key.endsWith("[]")) {
                        key = key.substring(0, key.length() - 2);
                    }
                    query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
            body = readBody(exchange.getRequestBody());
            token = exchange.getRequestHeaders().getFirst("X-AUTH-TOKEN");
        }

        String param(String key) {
            List<String> values = query.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        int intParam(String key, int fallback) {
            String value = param(key);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        private static JsonObject readBody(InputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = new JsonParser().parse(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
