/*
 * A small working stand-in for the app's REST server, which can't be had, written from the app's
 * own calls (network/AirtelClient.java and the screens that use it).
 *
 * The PM technician's and the BHL audit's forms: save-pm-* / save-aduit-* store each section's
 * "data" part (and its photos) in the site's PM or audit record; site-data / pm-site return that
 * record with every saved section under the keys of BhlAuditResponceModel.Result.
 */
package com.torretra.airtel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StubForms {

    static final String PM = "1";
    static final String AUDIT = "2";

    /** Where a section keeps the address of an uploaded photo. */
    private enum Photos {
        /** Directly in the section, under the part's name (PIU, register documents). */
        FLAT,
        /** In the section's "images" list: part "name3" goes to images[2].name (one entry per unit). */
        LIST,
        /** In the section's "images" object, under the part's name. */
        OBJECT,
        /** In the section's "images" object, under the part's name less "_image". */
        OBJECT_STRIP,
        /** No photos. */
        NONE
    }

    private static final class Section {
        final String key;
        final String title;
        final Photos photos;

        Section(String key, String title, Photos photos) {
            this.key = key;
            this.title = title;
            this.photos = photos;
        }
    }

    /** Path suffix after "save-pm-" / "save-aduit-" to its section. */
    private static final Map<String, Section> SECTIONS = new LinkedHashMap<>();

    static {
        add("piu", new Section("PIU", "PIU", Photos.FLAT));
        add("battery-bank", new Section("Battery_bank", "Battery bank", Photos.LIST));
        add("smps", new Section("SMPS", "SMPS", Photos.LIST));
        add("ac", new Section("AC", "AC", Photos.LIST));
        add("dg", new Section("DG", "DG", Photos.LIST));
        add("eag-noc", new Section("EAG_NOC", "External alarms in NOC", Photos.NONE));
        add("shelter", new Section("Shelter", "Shelter", Photos.LIST));
        add("tower", new Section("Tower", "Tower", Photos.OBJECT));
        add("civil-work", new Section("Civil_Work", "Civil work", Photos.OBJECT));
        add("electrical-earthing", new Section("Electrical_Earthing", "Electrical earthing", Photos.OBJECT_STRIP));
        add("battery-chiller", new Section("Battery_Chiller", "Battery chiller", Photos.NONE));
        add("converter", new Section("Converter", "Converter", Photos.NONE));
        add("inverter", new Section("Inverter", "Inverter", Photos.NONE));
        add("mcu", new Section("MCU", "MCU", Photos.LIST));
        add("ncu", new Section("NCU", "NCU", Photos.NONE));
        add("fire-extingusher", new Section("Fire_Extingusher", "Fire extinguisher", Photos.NONE));
        add("total-site-load", new Section("Total_Site_Load", "Total site load", Photos.OBJECT));
        add("signage-board", new Section("Signage_Board", "Signage board", Photos.OBJECT));
        add("eb-meter", new Section("EB_Meter", "EB meter", Photos.OBJECT_STRIP));
        add("eb-theft", new Section("EB_Theft", "EB theft", Photos.NONE));
        add("resgister_documents", new Section("Resgister_Documents", "Register documents", Photos.FLAT));
    }

    private static void add(String suffix, Section section) {
        SECTIONS.put(suffix, section);
    }

    private static final Pattern NUMBERED_PART = Pattern.compile("^(.*\\D)(\\d+)$");

    private final StubStore store;
    private final StubApi api;

    StubForms(StubStore store, StubApi api) {
        this.store = store;
        this.api = api;
    }

    /** Handles a save-pm-* / save-aduit-* call, or answers null when the path is not one. */
    JsonObject save(StubRequest req) {
        String type;
        String suffix;
        if (req.path.startsWith("save-pm-")) {
            type = PM;
            suffix = req.path.substring("save-pm-".length());
        } else if (req.path.startsWith("save-aduit-")) {
            type = AUDIT;
            suffix = req.path.substring("save-aduit-".length());
        } else {
            return null;
        }
        if (suffix.equals("confirm")) {
            return confirm(req, type);
        }
        Section section = SECTIONS.get(suffix);
        if (section == null) {
            return null;
        }
        if (store.userForToken(req.str("token")) == null) {
            return StubApi.expired();
        }
        if (section.key.equals("PIU")) {
            return savePiu(req, type, section);
        }
        StubStore.FormRecord record = record(req.str("id"), type);
        if (record == null) {
            return StubApi.fail("Please fill PIU field first");
        }
        JsonElement data = req.json.get("data");
        if (data == null || !data.isJsonObject()) {
            return StubApi.fail("No " + section.title + " data sent");
        }
        JsonObject stored = data.getAsJsonObject().deepCopy();
        putPhotos(stored, section, req);
        record.sections.put(section.key, stored);
        return StubApi.ok(section.title + " saved successfully");
    }

    /** save-*-piu: updates the record whose id it sends, or creates the site's PM or audit record, and answers its id. */
    private JsonObject savePiu(StubRequest req, String type, Section section) {
        StubStore.Site site = store.siteByKey(req.str("site_id"));
        StubStore.FormRecord record = record(req.str("id"), type);
        if (record == null && site == null) {
            return StubApi.fail("Unknown site");
        }
        if (record == null) {
            record = new StubStore.FormRecord();
            record.id = String.valueOf(store.newId());
            record.siteId = site.id;
            record.pmType = type;
            if (type.equals(AUDIT)) {
                // The audit starts from the site's PM: its other sections are copied in.
                StubStore.FormRecord pm = latest(site.id, PM);
                if (pm != null) {
                    for (Map.Entry<String, JsonElement> e : pm.sections.entrySet()) {
                        if (!e.getKey().equals("PIU") && !e.getKey().equals("confirm")) {
                            record.sections.put(e.getKey(), e.getValue().deepCopy());
                        }
                    }
                }
            }
            store.records.add(record);
        }
        record.userId = req.str("User_id");
        JsonObject stored = req.json.deepCopy();
        stored.remove("token");
        stored.addProperty("id", record.id);
        stored.addProperty("pm_type", type);
        putPhotos(stored, section, req);
        record.sections.put(section.key, stored);
        JsonObject reply = StubApi.ok(section.title + " saved successfully");
        reply.addProperty("id", record.id);
        return reply;
    }

    /** save-*-confirm: {"id": record id, "data": {"confirm": "Yes"}}. No token is sent. */
    private JsonObject confirm(StubRequest req, String type) {
        StubStore.FormRecord record = record(req.str("id"), type);
        if (record == null) {
            return StubApi.fail("Please fill PIU field first");
        }
        JsonElement data = req.json.get("data");
        if (data == null || !data.isJsonObject()) {
            return StubApi.fail("Please confirm the form");
        }
        record.sections.put("confirm", data.getAsJsonObject().deepCopy());
        return StubApi.ok(type.equals(AUDIT) ? "BHL audit submitted successfully" : "PM submitted successfully");
    }

    /** site-data: the site's PM record. {"site_id": code, "user_id": ...}; no token is sent. */
    JsonObject siteData(StubRequest req) {
        StubStore.Site site = store.siteByKey(req.str("site_id"));
        if (site == null) {
            return StubApi.fail("Unknown site");
        }
        StubStore.FormRecord pm = latest(site.id, PM);
        if (pm == null) {
            return StubApi.ok("No PM saved yet for site " + site.code);
        }
        JsonObject reply = StubApi.ok("PM of site " + site.code);
        reply.add("result", result(pm, site, true));
        return reply;
    }

    /**
     * pm-site: the site's audit record. Before the audit's PIU is saved it answers the site's PM
     * sections without an id (the app then opens only the PIU card); with no PM it answers false.
     */
    JsonObject pmSite(StubRequest req) {
        StubStore.Site site = store.siteByKey(req.str("site_id"));
        if (site == null) {
            return StubApi.fail("Unknown site");
        }
        StubStore.FormRecord audit = latest(site.id, AUDIT);
        if (audit != null) {
            JsonObject reply = StubApi.ok("BHL audit of site " + site.code);
            reply.add("result", result(audit, site, true));
            return reply;
        }
        StubStore.FormRecord pm = latest(site.id, PM);
        if (pm == null) {
            return StubApi.fail("No PM has been done on site " + site.code + " yet");
        }
        JsonObject result = result(pm, site, false);
        result.addProperty("pm_type", AUDIT);
        result.remove("confirm");
        JsonObject reply = StubApi.ok("PM of site " + site.code + " to audit");
        reply.add("result", result);
        return reply;
    }

    private JsonObject result(StubStore.FormRecord record, StubStore.Site site, boolean withId) {
        JsonObject result = new JsonObject();
        if (withId) {
            result.addProperty("id", record.id);
        }
        if (record.userId != null && !record.userId.isEmpty()) {
            result.addProperty("user_id", record.userId);
        }
        result.addProperty("site_id", site.code);
        result.addProperty("pm_type", record.pmType);
        for (Map.Entry<String, JsonElement> e : record.sections.entrySet()) {
            result.add(e.getKey(), e.getValue().deepCopy());
        }
        return result;
    }

    private StubStore.FormRecord record(String id, String type) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (StubStore.FormRecord r : store.records) {
            if (r.id.equals(id) && r.pmType.equals(type)) {
                return r;
            }
        }
        return null;
    }

    private StubStore.FormRecord latest(int siteId, String type) {
        StubStore.FormRecord found = null;
        for (StubStore.FormRecord r : store.records) {
            if (r.siteId == siteId && r.pmType.equals(type)) {
                found = r;
            }
        }
        return found;
    }

    /** Keeps each uploaded photo and writes its address into the section's image field. */
    private void putPhotos(JsonObject section, Section spec, StubRequest req) {
        if (spec.photos == Photos.OBJECT || spec.photos == Photos.OBJECT_STRIP) {
            JsonElement images = section.get("images");
            if (images == null || !images.isJsonObject()) {
                // The forms read this section's "images" without a null check.
                section.add("images", new JsonObject());
            }
        }
        for (StubRequest.Upload upload : req.uploads) {
            String url = api.keep(upload);
            String part = upload.field;
            switch (spec.photos) {
                case FLAT:
                    section.addProperty(part, url);
                    break;
                case LIST: {
                    Matcher m = NUMBERED_PART.matcher(part);
                    if (!m.matches()) {
                        break;
                    }
                    int index = Integer.parseInt(m.group(2)) - 1;
                    if (index < 0) {
                        break;
                    }
                    JsonElement images = section.get("images");
                    JsonArray list = images != null && images.isJsonArray() ? images.getAsJsonArray() : new JsonArray();
                    while (list.size() <= index) {
                        list.add(new JsonObject());
                    }
                    JsonElement entry = list.get(index);
                    if (!entry.isJsonObject()) {
                        entry = new JsonObject();
                        list.set(index, entry);
                    }
                    entry.getAsJsonObject().addProperty(m.group(1), url);
                    section.add("images", list);
                    break;
                }
                case OBJECT:
                case OBJECT_STRIP: {
                    String key = part;
                    if (spec.photos == Photos.OBJECT_STRIP && key.endsWith("_image")) {
                        key = key.substring(0, key.length() - "_image".length());
                    }
                    JsonElement images = section.get("images");
                    JsonObject object = images != null && images.isJsonObject() ? images.getAsJsonObject() : new JsonObject();
                    object.addProperty(key, url);
                    section.add("images", object);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
