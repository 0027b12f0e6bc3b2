// Part of the stand-in for the Cyrabex app server (see StubServer): the in-memory state and the
// endpoints, computed from the request and what the state holds.
package com.cyrabex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

final class ServerState {

    // Status codes: positions in the app's api_errors list (assets/config/config.json).
    static final int OK = 0;
    static final int INVALID_REQUEST = 1;
    static final int WRONG_CREDENTIALS = 2;
    static final int NOT_FOUND = 3;
    static final int TOKEN_ERROR = 4;
    static final int MISSING_FIELD = 5;
    static final int INVALID_EMAIL = 6;
    static final int INVALID_PASSWORD = 7;
    static final int INVALID_NAME = 8;
    static final int NO_RELATIONSHIP = 9;
    static final int EMAIL_TAKEN = 10;
    static final int FORBIDDEN = 11;
    static final int PURCHASE_INVALID = 12;
    static final int PICTURE_NOT_FOUND = 14;
    static final int RESOURCE_BLOCKED = 15;

    static final int BLOCK = 200901;
    static final int PROFILE_PICTURE = 201201;
    static final int PUBLIC_PICTURE = 201202;
    static final int PICTURE_APPROVED = 201302;
    static final int VIDEO_APPROVED = 201502;
    static final int EMAIL_SUBSCRIPTION = 201801;
    static final int USER_ACTIVE = 200201;

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final long ONLINE_MILLIS = 5 * 60 * 1000L;
    private static final int TOKEN_VALIDITY_SECONDS = 30 * 24 * 3600;
    private static final String[] PROTECTED_FIELDS = {"email", "password", "old_password"};

    static final class Reply {
        final int httpCode;
        final JsonObject body;

        Reply(int httpCode, JsonObject body) {
            this.httpCode = httpCode;
            this.body = body;
        }
    }

    private static final class Account {
        int id;
        String email;
        String password;
        String facebookId;
        boolean blocked;
        int chatUserId;
        String chatLogin;
        String chatPassword;
        String createdAt;
        String updatedAt;
        long lastSeen;
        Double lat;
        Double lon;
        JsonObject meta = new JsonObject();
        JsonObject settings = new JsonObject();
        final List<Media> media = new ArrayList<>();
    }

    private static final class Media {
        int id;
        int userId;
        boolean video;
        String fileName;
        int typeId;
        int statusId;
        String createdAt;
        String filterId;
    }

    private static final class Relationship {
        int id;
        int from;
        int to;
        int type;
        String createdAt;
    }

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> resetTokens = new HashMap<>();
    private final List<Relationship> relationships = new ArrayList<>();
    private final Map<Integer, Set<Integer>> subscriptions = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<Integer, String[]> filters = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    /** Store receipts (purchase tokens) a test has said the store would confirm; see acceptReceipt. */
    private final Set<String> confirmedReceipts = new HashSet<>();
    private int nextPurchaseId = 1;
    private int nextMediaId = 1;
    private int nextRelationshipId = 1;

    ServerState() {
        filters.put(1, new String[]{"Warm", "filters/warm.png"});
        filters.put(2, new String[]{"Cool", "filters/cool.png"});
        filters.put(3, new String[]{"Black and white", "filters/mono.png"});
    }

    // Routing

    synchronized Reply dispatch(StubServer.Request r) {
        String[] p = r.path.length > 0 ? Arrays.copyOfRange(r.path, 1, r.path.length) : new String[0];
        String m = r.method;
        if (p.length == 0) {
            return error(404, NOT_FOUND, "Not found");
        }
        switch (p[0]) {
            case "auth":
                if (p.length == 1 && m.equals("POST")) return signIn(r);
                if (p.length == 2 && p[1].equals("facebook") && m.equals("POST")) return facebook(r);
                break;
            case "feeds":
                if (p.length == 1 && m.equals("GET")) return withUser(r, this::feeds);
                break;
            case "profilefilters":
                if (p.length == 1 && m.equals("GET")) return withUser(r, me -> profileFilters());
                break;
            case "subscription":
                if (p.length == 1 && m.equals("POST")) return withUser(r, me -> subscribe(me, r, true));
                if (p.length == 2 && m.equals("GET")) return withUser(r, me -> subscriptions(me, p[1]));
                if (p.length == 2 && m.equals("DELETE")) return withUser(r, me -> subscribe(me, r, false));
                break;
            case "feedback":
                if (p.length == 1 && m.equals("POST")) return withUser(r, me -> sendFeedback(me, r));
                break;
            case "keep-alive":
                if (p.length == 1) return withUser(r, me -> ok());
                break;
            case "stats":
                if (p.length == 1 && m.equals("GET")) return withUser(r, this::stats);
                break;
            case "aws":
                if (p.length == 2 && p[1].equals("identity") && m.equals("GET")) return withUser(r, this::awsIdentity);
                break;
            case "users":
                return users(r, p, m);
            default:
                break;
        }
        return error(404, NOT_FOUND, "Not found");
    }

    private Reply users(StubServer.Request r, String[] p, String m) {
        if (p.length == 1) {
            if (m.equals("POST")) return signUp(r);
            if (m.equals("GET")) return withUser(r, me -> listUsers(me, r));
        } else if (p.length == 2 && p[1].equals("tokens") && m.equals("POST")) {
            return forgotPassword(r);
        } else if (p.length >= 2) {
            final int id;
            try {
                id = Integer.parseInt(p[1]);
            } catch (NumberFormatException e) {
                return error(404, NOT_FOUND, "Not found");
            }
            String sub = p.length > 2 ? p[2] : "";
            String arg = p.length > 3 ? p[3] : null;
            switch (sub) {
                case "":
                    if (m.equals("GET")) return withUser(r, me -> getUser(me, id));
                    if (m.equals("PUT")) return withSelf(r, id, me -> updateUser(me, r));
                    if (m.equals("DELETE")) return withSelf(r, id, this::deleteAccount);
                    break;
                case "relationships":
                    if (arg == null && m.equals("GET")) return withUser(r, me -> listRelationships(me, r));
                    if (arg == null && m.equals("POST")) return withUser(r, me -> addRelationship(me, r));
                    if (arg != null && m.equals("DELETE")) return withUser(r, me -> removeRelationship(me, Integer.parseInt(arg)));
                    break;
                case "blocks":
                    if (m.equals("GET")) return withSelf(r, id, this::blocks);
                    break;
                case "reports":
                    if (m.equals("POST")) return withUser(r, me -> report(me, id, r));
                    break;
                case "settings":
                    if (m.equals("GET")) return withSelf(r, id, this::settings);
                    if (m.equals("PUT")) return withSelf(r, id, me -> updateSettings(me, r));
                    break;
                case "profile":
                    if (arg != null && m.equals("DELETE")) return withSelf(r, id, me -> resetProfileField(me, arg));
                    break;
                case "pictures":
                case "video":
                    boolean video = sub.equals("video");
                    if (arg == null && m.equals("POST")) return withSelf(r, id, me -> addMedia(me, r, video));
                    if (arg != null && m.equals("PUT")) return withSelf(r, id, me -> updatePicture(me, Integer.parseInt(arg), r));
                    if (arg != null && m.equals("DELETE")) return withSelf(r, id, me -> deleteMedia(me, Integer.parseInt(arg), video));
                    break;
                case "picturefilters":
                    if (arg == null && m.equals("POST")) return withSelf(r, id, me -> setPictureFilter(me, r));
                    if (arg != null && m.equals("DELETE")) return withSelf(r, id, me -> clearPictureFilter(me, Integer.parseInt(arg)));
                    break;
                case "purchases":
                    if (m.equals("POST")) return withSelf(r, id, me -> addPurchase(r));
                    break;
                default:
                    break;
            }
        }
        return error(404, NOT_FOUND, "Not found");
    }

    private interface Handler {
        Reply handle(Account me);
    }

    /**
     * Runs the handler for the account the X-AUTH-TOKEN belongs to; an unknown or missing token
     * gets the login token error (code 4).
     */
    private Reply withUser(StubServer.Request r, Handler handler) {
        Integer id = r.token != null ? tokens.get(r.token) : null;
        Account me = id != null ? accounts.get(id) : null;
        if (me == null) {
            return error(401, TOKEN_ERROR, "Login token error");
        }
        me.lastSeen = System.currentTimeMillis();
        return handler.handle(me);
    }

    /**
     * Like withUser, for calls on the caller's own account.
     */
    private Reply withSelf(StubServer.Request r, int userId, Handler handler) {
        return withUser(r, me -> me.id == userId ? handler.handle(me)
                : error(403, FORBIDDEN, "Not allowed for another user"));
    }

    // Accounts and sessions

    private Reply signIn(StubServer.Request r) {
        String email = string(r.body, "email");
        String password = string(r.body, "password");
        Account account = email != null ? findByEmail(email) : null;
        if (account == null || password == null || !password.equals(account.password)) {
            return error(400, WRONG_CREDENTIALS, "Wrong email or password");
        }
        if (account.blocked) {
            return error(403, RESOURCE_BLOCKED, "This account is blocked");
        }
        updateLocation(account, r.body);
        return login(account, false);
    }

    private Reply signUp(StubServer.Request r) {
        String name = string(r.body, "name");
        String email = string(r.body, "email");
        String password = string(r.body, "password");
        if (name == null || email == null || password == null) {
            return error(400, MISSING_FIELD, "Name, email and password are required");
        }
        if (!EMAIL.matcher(email).matches()) {
            return error(400, INVALID_EMAIL, "The email address is not valid");
        }
        if (password.length() < 6 || password.length() > 20) {
            return error(400, INVALID_PASSWORD, "The password must be 6 to 20 characters long");
        }
        if (name.trim().length() < 3 || name.trim().length() > 20) {
            return error(400, INVALID_NAME, "The user name must be 3 to 20 characters long");
        }
        if (findByEmail(email) != null) {
            return error(400, EMAIL_TAKEN, "An account with this email already exists");
        }
        Account account = newAccount(name.trim(), string(r.body, "client_lang"));
        account.email = email;
        account.password = password;
        updateLocation(account, r.body);
        return login(account, true);
    }

    /**
     * Signs in the account of a Facebook identity (access token or Facebook user id), creating it
     * on first use.
     */
    private Reply facebook(StubServer.Request r) {
        String identity = string(r.body, "access_token");
        if (identity == null) {
            identity = string(r.body, "facebook_id");
        }
        if (identity == null || identity.isEmpty()) {
            return error(400, MISSING_FIELD, "A Facebook token is required");
        }
        Account account = null;
        for (Account a : accounts.values()) {
            if (identity.equals(a.facebookId)) {
                account = a;
            }
        }
        boolean created = account == null;
        if (created) {
            account = newAccount("Facebook user " + nextUserId, string(r.body, "client_lang"));
            account.facebookId = identity;
        }
        updateLocation(account, r.body);
        return login(account, created);
    }

    private Reply forgotPassword(StubServer.Request r) {
        String email = string(r.body, "email");
        Account account = email != null ? findByEmail(email) : null;
        if (account == null) {
            return error(400, NOT_FOUND, "No account with this email");
        }
        String token = newToken();
        resetTokens.put(token, account.id);
        JsonObject body = status(OK, "");
        body.addProperty("token", token);
        return new Reply(200, body);
    }

    private Account newAccount(String name, String language) {
        Account account = new Account();
        account.id = nextUserId++;
        account.chatUserId = 100000 + account.id;
        account.chatLogin = "cyrabex_" + account.id;
        account.chatPassword = newToken();
        registerChatUser(account);
        account.createdAt = now();
        account.updatedAt = account.createdAt;
        account.lastSeen = System.currentTimeMillis();
        account.meta.addProperty("name", name);
        account.settings.addProperty("two_column_summary_layout", 0);
        account.settings.addProperty("mood_alert", 1);
        account.settings.addProperty("ntf_mask", 127);
        account.settings.addProperty("client_lang", language != null ? language : "en");
        account.settings.addProperty("unit_system", "metric");
        account.settings.addProperty("enable_notifications", true);
        accounts.put(account.id, account);
        return account;
    }

    /**
     * The account's chat user is made in the QuickBlox stand-in (its POST /users.json, with the
     * stand-in's user[id]) at stubserver.quickblox_url; without it there, chat is left out.
     */
    private static void registerChatUser(Account account) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    System.getProperty("stubserver.quickblox_url", "http://127.0.0.1:18089/") + "users.json").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(("user[id]=" + account.chatUserId + "&user[login]=" + account.chatLogin
                    + "&user[password]=" + account.chatPassword).getBytes("UTF-8"));
            c.getResponseCode();
            c.disconnect();
        } catch (java.io.IOException e) {
            System.err.println("QuickBlox stand-in not reached: " + e);
        }
    }

    private Reply login(Account account, boolean newUser) {
        String token = newToken();
        tokens.put(token, account.id);
        account.lastSeen = System.currentTimeMillis();
        JsonObject body = status(OK, "");
        body.addProperty("new_user", newUser);
        body.add("user", userJson(account, account));
        JsonObject quickblox = new JsonObject();
        quickblox.addProperty("app_id", "1");
        quickblox.addProperty("key", "standin-auth-key");
        quickblox.addProperty("secret", "standin-auth-secret");
        quickblox.addProperty("account_key", "local-chat-account");
        JsonObject chatUser = new JsonObject();
        chatUser.addProperty("id", account.chatUserId);
        chatUser.addProperty("login", account.chatLogin);
        chatUser.addProperty("password", account.chatPassword);
        quickblox.add("user", chatUser);
        body.add("quickblox", quickblox);
        body.add("settings", account.settings.deepCopy());
        body.addProperty("validity", TOKEN_VALIDITY_SECONDS);
        body.addProperty("token", token);
        return new Reply(200, body);
    }

    private Reply deleteAccount(Account me) {
        accounts.remove(me.id);
        tokens.values().removeIf(id -> id == me.id);
        resetTokens.values().removeIf(id -> id == me.id);
        relationships.removeIf(rel -> rel.from == me.id || rel.to == me.id);
        subscriptions.remove(me.id);
        JsonObject body = status(OK, "");
        body.addProperty("user_id", me.id);
        return new Reply(200, body);
    }

    // Users

    private Reply getUser(Account me, int id) {
        Account user = accounts.get(id);
        if (user == null || hasRelationship(id, me.id, BLOCK)) {
            // The app's profile screen tells a gone profile by code 9 and a blocked one by 15.
            return error(404, user == null ? NO_RELATIONSHIP : RESOURCE_BLOCKED, "This profile does not exist anymore");
        }
        if (id != me.id) {
            // Viewing another profile counts as a visit (200907) in that user's Visits.
            Relationship visit = find(me.id, id, 200907);
            if (visit == null) {
                visit = new Relationship();
                visit.from = me.id;
                visit.to = id;
                visit.type = 200907;
                relationships.add(visit);
            }
            visit.id = nextRelationshipId++;
            visit.createdAt = now();
        }
        JsonObject body = status(OK, "");
        body.add("user", userJson(user, me));
        body.add("relationships", relationshipsBetween(me.id, java.util.Collections.singleton(id)));
        return new Reply(200, body);
    }

    /**
     * A page of users: optionally only those related to the caller by the given relationship types
     * (direction 0: from the caller, 1: to the caller), or with the given ids or chat ids, or
     * matching the search filters. Users in a block with the caller are left out, except in the
     * caller's own block list.
     */
    private Reply listUsers(Account me, StubServer.Request r) {
        int from = Math.max(0, r.intParam("from", 0));
        int limit = r.intParam("limit", 50);
        if (limit <= 0) {
            limit = 50;
        }
        Set<Integer> types = ints(r.query.get("relationship"));
        int direction = r.intParam("direction", 0);
        Set<Integer> ids = ints(r.query.get("user_id"));
        Set<Integer> chatIds = ints(r.query.get("qb_user_id"));

        List<Account> candidates = new ArrayList<>();
        if (!types.isEmpty()) {
            List<Relationship> related = new ArrayList<>();
            for (Relationship rel : relationships) {
                boolean mine = direction == 1 ? rel.to == me.id : rel.from == me.id;
                if (mine && types.contains(rel.type)) {
                    related.add(rel);
                }
            }
            related.sort((a, b) -> b.id - a.id);
            for (Relationship rel : related) {
                Account other = accounts.get(direction == 1 ? rel.from : rel.to);
                if (other != null && !candidates.contains(other)) {
                    candidates.add(other);
                }
            }
        } else {
            candidates.addAll(accounts.values());
            if (me.lat != null) {
                candidates.sort((a, b) -> Double.compare(distance(me, a), distance(me, b)));
            }
        }

        boolean listingBlocks = types.contains(BLOCK) && direction == 0;
        List<Account> matching = new ArrayList<>();
        for (Account user : candidates) {
            if (user.id == me.id) continue;
            if (!listingBlocks && (hasRelationship(me.id, user.id, BLOCK) || hasRelationship(user.id, me.id, BLOCK))) continue;
            if (listingBlocks && hasRelationship(user.id, me.id, BLOCK)) continue;
            if (!ids.isEmpty() && !ids.contains(user.id)) continue;
            if (!chatIds.isEmpty() && !chatIds.contains(user.chatUserId)) continue;
            if (matchesFilters(me, user, r)) {
                matching.add(user);
            }
        }

        List<Account> page = matching.subList(Math.min(from, matching.size()),
                Math.min(from + limit, matching.size()));
        JsonArray users = new JsonArray();
        Set<Integer> pageIds = new LinkedHashSet<>();
        for (Account user : page) {
            users.add(userJson(user, me));
            pageIds.add(user.id);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("from", from);
        paging.addProperty("limit", limit);
        paging.addProperty("count", page.size());
        paging.addProperty("total", matching.size());
        paging.addProperty("left", Math.max(0, matching.size() - from - page.size()));
        paging.addProperty("next_from", from + page.size());

        JsonObject body = status(OK, "");
        body.add("users", users);
        body.add("relationships", relationshipsBetween(me.id, pageIds));
        body.add("paging", paging);
        return new Reply(200, body);
    }

    private boolean matchesFilters(Account me, Account user, StubServer.Request r) {
        if ("1".equals(r.param("online")) && !isOnline(user)) return false;
        if ("1".equals(r.param("pictures")) && count(user, false, true) == 0) return false;
        if ("1".equals(r.param("video")) && count(user, true, true) == 0) return false;
        if (!inRange(intMeta(user, "age"), r, "age")) return false;
        if (!inRange(intMeta(user, "height"), r, "height")) return false;
        if (!inRange(intMeta(user, "weight"), r, "weight")) return false;
        // A plain "distance" is the radius of the feed filter, in km (0: anywhere).
        int radius = r.intParam("distance", 0);
        if (radius > 0 && (me.lat == null || user.lat == null || distance(me, user) > radius)) {
            return false;
        }
        if (r.param("distance[max]") != null || r.param("distance[min]") != null) {
            if (me.lat == null || user.lat == null || !inRange((int) Math.round(distance(me, user)), r, "distance")) {
                return false;
            }
        }
        for (String key : new String[]{"ethnicity", "position"}) {
            Set<Integer> wanted = ints(r.query.get(key));
            if (!wanted.isEmpty() && !wanted.contains(intMeta(user, key))) return false;
        }
        Set<Integer> wantedTypes = ints(r.query.get("my_types"));
        if (!wantedTypes.isEmpty()) {
            Set<Integer> types = new HashSet<>();
            JsonElement own = user.meta.get("my_types");
            if (own != null && own.isJsonArray()) {
                for (JsonElement e : own.getAsJsonArray()) types.add(e.getAsInt());
            }
            types.retainAll(wantedTypes);
            if (types.isEmpty()) return false;
        }
        return true;
    }

    /**
     * The discovery header: users who joined in the last week ("new") and users with a public
     * video ("video"), nearest to the caller first. Nobody is boosted, as no purchase is granted.
     */
    private Reply feeds(Account me) {
        List<Account> users = new ArrayList<>(accounts.values());
        if (me.lat != null) {
            users.sort((a, b) -> Double.compare(distance(me, a), distance(me, b)));
        }
        String weekAgo = format(new Date(System.currentTimeMillis() - 7L * 24 * 3600 * 1000));
        JsonArray feed = new JsonArray();
        for (Account user : users) {
            if (user.id == me.id || hasRelationship(me.id, user.id, BLOCK) || hasRelationship(user.id, me.id, BLOCK)) {
                continue;
            }
            Media picture = null;
            boolean hasVideo = false;
            for (Media media : user.media) {
                if (!media.video && media.typeId == PROFILE_PICTURE && media.statusId == PICTURE_APPROVED) picture = media;
                if (media.video && media.typeId == 201402 && media.statusId == VIDEO_APPROVED) hasVideo = true;
            }
            if (picture == null) {
                continue;
            }
            String type = hasVideo ? "video" : user.createdAt.compareTo(weekAgo) >= 0 ? "new" : null;
            if (type != null) {
                JsonObject item = new JsonObject();
                item.addProperty("user_id", user.id);
                item.addProperty("name", string(user.meta, "name"));
                item.addProperty("picture", mediaUrl(user, picture));
                item.addProperty("filter_id", picture.filterId);
                item.addProperty("type", type);
                feed.add(item);
            }
        }
        JsonObject body = status(OK, "");
        body.add("feed", feed);
        return new Reply(200, body);
    }

    private static boolean inRange(int value, StubServer.Request r, String key) {
        String min = r.param(key + "[min]");
        String max = r.param(key + "[max]");
        return (min == null || min.isEmpty() || value >= Integer.parseInt(min))
                && (max == null || max.isEmpty() || value <= Integer.parseInt(max));
    }

    private Reply updateUser(Account me, StubServer.Request r) {
        JsonObject body = r.body;
        String email = string(body, "email");
        String password = string(body, "password");
        if (email != null || password != null) {
            String old = string(body, "old_password");
            if (me.password != null && (old == null || !old.equals(me.password))) {
                return error(400, WRONG_CREDENTIALS, "The password is incorrect");
            }
        }
        if (email != null && !email.equalsIgnoreCase(me.email)) {
            if (!EMAIL.matcher(email).matches()) {
                return error(400, INVALID_EMAIL, "The email address is not valid");
            }
            if (findByEmail(email) != null) {
                return error(400, EMAIL_TAKEN, "An account with this email already exists");
            }
            me.email = email;
        }
        if (password != null) {
            if (password.length() < 6 || password.length() > 20) {
                return error(400, INVALID_PASSWORD, "The password must be 6 to 20 characters long");
            }
            me.password = password;
        }
        updateLocation(me, body);
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!field.getKey().equals("location") && !Arrays.asList(PROTECTED_FIELDS).contains(field.getKey())
                    && !field.getValue().isJsonNull()) {
                me.meta.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        me.updatedAt = now();
        JsonObject reply = status(OK, "");
        reply.add("user", userJson(me, me));
        return new Reply(200, reply);
    }

    private Reply resetProfileField(Account me, String field) {
        me.meta.remove(field);
        me.updatedAt = now();
        JsonObject reply = status(OK, "");
        reply.add("user", userJson(me, me));
        return new Reply(200, reply);
    }

    private Reply settings(Account me) {
        JsonObject reply = status(OK, "");
        reply.add("settings", me.settings.deepCopy());
        return new Reply(200, reply);
    }

    private Reply updateSettings(Account me, StubServer.Request r) {
        JsonElement settings = r.body.get("settings");
        if (settings == null || !settings.isJsonObject()) {
            return error(400, MISSING_FIELD, "Settings are required");
        }
        for (Map.Entry<String, JsonElement> field : settings.getAsJsonObject().entrySet()) {
            if (!field.getValue().isJsonNull()) {
                me.settings.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        return settings(me);
    }

    private static void updateLocation(Account account, JsonObject body) {
        JsonElement location = body.get("location");
        if (location != null && location.isJsonObject()) {
            JsonObject l = location.getAsJsonObject();
            JsonElement lat = l.has("lat") ? l.get("lat") : l.get("latitude");
            JsonElement lon = l.has("lon") ? l.get("lon") : l.get("longitude");
            if (lat != null && lon != null && !lat.isJsonNull() && !lon.isJsonNull()) {
                account.lat = lat.getAsDouble();
                account.lon = lon.getAsDouble();
            }
        }
    }

    private Reply stats(Account me) {
        JsonObject reply = status(OK, "");
        reply.addProperty("Username", string(me.meta, "name"));
        reply.addProperty("Age", intMeta(me, "age"));
        reply.addProperty("Photos_number", count(me, false, false));
        int flames = 0;
        int visits = 0;
        String lastFlame = null;
        for (Relationship rel : relationships) {
            if (rel.to == me.id && rel.type == 200903) {
                flames++;
                lastFlame = rel.createdAt;
            }
            if (rel.to == me.id && rel.type == 200907) visits++;
        }
        reply.addProperty("Flames_number", flames);
        reply.addProperty("Profile_visits", visits);
        reply.addProperty("LastFlame_date", lastFlame);
        reply.addProperty("Signup_date", me.createdAt);
        reply.addProperty("Aboutme_empty", string(me.meta, "info") == null ? "1" : "0");
        return new Reply(200, reply);
    }

    // Relationships, reports, feedback

    private Reply listRelationships(Account me, StubServer.Request r) {
        int type = r.intParam("type", 0);
        JsonArray list = new JsonArray();
        for (Relationship rel : relationships) {
            if ((rel.from == me.id || rel.to == me.id) && (type == 0 || rel.type == type)) {
                list.add(relationshipJson(rel));
            }
        }
        JsonObject body = status(OK, "");
        body.add("relationships", list);
        return new Reply(200, body);
    }

    private Reply addRelationship(Account me, StubServer.Request r) {
        Integer target = integer(r.body, "user_id");
        Integer type = integer(r.body, "type");
        if (target == null || type == null) {
            return error(400, MISSING_FIELD, "user_id and type are required");
        }
        Account other = accounts.get(target);
        if (other == null || other.id == me.id) {
            return error(404, NOT_FOUND, "This profile does not exist anymore");
        }
        if (hasRelationship(other.id, me.id, BLOCK)) {
            return error(400, INVALID_REQUEST, "This user is not available");
        }
        Relationship relationship = find(me.id, other.id, type);
        if (relationship == null) {
            relationship = new Relationship();
            relationship.id = nextRelationshipId++;
            relationship.from = me.id;
            relationship.to = other.id;
            relationship.type = type;
            relationship.createdAt = now();
            relationships.add(relationship);
        }
        JsonObject body = status(OK, "");
        body.add("relationship", relationshipJson(relationship));
        body.add("relationship_user", userJson(other, me));
        return new Reply(200, body);
    }

    private Reply removeRelationship(Account me, int relationshipId) {
        Relationship relationship = null;
        for (Relationship rel : relationships) {
            if (rel.id == relationshipId && rel.from == me.id) {
                relationship = rel;
            }
        }
        if (relationship == null) {
            return new Reply(200, status(NO_RELATIONSHIP, "This relationship does not exist"));
        }
        relationships.remove(relationship);
        JsonObject body = status(OK, "");
        body.add("relationship", relationshipJson(relationship));
        Account other = accounts.get(relationship.to);
        if (other != null) {
            body.add("relationship_user", userJson(other, me));
        }
        return new Reply(200, body);
    }

    private Reply blocks(Account me) {
        JsonArray ids = new JsonArray();
        for (Relationship rel : relationships) {
            if (rel.from == me.id && rel.type == BLOCK) {
                ids.add(rel.to);
            }
        }
        JsonObject body = status(OK, "");
        body.add("ids", ids);
        return new Reply(200, body);
    }

    /**
     * POST users/{id}/reports: either {id} is the reported user and the body holds the message, or
     * {id} is the caller and the body names the reported user and the reason.
     */
    private Reply report(Account me, int pathId, StubServer.Request r) {
        Integer named = integer(r.body, "user_id");
        int reported = named != null ? named : pathId;
        if (!accounts.containsKey(reported) || reported == me.id) {
            return error(404, NOT_FOUND, "This profile does not exist anymore");
        }
        JsonObject record = new JsonObject();
        record.addProperty("reporter_id", me.id);
        record.addProperty("user_id", reported);
        String text = string(r.body, "reason");
        record.addProperty("reason", text != null ? text : string(r.body, "message"));
        record.addProperty("created_at", now());
        reports.add(record);
        return ok();
    }

    private Reply sendFeedback(Account me, StubServer.Request r) {
        JsonObject record = r.body.deepCopy();
        record.addProperty("user_id", me.id);
        record.addProperty("created_at", now());
        feedback.add(record);
        return ok();
    }

    // Subscriptions

    private Reply subscriptions(Account me, String userId) {
        if (!String.valueOf(me.id).equals(userId)) {
            return error(403, FORBIDDEN, "Not allowed for another user");
        }
        JsonArray list = new JsonArray();
        for (int statusId : subscriptions.getOrDefault(me.id, new HashSet<>())) {
            JsonObject record = new JsonObject();
            record.addProperty("id", me.id + "-" + statusId);
            record.addProperty("user_id", me.id);
            record.addProperty("status_id", statusId);
            list.add(record);
        }
        JsonObject body = status(OK, "");
        body.add("subscription", list);
        return new Reply(200, body);
    }

    private Reply subscribe(Account me, StubServer.Request r, boolean add) {
        Integer statusId = integer(r.body, "status_id");
        if (statusId == null) {
            return error(400, MISSING_FIELD, "status_id is required");
        }
        Set<Integer> own = subscriptions.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
        if (add) {
            own.add(statusId);
        } else {
            own.remove(statusId);
        }
        return ok();
    }

    // Pictures, videos and filters

    /**
     * GET aws/identity: a Cognito identity and token for the S3 stand-in, and the one bucket that
     * the media URLs below name.
     */
    private Reply awsIdentity(Account me) {
        JsonObject identity = new JsonObject();
        identity.addProperty("token", newToken());
        identity.addProperty("identity_id", "eu-west-1:user" + me.id);
        identity.addProperty("identity_pool_id", "eu-west-1:cyrabex");
        JsonObject s3 = new JsonObject();
        s3.addProperty("bucket", MEDIA_BUCKET);
        JsonObject aws = new JsonObject();
        aws.addProperty("region", "eu-west-1");
        aws.add("identity", identity);
        aws.add("s3", s3);
        JsonObject body = status(OK, "");
        body.add("aws", aws);
        return new Reply(200, body);
    }

    private Reply addMedia(Account me, StubServer.Request r, boolean video) {
        String fileName = string(r.body, "file_name");
        Integer type = integer(r.body, "type");
        if (fileName == null || type == null) {
            return error(400, MISSING_FIELD, "file_name and type are required");
        }
        Media media = new Media();
        media.id = nextMediaId++;
        media.userId = me.id;
        media.video = video;
        media.fileName = fileName;
        media.createdAt = now();
        // No moderation here: media is approved on upload.
        media.statusId = video ? VIDEO_APPROVED : PICTURE_APPROVED;
        media.typeId = type;
        if (type == PROFILE_PICTURE) {
            demoteProfilePicture(me);
        }
        me.media.add(media);
        JsonObject body = status(OK, "");
        body.add(video ? "video" : "picture", mediaJson(me, media));
        return new Reply(200, body);
    }

    private Reply updatePicture(Account me, int pictureId, StubServer.Request r) {
        Media picture = findMedia(me, pictureId, false);
        if (picture == null) {
            return error(400, PICTURE_NOT_FOUND, "The picture does not exist");
        }
        Integer type = integer(r.body, "type_id");
        if (type != null && type != picture.typeId) {
            if (type == PROFILE_PICTURE) {
                demoteProfilePicture(me);
            }
            picture.typeId = type;
        }
        JsonObject body = status(OK, "");
        body.add("picture", mediaJson(me, picture));
        return new Reply(200, body);
    }

    private Reply deleteMedia(Account me, int mediaId, boolean video) {
        Media media = findMedia(me, mediaId, video);
        if (media == null) {
            return error(400, PICTURE_NOT_FOUND, "The picture does not exist");
        }
        me.media.remove(media);
        return ok();
    }

    private void demoteProfilePicture(Account me) {
        for (Media m : me.media) {
            if (!m.video && m.typeId == PROFILE_PICTURE) {
                m.typeId = PUBLIC_PICTURE;
            }
        }
    }

    private Reply profileFilters() {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String[]> filter : filters.entrySet()) {
            JsonObject json = new JsonObject();
            json.addProperty("id", filter.getKey());
            json.addProperty("url", mediaBase() + filter.getValue()[1]);
            json.addProperty("name", filter.getValue()[0]);
            list.add(json);
        }
        JsonObject body = status(OK, "");
        body.add("filters", list);
        return new Reply(200, body);
    }

    private Reply setPictureFilter(Account me, StubServer.Request r) {
        Integer filterId = integer(r.body, "filter_id");
        Integer pictureId = integer(r.body, "picture_id");
        if (filterId == null || pictureId == null) {
            return error(400, MISSING_FIELD, "filter_id and picture_id are required");
        }
        Media picture = findMedia(me, pictureId, false);
        if (picture == null) {
            return error(400, PICTURE_NOT_FOUND, "The picture does not exist");
        }
        if (!filters.containsKey(filterId)) {
            return error(400, INVALID_REQUEST, "No such filter");
        }
        picture.filterId = String.valueOf(filterId);
        return ok();
    }

    private Reply clearPictureFilter(Account me, int pictureId) {
        Media picture = findMedia(me, pictureId, false);
        if (picture == null) {
            return error(400, PICTURE_NOT_FOUND, "The picture does not exist");
        }
        picture.filterId = null;
        return ok();
    }

    // Purchases

    /** The operator's action: the account of this email is blocked, and its sign-in is refused. */
    synchronized void blockAccount(String email) {
        Account account = findByEmail(email);
        if (account != null) {
            account.blocked = true;
        }
    }

    synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The test's own call: the store would confirm this receipt once (the store can't be reached). */
    synchronized void acceptReceipt(String purchaseToken) {
        confirmedReceipts.add(purchaseToken);
    }

    /**
     * A store receipt can only be verified with the store, which can't be reached from here, so
     * the purchase is refused and nothing is granted, unless a test confirmed that receipt
     * (acceptReceipt): then it is granted once, as an active boost of the hours its product id
     * names ("profile_boost_24_hours").
     */
    private Reply addPurchase(StubServer.Request r) {
        JsonElement product = r.body.get("product");
        if (product == null || !product.isJsonObject() || string(product.getAsJsonObject(), "purchase_token") == null) {
            return error(400, MISSING_FIELD, "A product with its purchase token is required");
        }
        String productId = string(product.getAsJsonObject(), "product_id");
        if (productId == null || !productId.matches("profile_boost_\\d+_hours")
                || !confirmedReceipts.remove(string(product.getAsJsonObject(), "purchase_token"))) {
            return error(400, PURCHASE_INVALID, "The purchase could not be validated");
        }
        String createdAt = now();
        JsonObject boost = new JsonObject();
        boost.addProperty("boost_length", Integer.parseInt(productId.replaceAll("\\D", "")) * 3600);
        boost.addProperty("status", "active");
        boost.add("location", r.body.get("location"));
        JsonObject granted = new JsonObject();
        granted.addProperty("id", nextPurchaseId);
        granted.addProperty("type_id", 1);
        granted.addProperty("created_at", createdAt);
        granted.add("boost", boost);
        JsonArray products = new JsonArray();
        products.add(granted);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", nextPurchaseId++);
        purchase.addProperty("created_at", createdAt);
        purchase.add("products", products);
        JsonObject body = status(OK, "");
        body.add("purchase", purchase);
        return new Reply(200, body);
    }

    // JSON

    private JsonObject userJson(Account user, Account viewer) {
        boolean self = user.id == viewer.id;
        JsonObject json = new JsonObject();
        json.addProperty("user_id", user.id);
        json.addProperty("status_id", USER_ACTIVE);
        json.addProperty("verification_status_id", 0);
        json.addProperty("country", "");
        json.addProperty("is_unfiltered", 0);
        json.addProperty("quickblox_user_id", user.chatUserId);
        json.addProperty("bucket_folder", bucketFolder(user));
        json.add("settings", user.settings.deepCopy());
        json.add("profile_meta_data", user.meta.deepCopy());
        json.addProperty("created_at", user.createdAt);
        json.addProperty("updated_at", user.updatedAt);
        json.add("moderated_at", JsonNull.INSTANCE);
        json.addProperty("last_seen_at", format(new Date(user.lastSeen)));
        json.addProperty("received_at", now());
        JsonArray pictures = new JsonArray();
        JsonArray videos = new JsonArray();
        int publicPictures = 0;
        int publicVideos = 0;
        String profilePicture = null;
        for (Media media : user.media) {
            if (!self && media.statusId != PICTURE_APPROVED && media.statusId != VIDEO_APPROVED) {
                continue;
            }
            if (media.video) {
                videos.add(mediaJson(user, media));
                if (media.typeId == 201402) publicVideos++;
            } else {
                pictures.add(mediaJson(user, media));
                if (media.typeId != 201203) publicPictures++;
                if (media.typeId == PROFILE_PICTURE) profilePicture = mediaUrl(user, media);
            }
        }
        json.add("pictures", pictures);
        json.add("video", videos);
        json.addProperty("pictures_count", pictures.size());
        json.addProperty("public_pictures_count", publicPictures);
        json.addProperty("video_count", videos.size());
        json.addProperty("public_video_count", publicVideos);
        json.addProperty("pending_moderation", 0);
        json.addProperty("total_pending_moderation", 0);
        json.addProperty("distance", viewer.lat != null && user.lat != null ? distance(viewer, user) : 0);
        json.addProperty("is_online", isOnline(user));
        json.add("last_seen", lastSeen(user));
        if (self) {
            json.addProperty("email", user.email);
            json.addProperty("ip", "127.0.0.1");
            json.addProperty("profile_picture", profilePicture);
            if (user.lat != null) {
                JsonObject location = new JsonObject();
                location.addProperty("lat", user.lat);
                location.addProperty("lon", user.lon);
                json.add("location", location);
            }
        }
        return json;
    }

    private JsonObject mediaJson(Account owner, Media media) {
        JsonObject json = new JsonObject();
        String url = mediaUrl(owner, media);
        if (media.video) {
            json.addProperty("id", media.id);
            json.addProperty("status", media.statusId);
            json.addProperty("thumbnail", url + ".jpg");
            // Approved on upload, so processed: the player's sources (sproutVideo assets) are the upload.
            JsonObject sources = new JsonObject();
            sources.addProperty("720p", url);
            JsonObject assets = new JsonObject();
            assets.add("videos", sources);
            JsonObject sprout = new JsonObject();
            sprout.addProperty("id", String.valueOf(media.id));
            sprout.add("assets", assets);
            json.add("sproutVideo", sprout);
        } else {
            json.addProperty("picture_id", media.id);
            json.addProperty("status_id", media.statusId);
            json.addProperty("thumbnail_high", url);
            json.addProperty("thumbnail_low", url);
            json.addProperty("thumbnail", url);
            json.addProperty("original", url);
            json.addProperty("filter_id", media.filterId);
        }
        json.addProperty("user_id", media.userId);
        json.addProperty("type_id", media.typeId);
        json.addProperty("file_name", media.fileName);
        json.addProperty("created_at", media.createdAt);
        return json;
    }

    private JsonObject relationshipJson(Relationship rel) {
        JsonObject json = new JsonObject();
        json.addProperty("relationship_id", rel.id);
        json.addProperty("user_id", rel.from);
        json.addProperty("to_user_id", rel.to);
        json.addProperty("type_id", rel.type);
        json.addProperty("created_at", rel.createdAt);
        return json;
    }

    private JsonArray relationshipsBetween(int me, Set<Integer> others) {
        JsonArray list = new JsonArray();
        for (Relationship rel : relationships) {
            if ((rel.from == me && others.contains(rel.to)) || (rel.to == me && others.contains(rel.from))) {
                list.add(relationshipJson(rel));
            }
        }
        return list;
    }

    private JsonObject lastSeen(Account user) {
        long minutes = Math.max(0, (System.currentTimeMillis() - user.lastSeen) / 60000);
        JsonObject json = new JsonObject();
        if (minutes < 60) {
            json.addProperty("interval", minutes);
            json.addProperty("metric", "minutes");
        } else if (minutes < 24 * 60) {
            json.addProperty("interval", minutes / 60);
            json.addProperty("metric", "hours");
        } else {
            json.addProperty("interval", minutes / (24 * 60));
            json.addProperty("metric", "days");
        }
        return json;
    }

    static JsonObject status(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("msg", message);
        JsonObject body = new JsonObject();
        body.add("status", status);
        return body;
    }

    static Reply error(int httpCode, int code, String message) {
        return new Reply(httpCode, status(code, message));
    }

    private static Reply ok() {
        return new Reply(200, status(OK, ""));
    }

    // Helpers

    private Account findByEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email.trim())) {
                return a;
            }
        }
        return null;
    }

    private Relationship find(int from, int to, int type) {
        for (Relationship rel : relationships) {
            if (rel.from == from && rel.to == to && rel.type == type) {
                return rel;
            }
        }
        return null;
    }

    private boolean hasRelationship(int from, int to, int type) {
        return find(from, to, type) != null;
    }

    private static Media findMedia(Account owner, int id, boolean video) {
        for (Media m : owner.media) {
            if (m.id == id && m.video == video) {
                return m;
            }
        }
        return null;
    }

    private static int count(Account user, boolean video, boolean approvedOnly) {
        int n = 0;
        for (Media m : user.media) {
            if (m.video == video && (!approvedOnly || m.statusId == PICTURE_APPROVED || m.statusId == VIDEO_APPROVED)) {
                n++;
            }
        }
        return n;
    }

    private static boolean isOnline(Account user) {
        return System.currentTimeMillis() - user.lastSeen < ONLINE_MILLIS;
    }

    private static int intMeta(Account user, String key) {
        JsonElement value = user.meta.get(key);
        return value != null && value.isJsonPrimitive() && ((JsonPrimitive) value).isNumber() ? value.getAsInt() : 0;
    }

    /**
     * Great-circle distance in km.
     */
    private static double distance(Account a, Account b) {
        if (a.lat == null || b.lat == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static final String MEDIA_BUCKET = "cyrabex-media";

    private static String bucketFolder(Account user) {
        return "user" + user.id;
    }

    private static String mediaBase() {
        // The S3 stand-in (R.string.s3_endpoint) serves what the app uploaded into the bucket.
        return System.getProperty("stubserver.media_url", "http://127.0.0.1:18092/" + MEDIA_BUCKET + "/");
    }

    private static String mediaUrl(Account owner, Media media) {
        String folder = media.typeId == 201203 || media.typeId == 201403 ? "private" : "public";
        return mediaBase() + bucketFolder(owner) + "/" + folder + "/" + media.fileName;
    }

    private static Set<Integer> ints(List<String> values) {
        Set<Integer> result = new LinkedHashSet<>();
        if (values != null) {
            for (String value : values) {
                for (String part : value.split(",")) {
                    if (!part.trim().isEmpty()) {
                        result.add(Integer.parseInt(part.trim()));
                    }
                }
            }
        }
        return result;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && !value.isJsonNull() && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static Integer integer(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && !value.isJsonNull() && value.isJsonPrimitive() ? Integer.valueOf(value.getAsInt()) : null;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format(Locale.US, "%02x", b));
        }
        return token.toString();
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
