/*
 * A small working stand-in for the app's REST server, which can't be had, written from the app's
 * own calls (network/AirtelClient.java and the screens that use it).
 *
 * The server's state, held in memory: seeded from stubs/server/seed.json (user types, users,
 * sites, issue types, checklist, closure buckets, permissions), then whatever the app saves.
 */
package com.torretra.airtel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StubStore {

    static final String OPEN = "Open";
    static final String RECHECK = "Re-Check";
    static final String CLOSED = "Closed";

    static final class UserType {
        int id;
        String name;
        String searchType;
        String siteEstatePermission;
        String surveillancePermission;
        List<String> tiles = new ArrayList<>();
    }

    static final class User {
        int id;
        String name;
        String username;
        String password;
        String email;
        String phone;
        int typeId;
        List<Integer> siteIds = new ArrayList<>();
        boolean active;
    }

    static final class Site {
        int id;
        String code;
        String name;
        String siteType;
        String partner;
        String cluster;
        String zone;
        String beatPlanValue;
    }

    static final class Named {
        int id;
        String name;
        boolean other;
    }

    static final class SiteIssue {
        int id;
        int siteId;
        int typeId;
        String other;
        String status = OPEN;
        int userId;
        long createdAt;
    }

    static final class SurveillanceIssue {
        int id;
        int siteId;
        int typeId;
        String description;
        String startDateTime;
        String other;
        String status = OPEN;
        String rca;
        String endDateTime;
        String closureBucketId;
        int userId;
        long createdAt;
    }

    static final class Message {
        int id;
        int issueId;
        int userId;
        String text;
        long at;
    }

    /** A log book entry; also the row the beat-plan-value approvers decide on. */
    /** A preventive maintenance entry as sent: its fields and the addresses of its photos. */
    static class Preventive {
        int id;
        int siteId;
        int userId;
        Map<String, JsonElement> fields = new LinkedHashMap<>();
        List<String> images = new ArrayList<>();
        long at;
    }

    static final class LogBook extends Preventive {
        /** user type id to decision: 1 approved, 2 rejected. */
        Map<Integer, Integer> decisions = new LinkedHashMap<>();
    }

    /** A site's PM ("1") or BHL audit ("2") record: its sections as the app sent them. */
    static final class FormRecord {
        String id;
        int siteId;
        String pmType;
        String userId;
        final Map<String, JsonElement> sections = new LinkedHashMap<>();
    }

    /** A kept upload, served back under /files/. */
    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final List<UserType> userTypes = new ArrayList<>();
    final Map<String, String> tiles = new LinkedHashMap<>();
    final List<Integer> approverTypeIds = new ArrayList<>();
    int newUserTypeId;
    final List<User> users = new ArrayList<>();
    final List<Site> sites = new ArrayList<>();
    final List<Named> siteIssueTypes = new ArrayList<>();
    final List<Named> surveillanceIssueTypes = new ArrayList<>();
    final List<Named> checklist = new ArrayList<>();
    final List<Named> closureBuckets = new ArrayList<>();

    final Map<String, Integer> tokens = new HashMap<>();
    final List<SiteIssue> siteIssues = new ArrayList<>();
    final List<SurveillanceIssue> surveillanceIssues = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<LogBook> logBooks = new ArrayList<>();
    final List<Preventive> preventives = new ArrayList<>();
    final List<FormRecord> records = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();

    private int nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    static StubStore load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        StubStore store = new StubStore();
        store.seed(JsonParser.parseString(text).getAsJsonObject());
        return store;
    }

    private void seed(JsonObject seed) {
        for (JsonElement e : array(seed, "dashboardTiles")) {
            JsonObject o = e.getAsJsonObject();
            tiles.put(StubRequest.str(o, "id"), StubRequest.str(o, "name"));
        }
        for (JsonElement e : array(seed, "userTypes")) {
            JsonObject o = e.getAsJsonObject();
            UserType t = new UserType();
            t.id = o.get("id").getAsInt();
            t.name = StubRequest.str(o, "name");
            t.searchType = StubRequest.str(o, "searchType");
            t.siteEstatePermission = StubRequest.str(o, "siteEstatePermission");
            t.surveillancePermission = StubRequest.str(o, "surveillancePermission");
            for (JsonElement tile : array(o, "tiles")) {
                t.tiles.add(tile.getAsString());
            }
            userTypes.add(t);
        }
        for (JsonElement e : array(seed, "approverUserTypes")) {
            approverTypeIds.add(e.getAsInt());
        }
        newUserTypeId = seed.get("newUserTypeId").getAsInt();
        for (JsonElement e : array(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.name = StubRequest.str(o, "name");
            u.username = StubRequest.str(o, "username");
            u.password = StubRequest.str(o, "password");
            u.email = StubRequest.str(o, "email");
            u.phone = StubRequest.str(o, "phone");
            u.typeId = o.get("userTypeId").getAsInt();
            for (JsonElement s : array(o, "sites")) {
                u.siteIds.add(s.getAsInt());
            }
            u.active = !o.has("active") || o.get("active").getAsBoolean();
            users.add(u);
            nextId = Math.max(nextId, u.id + 1);
        }
        for (JsonElement e : array(seed, "sites")) {
            JsonObject o = e.getAsJsonObject();
            Site s = new Site();
            s.id = o.get("id").getAsInt();
            s.code = StubRequest.str(o, "siteId");
            s.name = StubRequest.str(o, "name");
            s.siteType = StubRequest.str(o, "siteType");
            s.partner = StubRequest.str(o, "partner");
            s.cluster = StubRequest.str(o, "cluster");
            s.zone = StubRequest.str(o, "zone");
            s.beatPlanValue = StubRequest.str(o, "beatPlanValue");
            sites.add(s);
        }
        named(seed, "siteEstateIssueTypes", siteIssueTypes);
        named(seed, "surveillanceIssueTypes", surveillanceIssueTypes);
        named(seed, "preventiveChecklist", checklist);
        named(seed, "closureBuckets", closureBuckets);
    }

    private static void named(JsonObject seed, String key, List<Named> into) {
        for (JsonElement e : array(seed, key)) {
            JsonObject o = e.getAsJsonObject();
            Named n = new Named();
            n.id = o.get("id").getAsInt();
            n.name = StubRequest.str(o, "name");
            n.other = o.has("other") && o.get("other").getAsBoolean();
            into.add(n);
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    synchronized int newId() {
        return nextId++;
    }

    synchronized String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** The user a token was issued to, or null when it was never issued or has logged out. */
    User userForToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    User userByName(String username) {
        for (User u : users) {
            if (u.username.equalsIgnoreCase(username.trim())) {
                return u;
            }
        }
        return null;
    }

    UserType userType(int id) {
        for (UserType t : userTypes) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    Site site(int id) {
        for (Site s : sites) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    /** A site by its numeric id or by the code shown to users (the app sends either). */
    Site siteByKey(String key) {
        if (key == null) {
            return null;
        }
        String k = key.trim();
        for (Site s : sites) {
            if (String.valueOf(s.id).equals(k) || s.code.equalsIgnoreCase(k)) {
                return s;
            }
        }
        return null;
    }

    static Named named(List<Named> list, int id) {
        for (Named n : list) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }
}
