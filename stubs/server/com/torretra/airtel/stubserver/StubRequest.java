/*
 * A small working stand-in for the app's REST server, which can't be had, written from the app's
 * own calls (network/AirtelClient.java and the screens that use it).
 *
 * One request as the handlers see it: a JSON body (Retrofit @Body through Gson), or a multipart
 * body (@Multipart: @Part("data") JSON text, @PartMap fields converted by Gson, and file parts).
 */
package com.torretra.airtel.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StubRequest {

    /** One uploaded file part. */
    static final class Upload {
        final String field;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String path;
    /** The JSON body, or for multipart the JSON of the "data" part; never null. */
    final JsonObject json;
    /** Multipart text fields, each value JSON-decoded when the part was sent as JSON. */
    final Map<String, JsonElement> fields;
    /** Multipart file parts in the order they came. */
    final List<Upload> uploads;

    private StubRequest(String path, JsonObject json, Map<String, JsonElement> fields, List<Upload> uploads) {
        this.path = path;
        this.json = json;
        this.fields = fields;
        this.uploads = uploads;
    }

    static StubRequest parse(String path, String contentType, byte[] body) {
        JsonObject json = new JsonObject();
        Map<String, JsonElement> fields = new LinkedHashMap<>();
        List<Upload> uploads = new ArrayList<>();
        String type = contentType == null ? "" : contentType;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            String boundary = parameter(type, "boundary");
            if (boundary != null) {
                parseMultipart(body, boundary, fields, uploads);
            }
            JsonElement data = fields.get("data");
            if (data != null && data.isJsonObject()) {
                json = data.getAsJsonObject();
            }
        } else if (body.length > 0) {
            JsonElement parsed = parseJson(new String(body, StandardCharsets.UTF_8));
            if (parsed != null && parsed.isJsonObject()) {
                json = parsed.getAsJsonObject();
            }
        }
        return new StubRequest(path, json, fields, uploads);
    }

    /** A string value of the JSON body (or "data" part), "" when absent or null. */
    String str(String key) {
        return str(json, key);
    }

    /** A multipart field as text, "" when absent. */
    String field(String key) {
        JsonElement e = fields.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonElement parseJson(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String parameter(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, JsonElement> fields, List<Upload> uploads) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(body, start, end, fields, uploads);
            pos = next;
        }
    }

    private static void readPart(byte[] body, int start, int end, Map<String, JsonElement> fields, List<Upload> uploads) {
        String name = null;
        String fileName = null;
        String partType = null;
        int p = start;
        while (p < end) {
            int lineEnd = indexOf(body, new byte[]{'\n'}, p);
            if (lineEnd < 0 || lineEnd > end) {
                lineEnd = end;
            }
            String line = new String(body, p, lineEnd - p, StandardCharsets.UTF_8);
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            p = lineEnd + 1;
            if (line.isEmpty()) {
                break;
            }
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (header.equalsIgnoreCase("Content-Disposition")) {
                name = parameter(value, "name");
                fileName = parameter(value, "filename");
            } else if (header.equalsIgnoreCase("Content-Type")) {
                partType = value;
            }
        }
        if (name == null) {
            return;
        }
        int from = Math.min(p, end);
        byte[] content = new byte[end - from];
        System.arraycopy(body, from, content, 0, content.length);
        if (fileName != null) {
            uploads.add(new Upload(name, fileName, partType, content));
            return;
        }
        String text = new String(content, StandardCharsets.UTF_8);
        JsonElement value = null;
        String trimmed = text.trim();
        boolean jsonPart = partType != null && partType.toLowerCase(Locale.ROOT).contains("json");
        if (jsonPart || trimmed.startsWith("{") || trimmed.startsWith("[")) {
            value = parseJson(trimmed);
        }
        if (value == null) {
            value = new com.google.gson.JsonPrimitive(text);
        }
        fields.put(name, value);
    }

    private static int skipLineEnd(byte[] body, int p) {
        if (p < body.length && body[p] == '\r') {
            p++;
        }
        if (p < body.length && body[p] == '\n') {
            p++;
        }
        return p;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
