// The backend's plain stand-in for runs and tests (stubs/server): a loopback HTTP server that answers
// the Cloud Endpoints calls of the app's client (com.appspot.audigamestudios.evvevo.Evvevo) under
// /_ah/api/evvevo/v1/, and serves the catalogue's cover and sound files under /files/.
// Users, passwords and tokens live in memory; the catalogue is the class path resource
// /stubserver/catalogue.json, its files under /stubserver/files/.
package me.evvevo.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class BackendServer {
    static final String API = "/_ah/api/evvevo/v1/";
    static final String FILES = "/files/";
    /** Prefix of the Google sign-in stand-in's tokens: "gms-token:" + accountEmail + ":" + scope. */
    static final String GMS_TOKEN = "gms-token:";
    /** User fields that account/edit may change (email is handled on its own). */
    static final String[] EDITABLE = {"name", "first_name", "last_name", "age", "avatar", "website", "phone",
            "presentation", "city", "postcode", "country", "gender", "job", "nationality"};

    private static final class User {
        String email;
        String password; // null for Google and Facebook accounts
        final JsonObject profile = new JsonObject();
    }

    private static final class Session {
        final User user;
        final String refreshToken = "rt-" + random();
        String accessToken = "at-" + random();
        Session(User user) { this.user = user; }
    }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonArray catalogue;
    private final Map<String, User> users = new HashMap<>();              // by email
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();
    private int userCount;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubserver/catalogue.json")) {
            if (in == null) throw new IOException("/stubserver/catalogue.json is not on the class path");
            catalogue = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("audigames");
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.createContext(API, this::handleApi);
        http.createContext(FILES, this::handleFile);
        http.createContext("/", ex -> sendError(ex, 404, "Not found"));
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The client's root URL, e.g. "http://127.0.0.1:8080/_ah/api/" (service path "evvevo/v1/" follows it). */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/_ah/api/";
    }

    /** Base of the file URLs the answers carry, e.g. "http://127.0.0.1:8080/files/". */
    public String filesUrl() {
        return "http://127.0.0.1:" + port() + FILES;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds (or replaces) an email and password account, as signup_password does. */
    public synchronized void addUser(String email, String password, String name) {
        users.remove(email);
        newUser(email, password, name);
    }

    /** Signs the account in (creating it without a password if needed): {access token, refresh token}. */
    public synchronized String[] issueTokens(String email) {
        User user = users.containsKey(email) ? users.get(email) : newUser(email, null, localPart(email));
        JsonObject answer = signIn(user);
        return new String[] {answer.get("access_token").getAsString(), answer.get("refresh_token").getAsString()};
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.rootUrl());
    }

    // ---- HTTP plumbing ----

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) throw new ApiError(405, "Method not allowed");
            String path = ex.getRequestURI().getPath().substring(API.length());
            JsonObject body = readBody(ex);
            JsonObject answer;
            synchronized (this) {
                answer = dispatch(path, body, ex.getRequestHeaders().getFirst("Authorization"));
            }
            if (answer == null) {
                ex.sendResponseHeaders(204, -1);
                ex.close();
            } else {
                send(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            sendError(ex, e.code, e.getMessage());
        } catch (RuntimeException e) { // malformed JSON, a number that is not one...
            sendError(ex, 400, "Bad request: " + e.getMessage());
        }
    }

    private void handleFile(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            sendError(ex, 405, "Method not allowed");
            return;
        }
        String name = ex.getRequestURI().getPath().substring(FILES.length());
        // Plain relative names only (no "..", no folders): "haunted/hall.wav".
        InputStream in = name.matches("[A-Za-z0-9_-]+(/[A-Za-z0-9_-]+)*\\.[A-Za-z0-9]+")
                ? BackendServer.class.getResourceAsStream("/stubserver/files/" + name) : null;
        if (in == null) {
            sendError(ex, 404, "No such file: " + name);
            return;
        }
        byte[] data;
        try (InputStream closing = in) {
            data = closing.readAllBytes();
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, -1);
            ex.close();
        } else {
            send(ex, 200, type, data);
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
        // The client gzips its request bodies unless told not to.
        if (raw.length > 0 && encoding != null && encoding.toLowerCase(Locale.ROOT).contains("gzip")) {
            raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement json = new JsonParser().parse(text);
        if (!json.isJsonObject()) throw new ApiError(400, "The body must be a JSON object");
        return json.getAsJsonObject();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Errors answer as Cloud Endpoints does: {"error":{"code":N,"message":"..."}} with that status. */
    private static void sendError(HttpExchange ex, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        send(ex, code, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- endpoints ----

    private JsonObject dispatch(String path, JsonObject body, String authorization) {
        switch (path) {
            case "account/signup_password": {
                String email = required(body, "email");
                String password = required(body, "password");
                if (users.containsKey(email)) throw new ApiError(409, "This email is already used: " + email);
                String name = str(body, "name");
                newUser(email, password, name != null ? name : localPart(email));
                return null; // the client expects no body (Void)
            }
            case "account/signin_password": {
                User user = users.get(required(body, "email"));
                String password = required(body, "password");
                if (user == null || user.password == null || !user.password.equals(password)) {
                    throw new ApiError(401, "Wrong email or password");
                }
                return signIn(user);
            }
            case "account/signin_google": {
                String token = bearer(authorization);
                int end = token == null || !token.startsWith(GMS_TOKEN) ? -1 : token.indexOf(':', GMS_TOKEN.length());
                String email = end < 0 ? "" : token.substring(GMS_TOKEN.length(), end);
                if (email.isEmpty()) throw new ApiError(401, "Invalid Google id token");
                User user = users.get(email);
                return signIn(user != null ? user : newUser(email, null, localPart(email)));
            }
            case "account/signin_facebook": {
                String token = str(body, "access_token");
                if (token == null || token.isEmpty()) throw new ApiError(401, "Invalid Facebook access token");
                String email = "fb-" + sha256(token).substring(0, 16) + "@facebook.local";
                User user = users.get(email);
                return signIn(user != null ? user : newUser(email, null, "Facebook user"));
            }
            case "account/regenerate_token": {
                Session session = byRefreshToken.get(str(body, "refresh_token"));
                if (session == null) throw new ApiError(401, "Invalid refresh token");
                byAccessToken.remove(session.accessToken); // the old access token becomes stale
                session.accessToken = "at-" + random();
                byAccessToken.put(session.accessToken, session);
                return withTokens(session);
            }
            case "account/me":
                return userMessage(authenticate(authorization));
            case "account/edit":
                return edit(authenticate(authorization), body);
            case "evvevo/list":
                authenticate(authorization);
                return list(body);
            case "evvevo/get":
                authenticate(authorization);
                return audigame(required(body, "model_key"));
            case "evvevo/get_free":
                return audigame(required(body, "model_key"));
            default:
                throw new ApiError(404, "Not found: " + path);
        }
    }

    private User authenticate(String authorization) {
        String token = bearer(authorization);
        Session session = token == null ? null : byAccessToken.get(token);
        if (session == null) throw new ApiError(401, token == null ? "Missing access token" : "Invalid access token");
        return session.user;
    }

    private JsonObject edit(User user, JsonObject body) {
        String email = str(body, "email");
        if (email != null && !email.isEmpty() && !email.equals(user.email)) {
            if (users.containsKey(email)) throw new ApiError(409, "This email is already used: " + email);
            users.remove(user.email);
            user.email = email;
            user.profile.addProperty("email", email);
            users.put(email, user);
        }
        for (String key : EDITABLE) {
            String value = str(body, key);
            if (value != null) user.profile.addProperty(key, value); // age travels as a JSON string
        }
        return userMessage(user);
    }

    private JsonObject list(JsonObject body) {
        String limitText = str(body, "limit"); // @JsonString: "7"
        long limit = limitText == null ? 10 : Long.parseLong(limitText);
        if (limit < 1) throw new ApiError(400, "limit must be at least 1");
        String cursor = str(body, "cursor");
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        if (from < 0 || from > catalogue.size()) throw new ApiError(400, "Invalid cursor: " + cursor);
        int to = (int) Math.min(catalogue.size(), from + limit);
        JsonArray items = new JsonArray();
        for (int i = from; i < to; i++) items.add(message(catalogue.get(i).getAsJsonObject()));
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        if (to < catalogue.size()) answer.addProperty("cursor", String.valueOf(to)); // none on the last page
        return answer;
    }

    private JsonObject audigame(String key) {
        for (JsonElement game : catalogue) {
            if (key.equals(game.getAsJsonObject().get("evvevo_key").getAsString())) return message(game.getAsJsonObject());
        }
        throw new ApiError(404, "No audigame with key " + key);
    }

    /** The catalogue entry as an evvevo message: file names made into URLs, build_graph as a JSON string. */
    private JsonObject message(JsonObject game) {
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, JsonElement> field : game.entrySet()) {
            if (!field.getKey().equals("build_graph")) answer.add(field.getKey(), field.getValue());
        }
        answer.addProperty("cover", filesUrl() + game.get("cover").getAsString());
        JsonObject graph = new JsonParser().parse(game.get("build_graph").toString()).getAsJsonObject(); // a copy
        for (Map.Entry<String, JsonElement> block : graph.getAsJsonObject("blocks").entrySet()) {
            JsonObject fields = block.getValue().getAsJsonObject();
            for (String key : new String[] {"sound", "cover"}) {
                if (fields.has(key)) fields.addProperty(key, filesUrl() + fields.get(key).getAsString());
            }
        }
        answer.addProperty("build_graph", graph.toString());
        return answer;
    }

    // ---- users and tokens ----

    private User newUser(String email, String password, String name) {
        User user = new User();
        user.email = email;
        user.password = password;
        user.profile.addProperty("user_key", "user" + (++userCount));
        user.profile.addProperty("email", email);
        if (name != null) user.profile.addProperty("name", name);
        users.put(email, user);
        return user;
    }

    /** Each sign-in opens a session: a new access token and a new refresh token. */
    private JsonObject signIn(User user) {
        Session session = new Session(user);
        byAccessToken.put(session.accessToken, session);
        byRefreshToken.put(session.refreshToken, session);
        return withTokens(session);
    }

    private JsonObject withTokens(Session session) {
        JsonObject answer = userMessage(session.user);
        answer.addProperty("access_token", session.accessToken);
        answer.addProperty("refresh_token", session.refreshToken);
        return answer;
    }

    private static JsonObject userMessage(User user) {
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, JsonElement> field : user.profile.entrySet()) answer.add(field.getKey(), field.getValue());
        answer.addProperty("has_password", user.password != null);
        answer.addProperty("admin", false);
        return answer;
    }

    // ---- small helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String required(JsonObject o, String key) {
        String value = str(o, key);
        if (value == null || value.isEmpty()) throw new ApiError(400, "Missing field: " + key);
        return value;
    }

    private static String bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String token = authorization.substring("Bearer ".length()).trim();
        return token.isEmpty() || token.equals("null") ? null : token;
    }

    private static String localPart(String email) {
        int at = email.indexOf('@');
        return at > 0 ? email.substring(0, at) : email;
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
