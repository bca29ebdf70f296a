/*
 * A small working stand-in for the app's REST server, which can't be had, written from the app's
 * own calls (network/AirtelClient.java and the screens that use it).
 *
 * One handler per endpoint. Request and reply keys are the app's model keys (@SerializedName of
 * model/requestModel and model/responceModel). Replies come only from the seed and from what the
 * app saved. A call that needs a token, sent with a token this server never issued or that has
 * logged out, answers {"status":false,"change":1,...}, the app's session-expired path.
 */
package com.torretra.airtel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Answers the app's calls from the shared in-memory StubStore. handle picks one handler per path.
 * Each handler checks the token where it needs one, reads or changes store lists, and builds a
 * Gson reply with ok, fail or expired. Paged lists are filtered first and then cut by page and
 * pageOf. Multipart saves go through fill, which keeps each upload through keep.
 */
final class StubApi {

    /**
     * Relative to the server's base URL: keep joins server.baseUrl(), this folder and the stored
     * name to form the address a file is served back at.
     */
    static final String FILES_PATH = "files/";
    /** Rows per page of every paged list (Constants.List.LIMIT). Pages count from 0. */
    static final int PAGE_SIZE = 20;

    /**
     * Handlers and StubForms share this one store, so whatever any handler saves shows up in later
     * replies from all of them.
     */
    private final StubStore store;
    private final StubServer server;
    private final StubForms forms;

    StubApi(StubStore store, StubServer server) {
        this.store = store;
        this.server = server;
        // StubForms gets the same store and this instance, and handles the form paths that the
        // switch below doesn't list.
        this.forms = new StubForms(store, this);
    }

    /** The reply for a request, or null for an unknown path. */
    JsonObject handle(StubRequest req) {
        // Matched on the exact path text. Any path not listed falls to forms.save, so that call
        // decides the reply for every remaining path, including the null promised for an unknown
        // one.
        switch (req.path) {
            case "getuser-type":
                return userTypes();
            case "login":
                return login(req);
            case "forgotpassword":
                return forgotPassword(req);
            case "logout":
                return logout(req);
            case "user":
                return profile(req);
            case "change-password":
                return changePassword(req);
            case "rolePermission":
                return rolePermission(req);
            case "manage-users":
                return manageUsers(req);
            case "add-user":
                return saveUser(req, false);
            case "edit-user":
                return saveUser(req, true);
            case "search-site":
                return searchSite(req);
            case "site-issue-type-list":
                // The same helper serves both type lists. Only the site-estate list drops entries
                // flagged as other; the surveillance list keeps them.
                return namedList(store.siteIssueTypes, "Site issue types", true);
            case "site-issue-tracker":
                return siteIssueTracker(req);
            case "save-site-estate-issue":
                return saveSiteIssue(req);
            case "site-issue-status-change":
                return siteIssueStatus(req);
            case "surveillance-issue-type-list":
                return namedList(store.surveillanceIssueTypes, "Surveillance issue types", false);
            case "surveillance-tracker":
                return surveillanceTracker(req);
            case "save-surveillance-issue":
                return saveSurveillanceIssue(req);
            case "surveillance-status-change":
                return surveillanceStatus(req);
            case "messages":
                return messages(req);
            case "save-message":
                return saveMessage(req);
            case "get-old-diesel-balance":
                return dieselHistory(req);
            case "save-logbook":
                return saveLogBook(req);
            case "bpv-approvar":
                return bpvApprovals(req);
            case "change-beat-value-approve-status":
                return bpvDecision(req);
            case "preventive-type-list":
                return preventiveTypes();
            case "save-preventive":
                return savePreventive(req);
            case "site-data":
                return forms.siteData(req);
            case "pm-site":
                return forms.pmSite(req);
            default:
                return forms.save(req);
        }
    }

    // ---------------------------------------------------------------- replies

    static JsonObject ok(String message) {
        // Every reply carries the same three keys. A change of 0 tells the app the session is
        // still good; only expired sets it to 1.
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message);
        o.addProperty("change", 0);
        return o;
    }

    /**
     * Same shape as ok with status false. The message is meant for the user, and change stays 0,
     * so the app keeps the session.
     */
    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        o.addProperty("change", 0);
        return o;
    }

    /**
     * The session-expired reply: status false with change 1. Each handler that needs a token
     * returns it when userForToken finds no user.
     */
    static JsonObject expired() {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", "Session expired, please log in again");
        o.addProperty("change", 1);
        return o;
    }

    /** Adds one page (0-based) of rows as "result" and the page count as "pageNo". */
    private static JsonObject page(JsonObject reply, List<JsonObject> rows, int page) {
        // Ceiling division, so pageNo is the number of pages, not the current one. For 41 rows it
        // is (41 + 19) / 20 = 3; for 0 rows it is 0.
        int pages = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonArray result = new JsonArray();
        // A negative page is treated as page 0. For page 2 of 41 rows, from is 40 and the loop
        // adds only row 40. A page past the end gives an empty result, but pageNo still counts the
        // real pages.
        int from = Math.max(0, page) * PAGE_SIZE;
        for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) {
            result.add(rows.get(i));
        }
        reply.addProperty("pageNo", pages);
        reply.add("result", result);
        return reply;
    }

    private static int pageOf(StubRequest req) {
        // A blank pageCurrent, or one that isn't a number, gives page 0, so the first page is the
        // default.
        String p = req.str("pageCurrent").trim();
        if (p.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(p);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Keeps an uploaded file and answers the address it is served back at. */
    String keep(StubRequest.Upload upload) {
        // Keeps only the extension: the text from the last dot on, and only when something follows
        // the dot. Any character other than a letter, a digit or a dot is stripped. For example,
        // "photo.JPG" gives ".JPG", "scan.p n g" gives ".png", and "file." or a name with no dot
        // gives "".
        String ext = "";
        int dot = upload.fileName.lastIndexOf('.');
        if (dot >= 0 && dot < upload.fileName.length() - 1) {
            ext = upload.fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        }
        // The stored name is a fresh store id plus that extension. The client's file name is used
        // for nothing else.
        String name = store.newId() + ext;
        String type = upload.contentType;
        if (type == null || type.isEmpty() || type.contains("*")) {
            String guess = StubServer.getMimeTypeForFile(name);
            type = guess != null ? guess : "application/octet-stream";
        }
        store.files.put(name, new StubStore.StoredFile(type, upload.bytes));
        // The reply of a save lists these addresses, and the files are served back from them under
        // FILES_PATH.
        return server.baseUrl() + FILES_PATH + name;
    }

    /**
     * A new SimpleDateFormat per call, because that class is not thread-safe. Locale.ENGLISH keeps
     * month and day names in English, and the time zone is the JVM default.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(time));
    }

    /**
     * Catching RuntimeException covers the NumberFormatException of text that isn't a number and
     * the NullPointerException of s.trim() on null. Both give the fallback, and " 12 " gives 12.
     */
    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Same pattern as toInt, with 0 as the fallback. A blank or missing diesel field therefore
     * counts as 0 litres.
     */
    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Whole values print without ".0": 40.0 gives "40" and 12.5 gives "12.5". The diesel figures
     * in replies use this.
     */
    private static String number(double d) {
        if (d == Math.rint(d)) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /** The sites a request is about: the one named (by id or code), else all the user's sites. */
    private List<Integer> sitesFor(StubStore.User user, String siteKey) {
        // Three cases. A blank key gives all of the user's assigned sites. A key that resolves to
        // a site gives just that site, whether or not the user is assigned to it. A non-blank key
        // that resolves to nothing gives an empty list, so the lists built from it come back
        // empty.
        List<Integer> ids = new ArrayList<>();
        StubStore.Site named = siteKey.trim().isEmpty() ? null : store.siteByKey(siteKey);
        if (named != null) {
            ids.add(named.id);
        } else if (siteKey.trim().isEmpty()) {
            ids.addAll(user.siteIds);
        }
        return ids;
    }

    private String userIdWithName(StubStore.User u) {
        // Produces "<username> - <name>", the form used for the login reply and for message
        // authors.
        return u.username + " - " + u.name;
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject userTypes() {
        // Ids are sent as strings, as in the other list replies here.
        JsonObject reply = ok("User types");
        JsonArray result = new JsonArray();
        for (StubStore.UserType t : store.userTypes) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(t.id));
            o.addProperty("name", t.name);
            result.add(o);
        }
        reply.add("result", result);
        return reply;
    }

    /** {"username","password","user_type_id","device_id","fcm_token"}. */
    private JsonObject login(StubRequest req) {
        // An unknown username and a wrong password give the same message. The type check runs
        // before the active check, so a deactivated user who picks the wrong type gets the type
        // message.
        StubStore.User user = store.userByName(req.str("username"));
        if (user == null || !user.password.equals(req.str("password"))) {
            return fail("Invalid username or password");
        }
        // A user_type_id that isn't a number becomes -1. It is then checked against the user's
        // type like any other id, and nameOfType names it "this user type" when no type has that
        // id.
        if (user.typeId != toInt(req.str("user_type_id"), -1)) {
            return fail("This user is not registered as " + nameOfType(toInt(req.str("user_type_id"), -1)));
        }
        if (!user.active) {
            return fail("Your account is deactivated");
        }
        // Each login adds a new token and leaves the user's earlier tokens in place, so several
        // sessions can be live at once until each one logs out.
        String token = store.newToken();
        store.tokens.put(token, user.id);
        StubStore.UserType type = store.userType(user.typeId);
        JsonObject reply = ok("Login successfully");
        reply.addProperty("token", token);
        // An empty search_type when the user's type id has no entry in the store.
        reply.addProperty("search_type", type != null ? type.searchType : "");
        reply.addProperty("user_id_with_name", userIdWithName(user));
        reply.addProperty("user_id", user.id);
        reply.addProperty("user_name", user.username);
        return reply;
    }

    private String nameOfType(int id) {
        StubStore.UserType t = store.userType(id);
        return t != null ? t.name : "this user type";
    }

    /** {"email"}: a known address answers true, an unknown one false. */
    private JsonObject forgotPassword(StubRequest req) {
        // The typed address is trimmed and compared without regard to case, and the first matching
        // user wins. No mail is sent; the reply only reports the outcome.
        String email = req.str("email").trim();
        for (StubStore.User u : store.users) {
            if (u.email.equalsIgnoreCase(email)) {
                return ok("Password reset instructions have been sent to " + u.email);
            }
        }
        return fail("This e-mail address is not registered");
    }

    /** {"token"}: the token stops working. */
    private JsonObject logout(StubRequest req) {
        // Always answers ok, even for a token that was never issued or is already gone, so logout
        // never takes the session-expired path.
        store.tokens.remove(req.str("token"));
        return ok("Logged out successfully");
    }

    /** {"token","pageCurrent"}. */
    private JsonObject profile(StubRequest req) {
        // pageCurrent is not read here; the profile is a single object, not a page.
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        JsonObject result = new JsonObject();
        result.addProperty("name", user.name);
        result.addProperty("email", user.email);
        result.addProperty("phone", user.phone);
        JsonObject reply = ok("Profile");
        reply.add("result", result);
        return reply;
    }

    /** {"token","opassword","password"}. */
    private JsonObject changePassword(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        // The old password must match exactly, untrimmed. The new one is only checked for being
        // non-empty. Tokens already issued to the user stay valid afterwards.
        if (!user.password.equals(req.str("opassword"))) {
            return fail("Old password is incorrect");
        }
        if (req.str("password").isEmpty()) {
            return fail("New password is required");
        }
        user.password = req.str("password");
        return ok("Password changed successfully");
    }

    /** {"token"}: the caller's type's permission strings and dashboard tiles (ids 1 to 10). */
    private JsonObject rolePermission(StubRequest req) {
        // The permission strings are passed on exactly as the user type stores them. The app
        // decides what they allow.
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        StubStore.UserType type = store.userType(user.typeId);
        if (type == null) {
            return fail("No permissions for this user type");
        }
        JsonObject result = new JsonObject();
        result.addProperty("site_estate_permission", type.siteEstatePermission);
        result.addProperty("surveillance_permission", type.surveillancePermission);
        JsonArray tiles = new JsonArray();
        for (String id : type.tiles) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            // A tile id with no name in store.tiles is still listed, with an empty name.
            o.addProperty("name", store.tiles.getOrDefault(id, ""));
            tiles.add(o);
        }
        result.add("permissons", tiles);
        JsonObject reply = ok("Permissions");
        reply.add("result", result);
        return reply;
    }

    /** {"token","pageCurrent"}: the other users sharing a site with the caller, paged. */
    private JsonObject manageUsers(StubRequest req) {
        StubStore.User caller = store.userForToken(req.str("token"));
        if (caller == null) {
            return expired();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (StubStore.User u : store.users) {
            // Skips the caller and every user with no site in common with the caller
            // (Collections.disjoint is true). Inactive users are still listed, in store order.
            if (u.id == caller.id || Collections.disjoint(u.siteIds, caller.siteIds)) {
                continue;
            }
            rows.add(userRow(u));
        }
        return page(ok("Users"), rows, pageOf(req));
    }

    private JsonObject userRow(StubStore.User u) {
        // Site ids and site codes are joined by commas in the user's order. A site id missing from
        // the store is skipped in both strings, so their positions line up. Sites 3 and 7 give
        // "3,7" and the two codes in the same order.
        StringBuilder ids = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        for (int siteId : u.siteIds) {
            StubStore.Site s = store.site(siteId);
            if (s == null) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(',');
                codes.append(',');
            }
            ids.append(s.id);
            codes.append(s.code);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("username", u.username);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("phone", u.phone);
        o.addProperty("site_id", ids.toString());
        o.addProperty("site_name", codes.toString());
        o.addProperty("status", u.active ? "1" : "0");
        return o;
    }

    /**
     * {"token","name","username","email","password","phone","site_id" (ids joined by ","),
     * "status" (active), "new_user_id","id"}. A new user gets the seed's newUserTypeId.
     */
    private JsonObject saveUser(StubRequest req, boolean edit) {
        // Every check runs before any field is written. A refused edit therefore leaves the stored
        // user as it was, and a refused add stores nothing.
        StubStore.User caller = store.userForToken(req.str("token"));
        if (caller == null) {
            return expired();
        }
        StubStore.User user;
        if (edit) {
            // An edit finds the user by the numeric "id". Text that isn't a number becomes -1 and
            // is looked up the same way.
            user = store.user(toInt(req.str("id"), -1));
            if (user == null) {
                return fail("No such user");
            }
        } else {
            user = new StubStore.User();
            user.typeId = store.newUserTypeId;
        }
        String username = req.str("username").trim();
        StubStore.User same = store.userByName(username);
        if (username.isEmpty()) {
            return fail("Username is required");
        }
        // A name held by someone else is refused. An edit that keeps the user's own name passes,
        // because same is then this very user.
        if (same != null && same != user) {
            return fail("Username already exists");
        }
        // A password is required only when adding. On an edit an empty password keeps the old one
        // (see below).
        if (!edit && req.str("password").isEmpty()) {
            return fail("Password is required");
        }
        List<Integer> siteIds = new ArrayList<>();
        // Each comma-separated piece is resolved by siteByKey. Pieces that resolve to no site are
        // dropped without error, and repeats collapse by site id. With site 3 known and "X"
        // unknown, "3,3,X" gives [3]. If nothing resolves, the save is refused.
        for (String id : req.str("site_id").split(",")) {
            StubStore.Site s = store.siteByKey(id);
            if (s != null && !siteIds.contains(s.id)) {
                siteIds.add(s.id);
            }
        }
        if (siteIds.isEmpty()) {
            return fail("Please assign at least one site");
        }
        user.name = req.str("name").trim();
        user.username = username;
        user.email = req.str("email").trim();
        user.phone = req.str("phone").trim();
        if (!req.str("password").isEmpty()) {
            user.password = req.str("password");
        }
        user.siteIds = siteIds;
        // Active only when "status" is present and Gson reads it as true: a JSON true or the
        // string "true". A numeric 1 or "1" reads as false, and a missing status makes the user
        // inactive.
        user.active = req.json.has("status") && req.json.get("status").getAsBoolean();
        if (!edit) {
            // A new user gets its id and joins the store only here, after every check has passed.
            user.id = store.newId();
            store.users.add(user);
            return ok("User added successfully");
        }
        return ok("User updated successfully");
    }

    // ---------------------------------------------------------------- sites

    /** {"token","keyword","device_id"}: the caller's sites matching the keyword, and the buckets. */
    private JsonObject searchSite(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        // The keyword is lower-cased with Locale.ROOT and matched as a substring of the site code
        // or name, ignoring case. An empty keyword lists all of the user's sites. device_id is not
        // read.
        String keyword = req.str("keyword").trim().toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        for (int siteId : user.siteIds) {
            StubStore.Site s = store.site(siteId);
            if (s == null) {
                continue;
            }
            if (!keyword.isEmpty() && !s.code.toLowerCase(Locale.ROOT).contains(keyword)
                    && !s.name.toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(s.id));
            o.addProperty("site_id_show", s.code);
            result.add(o);
        }
        // The closure buckets are always sent in full, whatever the keyword. Their ids are what
        // surveillanceStatus later accepts as "closureBucket".
        JsonArray buckets = new JsonArray();
        for (StubStore.Named b : store.closureBuckets) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(b.id));
            o.addProperty("name", b.name);
            buckets.add(o);
        }
        // Counts the matched sites, for example "2 site(s) found".
        JsonObject reply = ok(result.size() + " site(s) found");
        reply.add("result", result);
        reply.add("closure_bucket", buckets);
        return reply;
    }

    /** The GET type lists: no token. The site-estate list leaves out "Other", which the dialog has. */
    private JsonObject namedList(List<StubStore.Named> items, String message, boolean skipOther) {
        JsonArray result = new JsonArray();
        for (StubStore.Named n : items) {
            // Entries flagged as other are skipped only when the caller asks for it; see the two
            // type-list paths in handle.
            if (skipOther && n.other) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(n.id));
            o.addProperty("name", n.name);
            result.add(o);
        }
        JsonObject reply = ok(message);
        reply.add("result", result);
        return reply;
    }

    private static boolean statusMatches(String status, int statusType) {
        // A statusType of 2 lists only closed issues and 1 lists only re-check ones. Every other
        // value, including 0 and the 0 that an unparsable status_type becomes, lists everything
        // not closed: open plus re-check.
        if (statusType == 2) {
            return StubStore.CLOSED.equals(status);
        }
        if (statusType == 1) {
            return StubStore.RECHECK.equals(status);
        }
        return !StubStore.CLOSED.equals(status);
    }

    private static String statusName(int status) {
        // Maps the app's codes 0, 1 and 2 to the stored status names. Any other code gives null,
        // which both status-change handlers answer with "Unknown status".
        switch (status) {
            case 0:
                return StubStore.OPEN;
            case 1:
                return StubStore.RECHECK;
            case 2:
                return StubStore.CLOSED;
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- site estate

    /** {"site_id","token","status_type" (0 open and re-check, 2 closed),"user_id","pageCurrent"}. */
    private JsonObject siteIssueTracker(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        List<Integer> siteIds = sitesFor(user, req.str("site_id"));
        // A missing or non-numeric status_type becomes 0, the open and re-check view. user_id is
        // not read; the caller comes from the token.
        int statusType = toInt(req.str("status_type"), 0);
        List<JsonObject> rows = new ArrayList<>();
        // Walks the list from the end so that later-added issues come first. The filtered rows are
        // then paged, so pageNo counts only the matching issues.
        for (int i = store.siteIssues.size() - 1; i >= 0; i--) {
            StubStore.SiteIssue issue = store.siteIssues.get(i);
            if (!siteIds.contains(issue.siteId) || !statusMatches(issue.status, statusType)) {
                continue;
            }
            // An issue whose type id no longer names a type gets an empty name instead of failing.
            StubStore.Named type = StubStore.named(store.siteIssueTypes, issue.typeId);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(issue.id));
            o.addProperty("name", type == null ? "" : type.name);
            o.addProperty("other", issue.other);
            o.addProperty("status", issue.status);
            o.addProperty("age", age(issue.createdAt));
            o.addProperty("site_id", String.valueOf(issue.siteId));
            rows.add(o);
        }
        return page(ok("Site issues"), rows, pageOf(req));
    }

    private static String age(long createdAt) {
        // Whole days, rounded down. 47 hours gives "1 day", 48 hours gives "2 days", and less than
        // a day gives "0 day".
        long days = (System.currentTimeMillis() - createdAt) / (24L * 60 * 60 * 1000);
        return days + (days > 1 ? " days" : " day");
    }

    /** {"token","site_estate_issue_type_id","other","site_id","user_type_id"}. */
    private JsonObject saveSiteIssue(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        // The site is looked up by id or code through siteByKey. It is not checked against the
        // caller's assigned sites. user_type_id is not read.
        StubStore.Site site = store.siteByKey(req.str("site_id"));
        if (site == null) {
            return fail("Unknown site");
        }
        StubStore.Named type = StubStore.named(store.siteIssueTypes, toInt(req.str("site_estate_issue_type_id"), -1));
        if (type == null) {
            return fail("Please select an issue");
        }
        // Describing text is required only for a type flagged as other. For any other type, text
        // that was sent is not stored (issue.other stays "").
        if (type.other && req.str("other").trim().isEmpty()) {
            return fail("Please describe the issue");
        }
        StubStore.SiteIssue issue = new StubStore.SiteIssue();
        issue.id = store.newId();
        issue.siteId = site.id;
        issue.typeId = type.id;
        issue.other = type.other ? req.str("other") : "";
        issue.userId = user.id;
        issue.createdAt = System.currentTimeMillis();
        store.siteIssues.add(issue);
        return ok("Issue added successfully");
    }

    /** {"issue_id","status" (0 open, 1 re-check, 2 closed),"token"}. */
    private JsonObject siteIssueStatus(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        // The status code is checked before the issue is looked for, so a bad code is refused even
        // for an unknown issue id.
        String status = statusName(toInt(req.str("status"), -1));
        if (status == null) {
            return fail("Unknown status");
        }
        int id = toInt(req.str("issue_id"), -1);
        // Linear search by id; the first issue with that id is changed.
        for (StubStore.SiteIssue issue : store.siteIssues) {
            if (issue.id == id) {
                issue.status = status;
                return ok("Issue status changed to " + status);
            }
        }
        return fail("No such issue");
    }

    // ---------------------------------------------------------------- surveillance

    /** {"site_id","token","status_type","user_id","pageCurrent"}, rows with their site's details. */
    private JsonObject surveillanceTracker(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        List<Integer> siteIds = sitesFor(user, req.str("site_id"));
        int statusType = toInt(req.str("status_type"), 0);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = store.surveillanceIssues.size() - 1; i >= 0; i--) {
            StubStore.SurveillanceIssue issue = store.surveillanceIssues.get(i);
            if (!siteIds.contains(issue.siteId) || !statusMatches(issue.status, statusType)) {
                continue;
            }
            StubStore.Site site = store.site(issue.siteId);
            StubStore.Named type = StubStore.named(store.surveillanceIssueTypes, issue.typeId);
            // The stored bucket id is turned into text and parsed. Empty or non-numeric text,
            // including a bucket never set, becomes -1, so there is no bucket and the
            // closureBucket key is left out.
            StubStore.Named bucket = StubStore.named(store.closureBuckets, toInt(String.valueOf(issue.closureBucketId), -1));
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(issue.id));
            o.addProperty("site_id", String.valueOf(issue.siteId));
            o.addProperty("site_id_show", site == null ? "" : site.code);
            o.addProperty("status", issue.status);
            o.addProperty("name", type == null ? "" : type.name);
            o.addProperty("StartDateTime", issue.startDateTime);
            // EndDateTime, closureBucket and rca are left out, not sent as null, until a close has
            // set them.
            if (issue.endDateTime != null) {
                o.addProperty("EndDateTime", issue.endDateTime);
            }
            if (bucket != null) {
                o.addProperty("closureBucket", bucket.name);
            }
            if (issue.rca != null) {
                o.addProperty("rca", issue.rca);
            }
            // Site details are added only while the issue's site still exists in the store.
            if (site != null) {
                o.addProperty("site_type", site.siteType);
                o.addProperty("partner", site.partner);
                o.addProperty("cluster", site.cluster);
                o.addProperty("zone", site.zone);
            }
            rows.add(o);
        }
        return page(ok("Surveillance issues"), rows, pageOf(req));
    }

    /** {"site_id","token","surveillance_issue_type_id","description","StartDateTime","other"}. */
    private JsonObject saveSurveillanceIssue(StubRequest req) {
        // description, StartDateTime and other are stored as sent, with no check of their content
        // or format.
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        StubStore.Site site = store.siteByKey(req.str("site_id"));
        if (site == null) {
            return fail("Unknown site");
        }
        StubStore.Named type = StubStore.named(store.surveillanceIssueTypes, toInt(req.str("surveillance_issue_type_id"), -1));
        if (type == null) {
            return fail("Please select an issue type");
        }
        StubStore.SurveillanceIssue issue = new StubStore.SurveillanceIssue();
        issue.id = store.newId();
        issue.siteId = site.id;
        issue.typeId = type.id;
        issue.description = req.str("description");
        issue.startDateTime = req.str("StartDateTime");
        issue.other = req.str("other");
        issue.userId = user.id;
        issue.createdAt = System.currentTimeMillis();
        store.surveillanceIssues.add(issue);
        return ok("Issue added successfully");
    }

    /** {"issue_id","status","token","rca","EndDateTime","closureBucket" (bucket id)}. */
    private JsonObject surveillanceStatus(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        int statusCode = toInt(req.str("status"), -1);
        String status = statusName(statusCode);
        if (status == null) {
            return fail("Unknown status");
        }
        int id = toInt(req.str("issue_id"), -1);
        for (StubStore.SurveillanceIssue issue : store.surveillanceIssues) {
            if (issue.id == id) {
                issue.status = status;
                // Only a close (code 2) records rca, EndDateTime and closureBucket. Other codes
                // never clear them, so an issue reopened after closing still shows its earlier
                // close details.
                if (statusCode == 2) {
                    issue.rca = req.str("rca");
                    issue.endDateTime = req.str("EndDateTime");
                    issue.closureBucketId = req.str("closureBucket");
                }
                return ok("Issue status changed to " + status);
            }
        }
        return fail("No such issue");
    }

    // ---------------------------------------------------------------- chat

    private StubStore.SurveillanceIssue surveillanceIssue(String id) {
        // Text that isn't a number becomes -1. The first issue with the id wins, and null comes
        // back when none matches.
        int n = toInt(id, -1);
        for (StubStore.SurveillanceIssue issue : store.surveillanceIssues) {
            if (issue.id == n) {
                return issue;
            }
        }
        return null;
    }

    /**
     * {"message","site_id","surveillance_issue_id","token","pageCurrent"}: the issue's messages,
     * newest first, each marked as the caller's own or not, and the users of the issue's site.
     */
    private JsonObject messages(StubRequest req) {
        // Neither message nor site_id is read here; only the issue id picks the thread. Messages
        // are listed newest first by walking the store list backwards, and my_message is true when
        // the author is the caller.
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        StubStore.SurveillanceIssue issue = surveillanceIssue(req.str("surveillance_issue_id"));
        if (issue == null) {
            return fail("No such issue");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            StubStore.Message m = store.messages.get(i);
            if (m.issueId != issue.id) {
                continue;
            }
            // An author missing from the store gets an empty user_name and user_id_with_name; the
            // message is still listed.
            StubStore.User author = store.user(m.userId);
            JsonObject o = new JsonObject();
            o.addProperty("message", m.text);
            o.addProperty("user_name", author == null ? "" : author.username);
            o.addProperty("user_id_with_name", author == null ? "" : userIdWithName(author));
            o.addProperty("my_message", m.userId == user.id);
            o.addProperty("created_at", format(m.at, "dd MMM | HH:mm a"));
            rows.add(o);
        }
        // site_users lists every other user assigned to the issue's site, active or not, by
        // username. This list is not paged, unlike the messages.
        JsonArray siteUsers = new JsonArray();
        for (StubStore.User u : store.users) {
            if (u.id != user.id && u.siteIds.contains(issue.siteId)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", u.username);
                siteUsers.add(o);
            }
        }
        JsonObject reply = page(ok("Messages"), rows, pageOf(req));
        reply.add("site_users", siteUsers);
        return reply;
    }

    /** {"message","site_id","surveillance_issue_id","token"}. */
    private JsonObject saveMessage(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        StubStore.SurveillanceIssue issue = surveillanceIssue(req.str("surveillance_issue_id"));
        if (issue == null) {
            return fail("No such issue");
        }
        // Blank or whitespace-only text is refused, but accepted text is stored untrimmed. site_id
        // is not read.
        if (req.str("message").trim().isEmpty()) {
            return fail("Please write something");
        }
        StubStore.Message m = new StubStore.Message();
        m.id = store.newId();
        m.issueId = issue.id;
        m.userId = user.id;
        m.text = req.str("message");
        m.at = System.currentTimeMillis();
        store.messages.add(m);
        return ok("Message sent");
    }

    // ---------------------------------------------------------------- log book and approvals

    /**
     * {"token","site_id","month","year"}: the site's log book entries, newest first; with month
     * and year, only that month's. The month counts from 1 ("01" is January).
     */
    private JsonObject dieselHistory(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        List<Integer> siteIds = sitesFor(user, req.str("site_id"));
        // The month filter applies only when month is at least 0 and year is above 0. A missing or
        // non-numeric month or year leaves every entry in. Month "01" keeps entries whose
        // Calendar.MONTH is 0 (January). A month of "00" passes the test but matches no entry.
        int month = toInt(req.str("month"), -1);
        int year = toInt(req.str("year"), -1);
        JsonArray result = new JsonArray();
        for (int i = store.logBooks.size() - 1; i >= 0; i--) {
            StubStore.LogBook entry = store.logBooks.get(i);
            if (!siteIds.contains(entry.siteId)) {
                continue;
            }
            if (month >= 0 && year > 0) {
                // Calendar uses the JVM's default time zone, so an entry made near midnight can
                // fall in a neighbouring month.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(entry.at);
                if (c.get(Calendar.MONTH) + 1 != month || c.get(Calendar.YEAR) != year) {
                    continue;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", format(entry.at, "yyyy-MM-dd HH:mm:ss"));
            // Stored text goes to a double and back through number. "12.50" gives "12.5", "40"
            // gives "40", and a missing field gives "0".
            o.addProperty("balance_diesel", number(toDouble(fieldText(entry.fields, "balance_diesel"))));
            o.addProperty("diesel_filled", number(toDouble(fieldText(entry.fields, "diesel_filled"))));
            result.add(o);
        }
        JsonObject reply = ok("Diesel history");
        // The reply-level date is the server's current time, not the time of any entry.
        reply.addProperty("date", now("dd MMM yyyy hh:mm a"));
        reply.add("result", result);
        return reply;
    }

    private static String fieldText(java.util.Map<String, JsonElement> fields, String key) {
        JsonElement e = fields.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Multipart: "token","site_id","user_id","diesel_filled","balance_diesel", the readings, files image0..image4. */
    private JsonObject saveLogBook(StubRequest req) {
        StubStore.LogBook entry = new StubStore.LogBook();
        // A LogBook is passed where fill takes a Preventive, so it is filled the same way. Nothing
        // is added to logBooks unless fill accepts the request.
        JsonObject refused = fill(entry, req);
        if (refused != null) {
            return refused;
        }
        store.logBooks.add(entry);
        return ok("Log book saved successfully" + photos(entry.images));
    }

    /** Fills a multipart entry from the request: null when stored, else the refusal to answer. */
    private JsonObject fill(StubStore.Preventive entry, StubRequest req) {
        // Multipart parts are read with req.field rather than req.str. The token is checked first,
        // then the site, and both refusals come before any upload is kept.
        StubStore.User user = store.userForToken(req.field("token"));
        if (user == null) {
            return expired();
        }
        StubStore.Site site = store.siteByKey(req.field("site_id"));
        if (site == null) {
            return fail("Please select a site first");
        }
        entry.id = store.newId();
        entry.siteId = site.id;
        entry.userId = user.id;
        entry.at = System.currentTimeMillis();
        // Copies every sent field, including user_id and the readings, into the entry, then drops
        // the token so it is not kept with the record. fill adds the entry to no list; each caller
        // stores it itself.
        entry.fields.putAll(req.fields);
        entry.fields.remove("token");
        // Uploads are kept in request order, and each one adds its served address to images.
        for (StubRequest.Upload upload : req.uploads) {
            entry.images.add(keep(upload));
        }
        return null;
    }

    /** ", N photo(s) received": what the reply of a save tells of the files it stored. */
    private static String photos(List<String> images) {
        // Produces ", 0 photos received", ", 1 photo received" or ", 3 photos received".
        return ", " + images.size() + (images.size() == 1 ? " photo" : " photos") + " received";
    }

    /**
     * {"token","site_id","pageCurrent"}: the site's log book entries with the beat plan value,
     * the diesel over it, and each approver type's decision ("0" none, "1" approved, "2" rejected).
     */
    private JsonObject bpvApprovals(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        List<Integer> siteIds = sitesFor(user, req.str("site_id"));
        // approver is decided by the caller's user type, not by the user, and is sent on every
        // row.
        boolean approver = store.approverTypeIds.contains(user.typeId);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = store.logBooks.size() - 1; i >= 0; i--) {
            StubStore.LogBook entry = store.logBooks.get(i);
            if (!siteIds.contains(entry.siteId)) {
                continue;
            }
            StubStore.Site site = store.site(entry.siteId);
            StubStore.User ci = store.user(entry.userId);
            // extra_diesel_filled is the fill above the site's beat plan value, never negative.
            // 150 filled against a bpv of 120 gives "30", and 100 filled gives "0". A missing site
            // counts as a bpv of 0.
            double filled = toDouble(fieldText(entry.fields, "diesel_filled"));
            double bpv = site == null ? 0 : toDouble(site.beatPlanValue);
            // Decisions are stored per user type. mine is the caller's type's decision, 0 when
            // there is none. already_approved is 1 only for an approval, so a rejection (2) shows
            // 0 there.
            int mine = entry.decisions.getOrDefault(user.typeId, 0);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(entry.id));
            o.addProperty("ci_name", ci == null ? "" : ci.name);
            o.addProperty("site_id_show", site == null ? "" : site.code);
            o.addProperty("diesel_filled", number(filled));
            o.addProperty("extra_diesel_filled", number(Math.max(0, filled - bpv)));
            o.addProperty("bpv", number(bpv));
            o.addProperty("already_user_approved", mine);
            o.addProperty("already_approved", mine == 1 ? 1 : 0);
            o.addProperty("approver", approver ? "1" : "0");
            JsonArray approvers = new JsonArray();
            // One entry per approver type, in the order store.approverTypeIds gives them, with
            // that type's decision as a string, "0" when it has not decided.
            for (int typeId : store.approverTypeIds) {
                JsonObject a = new JsonObject();
                a.addProperty("name", nameOfType(typeId));
                a.addProperty("is_approved", String.valueOf(entry.decisions.getOrDefault(typeId, 0)));
                approvers.add(a);
            }
            o.add("bpv_approvar", approvers);
            rows.add(o);
        }
        return page(ok("Beat plan value approvals"), rows, pageOf(req));
    }

    /** {"token","bpv_approvar_id","status" (1 approve, 2 reject),"user_type_id","logbook_id"}. */
    private JsonObject bpvDecision(StubRequest req) {
        StubStore.User user = store.userForToken(req.str("token"));
        if (user == null) {
            return expired();
        }
        // Only users of an approver type may decide, and this is checked before the status.
        // bpv_approvar_id and user_type_id are not read; the caller's own type from the token is
        // used.
        if (!store.approverTypeIds.contains(user.typeId)) {
            return fail("You are not an approver of beat plan values");
        }
        int status = toInt(req.str("status"), -1);
        if (status != 1 && status != 2) {
            return fail("Unknown status");
        }
        int id = toInt(req.str("logbook_id"), -1);
        for (StubStore.LogBook entry : store.logBooks) {
            if (entry.id == id) {
                // The decision is keyed by user type. Any user of that type decides for the whole
                // type, and a later decision by anyone of that type replaces it.
                entry.decisions.put(user.typeId, status);
                return ok(status == 1 ? "Approved successfully" : "Rejected successfully");
            }
        }
        return fail("No such log book entry");
    }

    // ---------------------------------------------------------------- preventive maintenance

    /** GET, no token: the checklist and the date as "day|time". */
    private JsonObject preventiveTypes() {
        // The checklist is listed without skipping entries flagged as other.
        JsonObject reply = namedList(store.checklist, "Preventive checklist", false);
        // "day|time" comes from a single pattern: the app splits it at "|" into the full weekday
        // and date and the 12-hour time.
        reply.addProperty("date", now("EEEE, dd MMM yyyy|hh:mm a"));
        return reply;
    }

    /**
     * Multipart: "token","site_id","user_id","observation","recommendation","checklist_data" (a JSON
     * array of {"id","option"}, option 0 NA, 1 OK, 2 Not OK), files image0..image4. The reply names
     * each stored checklist answer.
     */
    private JsonObject savePreventive(StubRequest req) {
        StubStore.Preventive entry = new StubStore.Preventive();
        JsonObject refused = fill(entry, req);
        if (refused != null) {
            return refused;
        }
        // The entry is stored before its checklist answers are read. The answers only shape the
        // reply text.
        store.preventives.add(entry);
        StringBuilder answers = new StringBuilder();
        JsonElement checklist = entry.fields.get("checklist_data");
        // Answers are listed only when checklist_data is a JSON array. Anything else adds no
        // answers.
        for (JsonElement e : checklist != null && checklist.isJsonArray() ? checklist.getAsJsonArray() : new JsonArray()) {
            int id = toInt(StubRequest.str(e.getAsJsonObject(), "id"), -1);
            int option = toInt(StubRequest.str(e.getAsJsonObject(), "option"), -1);
            String name = "item " + id;
            // Names come from the store's checklist, and the last entry with a matching id wins.
            // An unknown id reads "item <id>", and a non-numeric one reads "item -1".
            for (StubStore.Named n : store.checklist) {
                if (n.id == id) {
                    name = n.name;
                }
            }
            // The first answer is prefixed ": " and the rest "; ". Option 0, 1 or 2 reads NA, OK
            // or Not OK, and any other option reads "?". With item 1 named "Earthing", answers
            // {"id":"1","option":"1"} and {"id":"9","option":"2"} plus one photo give "Preventive
            // maintenance saved successfully: Earthing OK; item 9 Not OK, 1 photo received".
            answers.append(answers.length() == 0 ? ": " : "; ").append(name).append(" ")
                    .append(option >= 0 && option <= 2 ? new String[]{"NA", "OK", "Not OK"}[option] : "?");
        }
        return ok("Preventive maintenance saved successfully" + answers + photos(entry.images));
    }
}
