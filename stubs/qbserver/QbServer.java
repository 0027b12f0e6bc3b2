// Stand-in for the QuickBlox cloud that the app's chat talks to: its REST API (sessions, users, chat dialogs and
// messages, unread counts, push subscriptions and events) and its chat server, whose XMPP connection the SDK
// stand-in carries over plain HTTP here (/xmpp/login, /xmpp/send, /xmpp/poll long-poll, ...).
// In-process, on 127.0.0.1; start it with new QbServer(port).start() (port 0 picks a free one) or with main().
package qbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QbServer {

    /** The values the app's resources name (quickblox_app_id, quickblox_key, quickblox_secret, qb_*_domain). */
    public static final int DEFAULT_PORT = 18089;
    public static final String APP_ID = "1";
    public static final String AUTH_KEY = "standin-auth-key";
    public static final String AUTH_SECRET = "standin-auth-secret";

    private static final long POLL_WAIT_MS = 20000;
    private static final long CONNECTION_TIMEOUT_MS = 90000;
    private static final long TIMESTAMP_TOLERANCE_S = 3600;

    private final String appId;
    private final String authKey;
    private final String authSecret;
    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();

    // All state below is guarded by `this`; long polls wait on it.
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Dialog> dialogs = new LinkedHashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, Conn> connections = new HashMap<>();
    private final Map<Integer, List<JsonObject>> offline = new HashMap<>();
    private final List<JsonObject> subscriptions = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private int nextUserId = 1;
    private int nextId = 1;
    private long sequence;
    private boolean stopped;

    public QbServer(int port) throws IOException {
        this(port, APP_ID, AUTH_KEY, AUTH_SECRET);
    }

    public QbServer(int port, String appId, String authKey, String authSecret) throws IOException {
        this.appId = appId;
        this.authKey = authKey;
        this.authSecret = authSecret;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "qbserver");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public QbServer start() {
        http.start();
        return this;
    }

    public void stop() {
        synchronized (this) {
            stopped = true;
            notifyAll();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:18089 */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Adds a chat user with the next free id; returns the id. */
    public synchronized int registerUser(String login, String password) {
        while (users.containsKey(nextUserId)) {
            nextUserId++;
        }
        return registerUser(nextUserId, login, password);
    }

    /** Adds a chat user under a given id (e.g. the quickblox_user_id the app server reports). */
    public synchronized int registerUser(int id, String login, String password) {
        if (users.containsKey(id) || userByLogin(login) != null) {
            throw new IllegalArgumentException("user exists: " + id + "/" + login);
        }
        User user = new User();
        user.id = id;
        user.login = login;
        user.password = password;
        user.created = System.currentTimeMillis();
        users.put(id, user);
        return id;
    }

    /** The event[message] values of the push events sent to this user, oldest first. */
    public synchronized List<String> pushMessagesTo(int userId) {
        List<String> result = new ArrayList<>();
        for (Event event : events) {
            if (event.userIds.contains(userId)) {
                result.add(event.message);
            }
        }
        return result;
    }

    public static void main(String[] args) throws IOException {
        QbServer server = new QbServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
        for (int i = 1; i + 1 < args.length; i += 2) {
            server.registerUser(args[i], args[i + 1]);
        }
        System.out.println("QuickBlox stand-in listening on " + server.getUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = read(exchange.getRequestBody());
            // Only form-encoded bodies are parsed. A JSON body, which the QuickBlox REST API also
            // accepts, is read and then dropped, so its parameters never reach route.
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params,
                    exchange.getRequestHeaders().getFirst("QB-Token"));
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(String method, String path, Map<String, String> p, String token) throws InterruptedException {
        if (path.startsWith("/xmpp/")) {
            return xmpp(path.substring("/xmpp/".length()), p);
        }
        if ("POST".equals(method) && "/session.json".equals(path)) {
            return createSession(p);
        }
        // Sign-up is routed before the token check, so it needs no session here, whereas QuickBlox
        // requires an application session token for POST /users.json.
        if ("POST".equals(method) && "/users.json".equals(path)) {
            return createUser(p);
        }
        Integer me;
        synchronized (this) {
            me = token == null ? null : tokens.get(token);
        }
        if (me == null) {
            return error(401, "Token is required");
        }
        switch (method + " " + path) {
            case "GET /chat/Dialog.json":
                return listDialogs(me, p);
            case "POST /chat/Dialog.json":
                return createDialog(me, p);
            case "GET /chat/Message.json":
                return listMessages(me, p);
            case "PUT /chat/Message.json":
                return markRead(me, p);
            case "GET /chat/Message/unread.json":
                return unread(me, p);
            case "POST /subscriptions.json":
                return subscribe(me, p);
            case "GET /subscriptions.json":
                return listSubscriptions(me);
            case "POST /events.json":
                return createEvent(me, p);
            case "GET /events.json":
                return listEvents(me);
            default:
                break;
        }
        if ("DELETE".equals(method) && path.startsWith("/chat/Dialog/") && path.endsWith(".json")) {
            return deleteDialogs(me, path.substring("/chat/Dialog/".length(), path.length() - ".json".length()), p);
        }
        if ("DELETE".equals(method) && path.startsWith("/subscriptions/") && path.endsWith(".json")) {
            return unsubscribe(me, path.substring("/subscriptions/".length(), path.length() - ".json".length()));
        }
        // Any other QuickBlox endpoint, for example fetching users by id or by login, ends up here
        // as a 404.
        return error(404, "Not found: " + method + " " + path);
    }

    // ---------------------------------------------------------------- session and users

    private synchronized Reply createSession(Map<String, String> p) {
        if (!appId.equals(p.get("application_id")) || !authKey.equals(p.get("auth_key"))) {
            return error(422, "Unknown application");
        }
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(p).entrySet()) {
            if (!"signature".equals(entry.getKey())) {
                data.append(data.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        if (!hmacSha1(data.toString(), authSecret).equals(p.get("signature"))) {
            return error(422, "Unexpected signature");
        }
        long timestamp;
        try {
            timestamp = Long.parseLong(p.get("timestamp"));
        } catch (RuntimeException e) {
            timestamp = 0;
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - timestamp) > TIMESTAMP_TOLERANCE_S) {
            return error(422, "Bad timestamp. Must be within 1 hour of the server time");
        }
        int userId = 0;
        // Only user[login] signs a user in. A signed request with user[email] and user[password],
        // which QuickBlox also accepts, yields an application session with user_id 0 here.
        if (p.containsKey("user[login]")) {
            User user = userByLogin(p.get("user[login]"));
            if (user == null || !user.password.equals(p.get("user[password]"))) {
                return error(401, "Unauthorized");
            }
            userId = user.id;
        }
        String token = hex(20);
        tokens.put(token, userId);
        JsonObject session = new JsonObject();
        session.addProperty("_id", hex(12));
        session.addProperty("application_id", Integer.parseInt(appId));
        session.addProperty("created_at", iso(System.currentTimeMillis()));
        session.addProperty("device_id", 0);
        session.addProperty("id", nextId++);
        session.addProperty("nonce", p.get("nonce"));
        session.addProperty("token", token);
        session.addProperty("ts", timestamp);
        session.addProperty("updated_at", iso(System.currentTimeMillis()));
        session.addProperty("user_id", userId);
        JsonObject answer = new JsonObject();
        answer.add("session", session);
        return new Reply(201, answer);
    }

    /** QuickBlox sign-up; "user[id]" (a stand-in extension) picks the id. */
    private synchronized Reply createUser(Map<String, String> p) {
        String login = p.get("user[login]");
        if (login == null || p.get("user[password]") == null) {
            return error(422, "login and password are required");
        }
        if (userByLogin(login) != null) {
            return error(422, "login has already been taken");
        }
        int id = p.containsKey("user[id]") ? registerUser(Integer.parseInt(p.get("user[id]")), login, p.get("user[password]"))
                : registerUser(login, p.get("user[password]"));
        User user = users.get(id);
        user.email = p.get("user[email]");
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("login", login);
        json.addProperty("email", user.email);
        json.addProperty("created_at", iso(user.created));
        JsonObject answer = new JsonObject();
        answer.add("user", json);
        return new Reply(201, answer);
    }

    private User userByLogin(String login) {
        for (User user : users.values()) {
            if (user.login.equals(login)) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- dialogs

    private synchronized Reply listDialogs(int me, Map<String, String> p) {
        // Only _id[in], type, sort_asc/sort_desc, skip and limit are honoured. QuickBlox filters
        // such as updated_at[gt] are ignored, so such a request gets every dialog visible to the
        // user.
        Set<String> ids = p.containsKey("_id[in]") ? new LinkedHashSet<>(split(p.get("_id[in]"))) : null;
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : dialogs.values()) {
            if (dialog.occupants.contains(me) && !dialog.hiddenFor.contains(me)
                    && (ids == null || ids.contains(dialog.id))
                    && (!p.containsKey("type") || String.valueOf(dialog.type).equals(p.get("type")))) {
                found.add(dialog);
            }
        }
        String field = p.containsKey("sort_asc") ? p.get("sort_asc") : p.getOrDefault("sort_desc", "last_message_date_sent");
        Comparator<Dialog> order;
        if ("created_at".equals(field)) {
            order = Comparator.comparingLong(d -> d.created);
        } else if ("updated_at".equals(field)) {
            order = Comparator.comparingLong(d -> d.updated);
        } else {
            order = Comparator.comparingLong((Dialog d) -> d.lastDate).thenComparingLong(d -> d.lastSequence);
        }
        found.sort(p.containsKey("sort_asc") ? order : order.reversed());
        int skip = intParam(p, "skip", 0);
        int limit = intParam(p, "limit", 100);
        JsonArray items = new JsonArray();
        for (int i = skip; i < found.size() && i < skip + limit; i++) {
            items.add(dialogJson(found.get(i), me));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total_entries", found.size());
        answer.addProperty("skip", skip);
        answer.addProperty("limit", limit);
        answer.add("items", items);
        return new Reply(200, answer);
    }

    /** A private dialog (type 3) is returned as is when the two users already have one. */
    private synchronized Reply createDialog(int me, Map<String, String> p) {
        int type = intParam(p, "type", 3);
        List<Integer> occupants = new ArrayList<>();
        occupants.add(me);
        for (String id : split(p.get("occupants_ids"))) {
            int occupant = Integer.parseInt(id.trim());
            if (!occupants.contains(occupant)) {
                occupants.add(occupant);
            }
        }
        if (type == 3) {
            if (occupants.size() != 2 || !users.containsKey(occupants.get(1))) {
                return error(422, "A private dialog needs one other, existing occupant");
            }
            Dialog dialog = privateDialog(me, occupants.get(1), true);
            dialog.hiddenFor.remove(me);
            return new Reply(201, dialogJson(dialog, me));
        }
        Dialog dialog = newDialog(type, me, occupants);
        dialog.name = p.get("name");
        return new Reply(201, dialogJson(dialog, me));
    }

    /** Hides the dialogs for this user; force=1 removes those this user created for everyone. */
    private synchronized Reply deleteDialogs(int me, String idList, Map<String, String> p) {
        boolean force = "1".equals(p.get("force"));
        JsonArray deleted = new JsonArray();
        JsonArray notFound = new JsonArray();
        for (String id : split(idList)) {
            Dialog dialog = dialogs.get(id);
            if (dialog == null || !dialog.occupants.contains(me) || dialog.hiddenFor.contains(me)) {
                notFound.add(id);
                continue;
            }
            if (force && dialog.creator == me) {
                dialogs.remove(id);
                messages.removeIf(m -> m.dialogId.equals(id));
            } else {
                dialog.hiddenFor.add(me);
            }
            deleted.add(id);
        }
        JsonObject answer = new JsonObject();
        answer.add("SuccessfullyDeleted", wrapIds(deleted));
        answer.add("NotFound", wrapIds(notFound));
        answer.add("WrongPermissions", wrapIds(new JsonArray()));
        return new Reply(200, answer);
    }

    private Dialog privateDialog(int a, int b, boolean create) {
        for (Dialog dialog : dialogs.values()) {
            if (dialog.type == 3 && dialog.occupants.contains(a) && dialog.occupants.contains(b)) {
                return dialog;
            }
        }
        if (!create) {
            return null;
        }
        List<Integer> occupants = new ArrayList<>();
        occupants.add(a);
        occupants.add(b);
        return newDialog(3, a, occupants);
    }

    private Dialog newDialog(int type, int creator, List<Integer> occupants) {
        Dialog dialog = new Dialog();
        dialog.id = hex(12);
        dialog.type = type;
        dialog.creator = creator;
        dialog.occupants = occupants;
        dialog.created = dialog.updated = System.currentTimeMillis();
        dialogs.put(dialog.id, dialog);
        return dialog;
    }

    private JsonObject dialogJson(Dialog dialog, int me) {
        JsonObject json = new JsonObject();
        json.addProperty("_id", dialog.id);
        json.addProperty("type", dialog.type);
        json.addProperty("name", dialog.name);
        // photo and xmpp_room_jid are always null, also for group dialogs, which on QuickBlox
        // carry the JID of their chat room.
        json.add("photo", null);
        json.add("xmpp_room_jid", null);
        json.addProperty("user_id", dialog.creator);
        JsonArray occupants = new JsonArray();
        for (Integer occupant : dialog.occupants) {
            occupants.add(occupant);
        }
        json.add("occupants_ids", occupants);
        json.addProperty("last_message", dialog.lastMessage);
        json.addProperty("last_message_date_sent", dialog.lastDate);
        json.addProperty("last_message_user_id", dialog.lastUser);
        json.addProperty("unread_messages_count", unreadIn(dialog.id, me));
        json.addProperty("created_at", iso(dialog.created));
        json.addProperty("updated_at", iso(dialog.updated));
        return json;
    }

    // ---------------------------------------------------------------- messages

    /** Reading marks the messages read unless mark_as_read=0. */
    private synchronized Reply listMessages(int me, Map<String, String> p) {
        Dialog dialog = dialogs.get(p.get("chat_dialog_id"));
        if (dialog == null || !dialog.occupants.contains(me)) {
            return error(404, "Dialog not found");
        }
        if (!"0".equals(p.get("mark_as_read"))) {
            markRead(me, dialog, null);
        }
        // Filters such as date_sent[lt], which QuickBlox applies to message history, are ignored;
        // every message of the dialog is sorted and then paged by skip and limit alone.
        List<Msg> found = new ArrayList<>();
        for (Msg message : messages) {
            if (message.dialogId.equals(dialog.id)) {
                found.add(message);
            }
        }
        Comparator<Msg> order = Comparator.comparingLong((Msg m) -> m.dateSent).thenComparingLong(m -> m.sequence);
        found.sort(p.containsKey("sort_desc") ? order.reversed() : order);
        int skip = intParam(p, "skip", 0);
        int limit = intParam(p, "limit", 100);
        JsonArray items = new JsonArray();
        for (int i = skip; i < found.size() && i < skip + limit; i++) {
            items.add(messageJson(found.get(i), dialog));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("skip", skip);
        answer.addProperty("limit", limit);
        answer.add("items", items);
        return new Reply(200, answer);
    }

    private synchronized Reply markRead(int me, Map<String, String> p) {
        Dialog dialog = dialogs.get(p.get("chat_dialog_id"));
        if (dialog == null || !dialog.occupants.contains(me)) {
            return error(404, "Dialog not found");
        }
        if ("1".equals(p.get("read"))) {
            markRead(me, dialog, p.containsKey("message_ids") ? new LinkedHashSet<>(split(p.get("message_ids"))) : null);
        }
        return new Reply(200, new JsonObject());
    }

    /** The senders hear of each newly read message as from the chat (a "read" receipt). */
    private void markRead(int me, Dialog dialog, Set<String> only) {
        for (Msg message : messages) {
            if (message.dialogId.equals(dialog.id) && message.sender != me && !message.readIds.contains(me)
                    && (only == null || only.contains(message.id))) {
                message.readIds.add(me);
                message.deliveredIds.add(me);
                deliver(message.sender, receipt("read", me, message), null, false);
            }
        }
    }

    private synchronized Reply unread(int me, Map<String, String> p) {
        int total = 0;
        JsonObject answer = new JsonObject();
        Set<String> wanted = p.containsKey("chat_dialog_ids") ? new LinkedHashSet<>(split(p.get("chat_dialog_ids"))) : null;
        for (Dialog dialog : dialogs.values()) {
            if (dialog.occupants.contains(me) && (wanted == null || wanted.contains(dialog.id))) {
                int count = unreadIn(dialog.id, me);
                total += count;
                if (wanted != null) {
                    answer.addProperty(dialog.id, count);
                }
            }
        }
        answer.addProperty("total", total);
        return new Reply(200, answer);
    }

    private int unreadIn(String dialogId, int me) {
        int count = 0;
        for (Msg message : messages) {
            if (message.dialogId.equals(dialogId) && message.sender != me && !message.readIds.contains(me)) {
                count++;
            }
        }
        return count;
    }

    /** Stored form: custom properties as top-level fields; read is 1 once another occupant has read it. */
    private JsonObject messageJson(Msg message, Dialog dialog) {
        JsonObject json = new JsonObject();
        json.addProperty("_id", message.id);
        json.addProperty("chat_dialog_id", message.dialogId);
        json.addProperty("message", message.body);
        json.addProperty("date_sent", message.dateSent);
        json.addProperty("sender_id", message.sender);
        json.addProperty("recipient_id", message.recipient);
        json.add("read_ids", ids(message.readIds));
        json.add("delivered_ids", ids(message.deliveredIds));
        // Always an empty list. message() keeps only primitive properties and drops any
        // attachments a stanza carries, while QuickBlox stores and returns them.
        json.add("attachments", new JsonArray());
        json.addProperty("created_at", iso(message.created));
        json.addProperty("updated_at", iso(message.created));
        boolean read = false;
        for (Integer occupant : dialog.occupants) {
            read |= occupant != message.sender && message.readIds.contains(occupant);
        }
        json.addProperty("read", read ? 1 : 0);
        for (Map.Entry<String, String> property : message.properties.entrySet()) {
            if (!json.has(property.getKey())) {
                json.addProperty(property.getKey(), property.getValue());
            }
        }
        return json;
    }

    // ---------------------------------------------------------------- push

    private synchronized Reply subscribe(int me, Map<String, String> p) {
        String udid = p.get("device[udid]");
        subscriptions.removeIf(s -> s.get("user_id").getAsInt() == me && udid != null
                && new JsonPrimitive(udid).equals(s.getAsJsonObject("device").get("udid")));
        JsonObject subscription = new JsonObject();
        subscription.addProperty("id", nextId++);
        subscription.addProperty("user_id", me);
        subscription.add("notification_channel", named(p.getOrDefault("notification_channels", "gcm")));
        JsonObject device = new JsonObject();
        device.addProperty("udid", udid);
        device.add("platform", named(p.getOrDefault("device[platform]", "android")));
        subscription.add("device", device);
        subscription.addProperty("push_token", p.get("push_token[client_identification_sequence]"));
        subscription.addProperty("environment", p.get("push_token[environment]"));
        subscriptions.add(subscription);
        JsonArray answer = new JsonArray();
        answer.add(wrap("subscription", subscription));
        return new Reply(201, answer);
    }

    private synchronized Reply listSubscriptions(int me) {
        JsonArray answer = new JsonArray();
        for (JsonObject subscription : subscriptions) {
            if (subscription.get("user_id").getAsInt() == me) {
                answer.add(wrap("subscription", subscription));
            }
        }
        return new Reply(200, answer);
    }

    private synchronized Reply unsubscribe(int me, String id) {
        boolean removed = subscriptions.removeIf(s -> s.get("user_id").getAsInt() == me && s.get("id").getAsString().equals(id));
        return removed ? new Reply(200, new JsonObject()) : error(404, "Subscription not found");
    }

    /** Records the event for its users; delivering it to a device is the push service's job (not here). */
    private synchronized Reply createEvent(int me, Map<String, String> p) {
        Event event = new Event();
        event.id = nextId++;
        event.sender = me;
        event.notificationType = p.getOrDefault("event[notification_type]", "push");
        event.environment = p.get("event[environment]");
        event.message = p.get("event[message]");
        for (String id : split(p.get("event[user][ids]"))) {
            event.userIds.add(Integer.parseInt(id.trim()));
        }
        if (event.message == null || event.userIds.isEmpty()) {
            return error(422, "event[message] and event[user][ids] are required");
        }
        events.add(event);
        JsonArray answer = new JsonArray();
        answer.add(wrap("event", eventJson(event)));
        return new Reply(201, answer);
    }

    private synchronized Reply listEvents(int me) {
        JsonArray items = new JsonArray();
        for (Event event : events) {
            if (event.sender == me) {
                items.add(wrap("event", eventJson(event)));
            }
        }
        JsonObject answer = new JsonObject();
        // page and per_page are not read; all of this user's events come back as page 1, whereas
        // QuickBlox pages the events list.
        answer.addProperty("current_page", 1);
        answer.addProperty("per_page", items.size());
        answer.addProperty("total_entries", items.size());
        answer.add("items", items);
        return new Reply(200, answer);
    }

    private JsonObject eventJson(Event event) {
        JsonObject json = new JsonObject();
        json.addProperty("id", event.id);
        json.addProperty("event_type", "one_shot");
        json.addProperty("notification_type", event.notificationType);
        json.addProperty("environment", event.environment);
        json.addProperty("message", event.message);
        json.addProperty("active", false);
        json.add("notification_channel", named("gcm"));
        return json;
    }

    // ---------------------------------------------------------------- chat connection (XMPP over HTTP)

    private Reply xmpp(String action, Map<String, String> p) throws InterruptedException {
        if ("login".equals(action)) {
            return chatLogin(p);
        }
        if ("poll".equals(action)) {
            return poll(p.get("connection"));
        }
        synchronized (this) {
            Conn conn = connections.get(p.get("connection"));
            if (conn == null) {
                return error(401, "Not connected");
            }
            conn.lastSeen = System.currentTimeMillis();
            switch (action) {
                case "logout":
                    connections.remove(conn.id);
                    return new Reply(200, new JsonObject());
                case "carbons":
                    conn.carbons = Boolean.parseBoolean(p.get("enabled"));
                    return new Reply(200, new JsonObject());
                // Presence stanzas are accepted and dropped, so no other connection hears of them,
                // unlike an XMPP server, which routes presence to the user's contacts.
                case "presence":
                    return new Reply(200, new JsonObject());
                case "send":
                    return stanza(conn, new JsonParser().parse(p.get("stanza")).getAsJsonObject());
                default:
                    return error(404, "Unknown chat action " + action);
            }
        }
    }

    /** By user_id or login; the password may also be one of the user's session tokens. */
    private synchronized Reply chatLogin(Map<String, String> p) {
        User user = p.containsKey("user_id") ? users.get(Integer.parseInt(p.get("user_id"))) : userByLogin(String.valueOf(p.get("login")));
        String password = p.get("password");
        if (user == null || password == null
                || !(password.equals(user.password) || Integer.valueOf(user.id).equals(tokens.get(password)))) {
            return error(401, "Not authorized");
        }
        Conn conn = new Conn();
        conn.id = hex(12);
        conn.userId = user.id;
        conn.lastSeen = System.currentTimeMillis();
        List<JsonObject> waiting = offline.remove(user.id);
        if (waiting != null) {
            conn.queue.addAll(waiting);
        }
        connections.put(conn.id, conn);
        JsonObject answer = new JsonObject();
        answer.addProperty("connection", conn.id);
        answer.addProperty("user_id", user.id);
        return new Reply(200, answer);
    }

    private synchronized Reply poll(String connectionId) throws InterruptedException {
        Conn conn = connections.get(connectionId);
        if (conn == null) {
            return error(401, "Not connected");
        }
        long until = System.currentTimeMillis() + POLL_WAIT_MS;
        while (conn.queue.isEmpty() && !stopped && connections.containsKey(connectionId)) {
            long left = until - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            conn.lastSeen = System.currentTimeMillis();
            wait(left);
        }
        conn.lastSeen = System.currentTimeMillis();
        JsonArray answer = new JsonArray();
        while (!conn.queue.isEmpty()) {
            answer.add(conn.queue.poll());
        }
        return new Reply(200, answer);
    }

    /** Handles one stanza from a connection; "from" is set by the server. */
    private Reply stanza(Conn conn, JsonObject in) {
        int me = conn.userId;
        String kind = in.has("kind") ? in.get("kind").getAsString() : "";
        Integer to = in.has("to") && !in.get("to").isJsonNull() ? in.get("to").getAsInt() : null;
        if (to == null || !users.containsKey(to)) {
            return error(404, "Unknown recipient");
        }
        switch (kind) {
            case "message":
                return message(conn, me, to, in);
            case "typing":
            case "stop_typing": {
                JsonObject out = new JsonObject();
                out.addProperty("kind", kind);
                out.addProperty("from", me);
                out.addProperty("to", to);
                Dialog dialog = privateDialog(me, to, false);
                out.addProperty("dialog_id", in.has("dialog_id") && !in.get("dialog_id").isJsonNull()
                        ? in.get("dialog_id").getAsString() : dialog != null ? dialog.id : null);
                deliver(to, out, null, false);
                return new Reply(200, new JsonObject());
            }
            case "delivered":
            case "read": {
                Msg message = messageById(in.has("id") ? in.get("id").getAsString() : null);
                if (message != null && message.sender != me) {
                    message.deliveredIds.add(me);
                    if ("read".equals(kind)) {
                        message.readIds.add(me);
                    }
                    deliver(message.sender, receipt(kind, me, message), null, false);
                } else if (message == null) {
                    JsonObject out = in.deepCopy();
                    out.addProperty("from", me);
                    deliver(to, out, null, false);
                }
                return new Reply(200, new JsonObject());
            }
            default:
                return error(422, "Unknown stanza kind " + kind);
        }
    }

    /** Kept in history when save_to_history is "1"; offline recipients get it at their next login. */
    private Reply message(Conn conn, int me, int to, JsonObject in) {
        // Any dialog_id in the stanza is ignored. Each message goes to the private dialog of
        // sender and recipient, created on first use, so a message meant for a group dialog lands
        // in a private one instead of the room QuickBlox would send it to.
        Dialog dialog = privateDialog(me, to, true);
        Msg message = new Msg();
        message.id = in.has("_id") && !in.get("_id").isJsonNull() ? in.get("_id").getAsString() : hex(12);
        message.dialogId = dialog.id;
        message.sender = me;
        message.recipient = to;
        message.body = in.has("message") && !in.get("message").isJsonNull() ? in.get("message").getAsString() : null;
        long dateSent = in.has("date_sent") && !in.get("date_sent").isJsonNull() ? in.get("date_sent").getAsLong() : 0;
        message.dateSent = dateSent > 0 ? dateSent : System.currentTimeMillis() / 1000;
        message.created = System.currentTimeMillis();
        message.sequence = ++sequence;
        if (in.has("properties") && in.get("properties").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : in.getAsJsonObject("properties").entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    message.properties.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        if ("1".equals(message.properties.get("save_to_history")) && messageById(message.id) == null) {
            messages.add(message);
            dialog.lastMessage = message.body;
            dialog.lastDate = message.dateSent;
            dialog.lastSequence = message.sequence;
            dialog.lastUser = me;
            dialog.updated = message.created;
            dialog.hiddenFor.clear();
        }
        JsonObject out = new JsonObject();
        out.addProperty("kind", "message");
        out.addProperty("from", me);
        out.addProperty("to", to);
        out.addProperty("dialog_id", dialog.id);
        out.addProperty("_id", message.id);
        out.addProperty("chat_dialog_id", dialog.id);
        out.addProperty("message", message.body);
        out.addProperty("sender_id", me);
        out.addProperty("recipient_id", to);
        out.addProperty("date_sent", message.dateSent);
        out.addProperty("markable", in.has("markable") && in.get("markable").getAsBoolean());
        JsonObject properties = new JsonObject();
        for (Map.Entry<String, String> entry : message.properties.entrySet()) {
            properties.addProperty(entry.getKey(), entry.getValue());
        }
        out.add("properties", properties);
        deliver(to, out, null, true);
        if (to != me) {
            deliver(me, out, conn, false);
        }
        JsonObject ack = new JsonObject();
        ack.addProperty("id", message.id);
        ack.addProperty("dialog_id", dialog.id);
        ack.addProperty("date_sent", message.dateSent);
        return new Reply(200, ack);
    }

    private JsonObject receipt(String kind, int from, Msg message) {
        JsonObject out = new JsonObject();
        out.addProperty("kind", kind);
        out.addProperty("from", from);
        out.addProperty("to", message.sender);
        out.addProperty("id", message.id);
        out.addProperty("dialog_id", message.dialogId);
        return out;
    }

    /**
     * Queues the stanza on the user's live connections (except `except`; a copy to the sender's own
     * other connections only where carbons are on). With none, a message waits for the next login.
     */
    private void deliver(int userId, JsonObject stanza, Conn except, boolean keepOffline) {
        long now = System.currentTimeMillis();
        connections.values().removeIf(c -> now - c.lastSeen > CONNECTION_TIMEOUT_MS);
        boolean delivered = false;
        for (Conn conn : connections.values()) {
            if (conn.userId == userId && conn != except && (except == null || conn.carbons)) {
                conn.queue.add(stanza);
                delivered = true;
            }
        }
        if (!delivered && keepOffline) {
            offline.computeIfAbsent(userId, k -> new ArrayList<>()).add(stanza);
        }
        notifyAll();
    }

    private Msg messageById(String id) {
        for (Msg message : messages) {
            if (message.id.equals(id)) {
                return message;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- model and helpers

    private static final class User {
        int id;
        String login;
        String password;
        String email;
        long created;
    }

    private static final class Dialog {
        String id;
        int type;
        String name;
        int creator;
        List<Integer> occupants;
        Set<Integer> hiddenFor = new LinkedHashSet<>();
        long created;
        long updated;
        String lastMessage;
        long lastDate;
        long lastSequence;
        Integer lastUser;
    }

    private static final class Msg {
        String id;
        String dialogId;
        int sender;
        int recipient;
        String body;
        long dateSent;
        long created;
        long sequence;
        Map<String, String> properties = new LinkedHashMap<>();
        Set<Integer> readIds = new LinkedHashSet<>();
        Set<Integer> deliveredIds = new LinkedHashSet<>();
    }

    private static final class Conn {
        String id;
        int userId;
        boolean carbons;
        long lastSeen;
        final ArrayDeque<JsonObject> queue = new ArrayDeque<>();
    }

    private static final class Event {
        int id;
        int sender;
        String notificationType;
        String environment;
        String message;
        List<Integer> userIds = new ArrayList<>();
    }

    private static Reply error(int code, String message) {
        JsonArray errors = new JsonArray();
        errors.add(message);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        return new Reply(code, answer);
    }

    private static JsonObject wrap(String name, JsonObject entity) {
        JsonObject json = new JsonObject();
        json.add(name, entity);
        return json;
    }

    private static JsonObject wrapIds(JsonArray ids) {
        JsonObject json = new JsonObject();
        json.add("ids", ids);
        return json;
    }

    private static JsonObject named(String name) {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        return json;
    }

    private static JsonArray ids(Set<Integer> values) {
        JsonArray array = new JsonArray();
        for (Integer value : values) {
            array.add(value);
        }
        return array;
    }

    private static List<String> split(String value) {
        List<String> parts = new ArrayList<>();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    private static int intParam(Map<String, String> p, String name, int fallback) {
        try {
            return p.containsKey(name) ? Integer.parseInt(p.get(name)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Repeated keys (e.g. occupants_ids=1&occupants_ids=2) are joined with commas. */
    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.merge(key, value, (a, b) -> a + "," + b);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private String hex(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        StringBuilder sb = new StringBuilder();
        for (byte b : raw) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String hmacSha1(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
